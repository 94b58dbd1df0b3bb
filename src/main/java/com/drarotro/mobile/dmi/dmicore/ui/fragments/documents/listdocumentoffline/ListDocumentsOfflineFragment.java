/*
 * Lists the files kept in the app directory's "documents" folder, with pull-to-refresh, a name
 * search and two sort orders. onCreateView inflates the layout, registers the refresh listener and
 * triggers an automatic refresh one second later. When a refresh ends, RefreshView calls init,
 * which scans the folder, sorts the entries and builds the adapter through FillListDocuments. The
 * view, list, adapter and document list are static fields shared by these static methods, so init
 * needs mView and mObEmptyView from onCreateView to have run first. Tapping a row opens either a
 * slideshow of the matching media or a single-document viewer.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocumentoffline;

import android.annotation.SuppressLint;
import android.app.ListFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.documents.ListDocumentsAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.models.documents.Media;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.SlideshowDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Fragment that owns the offline documents screen and acts as its own search listener and
 * Filterable source.
 */
@SuppressLint("ValidFragment")
public class ListDocumentsOfflineFragment extends ListFragment implements SearchView.OnQueryTextListener, Filterable {
    /**
     * Static so the static loader and fill methods can reach it without an instance; it is
     * reassigned by init on every refresh.
     */
    public static ListView mListView;
    /**
     * Replaced with a new adapter on each fill; onQueryTextChange checks it to know whether a
     * first load has happened.
     */
    private static ListDocumentsAdapter DocsAdapter;
    public static MaterialRefreshLayout refreshLayout;
    private static View mView;
    private static SharedPreferences prefs;
    /**
     * The full, sorted list of scanned entries, read by the sort menu and the search filter; init
     * replaces the reference on each refresh.
     */
    private static ArrayList<ExploreModel> ListDocuments = new ArrayList<>();
    public static OBEmptyListView mObEmptyView;
    private SearchView mSearchView;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public ListDocumentsOfflineFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Navigation.setCurrent_mode_view(0);
        Navigation.setDispalyGallery(true);
        MaterialNavigationDrawer.setMenuActionBarTitle(getResources().getString(R.string.MENU_NOTIFS_DOCS));
        MaterialNavigationDrawer.mToolbar.setBackgroundColor(DMIApplications.getAppContext().getResources().getColor(R.color.colorPrimary));

        mView = (LinearLayout) inflater.inflate(R.layout.documents_offline, container, false);
        refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);

        // The listener must be set before autoRefresh fires, because loading the files happens
        // only in the listener's onfinish callback.
        setOnrefreshListener(getActivity());
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 1000);

        initOBEmptyView(mView);

        return mView;
    }

    /**
     * Configures the placeholder shown when the folder has no listable files; init shows or hides
     * it.
     */
    private void initOBEmptyView(View mView) {

        mObEmptyView = (OBEmptyListView) mView.findViewById(R.id.id_empty_list_view);
        mObEmptyView
                .initPopup(
                        R.drawable.ic_noelement_documents,
                        getString(R.string.NO_ELEMENT_DOCUMENTS_TITLE),
                        null,
                        null,
                        OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT,
                        null);
    }

    /**
     * Rebuilds the list from disk. It re-finds the ListView only when a view exists; otherwise it
     * keeps the previous one.
     */
    private static void init(Context mContext) {
        if (mView != null)
            mListView = (ListView) mView.findViewById(android.R.id.list);

        String download_directory = Helper.getAppDirectory(mContext) + "/documents";
        File rootFolder = new File(download_directory);
        // A fresh list object is created, so the filter and sort handlers work on the latest scan
        // after this point.
        ListDocuments = new ArrayList<>();
        ListDocuments.clear();
        // If the folder does not exist the list stays empty and the empty placeholder is shown
        // below.
        if (rootFolder.exists()) {
            Object[] listFiles = rootFolder.listFiles();
            ArrayList<Object> list = new ArrayList<>(Arrays.asList(listFiles));

            for (int i = 0; i < list.size(); i++) {
                ExploreModel fileModel = new ExploreModel();
                // The XML file in the folder is skipped so it never appears as a row; every other
                // entry is tagged type "2", the only type the search filter matches.
                if (!((File) list.get(i)).getName().equals("localMobileDocuments.xml")) {
                    fileModel.setFile((File) list.get(i));
                    fileModel.setType("2");
                    ListDocuments.add(fileModel);
                }

            }
        }
        //Sorting Folders and files by name
        Collections.sort(ListDocuments, ExploreModel.COMPARE_FILE_BY_NAME);
        // The list is first sorted by name, then sortDocument re-sorts it for the stored mode.
        sortDocument();

        //FillList documents
        FillListDocuments(mContext, ListDocuments);

        // With zero entries the placeholder replaces the list; any entry hides it.
        if (ListDocuments.size() > 0)
            mObEmptyView.hide();
        else
            mObEmptyView.show();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.documents_offline_menu, menu);
        MenuItem item = menu.findItem(R.id.doc_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {


        MenuItem sortItemName = menu.findItem(R.id.doc_sort_name);
        MenuItem sortItemType = menu.findItem(R.id.doc_sort_type);
        MenuItem srearchItem = menu.findItem(R.id.doc_search);


        srearchItem.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_search));


        // Restores the check mark from the stored sort mode: mode 1 checks the name item, mode 2
        // the type item, and any other value checks neither.
        if (Navigation.getCurrent_sort_offline_mode() == 1) {
            if (!sortItemName.isChecked()) {
                sortItemName.setChecked(true);
            }
        } else {
            if (Navigation.getCurrent_sort_offline_mode() == 2)
                if (!sortItemType.isChecked()) {
                    sortItemType.setChecked(true);
                }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.doc_sort_name) {
            // The check state is toggled, but the stored mode is set to 1 in either case.
            if (item.isChecked()) {
                item.setChecked(false);
            } else {
                item.setChecked(true);
            }

            // The shared list is sorted in place and the adapter rebuilt from the full list, so
            // rows shown after sorting are no longer narrowed by any search text.
            Navigation.setCurrent_sort_offline_mode(1);
            sortDocument();
            FillListDocuments(getActivity(), ListDocuments);
            return true;
        }
        if (id == R.id.doc_sort_type) {
            if (item.isChecked()) {
                item.setChecked(false);
            } else {
                item.setChecked(true);
            }
            Navigation.setCurrent_sort_offline_mode(2);
            sortDocument();
            FillListDocuments(getActivity(), ListDocuments);
            return true;
        }
        // Any other item is also reported as handled.
        return true;
    }

    /**
     * The list parameter hides the static field, so the click handler indexes the list actually
     * displayed; when called from the filter, a tapped position maps to the filtered rows.
     */
    private static void FillListDocuments(final Context mContext, final ArrayList<ExploreModel> ListDocuments) {


        DocsAdapter = new ListDocumentsAdapter(mContext,
                ListDocuments);
        // Needs mListView from init; called before the first refresh it has no list view to use.
        mListView.setAdapter(DocsAdapter);
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapter, View view,
                                            int position, long arg) {
                        int cmp;
                        int pickedDocId = -1;
                        String filePath, downloadFile_directory, docName, docExtension, docId;
                        ArrayList<Media> medias = new ArrayList<Media>();
                        medias.clear();

                        // FileUtils.getDetailsFromPath returns name, extension and id at indexes
                        // 0, 1 and 2, as the loop below uses them; an empty id leaves pickedDocId
                        // at -1.
                        String pickedFilePath = ListDocuments.get(position).getFile().getPath();
                        if (!FileUtils.getDetailsFromPath(pickedFilePath).get(2).equals("")) {
                            pickedDocId = Integer.parseInt(FileUtils.getDetailsFromPath(pickedFilePath).get(2));
                        }

                        String pickedDocExtension = FileUtils.getDetailsFromPath(pickedFilePath).get(1);


                        // Files whose extension maps to a type code other than 2 or 0 skip the
                        // slideshow and go straight to the single viewer, with "_enc" removed from
                        // the path.
                        if (FileUtils.getTypeFile(pickedDocExtension) != 2 && FileUtils.getTypeFile(pickedDocExtension) != 0) {
                            FileEnDecryptManager.doEncrypt(pickedFilePath);
                            displayContentFile(mContext, mView, pickedFilePath.replace("_enc", ""));
                        } else {


                            // Collects every displayed entry whose path contains a dot and whose
                            // type code is 2 or 0 into the media list, calling doEncrypt on each
                            // dotted path first.
                            for (int i = 0; i < ListDocuments.size(); i++) {
                                filePath = ListDocuments.get(i).getFile().getPath();
                                if (filePath.contains(".")) {
                                    FileEnDecryptManager.doEncrypt(filePath);
                                    docName = FileUtils.getDetailsFromPath(filePath).get(0);
                                    docExtension = FileUtils.getDetailsFromPath(filePath).get(1);
                                    docId = FileUtils.getDetailsFromPath(filePath).get(2);

                                    if ((FileUtils.getTypeFile(docExtension) == 2) || (FileUtils.getTypeFile(docExtension) == 0)) {
                                        Media media = new Media();
                                        media.setIdFile(docId);
                                        media.setExtensionFile(docExtension);
                                        media.setNameFile(docName);
                                        media.setTypeFile(FileUtils.getTypeFile(docExtension));
                                        media.setUriFile(null);
                                        // The download directory is created if missing, but the
                                        // media keeps the file's own path.
                                        downloadFile_directory = Helper.getDocumentsDownloadDirectory(mContext);
                                        Helper.checkAndCreateDirectory(downloadFile_directory);
                                        media.setPathFile(filePath);
                                        medias.add(media);
                                    }
                                }
                            }


                            // The slideshow is used only when at least one media entry was
                            // collected and the picked file had an id; otherwise the single viewer
                            // opens.
                            if ((medias.size() > 0) && (pickedDocId != -1)) {


                                Navigation.setMedias(medias);
                                // Finds the index of the picked id to use as the slideshow's start
                                // position; with ids 3, 7, 9 and a picked id of 7, cmp ends at 1.
                                for (cmp = 0; (medias.size() >= cmp); cmp++) {
                                    if (medias.get(cmp).getIdFile() == pickedDocId)
                                        break;
                                }
                                // The media list and start index go to the dialog as arguments;
                                // the list is also stored in Navigation.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("medias", medias);
                                bundle.putInt("position", cmp);
                                // Casting the context to the support FragmentActivity is required
                                // to obtain the fragment manager that shows the dialog.
                                FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                                // Create and show the dialog.
                                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(false);
                                newFragment.setArguments(bundle);
                                newFragment.show(ft, "slideshow");
                            } else {
                                displayContentFile(mContext, mView, pickedFilePath.replace("_enc", ""));
                            }

                        }

                    }
                });

    }

    /**
     * Public entry point used by the refresh listener to reload the list from disk.
     */
    public static void RefreshView(Context mContext) {
        init(mContext);
    }

    /**
     * Created on the first getFilter call and reused afterwards.
     */
    ValueFilter valueFilter;


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (DocsAdapter != null)
            getFilter().filter(newText);
        return false;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {

            valueFilter = new ValueFilter();

        }

        return valueFilter;

    }

    /**
     * Matches file names against the search text and rebuilds the adapter with the result.
     */
    private class ValueFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the full list; otherwise entries are kept when their
            // name contains the query ignoring case, so "Rep" matches "report_12.pdf".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<ExploreModel> tempList = new ArrayList<ExploreModel>();

                // search documents by file name
                for (ExploreModel mModel : ListDocuments) {
                    if (mModel.getType().equals("2")) {
                        if (mModel.getFile().getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            tempList.add(mModel);
                        }
                    }
                }

                results.count = tempList.size();
                results.values = tempList;
            } else {
                results.count = ListDocuments.size();
                results.values = ListDocuments;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<ExploreModel> newList = (ArrayList<ExploreModel>) results.values;
            FillListDocuments(getActivity(), newList);
        }
    }

    /**
     * Each refresh is closed 3000 ms after it starts by finishRefresh; the file reload happens in
     * onfinish, once the layout reports the refresh has ended.
     */
    public static void setOnrefreshListener(final Context mContext) {
        //设置下拉刷新监听器

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                //refreshing...
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        materialRefreshLayout.finishRefresh();
                    }
                }, 3000);

            }

            @Override
            public void onfinish() {

                RefreshView(mContext);
            }
        });

    }

    /**
     * Mode 1 sorts by name, mode 2 by type, and any other value falls back to name.
     */
    private static void sortDocument() {
        if (Navigation.getCurrent_sort_offline_mode() == 1)
            Collections.sort(ListDocuments, ExploreModel.COMPARE_FILE_BY_NAME);
        else if (Navigation.getCurrent_sort_offline_mode() == 2)
            Collections.sort(ListDocuments, ExploreModel.COMPARE_FILE_BY_TYPE);
        else
            Collections.sort(ListDocuments, ExploreModel.COMPARE_FILE_BY_NAME);


    }

    /**
     * Paths with no dot are ignored and open nothing.
     */
    private static void displayContentFile(Context mContext, View mView, String mfilePath) {
        if (mfilePath.contains("."))
            DocumentsActions.viewSingleDocument(mContext, mView, mfilePath, null, false);
    }
}
