/*
 * Connects the views of one comment row to the fields of CommentsAdapterV3.ViewHolder. The
 * constructor looks up each view in the row by id and stores it on the holder, and unbind sets
 * those fields back to null. The constructor must run before unbind, and unbind works only once
 * per instance.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

public class CommentsAdapterV3$ViewHolder_ViewBinding implements Unbinder {
  private CommentsAdapterV3.ViewHolder target;

  @UiThread
  public CommentsAdapterV3$ViewHolder_ViewBinding(CommentsAdapterV3.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has a different type, and
    // the quoted text names the field in that error.
    target.CommentUserName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'CommentUserName'", TextViewPlus.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextViewPlus.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.comment_date, "field 'commentDate'", TextViewPlus.class);
    target.commentUserPicture = Utils.findRequiredViewAsType(source, R.id.comment_picture, "field 'commentUserPicture'", OBUserPortrait.class);
    target.commentResponseLayout = Utils.findRequiredViewAsType(source, R.id.comment_addResponseLayout, "field 'commentResponseLayout'", LinearLayout.class);
    target.commentAddResponseBtn = Utils.findRequiredViewAsType(source, R.id.comment_addResponseBtn, "field 'commentAddResponseBtn'", ImageView.class);
    target.topic_layout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapterV3.ViewHolder target = this.target;
    // A second call fails here, because the first call cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CommentUserName = null;
    target.commentContent = null;
    target.commentDate = null;
    target.commentUserPicture = null;
    target.commentResponseLayout = null;
    target.commentAddResponseBtn = null;
    target.topic_layout = null;
  }
}
