/*
 * Binds the views of a destination-choice dialog to the dialog's fields and releases them later,
 * using ButterKnife's Unbinder contract. The constructor looks up each required view by resource
 * id inside the given source view and assigns it to the matching field of the target. unbind()
 * clears those same fields and drops the target reference. Calls must run in the order construct,
 * then unbind once; a second unbind is rejected.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.views.AnimatedLinearLayout;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;

public class OBDestinationChoiceDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled in. It is non-null from construction until unbind(), and
   * unbind() uses it being null to detect that bindings were already cleared.
   */
  private OBDestinationChoiceDialog target;

  /**
   * Must run on the UI thread, after the dialog's layout has been inflated into source.
   * Assignments happen one by one in order. If a lookup fails, ButterKnife throws and the fields
   * assigned before it stay set.
   */
  @UiThread
  public OBDestinationChoiceDialog_ViewBinding(OBDestinationChoiceDialog target, View source) {
    this.target = target;

    // The quoted string only names the field for ButterKnife's error message when the id is absent
    // or the view has another type.
    target.mImageViewAddNew = Utils.findRequiredViewAsType(source, R.id.btnAddNew, "field 'mImageViewAddNew'", ImageView.class);
    target.mImageViewCancelAction = Utils.findRequiredViewAsType(source, R.id.btnCancelAction, "field 'mImageViewCancelAction'", ImageView.class);
    target.mRelativeLayoutGlobal = Utils.findRequiredViewAsType(source, R.id.folders, "field 'mRelativeLayoutGlobal'", RelativeLayout.class);
    target.mLinearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mLinearLayoutHeader'", LinearLayout.class);
    target.mRelativeLayoutFolderHeader = Utils.findRequiredViewAsType(source, R.id.choose_folder_header, "field 'mRelativeLayoutFolderHeader'", RelativeLayout.class);
    target.mTextViewHeaderChooseFolder = Utils.findRequiredViewAsType(source, R.id.header_choose_folder, "field 'mTextViewHeaderChooseFolder'", TextView.class);
    target.mTextViewChooseSubTitle = Utils.findRequiredViewAsType(source, R.id.header_choose_subtitle, "field 'mTextViewChooseSubTitle'", TextView.class);
    target.mLinearLayoutHorizontalBreadView = Utils.findRequiredViewAsType(source, R.id.horizontalBreadView, "field 'mLinearLayoutHorizontalBreadView'", LinearLayout.class);
    target.mHorizontalScrollBreadView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollBreadView, "field 'mHorizontalScrollBreadView'", HorizontalScrollView.class);
    target.mAnimatedLinearLayoutBreadcrumb = Utils.findRequiredViewAsType(source, R.id.ScrollLinearBreadcrumb, "field 'mAnimatedLinearLayoutBreadcrumb'", AnimatedLinearLayout.class);
    target.mFrameLayoutBody = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'mFrameLayoutBody'", FrameLayout.class);
    target.mRelativeLayoutBrowserListContainer = Utils.findRequiredViewAsType(source, R.id.browseListContainer, "field 'mRelativeLayoutBrowserListContainer'", RelativeLayout.class);
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBarCircularIndeterminate.class);
    // This is the framework id android.R.id.list, not an id from the app's own R, so the layout
    // must give the RecyclerView that platform id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mObEmptyListView = Utils.findRequiredViewAsType(source, R.id.id_empty_list_view, "field 'mObEmptyListView'", OBEmptyListView.class);
    target.mRelativeLayoutFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mRelativeLayoutFooter'", RelativeLayout.class);
    target.mButtonFlatValidateBrowse = Utils.findRequiredViewAsType(source, R.id.btnValidateBrowse, "field 'mButtonFlatValidateBrowse'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBDestinationChoiceDialog target = this.target;
    // A second call, or a call after a failed clear, throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled. The binding then keeps no link to the
    // dialog even if a later line were to throw.
    this.target = null;

    // Nulling every bound field lets the dialog stop holding its old view hierarchy once its views
    // are gone. Any later access through these fields sees null.
    target.mImageViewAddNew = null;
    target.mImageViewCancelAction = null;
    target.mRelativeLayoutGlobal = null;
    target.mLinearLayoutHeader = null;
    target.mRelativeLayoutFolderHeader = null;
    target.mTextViewHeaderChooseFolder = null;
    target.mTextViewChooseSubTitle = null;
    target.mLinearLayoutHorizontalBreadView = null;
    target.mHorizontalScrollBreadView = null;
    target.mAnimatedLinearLayoutBreadcrumb = null;
    target.mFrameLayoutBody = null;
    target.mRelativeLayoutBrowserListContainer = null;
    target.mMaterialRefreshLayout = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mObEmptyListView = null;
    target.mRelativeLayoutFooter = null;
    target.mButtonFlatValidateBrowse = null;
  }
}
