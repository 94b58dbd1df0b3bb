/*
 * Fetches the available document types with a GET on /ws/v2/document/types and manages loading
 * indicators around that call. Both methods first record the fragments in the frame, right and
 * left containers in static fields. They then create an anonymous CallWebService whose start and
 * result hooks read those fields to choose a target. getDocumentTypes hands the response to the
 * advanced search activity, the metadata screen or the add-document screen. getDocumentTypesFF
 * passes the response only to the super hook and drives either a pull-to-refresh layout or a
 * progress bar; both methods need mContext to be an Activity, as they cast it to one.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.searches.AdvancedSearchActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.CommentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.connexion.ChooseDMSFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.browserfolder.BrowseFolderFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.linkeddocument.LinkedDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.favorites.FavoritesListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.filings.FilingListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.metadatafrag.MetadatasFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.versions.VersionsHistoryFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfwaitingdocument.WFWaitingDocument;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

/**
 * Document types web service calls.
 */
public class DocumentTypes {
    /**
     * Fragments found in the three containers by the most recent call. The hooks read these fields
     * when they run, so a later call from this class changes where an earlier request's hooks
     * route.
     */
    private static Fragment mContentFragment;
    private static Fragment mLeftFragment;
    private static Fragment mRightFragment;

    /**
     * mView receives the metadata form. mViewContener is hidden while loading and shown again
     * afterwards. mSelectedType is passed only to the add-document handler.
     */
    public static void getDocumentTypes(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final View mViewContener, final String mSelectedType) throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/types");
        DocumentTypes.mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        // The right container is checked as well as the frame, because the metadata, comments,
        // versions and linked-document screens can sit in either one.
        DocumentTypes.mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        DocumentTypes.mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
                // The container swaps places with the progress bar: it is hidden here and restored
                // in OnGettingResult.
                if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    mViewContener.setVisibility(View.GONE);
            }

            @Override
            public void OnGettingResult(String result, int status) throws CallWebService.MethodNotDefinedException {
                // Routing order matters here. The current activity id is tested before any
                // fragment, so on the advanced search activity the response never reaches a
                // metadata or add-document fragment that is also present. Metadata is matched in
                // the frame or right container, add-document only in the frame; if nothing
                // matches, only super sees the result.
                super.OnGettingResult(result, status);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                // The container and progress bar are reset before routing and regardless of
                // status, so a failed load still leaves the screen usable.
                if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    mViewContener.setVisibility(View.VISIBLE);
                // 16: advanced search activity
                if (Navigation.getCurrentActivity() == 16)
                    AdvancedSearchActivity.handleLoadTypes(mContext, result, status);
                else if (mContentFragment instanceof MetadatasFragment || mRightFragment instanceof MetadatasFragment)
                    try {
                        MetadatasFragment.initMetasView(mContext, mView, result);
                    } catch (DocumentPropertiesException e) {
                        // A DocumentPropertiesException from building the metadata view is printed
                        // and otherwise dropped; the indicators are already restored.
                        e.printStackTrace();
                    }
                else if (DocumentTypes.mContentFragment instanceof AddDocumentFragment)
                    AddDocumentFragment.handleGetDocumentTypes(mContext, result, mSelectedType, status);
            }
        };
    }

    /**
     * mRefreshView selects the indicator. true animates the pull-to-refresh layout of the current
     * screen; false uses mProgressBar and mViewContener the same way getDocumentTypes does. The
     * response is passed to super only, so this method itself does nothing with the result beyond
     * showing and ending the loading state.
     */
    public static void getDocumentTypesFF(final Context mContext, final String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final View mViewContener, final boolean mRefreshView) throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/types");
        DocumentTypes.mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        DocumentTypes.mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        DocumentTypes.mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // The first matching branch wins. Fragments are tested in a fixed order against
                // the frame container, some also against the right container, and the choose-DMS
                // activity id is checked last. A screen that matches none gets no animation.
                if (mRefreshView) {
                    // An AddDocumentFragment in the frame drives BrowseFolderFragment's static
                    // refresh layout, because it has no refresh layout of its own in this chain.
                    if (mContentFragment instanceof ListDocumentsFragment)
                        ListDocumentsFragment.refreshLayout.autoRefresh();
                    else if (mContentFragment instanceof AddDocumentFragment)
                        BrowseFolderFragment.refreshLayout.autoRefresh();
                    else if (mContentFragment instanceof FavoritesListFragment)
                        FavoritesListFragment.refreshLayout.autoRefresh();
                    else if (mContentFragment instanceof NotificationsFragment)
                        NotificationsFragment.refreshLayout.autoRefresh();
                    else if (DocumentTypes.mContentFragment instanceof WFWaitingDocument)
                        WFWaitingDocument.refreshLayout.autoRefresh();
                    else if (mContentFragment instanceof CommentsFragment || mRightFragment instanceof CommentsFragment)
                        CommentsFragment.refreshLayout.autoRefresh();
                    else if (DocumentTypes.mContentFragment instanceof FilingListFragment)
                        FilingListFragment.refreshLayout.autoRefresh();
                    else if (mContentFragment instanceof VersionsHistoryFragment || mRightFragment instanceof VersionsHistoryFragment)
                        VersionsHistoryFragment.refreshLayout.autoRefresh();
                    else if (DocumentTypes.mContentFragment instanceof LinkedDocumentsFragment || DocumentTypes.mRightFragment instanceof LinkedDocumentsFragment)
                        LinkedDocumentsFragment.refreshLayout.autoRefresh();
                    // 1: choose DMS activity
                    else if (Navigation.getCurrentActivity() == 1)
                        ChooseDMSFragment.refreshLayout.autoRefresh();
                } else {
                    // Without refresh, the spinner is shown and the container hidden; the result
                    // hook's else branch reverses both.
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnGettingResult(String result, int status) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, status);
                // This chain must match the one in OnStartingService branch for branch, or a
                // layout started there would be finished on a different one and keep animating.
                // Both chains read the static fields when they run, so a call from this class that
                // changes them in between can also split the pair.
                if (mRefreshView) {
                    if (mContentFragment instanceof ListDocumentsFragment)
                        ListDocumentsFragment.refreshLayout.finishRefresh();
                    else if (mContentFragment instanceof AddDocumentFragment)
                        BrowseFolderFragment.refreshLayout.finishRefresh();
                    else if (mContentFragment instanceof FavoritesListFragment)
                        FavoritesListFragment.refreshLayout.finishRefresh();
                    else if (mContentFragment instanceof NotificationsFragment)
                        NotificationsFragment.refreshLayout.finishRefresh();
                    else if (DocumentTypes.mContentFragment instanceof WFWaitingDocument)
                        WFWaitingDocument.refreshLayout.finishRefresh();
                    else if (mContentFragment instanceof CommentsFragment || mRightFragment instanceof CommentsFragment)
                        CommentsFragment.refreshLayout.finishRefresh();
                    else if (DocumentTypes.mContentFragment instanceof FilingListFragment)
                        FilingListFragment.refreshLayout.finishRefresh();
                    else if (mContentFragment instanceof VersionsHistoryFragment || mRightFragment instanceof VersionsHistoryFragment)
                        VersionsHistoryFragment.refreshLayout.finishRefresh();
                    else if (DocumentTypes.mContentFragment instanceof LinkedDocumentsFragment || DocumentTypes.mRightFragment instanceof LinkedDocumentsFragment)
                        LinkedDocumentsFragment.refreshLayout.finishRefresh();
                    // 1: choose DMS activity
                    else if (Navigation.getCurrentActivity() == 1)
                        ChooseDMSFragment.refreshLayout.finishRefresh();
                } else {
                    // The indicators are restored whatever the status; the result itself is not
                    // interpreted in this method.
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                        mProgressBar.setVisibility(View.GONE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }
            }
        };
    }
}
