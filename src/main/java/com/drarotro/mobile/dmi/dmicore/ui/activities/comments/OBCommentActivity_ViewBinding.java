/*
 * Butter Knife binding for OBCommentActivity. The constructor looks up four views by id in the
 * given source view and stores them in the activity's fields, and unbind sets those fields back to
 * null. A binding can be unbound only once.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.mobile.dmi.dmicore.R;

/**
 * Binds each annotated view of OBCommentActivity from its content view and clears them again on
 * unbind.
 */
public class OBCommentActivity_ViewBinding implements Unbinder {
  private OBCommentActivity target;

  @UiThread
  public OBCommentActivity_ViewBinding(OBCommentActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type.
    target.main_activity = Utils.findRequiredViewAsType(source, R.id.main_activity, "field 'main_activity'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.main_comments, "field 'mFrameLayout'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mStatusBar = Utils.findRequiredViewAsType(source, R.id.full_status_bar, "field 'mStatusBar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBCommentActivity target = this.target;
    // A second unbind call lands here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_activity = null;
    target.mFrameLayout = null;
    target.mToolbar = null;
    target.mStatusBar = null;
  }
}
