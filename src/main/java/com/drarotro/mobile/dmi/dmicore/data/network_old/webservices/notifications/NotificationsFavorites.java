/*
 * Builds server URLs for notification counts, notification lists, notification deletes and the
 * favorites list, and sends each one through an anonymous CallWebService subclass. That subclass's
 * OnStartingService and OnGettingResult hooks drive the progress UI and pass the response to
 * static handlers on MaterialNavigationDrawer, NotificationsFragment or FavoritesListFragment.
 * Which notification endpoint is used depends on the current drawer section index and on a WS
 * version or functionality flag. Every method reads the Context as an Activity to find fragments.
 * deleteNotification_v2 and getFavoritesList write the same static fragment fields, so the last
 * call wins.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.notifications;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.ActionMode;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.NotificationsException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.favorites.FavoritesListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds only static helpers and static state, so every caller shares the fragment fields below.
 */
public class NotificationsFavorites {

    /**
     * Set from R.id.frame_container just before a request starts. The favorites hooks read it when
     * they run, not when the request was made, so a later assignment by another call changes what
     * they see.
     */
    private static Fragment mContentFragment;
    private static Fragment mLeftFragment;
    private static Fragment mRightFragment;

    /**
     * Fetches the unread notification count and hands the raw response to the navigation drawer.
     */
    public static void getNotificationCount(final Context mContext,String actionPerformed) throws CallWebService.MethodNotDefinedException {

        String url = "";

        // Functionality 15 selects the /ws/v2 endpoint instead of the legacy /browse one
        if (Helper.isAvalableFunctionality(15)) {
            url = Helper.buildUrl(DMIApplications.getAddress(),"/ws/v2/notifications/count");
        } else {
            url = Helper.buildUrl(DMIApplications.getAddress(),"/browse/countNotification/");
        }

        new CallWebService("GET",actionPerformed,url,false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
            }
            @Override
            public void OnGettingResult(String result, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, statusCode);
                try {
                    // The third argument is true on the legacy /browse path, telling the drawer
                    // which response format to parse.
                    MaterialNavigationDrawer.handleResultNotifsCount(mContext,result,!Helper.isAvalableFunctionality(15));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Loads the notification list for the current drawer section and updates the action bar title
     * to match. The list UI is either the pull-to-refresh layout or mProgressBar, depending on
     * mRefreshView.
     */
    public static void displayNotifications(final Context mContext,String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final boolean mRefreshView, final int mWSVersion) throws CallWebService.MethodNotDefinedException {

        String url = "";
        // Listing is always a GET. The variable is only passed to the constructor below.
        String methode = "GET";

        // Version 1 uses the /ws/v2 endpoints, and any other value uses /browse. Sections
        // SECTION_NOTIFS_DOCUMENTS, SECTION_NOTIFS_FOLDERS and SECTION_NOTIFS_DISCUSSIONS mean
        // documents, folders and discussions. Any other index leaves url empty and the title
        // unchanged.
        if (mWSVersion == 1) {
            if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DISCUSSIONS) {
                url = Helper.buildUrl(DMIApplications.getAddress(),"/ws/v2/notifications?filter=comments");
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.DB_NOTIF_DISCUSSION));
            } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_FOLDERS) {
                url = Helper.buildUrl(DMIApplications.getAddress(),"/ws/v2/notifications?filter=folders");
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.DB_NOTIF_FOLDER));
            } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DOCUMENTS) {
                url = Helper.buildUrl(DMIApplications.getAddress(),"/ws/v2/notifications?filter=documents");
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.DB_NOTIF_DOC));
            }
        } else {
            if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DISCUSSIONS) {
                url = Helper.buildUrl(DMIApplications.getAddress(),"/browse/discussionNotification/");
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.DB_NOTIF_DISCUSSION));
            } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_FOLDERS) {
                url = Helper.buildUrl(DMIApplications.getAddress(),"/browse/folderNotification/");
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.DB_NOTIF_FOLDER));
            } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DOCUMENTS) {
                url = Helper.buildUrl(DMIApplications.getAddress(),"/browse/documentNotification/");
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.DB_NOTIF_DOC));
            }
        }

        // Anonymous subclass: the first hook shows loading UI and the second hides it, then
        // forwards the result.
        new CallWebService(methode,actionPerformed,url,false) {
            // This instance field shadows the static mContentFragment. It is looked up once, when
            // the anonymous object is built, and both hooks use that value.
            Fragment mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // In refresh mode the spinner belongs to NotificationsFragment's static
                // refreshLayout. It is touched only when that fragment is the one in
                // frame_container, because otherwise the static layout may belong to a fragment
                // that isn't shown.
                if (mRefreshView) {
                    if (mContentFragment instanceof NotificationsFragment) {
                        NotificationsFragment.refreshLayout.autoRefresh();
                    }
                } else {
                    // mProgressBar may be null here. A null bar simply means no loading indicator.
                    if ((mProgressBar != null) && (mProgressBar.getVisibility() != View.VISIBLE)) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void OnGettingResult(String result, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, statusCode);
                if (mRefreshView) {
                    if (mContentFragment instanceof NotificationsFragment) {
                        NotificationsFragment.refreshLayout.finishRefresh();
                    }
                } else {
                    if ((mProgressBar != null) && (mProgressBar.getVisibility() != View.GONE)) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                // ErrorsManagement decides whether the response counts as an error. handleResult
                // is still called either way, with the flag, so the fragment can render an error
                // state.
                boolean isError = false;
                try {
                    if (DMIApplications.ErrorsManagement(mContext, result, statusCode, true)) {
                        isError = true;
                    }
                    NotificationsFragment.handleResult(mContext, mView, result, statusCode, mWSVersion, isError);
                } catch (NotificationsException e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * Legacy delete: one POST per notification, with apiParams as the form body and the endpoint
     * chosen by drawer section. For a batch, the caller issues a sequence of calls marked first
     * and last, for example three deletes flagged (true,false), (false,false), (false,true).
     */
    public static void deleteNotification_v1(final Context mContext,String actionPerformed, final View mView, final ProgressBarCircularIndeterminate mProgressBar, final boolean mFirstElement, final boolean mLastElement, final ActionMode mActionMode, ArrayList<NameValuePair> apiParams, final boolean mMultipleDelete) throws CallWebService.MethodNotDefinedException {

        String url = "";

        if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DISCUSSIONS) {
            url = Helper.buildUrl(DMIApplications.getAddress(),"/browse/deleteDiscussionNotification/");
        } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_FOLDERS) {
            url = Helper.buildUrl(DMIApplications.getAddress(),"/browse/deleteFolderNotification/");
        } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DOCUMENTS) {
            url = Helper.buildUrl(DMIApplications.getAddress(),"/browse/deleteDocumentNotification/");
        }

        new CallWebService("POST",actionPerformed,url,apiParams) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // In a batch only the first request closes the selection ActionMode and shows the
                // bar, so the later requests don't repeat it. mProgressBar must be non-null on
                // this path.
                if (mMultipleDelete) {
                    if ((mFirstElement)) {
                        if (mActionMode != null) {
                            mActionMode.finish();
                        }
                        if (mProgressBar.getVisibility() != View.VISIBLE) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void OnGettingResult(String result, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, statusCode);
                // In a batch only the last response hides the bar. Responses can arrive out of
                // order, so the bar hides when the request flagged last completes.
                if (mMultipleDelete) {
                    if ((mLastElement)) {
                        if (mProgressBar.getVisibility() != View.GONE) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if ((mProgressBar != null) && (mProgressBar.getVisibility() != View.GONE)) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                // The list is reloaded only after the last batch delete. A single delete leaves
                // the refresh to its caller.
                if ((mMultipleDelete) && (mLastElement)) {
                    try {
                        NotificationsFragment.init(mContext, mView, true);
                    } catch (NotificationsException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * v2 delete through one HTTP DELETE. Multiple ids go in a query string and a single id goes in
     * the path. In single mode ids must hold at least one element, or get(0) throws
     * IndexOutOfBoundsException.
     */
    public static void deleteNotification_v2(final Context mContext, String actionPerformed, final View mView, final ProgressBarCircularIndeterminate mProgressBar, final ActionMode mActionMode, ArrayList<Integer> ids, final boolean mMultipleRequest) throws CallWebService.MethodNotDefinedException {

        String url = "";

        // Example: ids [4, 9] give /ws/v2/notifications/?ids[]=4&ids[]=9. The '&' is added only
        // between entries, so there is no trailing separator. An empty list leaves
        // /ws/v2/notifications/?.
        if (mMultipleRequest) {
            String urlCore = "/ws/v2/notifications/?";
            for (int i=0; i < ids.size(); i++) {
                urlCore = urlCore + "ids[]=" + String.valueOf(ids.get(i));
                if (i < ids.size()-1) {
                    urlCore = urlCore + "&";
                }
            }
            url = Helper.buildUrl(DMIApplications.getAddress(), urlCore);
        } else {
            // Single delete uses only the first id. Any further ids are ignored.
            url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/notifications/ids/" + ids.get(0));
        }

        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        // A null parameter list is passed, so the DELETE sends no form parameters and the ids
        // travel in the URL.
        ArrayList<NameValuePair> params = null;
        new CallWebService("DELETE",actionPerformed,url,params) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mActionMode != null) {
                    mActionMode.finish();
                }
                // mProgressBar is used without a null check in both hooks, so callers must pass a
                // real bar.
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void OnGettingResult(String result, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, statusCode);
                if (mProgressBar.getVisibility() != View.GONE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // After a multi-id delete the ActionMode is finished again and the notification
                // list is reloaded with init. A single delete is not reloaded here.
                if (mMultipleRequest) {
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    try {
                        NotificationsFragment.init(mContext, mView, true);
                    } catch (NotificationsException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * POSTs one "valid" parameter to the v2 version endpoint. Both hooks only call the superclass,
     * so the response is not used by this class.
     */
    public static void samplePost(final Context mContext, String actionPerformed) throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(),"/ws/v2/version");
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("valid", String.valueOf("")));
        new CallWebService("POST",actionPerformed,url,params) {
            @Override public void OnStartingService() {
                super.OnStartingService();
            }
            @Override public void OnGettingResult(String result, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, statusCode);
            }
        };
    }


    /**
     * Fetches the favorites list from the v2 API, with the same refresh-or-progress-bar UI as
     * displayNotifications, and passes the result to FavoritesListFragment.
     */
    public static void getFavoritesList(final Context mContext,String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final boolean mRefreshView) throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(),"/ws/v2/favorites");

        // All three containers are looked up from the Activity before the request and stored in
        // the shared static fields. Only mContentFragment is read by the hooks below.
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);

        new CallWebService("GET",actionPerformed,url,false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mRefreshView) {
                    // Uses FavoritesListFragment's static refreshLayout only when that fragment
                    // fills frame_container, the same guard as the notifications list.
                    if (mContentFragment instanceof FavoritesListFragment) {
                        FavoritesListFragment.refreshLayout.autoRefresh();
                    }
                } else {
                    if ((mProgressBar != null) && (mProgressBar.getVisibility() != View.VISIBLE)) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void OnGettingResult(String result, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(result, statusCode);
                if (mRefreshView) {
                    if (mContentFragment instanceof FavoritesListFragment) {
                        FavoritesListFragment.refreshLayout.finishRefresh();
                    }
                } else {
                    if ((mProgressBar != null) && (mProgressBar.getVisibility() != View.GONE)) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                // The error flag is computed first and passed along, so handleResult renders the
                // list or the error state. Any exception from either call is printed and
                // swallowed.
                boolean isError = false;
                try {
                    if (DMIApplications.ErrorsManagement(mContext, result, statusCode, true)) {
                        isError = true;
                    }
                    FavoritesListFragment.handleResult(mView, result, mContext, isError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
