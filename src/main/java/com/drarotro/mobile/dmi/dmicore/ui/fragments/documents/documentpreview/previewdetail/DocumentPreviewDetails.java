/*
 * Shows a document's details in a collapsing layout, optionally with an entry animation. onCreate
 * reads the animation flag from the arguments and inflates the layout with no parent. It keeps
 * views and the file path in static fields, sets up the collapsing header from
 * DocumentPreviewFragment's view, and then calls init. onCreateView only returns that prebuilt
 * view. init decrypts the file and requests the document details with the id kept in default
 * shared preferences. onResume reruns init when refresh or back-to-search flags are set, and
 * onAttach stores the host activity as the FragCallbacks listener.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewdetail;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.material.widget.ProgressBarDeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentsFolders;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewfrag.DocumentPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

public class DocumentPreviewDetails extends Fragment {

    public static RelativeLayout scrollviewContener;
    public static ProgressBarCircularIndeterminate mProgressBar;
    public static View mView;
    private static SharedPreferences prefs;
    // The file path of the current document
    private static String mFilePath;

    /**
     * Argument key under which newInstance stores the animation flag, and which onCreate reads
     * back.
     */
    public static String EXTRA_PREVIEW_ANIMATION = "EXTRA_PREVIEW_ANIMATION";

    /**
     * Static, so the value persists across instances. A fragment created without arguments reuses
     * the last stored value, which is false until first set.
     */
    private static boolean mStartAnimation;

    /**
     * Set in onAttach to the most recently attached host activity, and shared by all instances.
     */
    public static FragCallbacks mCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            mStartAnimation = getArguments().getBoolean(EXTRA_PREVIEW_ANIMATION);
        }
        Navigation.setCurrentDetailsFragment(13);


        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // With a null parent, the root's layout_ attributes from XML are not applied at inflation
        // time. The view is built here so onCreateView can return it unchanged.
        mView = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.details_device_layout, null);

        scrollviewContener = (RelativeLayout) mView.findViewById(R.id.scrollviewContener);

        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);

        mFilePath = Navigation.getCurrentDocumentFilePath();


        // Relies on DocumentPreviewFragment.mView having already been set by that fragment.
        DocumentsActions.setupCollapsingView(getActivity(), DocumentPreviewFragment.mView, mFilePath, true);

        if (mStartAnimation) {
            CollapsingMainActivity.mAnimationContainer.setVisibility(View.VISIBLE);

            CollapsingMainActivity.startGlobalAnimation(getActivity(), mView);

        }

        // init runs during onCreate, so the details request starts before onCreateView hands the
        // view to the framework.
        init(getActivity(), mView);
    }

    /**
     * Use this factory so the animation flag travels in the arguments. Example: newInstance(true)
     * makes onCreate show the animation container and start the animation.
     */
    public static DocumentPreviewDetails newInstance(boolean startAnimation) {

        DocumentPreviewDetails mDocumentPreviewDetails = new DocumentPreviewDetails();

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_PREVIEW_ANIMATION, startAnimation);
        mDocumentPreviewDetails.setArguments(args);

        return mDocumentPreviewDetails;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        // Unlike the document details fragment, this one is not retained across activity
        // recreation.
        setRetainInstance(false);
        setHasOptionsMenu(true);
        return mView;

    }


    /**
     * Same steps as the document details init, but it declares no checked exception, so decryption
     * problems surface only as runtime exceptions.
     */
    public static void init(Context mContext, View mView) {
        /*
        ===========================================================================================
        01- Decrypt document
        ===========================================================================================
        */
        FileEnDecryptManager.doDecrypt(mFilePath);


        /*
        ===========================================================================================
        02- Get document data
        ===========================================================================================
        */
        // Get idDocument
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        final int mIDDocument = prefs.getInt("idDocument", 0);
        try {
            DocumentsFolders.getDocumentDetails(mContext, "GET_DOCUMENT_DETAILS", mProgressBar, mView, scrollviewContener, mIDDocument, false);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }


    public String getFilePath() {

        return mFilePath;
    }

    public void setFilePath(String filePath) {

        mFilePath = filePath;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Uses the same preference keys as the document details rename, and also updates the
     * collapsing toolbar instead of the action bar.
     */
    public static void handleRenameDocument(final Context context, String name) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove("nameDocument");
        ed.putString("nameDocument", name);
        ed.commit();
        // Marks the documents list for reload, so the renamed document appears there with its new
        // name.
        Navigation.setRefreshDocumentsList(true);
        // rename done ==> refresh toolbar title
        CollapsingMainActivity.collapsingToolbar.setTitle(prefs.getString("nameDocument", "") + "." + prefs.getString("extensionDocument", ""));

    }

    /**
     * Container Activity must implement this interface
     */
    public interface FragCallbacks {

        public void onPreExecute();

        public void onProgressUpdate(int percent, ProgressBarDeterminate progressBar);

        public void onCancelled();

        public void onPostExecute(String result);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement FragCallbacks.
        mCallbacks = (FragCallbacks) activity;
    }

    @Override
    public void onResume() {
        super.onResume();

        AppDataManager mAppDataManager = ((DMIApplications) DMIApplications.getAppContext())
                .getAppDataManager();

        // Any one of the three flags triggers a reload. Only the details flag and the external
        // flag are cleared here, so init runs again on every resume while back-to-search stays
        // enabled.
        if (mAppDataManager.isExternalRefresh() || Navigation.isRefreshDetailsDocuemnt()
                || Navigation.isEnableBackToSearch()) {
            Navigation.setRefreshDetailsDocuemnt(false);
            if (mAppDataManager.isExternalRefresh()) {
                mAppDataManager.setExternalRefresh(false);
            }

            init(getActivity(), mView);
        }
    }
}
