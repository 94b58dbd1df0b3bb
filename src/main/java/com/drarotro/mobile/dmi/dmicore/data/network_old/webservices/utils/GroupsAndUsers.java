/*
 * Fetches the server's user list or group list through an anonymous CallWebService subclass and
 * hands the raw response text and status code to a screen-specific static handler. Both methods
 * follow one pattern: build the URL from DMIApplications.getAddress(), record the fragments
 * currently in the hosting Activity's three containers, show a loading state in OnStartingService,
 * then undo it in OnGettingResult before dispatching. The fragment fields are static, so each call
 * overwrites them, and the users callback reads whatever the most recent call stored rather than
 * the values present when its own request began.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.ui.activities.searches.AdvancedSearchActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.submitdocument.SubmitDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.metadatafrag.MetadatasFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfchooseactor.ChooseActorFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskactor.ChooseTaskActorFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

public class GroupsAndUsers {
    /**
     * One shared copy serves every request; each call to either method rewrites all three, and the
     * users callback later reads mContentFragment and mRightFragment to pick a handler.
     */
    private static Fragment mContentFragment , mRightFragment  , mLeftFragment ;

    /**
     * Loads all users; every view argument and the refresh layout may be null, and both the
     * loading and result steps skip whichever are missing. actionPerformed is also compared
     * against "SUBMIT_DOCUMENT" during routing, so a null value throws NullPointerException if
     * routing reaches that check.
     */
    public static void getAllUsers(Context mContext, final String actionPerformed,
                                   final ProgressBarCircularIndeterminate mProgressBar,
                                   final View mView, final View mViewContener, final View mProgressView, final MaterialRefreshLayout mRefreshLayout)
            throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/users");
        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here, before any request object is created.
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // A non-null refresh layout takes precedence: its own indicator is used and the
                // progress bar, progress view and container are left untouched.
                if (mRefreshLayout != null)
                    mRefreshLayout.autoRefresh();
                else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);

                    if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE)
                        mProgressView.setVisibility(View.VISIBLE);

                    // The content container is hidden while loading so the progress views show
                    // alone; OnGettingResult makes it visible again.
                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnGettingResult(String result, int Statuscode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, Statuscode);
                // The loading state is reversed regardless of the status code, so a failed request
                // still restores the views.
                if(mRefreshLayout != null)  mRefreshLayout.finishRefresh();
                else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                        mProgressBar.setVisibility(View.GONE);
                    if (mProgressView != null && mProgressView.getVisibility() != View.GONE)
                        mProgressView.setVisibility(View.GONE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }

                // Routing is checked in order and the first match wins: current activity code 18,
                // then 16, then the SUBMIT_DOCUMENT action, then the fragments. Both fragment
                // branches accept a MetadatasFragment in the right container, so that case always
                // goes to ChooseActorFragment; the ChooseTaskActorFragment branch runs only when
                // the content fragment is a ChooseTaskActorFragment and the right one is not a
                // MetadatasFragment. If nothing matches, the result is dropped.
                if (Navigation.getCurrentActivity() == 18) WizardActivity.handleLoadAllUsers(mContext, result, Statuscode);
                else if (Navigation.getCurrentActivity() == 16) AdvancedSearchActivity.handleLoadAllUsers(mContext, result, Statuscode);

                else if (actionPerformed.toString().equals("SUBMIT_DOCUMENT")) SubmitDocumentFragment.handleResultGetUsers(mContext, result, Statuscode);
                else if (mContentFragment instanceof ChooseActorFragment || mRightFragment instanceof MetadatasFragment ) ChooseActorFragment.handleResultGetUsers(mContext, mView, result );
                else if (mContentFragment instanceof ChooseTaskActorFragment || mRightFragment instanceof MetadatasFragment )
                    ChooseTaskActorFragment.handleResultGetUsers(mContext, mView, result );

            }
        };

    }


    /**
     * Same request and loading-view handling as getAllUsers against the groups endpoint, but the
     * result always goes to SubmitDocumentFragment, whatever the current screen or action.
     */
    public static void getAllGroups(Context mContext, final String actionPerformed,
                                    final ProgressBarCircularIndeterminate mProgressBar,
                                    final View mView, final View mViewContener,
                                    final View mProgressView, final MaterialRefreshLayout mRefreshLayout)
            throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/groups");
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mRefreshLayout != null)
                    mRefreshLayout.autoRefresh();
                else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);

                    if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE)
                        mProgressView.setVisibility(View.VISIBLE);

                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnGettingResult(String result, int Statuscode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, Statuscode);
                if(mRefreshLayout != null)  mRefreshLayout.finishRefresh();
                else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                        mProgressBar.setVisibility(View.GONE);
                    if (mProgressView != null && mProgressView.getVisibility() != View.GONE)
                        mProgressView.setVisibility(View.GONE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }

                SubmitDocumentFragment.handleGetUsersGroupsRequest(mContext, result, Statuscode);

            }
        };

    }

}
