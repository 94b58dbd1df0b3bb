/*
 * Issues the dataroom web service calls (listing, deleting, adding and editing) as anonymous
 * CallWebService subclasses. In each, OnStartingService shows a loading indicator, and
 * OnGettingResult hides it and forwards the body and status code to a static handler. The list
 * call routes its result by the actionPerformed string to one of three handlers, add and edit
 * report to WizardActivity, and a successful delete reloads whichever DataroomsListFragment it
 * finds. The three static Fragment fields are shared by all calls and hold fragments found in the
 * hosting Activity's containers.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.DataroomException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.datarooms.DataroomsListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.browserfolder.BrowseFolderFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class Dataroom {
	/**
	 * Written by getDataroomsList before each request and by deleteDataroom on success; being
	 * static, they hold whatever the most recent of those calls found.
	 */
	private static Fragment mContentFragment;
	private static Fragment mRightFragment;
	private static Fragment mLeftFragment;

	/**
	 * Get list of datarooms
	 * @param mContext context
	 * @param actionPerformed type of call
	 * @throws MethodNotDefinedException
	 */
	public static void getDataroomsList(final Context mContext,
										final String actionPerformed, final View mProgressBar, final View mViewContener,
			final MaterialRefreshLayout mRefreshLayout) throws CallWebService.MethodNotDefinedException {
		// The context is cast to Activity to look up the three containers, so a non-Activity
		// context throws ClassCastException before any request is made.
		String url = Helper.buildUrl(DMIApplications.getAddress(),
				"/dataroom/ws/dataroom");
		mContentFragment = ((Activity) mContext).getFragmentManager()
				.findFragmentById(R.id.frame_container);
		mRightFragment = ((Activity) mContext).getFragmentManager()
				.findFragmentById(R.id.right_container);
		mLeftFragment = ((Activity) mContext).getFragmentManager()
				.findFragmentById(R.id.left_container);

		new CallWebService("GET", actionPerformed, url, false) {

			@Override
			public void OnStartingService() {
				super.OnStartingService();
			       	// When a refresh layout is given it takes precedence, and mProgressBar is
			       	// ignored in both callbacks.
			       	if (mRefreshLayout != null) {
			       		mRefreshLayout.autoRefresh();
			       	} else {
						if (mProgressBar != null && mProgressBar.getVisibility()!= View.VISIBLE) {
                            mProgressBar.setVisibility(View.VISIBLE);
						}
					}

				// For the browse action the folder fragment's action buttons are disabled while
				// the request runs and re-enabled in OnGettingResult.
				if (actionPerformed.equals("GET_BROWSE_DATAROOM_LIST")) {
					BrowseFolderFragment.switchActionsBtutonsStates(false);
				}
			}

			@Override
			public void OnGettingResult(String result, int code)
					throws MethodNotDefinedException {
				super.OnGettingResult(result, code);
		       	if (mRefreshLayout != null) {
		       		mRefreshLayout.finishRefresh();
		       	} else {
					if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                        mProgressBar.setVisibility(View.GONE);
					}
				}
				if (actionPerformed.equals("GET_BROWSE_DATAROOM_LIST")) {
					BrowseFolderFragment.switchActionsBtutonsStates(true);
				}
				// The result is routed by actionPerformed; an unknown action only resets the
				// indicators and drops the response. A DataroomException from any handler is
				// logged and swallowed.
				switch (actionPerformed) {
				case "GET_DATAROOMS_FOR_CHECK":
					try {
						DMIApplications.handleGetDataroomsResult(mContext,result, code);
					} catch (DataroomException e) {
						e.printStackTrace();
					}
					break;
				case "GET_DATAROOM_BACKUP":
					try {
						WizardActivity.handleGetDataroomsResult(mContext, result, code);
					} catch (DataroomException e) {
						e.printStackTrace();
					}
					break;
				case "GET_BROWSE_DATAROOM_LIST":
					try {
						BrowseFolderFragment.handleGetDataroomList(mContext, result, code);
					} catch (DataroomException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * delete dataroom
	 * @param mContext context
	 * @param actionPerformed type of call
	 * @throws MethodNotDefinedException
	 */
	public static void deleteDataroom(final Context mContext,
									  final String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, int mId) throws CallWebService.MethodNotDefinedException {
		// The id becomes the last path segment, e.g. mId 42 gives .../dataroom/ws/dataroom/42.
		String url = Helper.buildUrl(DMIApplications.getAddress(),
				"/dataroom/ws/dataroom/" + mId);
		// Passing a typed null selects the list-taking constructor with no parameters supplied.
		ArrayList<NameValuePair> params = null;

		  new CallWebService("DELETE", actionPerformed, url, params) {

              @Override
              public void OnStartingService() {
                  super.OnStartingService();
                  // mProgressBar is used without a null check here and in OnGettingResult, so
                  // callers must pass a non-null bar.
                  if(mProgressBar.getVisibility() != View.VISIBLE){
                      mProgressBar.setVisibility(View.VISIBLE);
                  }

              }

              @Override
              public void OnGettingResult(String result, int code)
                      throws CallWebService.MethodNotDefinedException {
                  super.OnGettingResult(result, code);
                  if(mProgressBar.getVisibility() != View.GONE){
                      mProgressBar.setVisibility(View.GONE);
                  }
                  // ErrorsManagement returning false counts as success; only then is the list
                  // reloaded.
                  if (!DMIApplications.ErrorsManagement(mContext, result,
                          code, true)) {
                      // The fragments are looked up again at result time, since the layout may
                      // have changed while the request ran. The main container is checked before
                      // the right one, so at most one list is reloaded.
                      mContentFragment = ((Activity) mContext)
                              .getFragmentManager().findFragmentById(
                                      R.id.frame_container);
                      mRightFragment = ((Activity) mContext)
                              .getFragmentManager()
                              .findFragmentById(R.id.right_container);
                      if (mContentFragment instanceof DataroomsListFragment) {
                          ((DataroomsListFragment) mContentFragment)
                                  .initView();
                      } else if (mRightFragment instanceof DataroomsListFragment) {
                          ((DataroomsListFragment) mRightFragment).initView();
                      }
                  }

              }
          };
	}

	/**
	 * Creates a dataroom by posting the given JSON to the collection URL; this handler takes the
	 * status code before the body, the reverse of the list handlers' order.
	 */
	public static void addDataroom(final Context mContext, String actionPerformed, final View mProgressView, JSONObject mJSONObject) throws CallWebService.MethodNotDefinedException {
		String url = Helper.buildUrl(DMIApplications.getAddress(), "/dataroom/ws/dataroom");
		new CallWebService("POST", actionPerformed, url, mJSONObject, Constants.DEFAULT_CONN_TIME_OUT) {

			@Override
			public void OnStartingService() {
				super.OnStartingService();
				if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE) {
					mProgressView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void OnGettingResult(String result, int code) throws MethodNotDefinedException {
				super.OnGettingResult(result, code);
				if (mProgressView != null && mProgressView.getVisibility() != View.GONE) {
					mProgressView.setVisibility(View.GONE);
				}
				WizardActivity.handleAddDataroomResult(mContext, code, result);
			}
		};
	}

	/**
	 * Edits use POST to the dataroom's own URL, e.g. idDataroom 7 gives
	 * .../dataroom/ws/dataroom/7, and report to WizardActivity.handleEditDataroomResult.
	 */
	public static void editDataroom(final Context mContext, String actionPerformed, final View mProgressView, JSONObject mJSONObject, int idDataroom) throws CallWebService.MethodNotDefinedException {
		String url = Helper.buildUrl(DMIApplications.getAddress(), "/dataroom/ws/dataroom/" + idDataroom);
		new CallWebService("POST", actionPerformed, url, mJSONObject, Constants.DEFAULT_CONN_TIME_OUT) {

			@Override
			public void OnStartingService() {
				super.OnStartingService();
				if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE) {
					mProgressView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void OnGettingResult(String result, int code) throws MethodNotDefinedException {
				super.OnGettingResult(result, code);
				if (mProgressView != null && mProgressView.getVisibility() != View.GONE) {
					mProgressView.setVisibility(View.GONE);
				}
				WizardActivity.handleEditDataroomResult(mContext, code, result);
			}
		};
	}
}
