/*
 * Wires an EmptyViewHolder's mObEmptyListView to the view with id id_empty_list_view inside the
 * row's root view, and clears that field again on unbind. The constructor must run before the
 * holder uses the field.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;

public class CommentsResponseAdapterV3$EmptyViewHolder_ViewBinding implements Unbinder {
  private CommentsResponseAdapterV3.EmptyViewHolder target;

  @UiThread
  public CommentsResponseAdapterV3$EmptyViewHolder_ViewBinding(
      CommentsResponseAdapterV3.EmptyViewHolder target, View source) {
    this.target = target;

    target.mObEmptyListView = Utils.findRequiredViewAsType(source, R.id.id_empty_list_view, "field 'mObEmptyListView'", OBEmptyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsResponseAdapterV3.EmptyViewHolder target = this.target;
    // A second unbind finds target already nulled and fails here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mObEmptyListView = null;
  }
}
