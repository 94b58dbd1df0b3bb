/*
 * Shows the version history of the current document in a list, and keeps its views in static
 * fields so that static methods can reach them without a fragment instance. onCreateView inflates
 * the layout, fills those fields and calls init. init colours the header and toolbars by file
 * extension. It then either builds the list from the versions already held in Navigation's current
 * documents or, on pull-to-refresh, asks the server for the document details.
 * handlGetDocumentDetails parses a details response, stores it in Navigation and rebuilds the
 * list, and handleDownloadNewVersion opens a downloaded file. Tapping a row builds a local path
 * for that version, then downloads the file if it is absent or opens it directly. Because the
 * fields are static, they always refer to the most recently inflated view.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.versions;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.versions.VersionsHistoryAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentsFolders;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.Download;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.exceptions.DisplayDiscussionException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detailmain.DetailsMainActivity;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.File;
import java.io.IOException;
import java.util.List;

@SuppressLint("ValidFragment")
public class VersionsHistoryFragment extends Fragment {

    /**
     * Set in onCreateView and read by the static methods, so any static call made before the first
     * onCreateView finds these fields null.
     */
    private static ListView mListView;
    public static RelativeLayout mListContainer;
    public static ProgressBarCircularIndeterminate mProgressBar;

    private static VersionsHistoryAdapter myAdapter;
    private static TextView mEmptyListTextView;
    private static RelativeLayout mHeader;
    private static View mView;
    public static MaterialRefreshLayout refreshLayout;

    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instance survives activity recreation, but onCreateView still runs again and
        // replaces the static view references with the new ones.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Navigation is updated before init, which reads Navigation's current documents.
        Navigation.setCurrentDetailsFragment(15);
        Navigation.setDispalyGallery(false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        mView = inflater.inflate(R.layout.history_versions_layout, container, false);
        mListView = (ListView) mView.findViewById(android.R.id.list);
        mListContainer = (RelativeLayout) mView.findViewById(R.id.listContainer);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        mEmptyListTextView = (TextView) mView.findViewById(R.id.emptyListTextView);
        mHeader = (RelativeLayout) mView.findViewById(R.id.header);

        refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        // A refresh passes true, so displayVersions requests fresh details from the server instead
        // of reusing the versions it already has; any exception is only printed.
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
        });

        // The first display passes false and uses the versions already stored in Navigation.
        try {
            init(getActivity(), mView, false);
        } catch (DisplayDiscussionException e) {
            e.printStackTrace();
        }

        return mView;
    }

    public static void init(final Context mContext, View view, boolean refreshView) throws DisplayDiscussionException {

        initHeader(mContext);
        displayVersions(mContext, view, refreshView);
    }

    /**
     * Needs Navigation's current documents and mHeader to be set already; the same extension
     * colour is applied to the header, the toolbar and, in a darker shade, the status bar.
     */
    private static void initHeader(final Context mContext) {

        Documents documents = Navigation.getCurrent_documents();
        String docExtension = documents.getDocument().getExtension();
        String docName = documents.getDocument().getName();

        //Change header color
        getmHeader().setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));

        //Smartphones, or tablets in portrait
        if (!DMIApplications.isTablet(mContext) || mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            // Every case except a tablet in landscape lands here, for example a tablet in portrait
            // (isTablet true, orientation not landscape); only this branch sets the title to name
            // plus extension.
            DetailsMainActivity.getToolbar().setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));
            DetailsMainActivity.getActionBar_().setTitle(docName + "." + docExtension);

            int darkColor = DMIApplications.darkenColor(Helper.getColorByExtension(docExtension, mContext));
            DMIApplications.setupStateBarHexColor(mContext, darkColor, DetailsMainActivity.getStatusBar());
        } else {  //Tablet landscape

            // Landscape tablets colour the collapsing activity's toolbar instead and leave its
            // title unchanged.
            CollapsingMainActivity.mainToolbar.setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));

            int darkColor = DMIApplications.darkenColor(Helper.getColorByExtension(docExtension, mContext));
            DMIApplications.setupStateBarHexColor(mContext, darkColor, CollapsingMainActivity.getStatusBar());
        }
    }

    //Display versions in the ListView
    private static void displayVersions(final Context mContext, final View mView, boolean refreshView) {

        // With false the adapter is built from the cached versions; with true the list is left as
        // is until the details response arrives.
        if (!refreshView) {

            List<Document> dataJson = Navigation.getCurrent_documents().getVersions();

            // A null or empty list shows the empty-message text and keeps whatever adapter the
            // ListView already had.
            if (dataJson != null && dataJson.size() > 0) {
                myAdapter = new VersionsHistoryAdapter(mContext, dataJson);
                mListView.setAdapter(myAdapter);

                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                        // Each revision gets its own file name, for example name "report",
                        // revision 3 and extension "pdf" give documents/report_id3-version.pdf, so
                        // the exists check below works as a local cache per revision.
                        final String download_directory = Helper.getAppDirectory(mContext) + "/documents";
                        Helper.checkAndCreateDirectory(download_directory);
                        String filePath = download_directory + "/" + myAdapter.getItemByPosition(position).getDocument().getName() + "_id" + myAdapter.getItemByPosition(position).getDocument().getRevisionId() + "-version." + myAdapter.getItemByPosition(position).getDocument().getExtension();

                        File newFile = new File(filePath);
                        // The canonical path check drops any path that resolves outside the
                        // download directory, for example a name containing "../"; in that case
                        // the tap silently does nothing.
                        if (!isInsideDirectory(new File(download_directory), newFile)) {
                            return;
                        }
                        Navigation.setAdd_document_mode(5);
                        // An existing file is opened as is and is never downloaded again, even if
                        // the server copy has changed.
                        if (!newFile.exists()) {
                            try {
                                //Download the new version
                                Download.downloadNewVersion(mContext, "DOWNLOAD_NEW_VERSION", mProgressBar, filePath, myAdapter.getItemByPosition(position).getDocument().getFileUri());
                            } catch (CallWebService.MethodNotDefinedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //Open directly the file
                            displayContentFile(mContext, mView, filePath);
                        }
                    }
                });
            } else {
                mEmptyListTextView.setVisibility(View.VISIBLE);
            }
        } else {
            // A refresh fetches the details of the current document by its id; the list is rebuilt
            // only through handlGetDocumentDetails.
            int mIDDocument = Navigation.getCurrent_documents().getDocument().getIdDocument();

            try {
                DocumentsFolders.getDocumentDetails(mContext, "GET_DOCUMENT_DETAILS", mProgressBar, mView, mListContainer, mIDDocument, true);
            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the static mView, which belongs to the most recently created view of this fragment.
     */
    public static void handleDownloadNewVersion(final Context mContext, String filePath) {
        //Open directly the file
        displayContentFile(mContext, mView, filePath);

    }

    public static void handlGetDocumentDetails(final Context mContext, final View mView, String resultData, int mCodeStatus) {
        // Parsing continues only when ErrorsManagement returns false; otherwise the list and the
        // Navigation state are left untouched.
        if (!DMIApplications.ErrorsManagement(mContext, resultData, mCodeStatus, true)) {
            Documents documents;
            documents = (Documents) JSONMapper.getDocumentDetails(resultData);
            // A response that cannot be parsed leaves the previous documents and the list in
            // place.
            if (documents == null) return;
            Navigation.setCurrent_documents(documents);
            // Passing false rebuilds the list from the newly stored versions rather than sending
            // another request.
            displayVersions(mContext, mView, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public static RelativeLayout getmHeader() {
        return mHeader;
    }

    /**
     * The separator is appended so that a sibling directory with the same prefix does not match:
     * ".../documents2/a" fails against ".../documents/". An IOException counts as outside.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private static void displayContentFile(final Context mContext, final View mView, String mFilePath) {
        // A path with no dot anywhere is not opened at all.
        if (mFilePath.contains(".")) {
            DocumentsActions.viewSingleDocument(mContext, mView, mFilePath, null, false);
        }
    }

}
