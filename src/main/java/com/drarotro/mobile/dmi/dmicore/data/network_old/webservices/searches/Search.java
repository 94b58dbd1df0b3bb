/*
 * Runs document searches against the server's /ws/v2/search endpoint, either with one free-text
 * query placed after the path or with named parameters in the query string. Each method builds the
 * URL from DMIApplications.getAddress() and then creates an anonymous CallWebService GET. Its
 * start hook shows a loading state, and its result hook clears that state and hands the body and
 * status code to ListDocumentsFragment.handleResult. The loading state goes through a
 * MaterialRefreshLayout when one is passed, and otherwise through the progress bar and the content
 * view. Both methods cast the context to Activity and store fragments found in its containers in
 * static fields that all calls share.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.searches;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.models.searches.AdvancedSearchParam;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

public class Search
{
    /**
     * These static fields are overwritten on every call, so they always hold the fragments of the
     * Activity used in the most recent search.
     */
    private static Fragment mContentFragment;
    private static Fragment mRightFragment;
    private static Fragment mLeftFragment;

    /**
     * mContext must be an Activity, because its FragmentManager is read directly; any other
     * Context fails with ClassCastException before a URL is built. When mRefreshLayout is null,
     * the optional mProgressBar and mViewContener carry the loading state instead.
     */
    public static void searchSimple(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mViewContener, final MaterialRefreshLayout mRefreshLayout, String mQuery) throws CallWebService.MethodNotDefinedException
    {

        mContentFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.left_container);
        // The raw query goes through Helper.getURLEncoder and is passed to Helper.buildUrl as a
        // separate piece after "/ws/v2/search/", so characters such as spaces are encoded before
        // they reach the URL.
        String mUrl = Helper.buildUrl(DMIApplications.getAddress(),"/ws/v2/search/", Helper.getURLEncoder(mQuery));



        CallWebService mTask = new CallWebService("GET",actionPerformed,mUrl,false)
        {
            @Override
            public void OnStartingService() {
                super.OnStartingService();

                // When a refresh layout is given, its spinner is the only indicator, and the
                // progress bar and content view are left exactly as they are.
                if (mRefreshLayout != null)
                {
                    mRefreshLayout.autoRefresh();
                }
                else
                {
                    // Each view is changed only when its visibility differs, so calling this hook
                    // again on an already loading screen does nothing.
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    {
                        mViewContener.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void OnGettingResult(String mCallResult, int mStatusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(mCallResult, mStatusCode);

                // This must take the same branch as the start hook so that the indicator that was
                // shown is the one that gets hidden.
                if (mRefreshLayout != null)
                {
                    mRefreshLayout.finishRefresh();
                }
                else
                {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    {
                        mViewContener.setVisibility(View.VISIBLE);
                    }
                }

                // The body is forwarded after the loading state is cleared, whatever the status
                // code; no status check is made here.
                ListDocumentsFragment.handleResult(mContext,mCallResult,mStatusCode,0);

            }
        };
    }

    /**
     * This method looks up only the frame_container fragment. The refresh layout comes last here,
     * unlike in searchSimple, so callers must keep the argument order straight.
     */
    public static void searchAdvanced(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mViewContener, final ArrayList<AdvancedSearchParam> searchParams, final MaterialRefreshLayout mRefreshLayout) throws CallWebService.MethodNotDefinedException
    {
        mContentFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        String mUrl = Helper.buildUrl(DMIApplications.getAddress(),"/ws/v2/search");
        // The "?" is always appended, so an empty parameter list yields a URL that ends in "?".
        mUrl +="?";

        for(int i=0; i< searchParams.size(); i++)
        {
            // Every entry before the last ends with "&", and the last has no separator. For
            // example, [a="x", b="", c="y"] produces "?a=x&c=y".
            if(i< searchParams.size()-1)
            {
                // An entry with an empty value is skipped along with its name. getValue() must not
                // return null, or equals throws.
                if (! searchParams.get(i).getValue().equals(""))
                {
                    mUrl += Helper.getURLEncoder(searchParams.get(i).getName()) + "=" + Helper.getURLEncoder(searchParams.get(i).getValue()) + "&";
                }
            }else if(i== searchParams.size()-1)
            {
                if (! searchParams.get(i).getValue().equals(""))
                {
                    mUrl += Helper.getURLEncoder(searchParams.get(i).getName()) + "=" + Helper.getURLEncoder(searchParams.get(i).getValue());
                }
            }
        }

        CallWebService mTask = new CallWebService("GET",actionPerformed,mUrl,false){
            @Override
            public void OnStartingService() {
                super.OnStartingService();

                if (mRefreshLayout != null)
                {
                    mRefreshLayout.autoRefresh();
                }
                else
                {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    {
                        mViewContener.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void OnGettingResult(String mCallResult, int mStatusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(mCallResult, mStatusCode);

                // This clears the same indicator that OnStartingService chose, picked again by the
                // null check on mRefreshLayout.
                if (mRefreshLayout != null)
                {
                    mRefreshLayout.finishRefresh();
                }
                else
                {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    {
                        mViewContener.setVisibility(View.VISIBLE);
                    }
                }

                // Results from advanced searches go to the same list handler as simple searches,
                // with the same last argument.
                ListDocumentsFragment.handleResult(mContext, mCallResult, mStatusCode, 0);

            }
        };
    }
}
