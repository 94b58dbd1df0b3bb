/*
 * Shows the details of the current document by decrypting its file and asking a web service for
 * its data. onCreateView inflates the layout, stores the root view, container and progress bar in
 * static fields, reads the file path from Navigation, then calls init. init reads those static
 * fields, so it depends on onCreateView having run first. onStart runs init again only when the
 * application's AppDataManager reports an external refresh. handleRenameDocument stores a new name
 * in default shared preferences and rebuilds the action bar title from it.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentdetail;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentsFolders;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

public class DocumentDetailsFragment extends Fragment{


    /**
     * These view fields are static, so every instance shares them, and the static init reads them
     * without any fragment reference.
     */
    public static RelativeLayout scrollviewContener;

    public static ProgressBarCircularIndeterminate mProgressBar;
    public static View mView;
    private static SharedPreferences prefs;

    // The file path of the current document
    private static String mFilePath;



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this fragment object across activity recreation. The static
        // fields are shared either way.
        setRetainInstance(true);
        setHasOptionsMenu(true);

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {



        Navigation.setCurrentDetailsFragment(2);

        // Get sharedpreferences of current document
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());


        // Example: nameDocument "report" and extensionDocument "pdf" give the title "report.pdf".
        // With neither key stored, the title is just ".".
        if(DMIApplications.isTablet(getActivity())) {
            // Change actionbar title with document title only for tablet

            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(prefs.getString("nameDocument", "")+"."+ prefs.getString("extensionDocument", ""));
        }

        // Read the favorite state of the document (result not used)
        prefs.getBoolean("docIsFavorite", false);






        // attachToRoot is false because the framework adds the returned view itself. The cast
        // requires the layout's root to be a RelativeLayout.
        mView = (RelativeLayout) inflater.inflate(R.layout.document_details_layout, container, false);


        scrollviewContener= (RelativeLayout) mView.findViewById(R.id.scrollviewContener);

        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);



        // mFilePath must be set before init, because init decrypts whatever path is stored here.
        mFilePath = Navigation.getCurrentDocumentFilePath();

        // A DocumentPropertiesException is only printed, and the view is still returned, possibly
        // without details.
        try {
            init(getActivity(), mView);
        } catch (DocumentPropertiesException e) {
            e.printStackTrace();
        }


        return mView;
    }




    @Override
    public void onStart() {
        super.onStart();

        AppDataManager mAppDataManager = ((DMIApplications) DMIApplications.getAppContext())
                .getAppDataManager();

        // The flag is cleared before init runs, so a failing init does not retrigger on the next
        // start.
        if (mAppDataManager.isExternalRefresh()) {

            mAppDataManager.setExternalRefresh(false);

            try {
                init(getActivity(), mView);
            } catch (DocumentPropertiesException e) {
                e.printStackTrace();
            }

        }




    }





    /**
     * The mView parameter shadows the static field of the same name. It is passed on to the web
     * service call, while the progress bar and container come from the static fields.
     */
    public static void init(Context mContext, View mView) throws DocumentPropertiesException {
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

        // If no id was ever stored, 0 is sent as the document id.
        final int mIDDocument = prefs.getInt("idDocument", 0);
        try {
            DocumentsFolders.getDocumentDetails(mContext, "GET_DOCUMENT_DETAILS", mProgressBar,mView,scrollviewContener, mIDDocument, false) ;
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }

    }




    /**
     * This is an instance accessor, but it reads and writes the static path shared by all
     * instances and used by init.
     */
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
     * The context must be an AppCompatActivity, or the cast for the title update throws.
     */
    public static void handleRenameDocument(final Context mContext, String name) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove("nameDocument");
        ed.putString("nameDocument", name);
        // commit() writes synchronously and the read below uses the same preferences, so the title
        // already shows the new name.
        ed.commit();
        // rename done ==> refresh action bar title
        ((AppCompatActivity)mContext).getSupportActionBar().setTitle(prefs.getString("nameDocument", "")+"."+ prefs.getString("extensionDocument", ""));

    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
