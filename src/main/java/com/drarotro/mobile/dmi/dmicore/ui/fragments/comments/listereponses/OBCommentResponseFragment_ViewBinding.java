/*
 * Looks up each of the comment-response fragment's views under a root view and stores them in the
 * fragment's fields, then clears those fields on unbind. The constructor has to run with the
 * inflated layout before the fragment uses any of the fields. Unbind can succeed only once per
 * binding, because it clears the stored fragment and throws on a second call.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listereponses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;

public class OBCommentResponseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment, and null once unbound; unbind uses this as its guard.
   */
  private OBCommentResponseFragment target;

  @UiThread
  public OBCommentResponseFragment_ViewBinding(OBCommentResponseFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type, failing if
    // the id is absent or the view has another type; the quoted text names the field in that
    // failure message.
    target.mTextViewSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title_object_comments, "field 'mTextViewSubTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listcomments, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeLayoutHeaderEditComment = Utils.findRequiredViewAsType(source, R.id.relative_sub_title_edit_comment, "field 'mRelativeLayoutHeaderEditComment'", RelativeLayout.class);
    target.mRelativeLayoutSubTitleComment = Utils.findRequiredViewAsType(source, R.id.relative_sub_title_object_comment, "field 'mRelativeLayoutSubTitleComment'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBarCircularIndeterminate.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.mObEmptyListView = Utils.findRequiredViewAsType(source, R.id.id_empty_list_view, "field 'mObEmptyListView'", OBEmptyListView.class);
    target.text_input_comment = Utils.findRequiredViewAsType(source, R.id.text_input_comment, "field 'text_input_comment'", AutoCompleteTextView.class);
    target.mButtonSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mButtonSend'", ImageView.class);
    target.mFrameLayoutOverlay = Utils.findRequiredViewAsType(source, R.id.frame_overlay, "field 'mFrameLayoutOverlay'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBCommentResponseFragment target = this.target;
    // The fragment is read into a local and the field cleared before the views are nulled, so a
    // repeated unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views once the binding is
    // released.
    target.mTextViewSubTitle = null;
    target.mRecyclerView = null;
    target.mRelativeLayoutHeaderEditComment = null;
    target.mRelativeLayoutSubTitleComment = null;
    target.mProgressBar = null;
    target.refreshLayout = null;
    target.mObEmptyListView = null;
    target.text_input_comment = null;
    target.mButtonSend = null;
    target.mFrameLayoutOverlay = null;
  }
}
