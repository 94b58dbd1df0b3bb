/*
 * Fills the seven view fields of a CommentsResponseAdapterV3.ViewHolder from the inflated comment
 * card row and releases them on unbind. The constructor resolves each field from source by its
 * resource id in one pass. unbind drops the holder reference first and then nulls every field, so
 * the holder no longer keeps the row's views.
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

public class CommentsResponseAdapterV3$ViewHolder_ViewBinding implements Unbinder {
  private CommentsResponseAdapterV3.ViewHolder target;

  @UiThread
  public CommentsResponseAdapterV3$ViewHolder_ViewBinding(CommentsResponseAdapterV3.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the layout, or the view is of another
    // class, ButterKnife throws rather than leaving the field null, and the quoted text names the
    // field in that error.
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
    CommentsResponseAdapterV3.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields are cleared, a repeated call fails at the check
    // above instead of clearing twice.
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
