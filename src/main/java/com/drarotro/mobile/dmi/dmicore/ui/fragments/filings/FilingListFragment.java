/*
 * Shows the list of documents waiting to be classified and opens the chosen one for classifying.
 * onCreateView inflates the layout, stores its views in static fields, requests any missing
 * storage permissions and calls init, which hands the fetch to AddClassify.getFilingList together
 * with the progress bar, view and container. handleResult takes a raw response string, parses it
 * into a Classifying queue, installs a new adapter and wires an item click that marks one document
 * selected and starts CollapsingMainActivity. Because init and handleResult are static and use the
 * static views, onCreateView must run before either is called. Pull-to-refresh and onStart, when
 * the Navigation refresh flag is set, both call init again.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.filings;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.filings.FilingListAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.filings.AddClassify;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking.Classifying;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking.DocumentQueue;
import com.drarotro.mobile.dmi.dmicore.exceptions.RankingException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.util.List;

@SuppressLint({"ResourceAsColor", "InlinedApi"})
public class FilingListFragment extends Fragment {

    // Public and static, so the most recently created fragment's layout overwrites these for every
    // caller; the refresh listener reads mView from here rather than from its own instance.
    public static MaterialRefreshLayout refreshLayout;
    public static View mView = null;
    // Shared by all item-click listeners, so the 1000 ms tap guard in handleResult applies across
    // every list ever built.
    static long mLastClickTime = 0;

    // Static so the static init and handleResult can reach the views; they stay null until
    // onCreateView has run, and each new view replaces them.
    private static ListView mListView;
    private static FilingListAdapter filingListAdapter;
    private static ProgressBarCircularIndeterminate mProgressBar;
    private static TextView mEmptyListTextView;

    private static RelativeLayout filingListContainer;


    SharedPreferences prefs;
    int selectednumber;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true); // affichage du menu
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // set Menu title
        MaterialNavigationDrawer.setMenuActionBarTitle(getResources().getString(R.string.MENU_FILING));
        // Reaches the drawer's static toolbar directly, so the drawer activity must already have
        // created it.
        MaterialNavigationDrawer.mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // The cast requires the root of filing_list to be a LinearLayout, otherwise a
        // ClassCastException is thrown here.
        mView = (LinearLayout) inflater.inflate(R.layout.filing_list, container, false);

        // views
        mEmptyListTextView = (TextView) mView.findViewById(R.id.emptyListTextView);
        filingListContainer = (RelativeLayout) mView.findViewById(R.id.filingListContainer);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        mListView = (ListView) mView.findViewById(android.R.id.list);
        refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);

        // Pulling down reruns the fetch with mRefreshView set to true; any exception is only
        // printed, so the refresh layout receives no error from here.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
                                                     @Override
                                                     public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                                                         try {
                                                             init(getActivity(), mView, true);
                                                         } catch (Exception e) {
                                                             e.printStackTrace();
                                                         }
                                                     }

                                                     @Override
                                                     public void onfinish() {
                                                     }
                                                 }

        );


        // init ui fileList
        try {
            // The first load passes false for mRefreshView, which is the only difference from the
            // pull-to-refresh path.
            init(getActivity(), mView, false);
        } catch (RankingException e) {
            e.printStackTrace();
        }
        //show release notes
        DMIApplications.ShowReleaseNotes(getActivity());

        // Checking for the permissions needed(READ_EXTERNAL) depending on the version of the android OS
        final String[] PERMISSIONS = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};

        List<String> disabledPerms;
        // Only the permissions from the array that Helper reports as disabled are kept; the list
        // is then copied to an array because requestPermissions takes a String array.
        disabledPerms = Helper.getDisabledPermissions(getActivity(), PERMISSIONS);

        String[] disabledPermsArr = new String[disabledPerms.size()];
        disabledPermsArr = disabledPerms.toArray(disabledPermsArr);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        // A request is made only on API 23 or later and only when at least one of the two storage
        // permissions is disabled; 55 is the request code the result callback receives.
        if (disabledPerms.size() > 0 && currentapiVersion >= Build.VERSION_CODES.M)
            ActivityCompat.requestPermissions(getActivity(), disabledPermsArr, 55);
        // END Checking for the permissions

        return mView;
    }

    // Clears the gallery display flag in Navigation before every fetch, then delegates to
    // AddClassify using the static progress bar and container; any exception from that call comes
    // back wrapped in a RankingException.
    public static void init(Context mContext, View mView, boolean mRefreshView) throws RankingException {

        Navigation.setDispalyGallery(false);
        try {
            AddClassify.getFilingList(mContext, "GET_FILING_LIST", mProgressBar, mView, filingListContainer, mRefreshView);
        } catch (Exception e) {
            throw new RankingException("Erreur de recuperation de la liste des documments e classer depuis le serveur", e);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps this fragment instance across configuration changes, so the fields held on the
        // instance survive rotation.
        setRetainInstance(true);
    }

    // Scales by densityDpi over 160 and truncates toward zero: 16 dp at 480 dpi gives 16 × 3 = 48
    // px, while 1 dp at 213 dpi gives 1.33, which becomes 1.
    public int convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true); // affichage du menu
    }

    // Requires handleResult to have built filingListAdapter first; otherwise the call throws a
    // NullPointerException.
    public static void refrashadapterNow() {

        filingListAdapter.notifyDataSetChanged();
    }

    // An error only shows the empty-list text. A result is processed only while drawer section
    // index SECTION_CLASSIFY is current, otherwise it is dropped. A parsed queue that is null
    // leaves the view unchanged.
    public static void handleResult(final Context mContext, final View parent_view, String result, boolean isError) throws RankingException {

        if (isError == true) {
            mEmptyListTextView.setVisibility(View.VISIBLE);
        } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_CLASSIFY) {
            try {
                // The mapper returns a plain Object, and only a Classifying result is used; any
                // other result, including null, shows the empty-list text.
                final Object JSONObject = JSONMapper.getFilingList(result);

                if (JSONObject != null && JSONObject instanceof Classifying) {
                    final Classifying queue = (Classifying) JSONObject;

                    if (queue != null && queue.getQueue() != null) {

                        // Menu Titre
                        MaterialNavigationDrawer.setMenuActionBarTitle((mContext.getString(R.string.MENU_FILING)) + ": " + queue.getQueue().getDocuments().size());
                        // Adapter
                        filingListAdapter = new FilingListAdapter(mContext, R.layout.classement_row, queue.getQueue().getDocuments());
                        mListView.setAdapter(filingListAdapter);

                        if (queue.getQueue().getDocuments().size() > 0)
                            mEmptyListTextView.setVisibility(View.GONE);
                        else
                            mEmptyListTextView.setVisibility(View.VISIBLE);

                        // The listener captures this queue, so clicks always act on the documents
                        // of the latest result that installed it.
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Taps less than 1000 ms after the last accepted tap are ignored:
                                // with an accepted tap at 5000 ms, a tap at 5600 ms is dropped and
                                // one at 6100 ms is accepted.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }
                                mLastClickTime = SystemClock.elapsedRealtime();

                                // Clearing every flag before setting the tapped one keeps at most
                                // one document selected.
                                for (int i = 0; i < queue.getQueue().getDocuments().size(); i++)
                                    ((DocumentQueue) queue.getQueue().getDocuments().get(i)).setSelected(false);

                                // rafraichier l'etat de l'element de la liste de classement
                                ((DocumentQueue) queue.getQueue().getDocuments().get(position)).setSelected(true);
                                refrashadapterNow();

                                // The tapped document is handed over through Navigation before the
                                // activity starts, because the intent carries no extras.
                                Navigation.setRankingDocument(filingListAdapter.getDocumentByposition(position));
                                Navigation.setAdd_document_mode(2); // Classer
                                Navigation.setDestinationFragment(3);
                                Intent i = new Intent(mContext, CollapsingMainActivity.class);
                                mContext.startActivity(i);
                            }
                        });
                    }
                } else {
                    mEmptyListTextView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Wraps any failure, from parsing or from updating the views, so callers see only
                // RankingException.
                throw new RankingException("Erreur de traitement de la liste des documents e classer", e);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before the reload, so one request to refresh triggers only one
        // reload.
        if (Navigation.isRefreshFillingList()) {
            Navigation.setRefreshFillingList(false);
            try {
                init(getActivity(), mView, false);
            } catch (RankingException e) {
            }
        }
    }
}
