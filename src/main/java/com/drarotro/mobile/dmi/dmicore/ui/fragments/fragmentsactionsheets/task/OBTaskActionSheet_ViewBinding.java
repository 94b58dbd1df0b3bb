/*
 * Fills the action sheet's header and body LinearLayout fields from the inflated view by id, and
 * fails if either view is missing or has the wrong type. It runs when onCreateView binds the
 * layout. unbind clears both fields, and a second call throws IllegalStateException.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.mobile.dmi.dmicore.R;

public class OBTaskActionSheet_ViewBinding implements Unbinder {
  private OBTaskActionSheet target;

  @UiThread
  public OBTaskActionSheet_ViewBinding(OBTaskActionSheet target, View source) {
    this.target = target;

    target.mLinearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linearLayout_header, "field 'mLinearLayoutHeader'", LinearLayout.class);
    target.mLinearLayoutBody = Utils.findRequiredViewAsType(source, R.id.linearLayout_body, "field 'mLinearLayoutBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBTaskActionSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutHeader = null;
    target.mLinearLayoutBody = null;
  }
}
