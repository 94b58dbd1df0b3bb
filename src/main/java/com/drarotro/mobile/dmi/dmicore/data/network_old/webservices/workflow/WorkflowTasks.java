/*
 * Sends workflow and document requests to the server and routes each response to the screen that
 * shows it. Each static method builds a URL from DMIApplications.getAddress() and a path, then
 * creates an anonymous CallWebService subclass and does not keep it. The subclass's
 * OnStartingService sets a loading state, such as a progress bar, a pull-to-refresh animation or
 * disabled task buttons. Its OnGettingResult undoes that state and hands the response to a handler
 * in WFTaskDetailsFragment, WFWaitingDocument, ChooseTaskActorFragment, ChooseActorFragment or
 * WFTaskActivity. Most methods first store the fragments found in the frame, right and left
 * containers in shared static fields, and their callbacks read these fields later. Every method
 * casts mContext to Activity.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.workflow;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.exceptions.WorkflowException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.CommentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.connexion.ChooseDMSFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.browserfolder.BrowseFolderFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.linkeddocument.LinkedDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.favorites.FavoritesListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.filings.FilingListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.versions.VersionsHistoryFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfchooseactor.ChooseActorFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskactor.ChooseTaskActorFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskdetail.WFTaskDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfwaitingdocument.WFWaitingDocument;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Has no instance state: every member is static, so the three fragment fields are shared by all
 * calls and by every callback still pending.
 */
public class WorkflowTasks {

    /**
     * Holds the fragment in R.id.frame_container from the latest lookup; the refresh branches test
     * its type to choose which list layout to animate. validateTask and checkTask do not update
     * it.
     */
    private static Fragment mContentFragment;
    /**
     * Holds the fragment in R.id.right_container from the latest lookup. It is tested with the
     * content fragment for comments, version history and linked documents, which can appear in
     * either pane.
     */
    private static Fragment mRightFragment;
    /**
     * Holds the fragment in R.id.left_container; it is assigned together with the other two fields
     * in each lookup.
     */
    private static Fragment mLeftFragment;

    /**
     * Fetches one document by GET and passes the body and status to
     * WFTaskDetailsFragment.handleGetTaskDetails. When mRefreshView is true, the loading indicator
     * is the pull-to-refresh layout of the fragment on screen. Otherwise the progress bar takes
     * the place of mViewContener until the result arrives. mContext must be an Activity, or the
     * casts throw ClassCastException.
     */
    public static void getTaskDocumentDetails(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mViewContener, final boolean mRefreshView, final String documentId) throws CallWebService.MethodNotDefinedException {
        // The fragments are captured before the request, so the callbacks test the screen as it
        // was at call time, unless a later call overwrites the static fields first.
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);

        // The server address, the path prefix and documentId are passed to Helper.buildUrl in that
        // order.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/", documentId);

        // OnStartingService sets the loading state; OnGettingResult clears it and then hands off
        // the JSON body and HTTP status code.
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // The first matching test wins. If the content frame holds a document list and the
                // right pane holds comments, only the document list animates. When the content is
                // AddDocumentFragment, the layout that refreshes is BrowseFolderFragment's. Each
                // refreshLayout is a static field of its fragment class, so that fragment must
                // already have set it.
                if (mRefreshView) {

                    if (mContentFragment instanceof ListDocumentsFragment) {
                        ListDocumentsFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof AddDocumentFragment) {
                        // Rafraichir les arborescence
                        BrowseFolderFragment.refreshLayout.autoRefresh();

                    } else if (mContentFragment instanceof FavoritesListFragment) {

                        FavoritesListFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof NotificationsFragment) {

                        NotificationsFragment.refreshLayout.autoRefresh();

                    } else if (mContentFragment instanceof WFWaitingDocument) { // List des tache attente


                        WFWaitingDocument.refreshLayout.autoRefresh();
                    } else if (mRightFragment instanceof CommentsFragment || mContentFragment instanceof CommentsFragment) { // List des commentaires
                        // Comments can sit in the right pane or in the content frame; either one
                        // triggers the same static layout.
                        CommentsFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof FilingListFragment) {
                        FilingListFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof VersionsHistoryFragment || mRightFragment instanceof VersionsHistoryFragment) {
                        VersionsHistoryFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof LinkedDocumentsFragment || mRightFragment instanceof LinkedDocumentsFragment) {
                        LinkedDocumentsFragment.refreshLayout.autoRefresh();
                    } else {
                        // This is the fallback when no fragment test matches. It animates only
                        // when Navigation reports current activity 1; for any other value, refresh
                        // mode shows no loading indicator at all.
                        if (Navigation.getCurrentActivity() == 1) {
                            ChooseDMSFragment.refreshLayout.autoRefresh();
                        }
                    }
                } else {
                    // In non-refresh mode the spinner is shown and the content hidden. Either view
                    // may be null, and the visibility checks skip setVisibility calls that would
                    // change nothing.
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);

                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                // Repeats the start chain test by test, so each autoRefresh has a matching
                // finishRefresh. The tests read the static fields again at this point. If another
                // call replaced those fields in the meantime, a different layout can be stopped
                // from the one that was started. Any edit to one chain has to be copied to the
                // other.
                if (mRefreshView) {
                    if (mContentFragment instanceof ListDocumentsFragment) {
                        ListDocumentsFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof AddDocumentFragment) {
                        // Rafraichir les arborescence
                        BrowseFolderFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof FavoritesListFragment) {
                        FavoritesListFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof NotificationsFragment) {
                        NotificationsFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof WFWaitingDocument) { // List des tache attente
                        WFWaitingDocument.refreshLayout.finishRefresh();
                    } else if (mRightFragment instanceof CommentsFragment || mContentFragment instanceof CommentsFragment) { // List des commentaires
                        CommentsFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof FilingListFragment) {
                        FilingListFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof VersionsHistoryFragment || mRightFragment instanceof VersionsHistoryFragment) {
                        VersionsHistoryFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof LinkedDocumentsFragment || mRightFragment instanceof LinkedDocumentsFragment) {
                        LinkedDocumentsFragment.refreshLayout.finishRefresh();
                    } else {
                        if (Navigation.getCurrentActivity() == 1) {
                            ChooseDMSFragment.refreshLayout.finishRefresh();
                        }
                    }
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }
                // The task buttons are re-enabled for every status code, before the handler runs.
                // They are static views of WFTaskActivity and are used here without the
                // activity-type check that the validate methods make.
                WFTaskActivity.btnRefuse.setEnabled(true);
                WFTaskActivity.btnValide.setEnabled(true);
                // Only DocumentPropertiesException is caught and printed. The views are already
                // restored by then, so a failure in the handler does not leave the screen in its
                // loading state.
                try {
                    WFTaskDetailsFragment.handleGetTaskDetails(mContext, json, statusCode);
                } catch (DocumentPropertiesException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Fetches the workflow task list by GET and passes it to WFWaitingDocument.handleResult
     * together with mView. In refresh mode the layout animates only when the content fragment is
     * WFWaitingDocument; with any other fragment, nothing shows that loading is under way.
     */
    public static void getListTask(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final View mViewContener, final boolean mRefreshView) throws CallWebService.MethodNotDefinedException {
        // Getting new JSON and parsing
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/wf/tasks");
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mRefreshView) {
                    if (mContentFragment instanceof WFWaitingDocument) {
                        WFWaitingDocument.refreshLayout.autoRefresh();
                    }
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);

                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (mRefreshView) {
                    if (mContentFragment instanceof WFWaitingDocument) {
                        WFWaitingDocument.refreshLayout.finishRefresh();
                    }
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }

                // isError becomes true when DMIApplications.ErrorsManagement flags the body and
                // status. handleResult still runs and receives the flag, so the handler decides
                // what to show for a failed response.
                boolean isError = false;
                try {
                    if (DMIApplications.ErrorsManagement(mContext, json, statusCode, true))
                        isError = true;

                    WFWaitingDocument.handleResult(mContext, mView, json, isError);
                } catch (WorkflowException e) {
                    // Only a WorkflowException is caught and printed; the loading state has
                    // already been undone above.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Loads a single task whose id comes from the default SharedPreferences under the key
     * "WFtaskId". If the key is missing, the id is 1. The JSON goes to
     * WFTaskDetailsFragment.handleGetTaskById. This method has no refresh mode and always uses the
     * progress bar.
     */
    public static void getTaskByID(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final View mViewContener) throws CallWebService.MethodNotDefinedException {
        // Getting new JSON and parsing
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // For example, a stored id of 57 becomes "57" through String.valueOf and is passed to
        // Helper.buildUrl after "/ws/v2/wf/task/".
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/wf/task/", String.valueOf(prefs.getInt("WFtaskId", 1)));
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);

                if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    mViewContener.setVisibility(View.GONE);
                // Both decision buttons are disabled while the task loads, with no activity-type
                // check. OnGettingResult turns them back on whatever the status.
                WFTaskActivity.btnRefuse.setEnabled(false);
                WFTaskActivity.btnValide.setEnabled(false);
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    mViewContener.setVisibility(View.VISIBLE);
                WFTaskActivity.btnRefuse.setEnabled(true);
                WFTaskActivity.btnValide.setEnabled(true);
                // No status code or error check happens here; the raw body goes straight to the
                // handler, after the buttons are enabled.
                WFTaskDetailsFragment.handleGetTaskById(mContext, mView, json);
            }
        };
    }

    /**
     * POSTs the caller's apiParams to the task URL for idTask, then calls
     * ChooseTaskActorFragment.handleValidateTaskActor. validateActor and validateTask post to the
     * same path; they differ in the parameters sent and the handler called.
     */
    public static void validateTaskActor(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, ArrayList<NameValuePair> apiParams, String idTask) throws CallWebService.MethodNotDefinedException {
        final Activity mCurrentActivity = (Activity) mContext;
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/wf/task/", idTask);
        new CallWebService("POST", actionPerformed, url, apiParams) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
                // The buttons are toggled only when the context is a WFTaskActivity, so other
                // activities can call this. Turning them off here and back on with the result
                // blocks a second decision while the POST is pending.
                if (mCurrentActivity instanceof WFTaskActivity) {
                    WFTaskActivity.btnValide.setEnabled(false);
                    WFTaskActivity.btnRefuse.setEnabled(false);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // The handler gets only the context, not the body or status, and is called after
                // the spinner hides whatever the status code.
                ChooseTaskActorFragment.handleValidateTaskActor(mContext);
                if (mCurrentActivity instanceof WFTaskActivity) {
                    WFTaskActivity.btnValide.setEnabled(true);
                    WFTaskActivity.btnRefuse.setEnabled(true);
                }
            }
        };
    }

    /**
     * Follows the same steps as validateTaskActor: the same URL, the caller's parameters and the
     * same button handling. The result goes to ChooseActorFragment.handleValidateActor instead.
     */
    public static void validateActor(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, ArrayList<NameValuePair> apiParams, String idTask) throws CallWebService.MethodNotDefinedException {
        final Activity mCurrentActivity = (Activity) mContext;
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/wf/task/", idTask);
        new CallWebService("POST", actionPerformed, url, apiParams) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (mCurrentActivity instanceof WFTaskActivity) {
                    WFTaskActivity.btnValide.setEnabled(false);
                    WFTaskActivity.btnRefuse.setEnabled(false);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // handleValidateActor receives no JSON; the buttons come back only after it
                // returns.
                ChooseActorFragment.handleValidateActor(mContext);
                if (mCurrentActivity instanceof WFTaskActivity) {
                    WFTaskActivity.btnValide.setEnabled(true);
                    WFTaskActivity.btnRefuse.setEnabled(true);
                }

            }
        };
    }

    // valider la tache de workflow
    public static void validateTask(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mViewContener, final boolean mValidate, String idTask) throws CallWebService.MethodNotDefinedException {
        // Getting new JSON and parsing
        final Activity mCurrentActivity = (Activity) mContext;

        // validateTask does not look up the fragments, so the static fields keep whatever an
        // earlier call stored.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/wf/task/", idTask);
        ArrayList<NameValuePair> params = new ArrayList<>();
        // The decision is sent as a single form pair: mValidate true gives valid=true, and false
        // gives valid=false.
        params.add(new BasicNameValuePair("valid", String.valueOf(mValidate)));
        // At start the progress bar is shown, the content is hidden, and the buttons are disabled
        // when the context is a WFTaskActivity.
        new CallWebService("POST", actionPerformed, url, params) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);

                if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    mViewContener.setVisibility(View.GONE);
                if (mCurrentActivity instanceof WFTaskActivity) {
                    WFTaskActivity.btnValide.setEnabled(false);
                    WFTaskActivity.btnRefuse.setEnabled(false);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {

                // Only the spinner and the content view are restored in this callback; the
                // decision buttons disabled at start are not touched here.
                super.OnGettingResult(json, statusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                    mProgressBar.setVisibility(View.GONE);
                }

                if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    mViewContener.setVisibility(View.VISIBLE);
                try {
                    // handleValidateTask receives the body but not the status code. A
                    // WorkflowException is printed, and the views stay in their restored state.
                    WFTaskActivity.handleValidateTask(mContext, json);
                } catch (WorkflowException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    // vérifier la tache de workflow
    public static void checkTask(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mViewContener, final boolean mValidate, String idTask) throws CallWebService.MethodNotDefinedException {
        // Getting new JSON and parsing
        final Activity mCurrentActivity = (Activity) mContext;

        // Uses a separate path, "/ws/v2/wf/task/check/" followed by idTask, with the same single
        // "valid" pair that validateTask sends.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/wf/task/check/", idTask);
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("valid", String.valueOf(mValidate)));
        new CallWebService("POST", actionPerformed, url, params) {
            @Override
            public void OnStartingService() {
                // The loading state matches validateTask's: spinner shown, content hidden, and
                // buttons disabled only inside WFTaskActivity.
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    mViewContener.setVisibility(View.GONE);

                if (mCurrentActivity instanceof WFTaskActivity) {
                    WFTaskActivity.btnValide.setEnabled(false);
                    WFTaskActivity.btnRefuse.setEnabled(false);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    mViewContener.setVisibility(View.VISIBLE);
                try {
                    // mValidate is passed on as well, so the handler knows which decision the
                    // check was made for.
                    WFTaskActivity.handleCheckTask(mContext, json, mValidate);

                } catch (WorkflowException e) {
                    e.printStackTrace();
                }
                // This runs after the try block, so the buttons are re-enabled even when
                // handleCheckTask throws a WorkflowException.
                if (mCurrentActivity instanceof WFTaskActivity) {
                    WFTaskActivity.btnValide.setEnabled(true);
                    WFTaskActivity.btnRefuse.setEnabled(true);
                }
            }
        };
    }
}
