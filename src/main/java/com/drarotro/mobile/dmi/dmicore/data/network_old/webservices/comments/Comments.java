/*
 * Fetches and posts comments for a document or folder through CallWebService. A functionality
 * check chooses between the v2 REST URL and the older browse URL. Each call builds its URL, then
 * creates an anonymous CallWebService whose OnStartingService and OnGettingResult hooks toggle the
 * loading UI. Those hooks then hand the reply to CommentsFragment's static handlers. getComments
 * also stores the fragments currently in the activity's containers in static fields that its
 * callbacks read.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.comments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.DisplayDiscussionException;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.CommentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Comments {

	/**
	 * Overwritten on every getComments call, so these fields reflect the layout at request time,
	 * not at the moment the reply arrives.
	 */
	private static Fragment mContentFragment;
	private static Fragment mRightFragment;
	private static Fragment mLeftFragment;

	/**
	 * mContext must be an Activity, since it is cast to reach the fragment manager; any other
	 * Context throws ClassCastException.
	 */
	public static void getComments(final Context mContext,String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar,  final View mView, final View mViewContener, final boolean mRefreshView, final boolean mIsFolder, final int mIDDocument) throws CallWebService.MethodNotDefinedException {

		mContentFragment = ((Activity) mContext).getFragmentManager()
				.findFragmentById(R.id.frame_container);
		mRightFragment = ((Activity) mContext).getFragmentManager()
				.findFragmentById(R.id.right_container);
		mLeftFragment = ((Activity) mContext).getFragmentManager()
				.findFragmentById(R.id.left_container);
		String url ;

		// Example with id 42 and the check true: the folder URL is the built base for
		// /ws/v2/folder/42 followed by /comments. With the check false, the old path receives 42
		// as a separate segment argument.
		if(mIsFolder){
			if (Helper.isAvalableFunctionality(13)) {
				url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/"
						+ String.valueOf(mIDDocument)) + "/comments";

			} else {

				url = Helper.buildUrl(DMIApplications.getAddress(), "/browse/displayDocumentDiscussions/idFolder/",
						"" + String.valueOf(mIDDocument));

			}
		}else{
			if (Helper.isAvalableFunctionality(13)) {
				url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/"
						+ String.valueOf(mIDDocument)) + "/comments";

			} else {

				url = Helper.buildUrl(DMIApplications.getAddress(), "/browse/displayDocumentDiscussions/idDocument/",
						"" + String.valueOf(mIDDocument));


			}
		}


		new CallWebService("GET", actionPerformed, url, false) {
			@Override
			public void OnStartingService() {
				super.OnStartingService();
				// In refresh mode the pull-to-refresh layout shows progress, but only if a
				// CommentsFragment sits in the right or content container. Otherwise the spinner
				// is shown and the content view hidden until the reply arrives.
				if(mRefreshView){
					if(mRightFragment instanceof CommentsFragment || mContentFragment instanceof CommentsFragment) CommentsFragment.refreshLayout.autoRefresh();
				}
				else{
					if (mProgressBar != null) {
						if (mProgressBar.getVisibility() != View.VISIBLE)
							mProgressBar.setVisibility(View.VISIBLE);
					}
					if (mViewContener != null) {
						if (mViewContener.getVisibility() != View.GONE)
							mViewContener.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
				super.OnGettingResult(json, statusCode);
				if(mRefreshView){
					if(mRightFragment instanceof CommentsFragment || mContentFragment instanceof CommentsFragment) CommentsFragment.refreshLayout.finishRefresh();
				}
				else{
					if (mProgressBar != null) {
						if (mProgressBar.getVisibility() != View.GONE)
							mProgressBar.setVisibility(View.GONE);
					}
					if (mViewContener != null) {
						if (mViewContener.getVisibility() != View.VISIBLE)
							mViewContener.setVisibility(View.VISIBLE);
					}
				}

				// Exceptions thrown while the fragment parses or displays the reply are printed,
				// so they do not propagate out of the callback.
				try {
					CommentsFragment.handleResult(mContext, mView, json, statusCode);
				} catch (Exception e) {			
					e.printStackTrace();
				}
			}

		};
	}

	public static void addComment(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, ArrayList<NameValuePair> params, boolean mIsfolder, final int IDDocument) throws CallWebService.MethodNotDefinedException {

		String url="";
		if(mIsfolder){
			if (Helper.isAvalableFunctionality(13)) {
				url = Helper.buildUrl(DMIApplications.getAddress(),
						"/ws/v2/folder/" + String.valueOf(IDDocument)
								+ "/comments");
			}
		}else{
			if (Helper.isAvalableFunctionality(13)) {
				url = Helper.buildUrl(DMIApplications.getAddress(),
						"/ws/v2/document/" + String.valueOf(IDDocument)
								+ "/comments");
			} else { // *** old web service ***
				// For a document on the old service, idDocument is appended to the caller's own
				// params list, so that list carries the extra pair afterwards.
				params.add(new BasicNameValuePair("idDocument", String.valueOf(IDDocument)));
				url = Helper.buildUrl(DMIApplications.getAddress(),
						"/browse/addComment/");
			}
		}

		new CallWebService("POST", actionPerformed, url, params) {
			@Override
			public void OnStartingService() {
				super.OnStartingService();
				if (mProgressBar != null) {
					if (mProgressBar.getVisibility() != View.VISIBLE)
						mProgressBar.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
				super.OnGettingResult(json, statusCode);
				if (mProgressBar != null) {
					if (mProgressBar.getVisibility() != View.GONE)
						mProgressBar.setVisibility(View.GONE);
				}
				// Only a 201 status marks the document details and the document actions for
				// refresh; the fragment handler below still runs for every status.
				if (statusCode == 201) {
					Navigation.setRefreshDetailsDocuemnt(true);
					AppDataManager mAppDataManager = new AppDataManager(mContext);
					mAppDataManager.setActionDocuments(true);
				}
				try {
					CommentsFragment.handleAddCommentResult(mContext, json,
							statusCode);
				} catch (DisplayDiscussionException e) {
					e.printStackTrace();
				}
			}

		};
	}
	
}
