/*
 * Sends the filing-queue, folder-creation and classification requests and routes each response to
 * the screen that handles it. Before a request, the methods store the Activity's fragments from
 * three container ids in static fields, so mContext must be an Activity. getFilingList reads
 * mContentFragment inside its callbacks to choose which pull-to-refresh layout to drive. Because
 * that field is static and is read only when a callback fires, a later call to any of these
 * methods changes what a pending callback sees. Each response goes through OnGettingResult, or
 * OnGettingPostResult with headers for folder creation, to a static handler in the UI layer.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.filings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.RankingException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.browserfolder.BrowseFolderFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.filings.FilingListFragment;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

public class AddClassify {

    /**
     * These fields are shared by every call in this class and are overwritten each time a method
     * runs. Callbacks read them when they fire, not when the request was made.
     */
    private static Fragment mContentFragment = null, mRightFragment = null, mLeftFragment = null;

    /**
     * Loads the document queue with a GET to /ws/v2/queue. When mRefreshView is true, progress is
     * shown through a pull-to-refresh layout. Otherwise the progress bar is shown and the content
     * view mViewContener is hidden until the response arrives.
     */
    public static void getFilingList(Context mContext, String mActionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final View mViewContener, final boolean mRefreshView) throws CallWebService.MethodNotDefinedException {
        String downloadUrl = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/queue");
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);

        new CallWebService("GET", mActionPerformed, downloadUrl, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // In refresh mode, AddDocumentFragment content drives BrowseFolderFragment's
                // layout and FilingListFragment content drives its own. With any other fragment,
                // no progress indicator is shown at all.
                if (mRefreshView) {
                    if (mContentFragment instanceof AddDocumentFragment)
                        BrowseFolderFragment.refreshLayout.autoRefresh();
                    else if (mContentFragment instanceof FilingListFragment)
                        FilingListFragment.refreshLayout.autoRefresh();
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnGettingResult(String mResponse, int StatusCode) throws MethodNotDefinedException {
                super.OnGettingResult(mResponse, StatusCode);
                // This mirrors OnStartingService branch for branch, so each started refresh or
                // progress state is ended by the same condition.
                if (mRefreshView) {
                    if (mContentFragment instanceof AddDocumentFragment)
                        BrowseFolderFragment.refreshLayout.finishRefresh();
                    else if (mContentFragment instanceof FilingListFragment)
                        FilingListFragment.refreshLayout.finishRefresh();
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                        mProgressBar.setVisibility(View.GONE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }
                // The boolean returned by ErrorsManagement becomes the displayError flag.
                // handleResult is called in both cases and receives the flag along with the raw
                // response.
                boolean displayError = false;
                try {
                    if (DMIApplications.ErrorsManagement(mContext, mResponse, StatusCode, true))
                        displayError = true;
                    FilingListFragment.handleResult(mContext, mView, mResponse, displayError);
                } catch (RankingException e) {
                    // A RankingException from the handler is only printed.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Creates a folder with a POST of apiParams to /ws/v2/folder. The reply comes through
     * OnGettingPostResult, which also receives the response headers and passes them on to the
     * wizard handlers.
     */
    public static void addNewFolder(Context mContext, String mActionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, ArrayList<NameValuePair> apiParams, final View mViewContener, final int mIdParentFolder, MaterialRefreshLayout mRefreshLayout) throws CallWebService.MethodNotDefinedException {
        String downloadUrl = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder");
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        new CallWebService("POST", mActionPerformed, downloadUrl, apiParams, true) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    mViewContener.setVisibility(View.GONE);
            }

            @Override
            public void OnGettingPostResult(String mResponse, int StatusCode, Header[] headers) throws MethodNotDefinedException {
                super.OnGettingPostResult(mResponse, StatusCode, headers);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    mViewContener.setVisibility(View.VISIBLE);
                // The action string picks the handler. "ADD_FOLDER" also gets the parent id and
                // refresh layout, "ADD_PHONE_FOLDER" gets the headers and parent id, and
                // "ADD_SAVE_FOLDER" gets the headers only. Any other action only restores the
                // views.
                switch (mActionPerformed) {
                    case "ADD_FOLDER":
                        DocumentsActions.handleAddFolderResult(mContext, mResponse, StatusCode, mView, mIdParentFolder, mRefreshLayout);
                        break;
                    case "ADD_SAVE_FOLDER":
                        WizardActivity.handleAddSaveFolder(mContext, mResponse, StatusCode, headers);
                        break;
                    case "ADD_PHONE_FOLDER":
                        WizardActivity.handleAddPhoneFolder(mContext, mResponse, StatusCode, headers, mIdParentFolder);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Classifies queued document idDocumentQueue by posting the multipart body mpEntity. Every
     * response, whatever its status, is passed to AddDocumentFragment.handleRankDocumentResult.
     */
    public static void rankDocumentType(Context mContext, String mActionPerformed, final View mProgressView, final MultipartBody.Builder mpEntity, String idDocumentQueue) throws CallWebService.MethodNotDefinedException {
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        // The queue id is concatenated into one path argument rather than passed separately. For
        // example, "42" gives "/ws/v2/queue/42/classify", and a null id would give
        // "/ws/v2/queue/null/classify".
        String upLoadServerUri = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/queue/" + idDocumentQueue + "/classify");

        new CallWebService("POST", mActionPerformed, upLoadServerUri, mpEntity) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // mProgressView is any View, not only a progress bar, and may be null.
                if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE)
                    mProgressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String mResponse, int StatusCode) throws MethodNotDefinedException {
                super.OnGettingResult(mResponse, StatusCode);
                if (mProgressView != null && mProgressView.getVisibility() != View.GONE)
                    mProgressView.setVisibility(View.GONE);
                AddDocumentFragment.handleRankDocumentResult(mContext, StatusCode, mResponse);
            }
        };
    }
}
