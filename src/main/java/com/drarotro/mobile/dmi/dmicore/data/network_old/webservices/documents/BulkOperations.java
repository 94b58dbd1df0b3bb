/*
 * Sends bulk move, copy and delete requests to the server's /ws/v2 endpoints as POST calls and
 * routes each answer to whatever screen occupies the main frame container. Each public method
 * first looks up that fragment and stores it in the shared static field. It then builds the URL
 * from the application address and creates an anonymous CallWebService: its start hook shows the
 * progress bar, and its result hook hides the bar and passes the response on. The hooks read the
 * static field when they run, so a later call from this class changes the fragment they see.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentdetail.DocumentDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Bulk move, copy and delete web service calls.
 */
public class BulkOperations {
    /**
     * Fragment found in R.id.frame_container by the most recent call of any method here. It is
     * written before each request and read by the result hooks to choose the handler.
     */
    private static Fragment mContentFragment;

    /**
     * Moves the items described by apiParams; the caller supplies every parameter and this method
     * adds none. mContext must be an Activity, since it is cast to one to reach the fragment
     * manager; any other Context throws ClassCastException here.
     */
    public static void moveFile(final Context mContext, String actionPerformed, final View mView, final ProgressBarCircularIndeterminate mProgressBar, final ArrayList<NameValuePair> apiParams, final MaterialRefreshLayout mRefreshLayout, final int destinationFolderID) throws CallWebService.MethodNotDefinedException {
        // Set before the CallWebService is built, so its hooks read this call's fragment and not
        // one left by an earlier call.
        BulkOperations.mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);

        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/move");

        // The instance is not kept anywhere. The two overridden hooks are the only response
        // handling, and each calls super first so CallWebService's own work runs before the UI
        // changes.
        new CallWebService("POST", actionPerformed, url, apiParams) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // A null progress bar is accepted; the call then runs with no loading indicator.
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String result, int status) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, status);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                // On the list screen, the result, status and destination folder go to
                // ListDocumentsFragment, which updates the list and the refresh layout. On the
                // details screen, init reloads the details without using the result. Any other
                // fragment gets nothing beyond super's handling.
                if (mContentFragment instanceof ListDocumentsFragment)
                    try {
                        ListDocumentsFragment.handleListDocumentsActions(mContext, result, status, mView, destinationFolderID, mRefreshLayout);
                    } catch (ListDocumentsException e) {
                        // Handler failures are only printed. The progress bar is already hidden,
                        // so the UI does not stay in a loading state.
                        e.printStackTrace();
                    }
                else if (mContentFragment instanceof DocumentDetailsFragment)
                    try {
                        DocumentDetailsFragment.init(mContext, mView);
                    } catch (DocumentPropertiesException e) {
                        e.printStackTrace();
                    }
            }
        };
    }

    /**
     * Same flow as moveFile, but against /ws/v2/copy. The two methods differ only in endpoint, so
     * a change to one set of hooks likely belongs in the other.
     */
    public static void copyFile(final Context mContext, String actionPerformed, final View mView, final ProgressBarCircularIndeterminate mProgressBar, final ArrayList<NameValuePair> apiParams, final MaterialRefreshLayout mRefreshLayout, final int destinationFolderID) throws CallWebService.MethodNotDefinedException {
        BulkOperations.mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);

        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/copy");

        new CallWebService("POST", actionPerformed, url, apiParams) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String result, int status) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, status);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                if (mContentFragment instanceof ListDocumentsFragment)
                    try {
                        ListDocumentsFragment.handleListDocumentsActions(mContext, result, status, mView, destinationFolderID, mRefreshLayout);
                    } catch (ListDocumentsException e) {
                        e.printStackTrace();
                    }
                else if (mContentFragment instanceof DocumentDetailsFragment)
                    try {
                        DocumentDetailsFragment.init(mContext, mView);
                    } catch (DocumentPropertiesException e) {
                        e.printStackTrace();
                    }
            }
        };
    }

    /**
     * Like moveFile but against /ws/v2/delete, and with no details-screen branch: after a delete
     * only the list screen is updated. destinationFolderID is still forwarded to the list handler.
     */
    public static void deleteFile(final Context mContext, String actionPerformed, final View mView, final ProgressBarCircularIndeterminate mProgressBar, final ArrayList<NameValuePair> apiParams, final MaterialRefreshLayout mRefreshLayout, final int destinationFolderID) throws CallWebService.MethodNotDefinedException {
        BulkOperations.mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);


        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/delete");
        // When functionality 27 is available, a noRecycleBin pair is appended to the caller's own
        // apiParams list. Reusing that list for another call therefore carries the pair along, and
        // a second delete with the same list adds it twice.
        if (Helper.isAvalableFunctionality(27))
            apiParams.add(new BasicNameValuePair("noRecycleBin", String.valueOf(DMIApplications.DATARROMSLisenceExist())));

        new CallWebService("POST", actionPerformed, url, apiParams) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String result, int status) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, status);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                // Every screen other than the list, details included, receives no update from this
                // result.
                if (mContentFragment instanceof ListDocumentsFragment)
                    try {
                        ListDocumentsFragment.handleListDocumentsActions(mContext, result, status, mView, destinationFolderID, mRefreshLayout);
                    } catch (ListDocumentsException e) {
                        e.printStackTrace();
                    }
            }
        };
    }

}
