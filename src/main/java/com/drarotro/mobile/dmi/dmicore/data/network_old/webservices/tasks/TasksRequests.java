/*
 * Sends the task requests: listing tasks in PROCESSING status, creating a task, fetching one task
 * by id, and running the execute action on a task. Each method builds a URL from
 * DMIApplications.getAddress() and creates an anonymous CallWebService. Reads use GET, while
 * writes use POST with a JSONObject body and Constants.DEFAULT_CONN_TIME_OUT. Each start hook
 * shows a loading view, and each result hook hides it and forwards the status code and body to a
 * static handler on a UI class. The callbacks of getTaskList read the static mContentFragment when
 * they run, so a getTaskByID call made in the meantime changes what they see. The fetch-by-id and
 * execute calls also turn off TaskActivity's action buttons from their start hook until their
 * result hook turns them back on.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.tasks;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.TaskException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks_old.TaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.submitdocument.SubmitDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old.TaskDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old.TasksListFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import org.json.JSONObject;

@Deprecated
public class TasksRequests
{
    /**
     * getTaskList and getTaskByID set these from the calling Activity's containers. getTaskList's
     * callbacks read mContentFragment when they run, so they see the value stored by the most
     * recent of those two calls, not necessarily their own.
     */
    private static Fragment mContentFragment;
    private static Fragment mRightFragment;
    private static Fragment mLeftFragment;

    /**
     * mRefreshView picks the indicator: true uses the static TasksListFragment.refreshLayout, and
     * false uses mProgressBar and mViewContener, which may each be null. mContext must be an
     * Activity, or the cast below throws ClassCastException.
     */
    public static void getTaskList(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mViewContener, final boolean mRefreshView) throws CallWebService.MethodNotDefinedException
    {
        // The status filter is fixed in the path string, so this call never asks for tasks in any
        // other status.
        String url = Helper.buildUrl(DMIApplications.getAddress(),"/tasks/ws/tasks?status=PROCESSING");
        mContentFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.left_container);

        CallWebService mTask = new CallWebService("GET",actionPerformed,url,false)
        {
            @Override
            public void OnStartingService() {
                super.OnStartingService();

                if (mRefreshView)
                {
                    // The refresh layout is a static field of TasksListFragment, so it is touched
                    // only while a TasksListFragment fills frame_container. Otherwise a refresh
                    // request shows no indicator at all.
                    if (TasksRequests.mContentFragment instanceof TasksListFragment) {
                        TasksListFragment.refreshLayout.autoRefresh();
                    }
                }
                else
                {
                    if ( mProgressBar !=null && mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    if ( mViewContener != null && mViewContener.getVisibility() != View.GONE) {
                        mViewContener.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void OnGettingResult(String mCallResult, int mStatusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(mCallResult, mStatusCode);

                // This repeats the start hook's choice and its instanceof check so that only the
                // indicator that was started gets finished.
                if (mRefreshView)
                {
                    if (TasksRequests.mContentFragment instanceof TasksListFragment) {
                        TasksListFragment.refreshLayout.finishRefresh();
                    }
                }
                else
                {
                    if (mProgressBar !=null && mProgressBar.getVisibility() != View.GONE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE) {
                        mViewContener.setVisibility(View.VISIBLE);
                    }
                }

                // The body reaches a handler only while frame_container holds a TasksListFragment.
                // In any other case the response is dropped once the indicator is cleared.
                if (TasksRequests.mContentFragment instanceof TasksListFragment)
                {
                    try {
                        TasksListFragment.handleResult(mContext,mCallResult,mStatusCode);
                    } catch (TaskException e) {
                        // A TaskException from the handler is printed and swallowed, so it never
                        // leaves this hook.
                        e.printStackTrace();
                    }
                }

            }
        };
    }

    /**
     * Creates a task by POSTing mJSONObject as the body. No fragment lookup happens here, and the
     * static fields are left unchanged. mProgressView is optional.
     */
    public static void addTask(final Context mContext, String actionPerformed, final View mProgressView, JSONObject mJSONObject) throws CallWebService.MethodNotDefinedException
    {
        String mURL = Helper.buildUrl(DMIApplications.getAddress(), "/tasks/ws/task");

        CallWebService mTask = new CallWebService("POST",actionPerformed,mURL, mJSONObject,Constants.DEFAULT_CONN_TIME_OUT){
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if ( mProgressView != null && mProgressView.getVisibility() != View.VISIBLE) {
                    mProgressView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnGettingResult(String mCallResult, int mStatusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(mCallResult, mStatusCode);

                if (mProgressView != null && mProgressView.getVisibility() != View.GONE) {
                    mProgressView.setVisibility(View.GONE);
                }

                // The handler takes the status code before the body, the reverse of the order
                // OnGettingResult receives them in.
                SubmitDocumentFragment.handleAddTaskmResult(mContext, mStatusCode, mCallResult);
            }
        };
    }
    /**
     * idTask is turned into decimal text and passed as its own piece after "/tasks/ws/task/"; for
     * example, 42 gives the pieces "/tasks/ws/task/" and "42". mContext must be an Activity
     * because of the casts below.
     */
    public static void getTaskByID(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, View mView, final View mViewContener, final int idTask) throws CallWebService.MethodNotDefinedException {

        PreferenceManager.getDefaultSharedPreferences(mContext);

        final String url = Helper.buildUrl(DMIApplications.getAddress(), "/tasks/ws/task/", String.valueOf(idTask));


        mContentFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.left_container);
        CallWebService mTask = new CallWebService("GET",actionPerformed,url,false)
        {
            @Override
            public void OnStartingService() {
                super.OnStartingService();

                if ( mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                if (mViewContener != null && mViewContener.getVisibility() != View.GONE) {
                    mViewContener.setVisibility(View.GONE);
                }
                // The action buttons stay off from this point until the result hook turns them
                // back on.
                TaskActivity.setEnableActionsBtns(false);

            }

            @Override
            public void OnGettingResult(String mCallResult, int mStatusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(mCallResult, mStatusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE) {
                    mViewContener.setVisibility(View.VISIBLE);
                }
                // The buttons are turned back on whatever the status code, and this happens before
                // TaskDetailsFragment handles the response.
                TaskActivity.setEnableActionsBtns(true);
                TaskDetailsFragment.handleGetTaskById(mContext, mCallResult, mStatusCode);

            }
        };
    }
    /**
     * mIdTask is concatenated into the path before Helper.buildUrl runs; for example, 42 gives
     * "/tasks/ws/task/42/execute". mJSONObject is sent as the POST body.
     */
    public static  void validateRejectTask(final Context mContext, String actionPerformed, final View mProgressView, JSONObject mJSONObject, final int mIdTask) throws CallWebService.MethodNotDefinedException {
        String mURL = Helper.buildUrl(DMIApplications.getAddress(), "/tasks/ws/task/"+mIdTask+"/execute");

        CallWebService mTask = new CallWebService("POST",actionPerformed,mURL,mJSONObject,Constants.DEFAULT_CONN_TIME_OUT){
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if ( mProgressView != null && mProgressView.getVisibility() != View.VISIBLE) {
                    mProgressView.setVisibility(View.VISIBLE);
                }
                TaskActivity.setEnableActionsBtns(false);
            }

            @Override
            public void OnGettingResult(String mCallResult, int mStatusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(mCallResult, mStatusCode);
                // The buttons are turned back on first, whatever the status code, before the
                // progress view is hidden and TaskActivity handles the response.
                TaskActivity.setEnableActionsBtns(true);
                if (mProgressView != null && mProgressView.getVisibility() != View.GONE) {
                    mProgressView.setVisibility(View.GONE);
                }
                TaskActivity.handleValidateRejectTask(mContext, mStatusCode, mCallResult);
            }
        };
    }

}
