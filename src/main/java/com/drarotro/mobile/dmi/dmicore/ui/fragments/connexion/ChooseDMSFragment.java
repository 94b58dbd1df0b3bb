/*
 * Shows a dialog listing DMS entries parsed from JSON and lets the user pick one. Picking an entry
 * writes its URL into the first slot of the connection info list, saves its name in the private
 * preferences, dismisses the fragment tagged "dialog" and calls Connexion.saveVersion. Views,
 * context and connection data live in static fields, so the static handleResult can refill the
 * list from outside using the views of the most recently created instance. Pull-to-refresh asks
 * for the list again through Connexion.getDMS.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.connexion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.connexions.DmsAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.connexions.Connexion;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.sdp.DMS;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChooseDMSFragment extends DialogFragment{

    // UI components
    private static ListView mListView;
    /**
     * Assigned in onCreateView; handleResult reads them, so mListView must have been set by an
     * inflated view before handleResult runs.
     */
    private static View mListviewContener, NobrowseRelativeLayout,headerChooseDMS;
    private static ProgressBarCircularIndeterminate mProgressBar;

    // View
    private static View mView;
    public static MaterialRefreshLayout refreshLayout;

    // Connection information
    private static List<String> mInfosConnexion = new ArrayList<>(5);

    // Variables
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    /**
     * mJsonData is the payload shown when the view is first created.
     */
    private static String SDP_ADDRESS, mJsonData;

    /**
     * Leaves every static field as the last instance or constructor set it.
     */
    public ChooseDMSFragment() {
    }

    /**
     * Writes into static fields, so each new instance replaces the values seen by every other
     * instance and by handleResult.
     */
    public ChooseDMSFragment(Context context, List<String> mInfosConnexion_, String SDP_ADDRESS_, String jsonData) {
        mInfosConnexion = mInfosConnexion_;
        mContext = context;
        SDP_ADDRESS = SDP_ADDRESS_;
        mJsonData = jsonData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a tablet that is not in portrait, and only if the main toolbar exists, is that
        // toolbar hidden.
        if (DMIApplications.isTablet(getActivity()) && getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            if(CollapsingMainActivity.mainToolbar!=null)
                CollapsingMainActivity.mainToolbar.setVisibility(View.GONE);

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Navigation.setChooserFragmentDisplayed(true);
        // The no-title request has to be made before the dialog window receives its content, which
        // happens after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = (RelativeLayout) inflater.inflate(R.layout.browse_dms, container, false);


        mListView = (ListView) mView.findViewById(android.R.id.list);
        mListviewContener = (RelativeLayout) mView.findViewById(R.id.browseListContainer);
        NobrowseRelativeLayout = (RelativeLayout) mView.findViewById(R.id.NobrowseRelativeLayout);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        headerChooseDMS = (RelativeLayout) mView.findViewById(R.id.choose_dms_header);

        refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        // Exceptions during refresh are printed rather than thrown, so a failing refresh does not
        // end the gesture with a crash.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                try {
                    RefreshView(getActivity());
                }catch (Exception ex){ex.printStackTrace();}
            }

            @Override
            public void onfinish() {

            }
        });


        // Fills the list from the JSON passed to the constructor, with the host activity as
        // context.
        handleResult(getActivity(),mJsonData,mInfosConnexion);
        return mView;
    }

    @SuppressLint("NewApi")
    public static void handleResult (final Context mContext, String jsonData, final List<String> mInfosConnexion) {
        // Static view of the latest instance; null before any view was inflated.
        View view = mView;
        PreferenceManager.getDefaultSharedPreferences(mContext);
        final ArrayList<DMS> mListFolder = JSONMapper.getDMS(jsonData);

        final DmsAdapter myAdapter = new DmsAdapter(mContext, mListFolder);

        // When no view exists, the previously stored mListView is reused.
        if(view!= null)
            mListView = (ListView) view.findViewById(android.R.id.list);
        mListView.setAdapter(myAdapter);

        if(NobrowseRelativeLayout != null){
            // JSON with zero entries shows the placeholder; otherwise it becomes INVISIBLE, which
            // keeps its layout space unlike GONE.
            if (mListFolder.size() == 0) {
                NobrowseRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                NobrowseRelativeLayout.setVisibility(View.INVISIBLE);
            }
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                DMS selectedFolder = myAdapter.getFolderByPosition(position);


                // Throws IndexOutOfBoundsException if the list has no elements, since set cannot
                // grow it.
                mInfosConnexion.set(0,selectedFolder.getUrl());
                // commit writes the name synchronously, before the connection info is published
                // and the dialog closes.
                DMIApplications.getPrivateSharedPrefs(mContext).edit().putString(Constants.KEY_DMS_NAME, selectedFolder.getName()).commit();
                DMIApplications.setInfosConnexion(mInfosConnexion);
                // The context must be an Activity or this cast throws ClassCastException; a
                // missing "dialog" fragment is simply not dismissed.
                ChooseDMSFragment dialogFragment_ = (ChooseDMSFragment)((Activity) mContext).getFragmentManager().findFragmentByTag("dialog");
                if(dialogFragment_!=null)
                    dialogFragment_.dismiss();
                try {
                    // The login screen's progress indicator is passed along; a
                    // MethodNotDefinedException is printed and the click ends there.
                    Connexion.saveVersion(mContext,"SAVE_VERSION", LoginActivity.progressLoginScreen,mInfosConnexion,false);
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    // Requests the DMS list again
    private static void RefreshView(Context mContext_) {

        try {
            // Uses the static mContext and shared connection list, not the argument.
            Connexion.getDMS(mContext, "GET_DMS", null, mInfosConnexion, true);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }
}
