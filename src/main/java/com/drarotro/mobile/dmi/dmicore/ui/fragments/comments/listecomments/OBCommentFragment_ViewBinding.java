/*
 * Fills OBCommentFragment's view fields from an inflated layout and clears them again, acting as
 * its ButterKnife Unbinder. The constructor looks up each id in the source view and casts the
 * result to the field's type. unbind sets the same ten fields to null, and a binding can be
 * unbound only once.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listecomments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;

public class OBCommentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound. It becomes null after unbind, which marks the binding as
   * cleared.
   */
  private OBCommentFragment target;

  @UiThread
  public OBCommentFragment_ViewBinding(OBCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source or is of another type,
    // naming the quoted field in its message.
    target.mTextViewSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title_object_comments, "field 'mTextViewSubTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listcomments, "field 'mRecyclerView'", RecyclerView.class);
    target.mRelativeLayoutHeaderEditComment = Utils.findRequiredViewAsType(source, R.id.relative_sub_title_edit_comment, "field 'mRelativeLayoutHeaderEditComment'", RelativeLayout.class);
    target.mRelativeLayoutSubTitleComment = Utils.findRequiredViewAsType(source, R.id.relative_sub_title_object_comment, "field 'mRelativeLayoutSubTitleComment'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBarCircularIndeterminate.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", MaterialRefreshLayout.class);
    target.mObEmptyListView = Utils.findRequiredViewAsType(source, R.id.id_empty_list_view, "field 'mObEmptyListView'", OBEmptyListView.class);
    target.text_input_comment = Utils.findRequiredViewAsType(source, R.id.text_input_comment, "field 'text_input_comment'", AutoCompleteTextView.class);
    target.mButtonSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mButtonSend'", ImageView.class);
    target.mFrameLayoutOverlay = Utils.findRequiredViewAsType(source, R.id.frame_overlay, "field 'mFrameLayoutOverlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBCommentFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to the old views, which is the state its null
    // checks test for.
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
