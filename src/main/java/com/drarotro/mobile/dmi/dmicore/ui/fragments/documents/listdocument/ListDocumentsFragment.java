/*
 * Lists the folders and documents of one folder, or search results, in a list or a grid, keeping
 * the folders walked through on Navigation's stack and drawing them as a breadcrumb. onCreateView
 * wires the views, then initDocumentList seeds the stack for the explore mode and setDocumentList
 * either searches or explores the folder on top. The static response handlers build ListDocuments
 * and redraw through displayExploreList. Views, adapter, list, depth and selection live in static
 * fields, so every static entry point acts on the view created last. A long press starts a
 * contextual multi-selection mode for delete, copy and move, and a pending bulk copy or move is
 * run or dropped from two floating buttons.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument;

import android.Manifest;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.documents.ListDocumentsAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.components.fab.FloatingActionButton;
import com.drarotro.mobile.dmi.dmicore.components.fab.FloatingActionMenu;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentsFolders;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.searches.Search;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Explore;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.folder.AddFolder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.folder.AddFolderFail;
import com.drarotro.mobile.dmi.dmicore.exceptions.DMIApplicationException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.exceptions.SearchDocumentException;
import com.drarotro.mobile.dmi.dmicore.models.documents.BulkOperationsModel;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.models.searches.AdvancedSearchParam;
import com.drarotro.mobile.dmi.dmicore.services.document.OBDownloadDocument;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.datarooms.DataroomDetailsActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.datarooms.DataroomsListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog.OBDestinationChoiceDialog;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Debug;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PhotoCaptureHelper;
import com.drarotro.mobile.dmi.dmicore.utils.XMLSerializer;
import com.drarotro.mobile.dmi.dmicore.utils.searchView.MaterialSearchView;
import com.drarotro.mobile.dmi.dmicore.views.AnimatedLinearLayout;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/*
 * Fragment: list of documents and folders with stack navigation
 */
public class ListDocumentsFragment extends Fragment implements OBEmptyListView.OBEmptyListViewDelegate {

    /**
     * Request code for the dataroom details screen, passed to startActivityForResult in
     * onOptionsItemSelected and matched again in onActivityResult.
     */
    public static int DATAROOM_INFOS_REQUEST = 0;
    public static int ADVANCED_SEARSH = 1;

    /**
     * Set to the hosting activity on every onCreate, so it refers to the activity of the fragment
     * created last.
     */
    public static Context listDocFragmentContext;
    /**
     * Rows currently shown, built by displayExploreList and sorted in place by the sort menu,
     * sortDocument and displayExploreList. displayExploreList assigns it a new list, so each
     * redraw creates a new adapter around the new list in setupDocumentView.
     */
    private static ArrayList<ExploreModel> ListDocuments = new ArrayList<ExploreModel>();
    /**
     * Recreated by every setupDocumentView call; the positions kept in the selection arrays and
     * passed by the item listeners are positions in this adapter.
     */
    public static ListDocumentsAdapter mAdapter;
    private static SharedPreferences prefs;
    /**
     * Name of the folder last pushed by addFolderToStack or chosen in the breadcrumb, also
     * mirrored into the "currentFolderName" preference and saved with the instance state.
     */
    private static String mCurrentFolderName;

    /**
     * Root of the inflated layout; the static helpers find the breadcrumb and the list and grid
     * containers through it.
     */
    public static View mView;

    /**
     * Text of the last search: the query itself for a simple search, the first parameter's value
     * for an advanced one. It feeds the search view, the title, the empty-search button text and
     * the retry query.
     */
    private static String searchQuery = "";
    /**
     * Shown while a bulk copy or move is pending: BulksFab runs the operation and deleteBulksFab
     * drops it. Both start invisible and are switched by refreshBulkFabview.
     */
    private static FloatingActionButton BulksFab,deleteBulksFab;

    private static final int ANIMATION_DURATION = 300;

    private static List<Document> mListDocumentsByFolder;

    /**
     * Navigation depth read by onBackPressed and the breadcrumb: set to the stack size in
     * setDocumentList, raised on a folder tap, lowered on back and set to the tapped depth in the
     * breadcrumb. Depth 1 is the seeded root.
     */
    private static int level = 1;

    /**
     * Pull-to-refresh layout of whichever container is visible; onCreateView and setupDocumentView
     * reassign it from the view mode, 0 for the list and anything else for the grid.
     */
    public static MaterialRefreshLayout refreshLayout;

    public static ProgressBarCircularIndeterminate mProgressBar;

    private static PhotoCaptureHelper mPhotoCaptureHelper;

    /**
     * Both views exist in the layout at once; setupDocumentView makes one container visible and
     * gives it the adapter, based on Navigation.getCurrent_mode_view().
     */
    public static GridView mGridView;
    public static ListView mListView;
    public static OBEmptyListView obSearchEmptyView;

    /**
     * Tracks whether expand() last ran, so expand and collapse each start their animation only on
     * a change of state.
     */
    private boolean mExpanded;

    /**
     * Created in onCreate; plays the help sequence built in initHelpGuide and is cleaned up on a
     * configuration change.
     */
    private static TourGuide mTourGuide;

    private static AppDataManager mAppDataManager;

    /**
     * Bar that holds the breadcrumb; hidden in the search modes and while the contextual selection
     * mode is active.
     */
    private static LinearLayout horizontalBreadView = null;
    private static HorizontalScrollView ScrollBreadCrumb = null;
    /**
     * Non-null only while the contextual selection mode is active; item taps then toggle selection
     * instead of opening a folder or document.
     */
    public static ActionMode mActionMode;

    private static Uri imageUri;

    /**
     * Floating add menu holding the add-folder, gallery and photo buttons; hidden in the search
     * modes and while a bulk operation is pending.
     */
    public static FloatingActionMenu mFloatingActionMenu;
    public static RelativeLayout gloabalViewContenair, semiTranparentListBkg;
    private FloatingActionButton fabAddFolder, fabAddGallery, fabAddPhoto;
    static Sequence mSequence;
    private static TextView mEmptyListTextView;
    /**
     * Empty view for folder listings; obSearchEmptyView is the one for searches. checkEmptyView
     * shows at most one of them.
     */
    public static OBEmptyListView mObEmptyView;



    /**
     * Anchor views in the layout that the help overlay points at, chosen by view mode in
     * onConfigurationChanged and setupDocumentView.
     */
    private static View guideListLongClik;
    private static View guideListDropdown;
    private static View guideGrid1LongClik;
    private static View guideGrid1Dropdown;
    private static View guidebntAdd;

    /**
     * Selection state keyed by adapter position. mSelectedItemsIds is what getHighlightedPositions
     * reads; mWasHighlightedBeforePress decides whether the next tap selects or deselects.
     * SparseBooleanArray.get returns false for a position never stored.
     */
    private static SparseBooleanArray mWasHighlightedBeforePress = new SparseBooleanArray();
    private static SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();

    private int oldPosition = -1;

    /**
     * Saves the depth, the current folder id and the current folder name under the keys "level",
     * "currentIdFolder" and "currentFolderName".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("level", level);
        outState.putInt("currentIdFolder", DMIApplications.getCurrentIdFolder());
        outState.putString("currentFolderName", mCurrentFolderName);
    }

    /**
     * Registers broadcastReceiver with the local broadcast manager for the "message_progress"
     * action only.
     */
    private void registerReceiver(){
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message_progress");
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again before the parcelable "download" extra is read from the
            // intent.
            if(intent.getAction().equals("message_progress")){

                OBDownloadDocument download = intent.getParcelableExtra("download");

            }
        }
    };

    private AnimatorSet mExpandAnimation = new AnimatorSet().setDuration(ANIMATION_DURATION);

    private AnimatorSet mCollapseAnimation = new AnimatorSet().setDuration(ANIMATION_DURATION);

    /**
     * Builds the helpers the static methods share (data manager, photo helper, preferences, tour
     * guide) and stores the activity as listDocFragmentContext before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.i("onCreate = " + level);
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu callbacks would not be called for the documents menu.
        setHasOptionsMenu(true);
        mAppDataManager = new AppDataManager(getActivity());
        listDocFragmentContext = getActivity();
        mPhotoCaptureHelper = new PhotoCaptureHelper(getActivity());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        CallWebService.cancelAsyncTaskDOWNLOAD();
        DMIApplications.getPrivateSharedPrefs(getActivity());
        //register the reciever to get the download service progress
        registerReceiver();
        // The guide must exist before onConfigurationChanged, which reads its overlay.
        mTourGuide = TourGuide.init(getActivity());
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    /**
     * When a help overlay is on screen, it is removed and, if there are rows and the drawer is
     * closed, played again against the anchors of the new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mTourGuide.getOverlay() != null) {
            mTourGuide.cleanUp();
            if (mAdapter.getCount() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                try {
                    // Grid mode with row type 1 uses the grid anchors and list mode uses the list
                    // anchors; grid mode with any other row type shows no overlay. The same choice
                    // is made at the end of setupDocumentView.
                    if ((Navigation.getCurrent_mode_view() == 1) && (ListDocumentsAdapter.getGridRowType() == 1)) {
                        displayOverlay(getActivity(), ListDocumentsFragment.class, MaterialNavigationDrawer.guidebtnMenu, guideGrid1Dropdown, guideGrid1LongClik, guidebntAdd);
                        return;
                    }
                    if ((Navigation.getCurrent_mode_view() == 0)) {
                        displayOverlay(getActivity(), ListDocumentsFragment.class, MaterialNavigationDrawer.guidebtnMenu, guideListDropdown, guideListLongClik, guidebntAdd);
                        return;
                    }
                } catch (DMIApplicationException e) {
                    e.printStackTrace();
                }
            }

        }


    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    }

    /**
     * Inflates the layout, finds the views into the static fields, attaches the listeners, resets
     * the action-mode preference, then seeds the stack and starts loading the list before asking
     * for storage permissions.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Allows the gallery option again on every view creation; searchDocuments turns it off.
        Navigation.setDispalyGallery(true);
        // Entering from section SECTION_DOCUMENTS switches to home mode (MODE_EXPLORE_FOLDER)
        // unless the destination-folder view (MODE_EXPLORE_DEST_FOLDER) was requested.
        if ((MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_DOCUMENTS) && Navigation.getExploreListMode() != Constants.MODE_EXPLORE_DEST_FOLDER)
            Navigation.setExploreListMode(Constants.MODE_EXPLORE_FOLDER);
        MaterialNavigationDrawer.mToolbar.setBackgroundColor(DMIApplications.getAppContext().getResources().getColor(R.color.colorPrimary));

        // The static view fields below are all taken from this new layout, replacing those of any
        // earlier view.
        mView = (RelativeLayout) inflater.inflate(R.layout.documents_layout, container, false);
        gloabalViewContenair = (RelativeLayout) mView.findViewById(R.id.globaViewContenair);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        mFloatingActionMenu = (FloatingActionMenu) mView.findViewById(R.id.multiple_actions);
        BulksFab = (FloatingActionButton) mView.findViewById(R.id.insert_bulks_view);
        deleteBulksFab = (FloatingActionButton) mView.findViewById(R.id.delete_bulks_view);
        semiTranparentListBkg = (RelativeLayout) mView.findViewById(R.id.semiTransparentBkg);
        // Kept invisible until refreshBulkFabview decides whether a bulk operation is pending.
        BulksFab.setVisibility(View.INVISIBLE);
        deleteBulksFab.setVisibility(View.INVISIBLE);

        // Each container holds its own view with the id android.R.id.list, so the lookup goes
        // through the container to tell the list from the grid.
        mListView = (ListView) mView.findViewById(R.id.listViewContainer).findViewById(android.R.id.list);
        mGridView = (GridView) mView.findViewById(R.id.gridViewContainer).findViewById(android.R.id.list);
        horizontalBreadView = (LinearLayout) mView.findViewById(R.id.horizontalBreadView);
        ScrollBreadCrumb = (HorizontalScrollView) mView.findViewById(R.id.horizontalScrollBreadView);
        fabAddFolder = (FloatingActionButton) mView.findViewById(R.id.fab_add);
        fabAddGallery = (FloatingActionButton) mView.findViewById(R.id.fab_addgellery);
        fabAddPhoto = (FloatingActionButton) mView.findViewById(R.id.fab_addphoto);

        guideListDropdown = mView.findViewById(R.id.guideListDropdown);
        guideListLongClik = mView.findViewById(R.id.guideListLongClik);
        guideGrid1Dropdown = mView.findViewById(R.id.guideGrid1Dropdown);
        guideGrid1LongClik = mView.findViewById(R.id.guideGrid1LongClik);
        guidebntAdd = mView.findViewById(R.id.guidebntAdd);

        // Mode 0 is the list, every other value the grid, matching the choice setupDocumentView
        // makes.
        if (Navigation.getCurrent_mode_view() == 0)
            refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refreshList);
        else
            refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refreshGrid);

        initEmptyView(mView);

        //Init UI elements Listeners

        fabAddFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mFloatingActionMenu.toggle(true);
                    DocumentsActions.addFolder(getActivity(), mView, mProgressBar, null, DMIApplications.getCurrentIdFolder(), refreshLayout);

                } catch (ListDocumentsException e) {
                    e.printStackTrace();
                }
            }
        });

        // On API 23 and later, any storage permission not yet granted is requested with request
        // code 44, and the file picker is not opened by this tap; otherwise the picker opens at
        // once with no extension filter.
        fabAddGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] PERMISSIONS = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };
                List<String> disabledPerms = Helper.getDisabledPermissions(getActivity(), PERMISSIONS);
                // requestPermissions needs an array, so the list of missing permissions is copied
                // into one of the same size.
                String[] disabledPermsArr = new String[disabledPerms.size()];
                disabledPermsArr = disabledPerms.toArray(disabledPermsArr);
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                if (disabledPerms.size() > 0 && currentapiVersion >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(getActivity(), disabledPermsArr, 44);
                } else {
                    setAddGalleryAction(getActivity(), null);
                }
            }
        });


        // Same pattern as the gallery button with the camera permission and request code 33;
        // capture starts here only when nothing is missing or the API is below 23.
        fabAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] PERMISSIONS = {
                        Manifest.permission.CAMERA
                };
                List<String> disabledPerms = Helper.getDisabledPermissions(getActivity(), PERMISSIONS);
                String[] disabledPermsArr = new String[disabledPerms.size()];
                disabledPermsArr = disabledPerms.toArray(disabledPermsArr);
                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                if (disabledPerms.size() > 0 && currentapiVersion >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(getActivity(), disabledPermsArr, 33);
                } else {
                    setAddPhotoAction(getActivity());
                }
            }
        });


        // The semi-transparent background covers the list while the add menu is open; tapping it
        // toggles the menu closed.
        semiTranparentListBkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFloatingActionMenu.toggle(true);
            }
        });

        // Drops a pending bulk copy or move, but only while BulksFab is visible. The add menu
        // comes back outside the search modes, and an empty BulkOperationsModel makes
        // refreshBulkFabview hide both bulk buttons and reinstall the list listeners with empty id
        // lists.
        deleteBulksFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BulksFab.getVisibility() == View.VISIBLE) {
                    if (Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH && Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH) {
                        mFloatingActionMenu.show(true);
                    }
                    BulksFab.hide(true);
                    deleteBulksFab.hide(true);
                    BulksFab.setVisibility(View.VISIBLE);
                    deleteBulksFab.setVisibility(View.VISIBLE);
                    Navigation.setNavigationBulkOperation(new BulkOperationsModel());
                    refreshBulkFabview(getActivity());
                }
            }
        });

        // Resets the "actionModeIsactivated" preference that ActionModeCallback sets to true on
        // create and false on destroy, so a fresh view starts outside selection mode.
        prefs = PreferenceManager.getDefaultSharedPreferences(DMIApplications.getAppContext());
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove("actionModeIsactivated");
        ed.putBoolean("actionModeIsactivated", false);
        ed.commit();

        DMIApplications.ShowReleaseNotes(getActivity());

        MaterialNavigationDrawer.mSearchView.setVoiceSearch(true);
        MaterialNavigationDrawer.mSearchView.setActivityContext(getActivity());
        MaterialNavigationDrawer.mSearchView.setCursorDrawable(R.drawable.color_cursor_white);
        // Submitting a query in the shared search view starts a simple search on the typed text.
        MaterialNavigationDrawer.mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // The search view is closed before the search so the results are not hidden behind
                // it.
                if (MaterialNavigationDrawer.mSearchView.isSearchOpen()) {
                    MaterialNavigationDrawer.mSearchView.closeSearch();
                }
                // searchDocuments reads the query from this preference, so it is stored before the
                // call. MODE_SIMPLE_SEARCH forces a simple search.
                SharedPreferences.Editor ed = prefs.edit();

                ed.remove("query");
                ed.putString("query", query);
                ed.commit();

                try {
                    Navigation.setExploreListMode(Constants.MODE_SIMPLE_SEARCH);
                    searchDocuments(getActivity(), null);
                } catch (SearchDocumentException e1) {
                    e1.printStackTrace();
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });


        // The stack is emptied before the title is set and initDocumentList reseeds it, so a new
        // view never shows the previous path; setDocumentList then loads with no refresh layout
        // because no pull is in progress.
        Navigation.getNavigationStack().clear();
        setListDocumentsTitle(getActivity());
        initDocumentList(getActivity());
        setDocumentList(getActivity(), null);

        // Storage permissions are asked for with request code 55 only on API 23 and later; loading
        // has already been started above and does not wait for the answer.
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        List<String> disabledPerms = Helper.getDisabledPermissions(getActivity(), PERMISSIONS);
        String[] disabledPermsArr = new String[disabledPerms.size()];
        disabledPermsArr = disabledPerms.toArray(disabledPermsArr);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (disabledPerms.size() > 0 && currentapiVersion >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(getActivity(), disabledPermsArr, 55);
        }


        return mView;
    }

    /**
     * Both empty views report their action button back to this fragment through
     * didAddNewActionView; checkEmptyView picks which one is shown.
     */
    private void initEmptyView(View mView) {
        mObEmptyView = (OBEmptyListView) mView.findViewById(R.id.id_empty_list_view);
        mObEmptyView.initPopup(R.drawable.ic_noelement_documents, getString(R.string.NO_ELEMENT_DOCUMENTS_TITLE), getString(R.string.NO_ELEMENT_DOCUMENTS_CONTENT_ANDROID), getString(R.string.NO_ELEMENT_DOCUMENTS_ACTION), OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);

        obSearchEmptyView = (OBEmptyListView) mView.findViewById(R.id.id_search_empty_list_view);
        obSearchEmptyView.initPopup(R.drawable.ic_noelement_search, getString(R.string.NO_ELEMENT_SEARCH_TITLE), getString(R.string.NO_ELEMENT_SEARCH_CONTENT), getString(R.string.NO_ELEMENT_SEARCH_ACTION), OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);


    }

    /**
     * Action button of either empty view. In the search modes it reruns a simple search on the
     * last query with "*" appended, so "report" becomes "report*"; after an advanced search the
     * first parameter's value is used the same way. In the other modes it opens the add menu,
     * showing its button first if it was hidden.
     */
    @Override
    public void didAddNewActionView(OBEmptyListView popup) {

        if (Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH || Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH) {
            if (MaterialNavigationDrawer.mSearchView.isSearchOpen())
                MaterialNavigationDrawer.mSearchView.closeSearch();

            String query = searchQuery + "*";
            SharedPreferences.Editor ed = prefs.edit();

            ed.remove("query");
            ed.putString("query", query);
            ed.commit();

            try {
                Navigation.setExploreListMode(Constants.MODE_SIMPLE_SEARCH);
                searchDocuments(getActivity(), null);
            } catch (SearchDocumentException e1) {
                e1.printStackTrace();
            }
        } else if (Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH) {
            if (mFloatingActionMenu.isHidden())
                mFloatingActionMenu.show(true);
            mFloatingActionMenu.toggle(true);

        }
    }


    /**
     * Sets add-document mode 1, toggles the add menu and opens the file picker filtered by mExt,
     * which the gallery button passes as null. The context must be an Activity because of the
     * cast.
     */
    public static void setAddGalleryAction(Context mContext, String mExt) {
        Navigation.setAdd_document_mode(1);
        mFloatingActionMenu.toggle(true);
        FileUtils.pickFile((Activity) mContext, mExt);
    }

    /**
     * Same as setAddGalleryAction but starts the camera; a ListDocumentsException from the capture
     * is printed and not passed on.
     */
    public static void setAddPhotoAction(Context mContext) {
        try {
            Navigation.setAdd_document_mode(1);
            mFloatingActionMenu.toggle(true);
            FileUtils.capturePhoto((Activity) mContext);
        } catch (ListDocumentsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one folder's content. For an external user with a folder-id list, id 1 (the id
     * setDocumentList uses when the stack is empty) is answered from
     * DMIApplications.getExternalUserFolders without a request, finishing the refresh and hiding
     * the progress bar here; every other id, and every non-external user, goes through
     * exploreDocumentList with the "EXPLORE" tag.
     */
    public static void ExploreFolder(Context mContext, final View view, int currentIdFolder, final MaterialRefreshLayout mRefreshLayout) throws ListDocumentsException {
        PreferenceManager.getDefaultSharedPreferences(mContext);

        // A search hides the add menu, so it is shown again whenever a folder is explored.
        if (FloatingActionMenu.isMenuButtonHidden())
            mFloatingActionMenu.show(true);

        if (DMIApplications.isExternalUser() && DMIApplications.getUserFoldersIds() != null) {
            if (currentIdFolder == 1) {
                ArrayList<Object> data = new ArrayList<Object>();
                data.addAll(DMIApplications.getExternalUserFolders());
                displayExploreList(mContext, data);
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefresh();

                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                    mProgressBar.setVisibility(View.GONE);
                }
            } else {
                try {
                    DocumentsFolders.exploreDocumentList(mContext, "EXPLORE", mProgressBar, gloabalViewContenair, mRefreshLayout, currentIdFolder);
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                DocumentsFolders.exploreDocumentList(mContext, "EXPLORE", mProgressBar, gloabalViewContenair, mRefreshLayout, currentIdFolder);
            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Rebuilds the stack for the current mode. MODE_EXPLORE_FOLDER seeds the home folder (id
     * ROOT_ID_FOLDER). MODE_EXPLORE_DATAROOM seeds the dataroom root (id DATAROOM_ID_FOLDER) and
     * then the selected dataroom. MODE_EXPLORE_DEST_FOLDER seeds home or the dataroom root
     * depending on the DOCS licence, then the destination folder. Search modes, and
     * MODE_EXPLORE_DATAROOM or MODE_EXPLORE_DEST_FOLDER without their selection, leave the stack
     * empty.
     */
    public static void initDocumentList(Context mContext) {
        if (Navigation.getNavigationStack() != null)
            Navigation.getNavigationStack().clear();

        if (Navigation.getExploreListMode() == Constants.MODE_EXPLORE_FOLDER) {
            // The home root gets the STRING_HOME name because the breadcrumb prints each stacked
            // folder's name.
            Folder_ racineFolder = new Folder_();
            racineFolder.setIdFolder(Constants.ROOT_ID_FOLDER);
            racineFolder.setName(Constants.STRING_HOME);
            addFolderToStack(mContext, racineFolder);
        } else if (Navigation.getExploreListMode() == Constants.MODE_EXPLORE_DATAROOM && Navigation.getSelectedDataRoom() != null) {
            Folder_ racineFolder = new Folder_();
            racineFolder.setIdFolder(Constants.DATAROOM_ID_FOLDER);
            racineFolder.setName(DMIApplications.getAppContext().getResources().getString(R.string.MENU_DATAROOMS));
            addFolderToStack(mContext, racineFolder);

            // The selected dataroom goes on top of the dataroom root, so the stack holds two
            // entries and setDocumentList will set level to 2.
            Folder_ dataroomFolder = new Folder_();
            dataroomFolder.setIdFolder(Navigation.getSelectedDataRoom().getId_folder());
            dataroomFolder.setName(Navigation.getSelectedDataRoom().getName());
            addFolderToStack(mContext, dataroomFolder);

        } else if (Navigation.getExploreListMode() == Constants.MODE_EXPLORE_DEST_FOLDER && Navigation.getDestinationFolder() != null) {
            Folder_ racineFolder = new Folder_();
            if (DMIApplications.DOCSLisenceExist()) {
                racineFolder.setIdFolder(Constants.ROOT_ID_FOLDER);
                racineFolder.setName(Constants.STRING_HOME);
            } else {
                racineFolder.setIdFolder(Constants.DATAROOM_ID_FOLDER);
                racineFolder.setName(DMIApplications.getAppContext().getResources().getString(R.string.MENU_DATAROOMS));
            }
            addFolderToStack(mContext, racineFolder);
            // The destination folder is pushed as given on top of the chosen root, again leaving
            // two entries.
            addFolderToStack(mContext, Navigation.getDestinationFolder());
        }

    }

    /**
     * Search modes (MODE_SIMPLE_SEARCH, MODE_ADVANCED_SEARCH) and a pending back-to-search run the
     * search again. Otherwise the folder on top of the stack is explored, or id 1 when the stack is
     * empty.
     */
    public static void setDocumentList(Context mContext, MaterialRefreshLayout mRefreshLayout) {

        if ((Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH) || (Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH) || Navigation.isEnableBackToSearch()) {

            try {
                searchDocuments(mContext, mRefreshLayout);
            } catch (SearchDocumentException e) {
                e.printStackTrace();
            }
        } else {


            // Falls back to id 1 when the stack is empty, which is what happens in dataroom or
            // destination mode without a selection.
            int idIndex = 1;
            if (Navigation.getNavigationStack() != null) {
                if (Navigation.getNavigationStack().size() > 0) {
                    idIndex = Navigation.getNavigationStack().peek().getIdFolder();
                }
            }


            // level follows the stack size, e.g. 1 after a home seed and 2 after a dataroom seed,
            // which is what onBackPressed tests against.
            level = Navigation.getNavigationStack().size();
            try {
                ExploreFolder(mContext, mView, idIndex, mRefreshLayout);
            } catch (ListDocumentsException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Starts either an advanced or a simple search and wraps any exception from it in
     * SearchDocumentException. The back-to-search flag is cleared first, so a folder opened later
     * from the results must set it again.
     */
    public static void searchDocuments(Context mContext, MaterialRefreshLayout mRefreshLayout) throws SearchDocumentException {

        Navigation.setEnableBackToSearch(false);
        Navigation.setDispalyGallery(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        try {
            // An empty string is read when no query was ever stored.
            String mQuery = prefs.getString("query", "");


            if (!FloatingActionMenu.isMenuButtonHidden())
                mFloatingActionMenu.hide(true);

            if ((Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH) && Navigation.getAdvancedSearchParams() != null) {

                // Only the first advanced parameter's value is kept in searchQuery for display;
                // the full parameter list is what is sent with the search.
                searchQuery = ((AdvancedSearchParam) (Navigation.getAdvancedSearchParams().get(0))).getValue();
                // searchQuery is assigned before initActionBarView because that call copies it
                // into the search view.
                initActionBarView(mContext);
                Search.searchAdvanced(mContext, "ADVANCED_SEARCH", mProgressBar, gloabalViewContenair, Navigation.getAdvancedSearchParams(), mRefreshLayout);
            } else {
                searchQuery = mQuery;
                initActionBarView(mContext);
                Search.searchSimple(mContext, "SEARCH_SIMPLE", mProgressBar, gloabalViewContenair, mRefreshLayout, mQuery);
            }
        } catch (Exception e) {
            throw new SearchDocumentException("Erreur de recherche de documents", e);
        }
    }

    /**
     * Turns an explore response into rows. When ErrorsManagement returns true the body is not
     * parsed and the list is requested again through setDocumentList. Otherwise folders are added
     * before documents; a body that does not map to an Explore gives an empty list, which makes
     * checkEmptyView show the empty view.
     */
    @SuppressLint("NewApi")
    public static void handleResult(Context mContext, String mJsonData, int mStatutCode, final int mIdFolder) {
        hidePopupMenu();

        if (DMIApplications.ErrorsManagement(mContext, mJsonData, mStatutCode, true)) {
            setDocumentList(mContext, refreshLayout);
        } else {
            ArrayList<Object> data = new ArrayList<Object>();
            Object JSONObject = null;
            JSONObject = JSONMapper.getExploreV2(mJsonData);
            if (JSONObject != null && JSONObject instanceof Explore) {
                Explore explore = (Explore) JSONObject;
                if (explore != null) {
                    data.addAll(explore.getFolders());
                    data.addAll(explore.getDocuments());
                }
            }

            displayExploreList(mContext, data);

        }
    }

    /**
     * Replaces ListDocuments with the rows built from data, using the search filters in
     * advanced-search mode, and redraws: bulk buttons and listeners, then the list or grid with a
     * new adapter, the breadcrumb, and finally the empty view once the list is final.
     */
    private static void displayExploreList(Context mContext, ArrayList<Object> data) {
        ListDocuments.clear();
        if (Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH)
            ListDocuments = getAdvancedSearchList(data);
        else
            ListDocuments = getExploreList(data);

        // Folders come first here; setupBreadCrumb then re-sorts through sortDocument by the
        // user's chosen mode, which happens only outside the search modes.
        Collections.sort(ListDocuments, ExploreModel.COMPARE_FOLDER_FIRST);
        // Waits 100 ms so the rebuilt breadcrumb is laid out before scrolling it fully right,
        // keeping the deepest folder in view.
        ScrollBreadCrumb.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScrollBreadCrumb.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100L);

        refreshBulkFabview(mContext);
        setupDocumentView(mContext);
        setupBreadCrumb(mContext, mView, true);
        //Display empty list fragment
        checkEmptyView(mContext);
    }

    /**
     * Selection toggling only applies during the contextual mode; invalidate makes
     * onPrepareActionMode run, which updates the count in the title.
     */
    private static void onListItemClick(Context mContext, int position) {
        if (mActionMode != null) {
            toogleHighlightItem(mContext, position);
            mActionMode.invalidate();
        }
    }

    /**
     * Four cases: in a search mode with rows both empty views hide, with none the search empty
     * view shows; in the other modes the folder empty view shows only when there are no rows.
     */
    private static void checkEmptyView(Context mContext) {
        if ((Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH) || (Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH)) {
            if (ListDocuments.size() > 0) {

                obSearchEmptyView.hide();
                mObEmptyView.hide();

            } else {

                // Each "%keyword%" in the button text is replaced with the last query, e.g.
                // searchQuery "report" is put where the placeholder stood.
                String actionBtnText = mContext.getResources().getString(R.string.NO_ELEMENT_SEARCH_ACTION);
                actionBtnText = actionBtnText.replace("%keyword%", searchQuery);
                obSearchEmptyView.setActionBtnText(actionBtnText);
                obSearchEmptyView.show();
                mObEmptyView.hide();

            }
        } else {
            if (ListDocuments.size() > 0) {
                mObEmptyView.hide();
                obSearchEmptyView.hide();
            } else {
                mObEmptyView.show();
                obSearchEmptyView.hide();
            }
        }
    }

    /**
     * Used only in advanced-search mode (MODE_ADVANCED_SEARCH); unlike getExploreList it applies
     * the search filters.
     */
    private static ArrayList<ExploreModel> getAdvancedSearchList(ArrayList<Object> data) {
        ArrayList<ExploreModel> ListDoc = new ArrayList<ExploreModel>();
        for (int i = 0; i < data.size(); i++) {
            // Folders are kept only when the folder filter is on; other object types are dropped.
            // Type "1" marks a folder row and "0" a document row, the strings the click and
            // selection code compare against.
            if (data.get(i) instanceof Folder && Navigation.isSearchFiltreIncludeFolder()) {
                ExploreModel FolderModel = new ExploreModel();
                FolderModel.setFolder((Folder) data.get(i));
                FolderModel.setType("1");
                ListDoc.add(FolderModel);
            } else if (data.get(i) instanceof Document && isGoodType((Document) data.get(i))) {
                ExploreModel DocumentModel = new ExploreModel();
                DocumentModel.setDocument((Document) data.get(i));
                DocumentModel.setType("0");
                ListDoc.add(DocumentModel);
            }
        }

        return ListDoc;
    }

    /**
     * Wraps every Folder as a type "1" row and every Document as a type "0" row in the order
     * received; other objects are skipped.
     */
    private static ArrayList<ExploreModel> getExploreList(ArrayList<Object> data) {

        ArrayList<ExploreModel> ListDoc = new ArrayList<ExploreModel>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof Folder) {
                ExploreModel FolderModel = new ExploreModel();
                FolderModel.setFolder((Folder) data.get(i));
                FolderModel.setType("1");
                ListDoc.add(FolderModel);
            } else if (data.get(i) instanceof Document) {
                ExploreModel DocumentModel = new ExploreModel();
                DocumentModel.setDocument((Document) data.get(i));
                DocumentModel.setType("0");
                ListDoc.add(DocumentModel);
            }
        }


        return ListDoc;
    }

    /**
     * With no type filter every document passes. Otherwise only the first code found in order 0,
     * 1, 2, 3 counts: 0 keeps all, 1 PDFs, 2 office files, 3 media. A filter of [1, 3] therefore
     * keeps only PDFs, and an empty filter or one with none of these codes keeps nothing.
     */
    private static boolean isGoodType(Document doc) {
        boolean goodType = true;

        String Extension = doc.getDocument().getExtension();

        if (Navigation.getSearchFiltreType() != null) {
            List<Integer> listType = Navigation.getSearchFiltreType();
            boolean allType = listType.contains(0);
            boolean pdfType = listType.contains(1);
            boolean officeType = listType.contains(2);
            boolean mediaType = listType.contains(3);
            if (allType)
                goodType = true;
            else if (pdfType) {
                if (Helper.isPDF(Extension))
                    goodType = true;
                else
                    goodType = false;
            } else if (officeType) {
                if (Helper.isOffice(Extension))
                    goodType = true;
                else
                    goodType = false;
            } else if (mediaType) {
                if (Helper.isMedia(Extension))
                    goodType = true;
                else
                    goodType = false;
            } else {
                goodType = false;
            }
        }
        return goodType;
    }

    /**
     * 1 is the value of View.LAYOUT_DIRECTION_RTL.
     */
    @SuppressLint("NewApi")
    private boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == 1;
    }

    /**
     * Resolves one theme attribute to a color, 0 when it cannot be resolved; the TypedArray is
     * recycled because the platform pools them.
     */
    private static int getThemeColor(Context context, int id) {
        Resources.Theme theme = context.getTheme();
        TypedArray attributes = theme.obtainStyledAttributes(new int[]{id});
        int result = attributes.getColor(0, 0);
        attributes.recycle();
        return result;
    }

    /**
     * Brings the check marks in line with Navigation: sort mode 1 checks sort-by-name and 2
     * folder-first, other sort modes change neither; view mode 0 checks list and 1 the grid item.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem sortItem = menu.findItem(R.id.doc_sort);
        MenuItem docViewMode = menu.findItem(R.id.doc_viewmode);
        MenuItem sortItemName = menu.findItem(R.id.doc_sort_name);
        MenuItem sortItemNameFolder = menu.findItem(R.id.doc_sort_name_folder);
        MenuItem docViewModeList = menu.findItem(R.id.doc_viewmode_list);
        MenuItem docViewModeGrid1 = menu.findItem(R.id.doc_viewMode_grid1);


        if (Navigation.getCurrent_sort_document_mode() == 1) {
            if (!sortItemName.isChecked()) {
                sortItemName.setChecked(true);
            }
        } else if (Navigation.getCurrent_sort_document_mode() == 2) {
            if (!sortItemNameFolder.isChecked()) {
                sortItemNameFolder.setChecked(true);
            }
        }

        if (Navigation.getCurrent_mode_view() == 0) {
            if (!docViewModeList.isChecked()) {
                docViewModeList.setChecked(true);
            }
        } else if (Navigation.getCurrent_mode_view() == 1) {
            if (!docViewModeGrid1.isChecked()) {
                docViewModeGrid1.setChecked(true);
            }
        }


        // Only made visible here; in the other modes its visibility is left as the menu defines
        // it.
        MenuItem dataroomDetailsItem = menu.findItem(R.id.dataroom_see_details);

        // Dataroom details is offered only in dataroom mode (MODE_EXPLORE_DATAROOM).
        if (Navigation.getExploreListMode() == Constants.MODE_EXPLORE_DATAROOM) {
            dataroomDetailsItem.setVisible(true);
        }


        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Inflates the documents menu and hands the search item to the shared search view so that item
     * opens it.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreateOptionsMenu(Menu Menu, MenuInflater inflater) {
        inflater.inflate(R.menu.documents_menu, Menu);
        MenuItem sortItemName = Menu.findItem(R.id.doc_sort_name);
        MenuItem sortItemNameFolder = Menu.findItem(R.id.doc_sort_name_folder);

        // Three spaces are appended to both sort titles.
        sortItemName.setTitle(sortItemName.getTitle() + "   ");
        sortItemNameFolder.setTitle(sortItemNameFolder.getTitle() + "   ");


        MenuItem item = Menu.findItem(R.id.doc_search);
        MaterialNavigationDrawer.mSearchView.setMenuItem(item);


        super.onCreateOptionsMenu(Menu, inflater);
    }


    /**
     * Handles the documents menu. setupDocumentView runs first for every item, rebuilding the
     * adapter before the choice is applied. Handled items close the add menu if open and return
     * true; unknown items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean ItemisChecked = true;
        setupDocumentView(getActivity());


        // Each sort item flips its own check mark, sorts, stores its mode (1 by name, 2 folders
        // first) so later redraws keep it, then refreshes the empty view and the bulk buttons.
        if (id == R.id.doc_sort_name) {
            if (item.isChecked()) {
                item.setChecked(false);

            } else {

                item.setChecked(true);
            }
            Collections.sort(ListDocuments, ExploreModel.COMPARE_BY_NAME);
            Navigation.setCurrent_sort_document_mode(1);
            sortDocument();
            checkEmptyView(getActivity());
            refreshBulkFabview(getActivity());


        } else if (id == R.id.doc_sort_name_folder) {
            if (item.isChecked()) {
                item.setChecked(false);
            } else {

                item.setChecked(true);
            }
            Collections.sort(ListDocuments, ExploreModel.COMPARE_FOLDER_FIRST);
            Navigation.setCurrent_sort_document_mode(2);
            sortDocument();
            checkEmptyView(getActivity());
            refreshBulkFabview(getActivity());

        } else if (id == R.id.doc_viewmode_list) {

            if (item.isChecked()) {
                item.setChecked(false);

            } else {

                item.setChecked(true);
            }
            // The view mode is stored before setupDocumentView because that call reads it to pick
            // the list or grid container.
            Navigation.setCurrent_mode_view(0);
            setupDocumentView(getActivity());


        } else if (id == R.id.doc_viewMode_grid1) {
            if (item.isChecked()) {
                item.setChecked(false);

            } else {

                item.setChecked(true);
            }
            Navigation.setCurrent_mode_view(1);
            setupDocumentView(getActivity());


        } else if (id == R.id.doc_search) {

        } else if (id == R.id.doc_add_comment) {
            // Taps closer than 1000 ms to the last accepted tap are ignored, using the same
            // timestamp as item clicks.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return false;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Comments are opened for the folder on top of the stack; with an empty stack nothing
            // happens.
            Folder_ folder = null;
            if (Navigation.getNavigationStack() != null) {
                if (Navigation.getNavigationStack().size() > 0) {
                    folder = Navigation.getNavigationStack().peek();
                }
            }
            if (folder != null) {
                Intent comments_activity = new Intent(getActivity(), OBCommentActivity.class);
                comments_activity.putExtra("mISFOLDER", true);
                comments_activity.putExtra("mID", folder.getIdFolder());
                comments_activity.putExtra("mEXTENSION", "");
                comments_activity.putExtra("mNAME", folder.getName());
                startActivity(comments_activity);
            }
        } else if (id == R.id.dataroom_see_details) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return false;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(getActivity(), DataroomDetailsActivity.class);
            // The result comes back to onActivityResult with this request code.
            startActivityForResult(intent, DATAROOM_INFOS_REQUEST);
        } else
            return super.onOptionsItemSelected(item);
        if (FloatingActionMenu.ismMenuOpened())
            mFloatingActionMenu.close(true);

        return ItemisChecked;
    }

    /**
     * Reapplies the stored sort mode: 1 by name, 2 folders first, 3 newest first, 4 oldest first;
     * any other value leaves the order as it is.
     */
    private static void sortDocument() {
        if (Navigation.getCurrent_sort_document_mode() == 1) {
            Collections.sort(ListDocuments, ExploreModel.COMPARE_BY_NAME);
        } else if (Navigation.getCurrent_sort_document_mode() == 2) {
            Collections.sort(ListDocuments, ExploreModel.COMPARE_FOLDER_FIRST);
        } else if (Navigation.getCurrent_sort_document_mode() == 3) {
            Collections.sort(ListDocuments, ExploreModel.COMPARE_NEW_OLD);
        } else if (Navigation.getCurrent_sort_document_mode() == 4) {
            Collections.sort(ListDocuments, ExploreModel.COMPARE_OLD_TO_NEW);
        }
    }

    public String getCurrentFolderName() {
        return mCurrentFolderName;
    }

    public static void setCurrentFolderName(String currentFolderName) {
        mCurrentFolderName = currentFolderName;
    }

    /**
     * Time of the last accepted tap from SystemClock.elapsedRealtime; static so item clicks and
     * menu items share one 1000 ms debounce window.
     */
    static long mLastClickTime = 0;


    /**
     * Back handling in order: an open search view is only closed. Otherwise a search mode returns
     * to explore mode and stops there unless back-to-search is set; a pending back-to-search
     * reruns the search; depth 1 finishes the activity; depth 2 goes to the dataroom list or
     * rebuilds the home root; deeper, one folder is popped.
     */
    public void onBackPressed() throws ListDocumentsException {

        if (MaterialNavigationDrawer.mSearchView.isSearchOpen()) {
            MaterialNavigationDrawer.mSearchView.closeSearch();
        } else {
            Debug.i("level = " + level);
            Log.v("Debug01", "level = " + level);


            if (FloatingActionMenu.ismMenuOpened() && !FloatingActionMenu.isMenuButtonHidden())
                mFloatingActionMenu.close(true);


            // Leaving search from section SECTION_DATAROOMS returns to dataroom mode
            // (MODE_EXPLORE_DATAROOM); from any other section, to home mode (MODE_EXPLORE_FOLDER).
            if (Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH || Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH) {
                if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_DATAROOMS)
                    Navigation.setExploreListMode(Constants.MODE_EXPLORE_DATAROOM);
                else
                    Navigation.setExploreListMode(Constants.MODE_EXPLORE_FOLDER);
                initActionBarView(getActivity());
                // The current folder is reloaded in the new explore mode before deciding whether
                // to stop.
                ExploreFolder(getActivity(), mView, DMIApplications.getCurrentIdFolder(), null);
                if (!Navigation.isEnableBackToSearch())
                    return;
            }


            // The flag set by opening a folder from results makes back run the search again; after
            // the mode switch above, searchDocuments takes its simple-search branch with the
            // stored query.
            if (Navigation.isEnableBackToSearch()) {
                Navigation.setEnableBackToSearch(false);

                try {
                    searchDocuments(getActivity(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (level <= 1) {
                FileEnDecryptManager.checkIfAllEncrypted();
                getActivity().finish();
            } else if (level <= 2) {
                FileEnDecryptManager.checkIfAllEncrypted();
                // At depth 2 below the dataroom root, the parent is the dataroom list, which is
                // shown instead of exploring id DATAROOM_ID_FOLDER.
                if (Navigation.getExploreListMode() == Constants.MODE_EXPLORE_DATAROOM || DMIApplications.getCurrentIdFolder() == Constants.DATAROOM_ID_FOLDER) {
                    mAppDataManager.setIndexSection(Constants.SECTION_DATAROOMS);
                    DocumentsActions.setDataroomList(getActivity());
                } else if (Navigation.getExploreListMode() == Constants.MODE_EXPLORE_FOLDER || Navigation.getExploreListMode() == Constants.MODE_EXPLORE_DEST_FOLDER) {
                    // With the DOCS licence, only navigation started from section SECTION_DOCUMENTS
                    // rebuilds the home root in place; otherwise the dataroom list is shown.
                    // Without the licence the dataroom list is always shown.
                    if (DMIApplications.DOCSLisenceExist())
                        if (mAppDataManager.getIndexSection() != Constants.SECTION_DOCUMENTS) {
                            DocumentsActions.setDataroomList(getActivity());
                        } else {
                            if (Navigation.getNavigationStack() != null)
                                Navigation.getNavigationStack().clear();

                            Folder_ racineFolder = new Folder_();
                            racineFolder.setIdFolder(Constants.ROOT_ID_FOLDER);
                            racineFolder.setName(Constants.STRING_HOME);
                            addFolderToStack(getActivity(), racineFolder);
                            setDocumentList(getActivity(), null);
                        }
                    else {
                        DocumentsActions.setDataroomList(getActivity());
                    }
                }

            } else {
                // Deeper than 2: the top folder is popped and, with level above 2, level drops by
                // one and the folder id DMIApplications reports as current is explored. With stack
                // [home, A, B] and level 3, B is popped and level becomes 2.
                FileEnDecryptManager.checkIfDocsEncrypted();
                if (Navigation.getNavigationStack() != null) {
                    if (Navigation.getNavigationStack().size() > 0) {

                        Navigation.getNavigationStack().pop();

                        if (level > 2) {
                            level--;
                            ExploreFolder(getActivity(), mView, DMIApplications.getCurrentIdFolder(), null);
                        }
                    }
                }
            }


        }
    }

    /**
     * Reloads after an action on the list. Whatever ErrorsManagement returns, the open popup is
     * dismissed, then in a search mode or with back-to-search pending the flag is cleared and the
     * search runs again; otherwise mIdFolder is explored with the given refresh layout.
     */
    public static void handleListDocumentsActions(Context mContext, String mResultJson, int mResultCode, View mView, int mIdFolder, MaterialRefreshLayout mRefreshLayout) throws ListDocumentsException {

        if (!DMIApplications.ErrorsManagement(mContext, mResultJson, mResultCode, true)) {
            hidePopupMenu();
            if (Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH || Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH || Navigation.isEnableBackToSearch())
                try {
                    if (Navigation.isEnableBackToSearch())
                        Navigation.setEnableBackToSearch(false);
                    searchDocuments(mContext, refreshLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            else {
                ExploreFolder(mContext, mView, mIdFolder, mRefreshLayout);
            }
        } else {
            hidePopupMenu();
            if (Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH || Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH || Navigation.isEnableBackToSearch())
                try {
                    if (Navigation.isEnableBackToSearch())
                        Navigation.setEnableBackToSearch(false);
                    searchDocuments(mContext, refreshLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            else {
                ExploreFolder(mContext, mView, mIdFolder, mRefreshLayout);
            }
        }
    }

    /**
     * Dismisses the row popup menu held by ListDocumentsAdapter, so it does not stay open over a
     * list about to be replaced.
     */
    private static void hidePopupMenu() {
        if (ListDocumentsAdapter.getCurrentPopupMenu() != null)
            ListDocumentsAdapter.getCurrentPopupMenu().dismiss();
    }

    /**
     * Parses the add-folder XML answer. Success reloads the current folder. An AddFolderFail with
     * error 1 shows the already-exists message, 2 the permission message and any other value the
     * internal-error message; those cases, and an answer that parses to neither type, reopen the
     * add-folder action so the user can try again.
     */
    public static void handleAddFolderResult(String folder_name, String xmlData, Context context) throws ListDocumentsException {
        XMLSerializer parser = new XMLSerializer();
        Object result = parser.addFolder(xmlData);
        if (result != null && result instanceof AddFolder) {
            ExploreFolder(context, null, DMIApplications.getCurrentIdFolder(), null);
        } else if (result != null && result instanceof AddFolderFail) {
            switch (((AddFolderFail) result).getError()) {
                case 1:
                    Toast.makeText(context, R.string.ERROR_FOLDER_ALREADY_EXIST, Toast.LENGTH_SHORT).show();
                    break;

                case 2:
                    Toast.makeText(context, R.string.ERROR_PERMISSION_DENIED, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    Toast.makeText(context, R.string.ERROR_INTERNAL_ERROR, Toast.LENGTH_SHORT).show();
                    break;
            }
            DocumentsActions.addFolder(context, mView, mProgressBar, gloabalViewContenair, DMIApplications.getCurrentIdFolder(), refreshLayout);
        } else {

            Toast.makeText(context, R.string.ERROR_INTERNAL_ERROR, Toast.LENGTH_SHORT).show();
            DocumentsActions.addFolder(context, mView, mProgressBar, gloabalViewContenair, DMIApplications.getCurrentIdFolder(), refreshLayout);
        }

    }


    /**
     * Keeps the image URI in a static field, so it is shared by all instances.
     */
    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri Uri) {
        imageUri = Uri;
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // RefreshView runs only after both flags are cleared, so a reload started from here does
        // not trigger another one on the next resume.
        super.onResume();

        // The external-refresh and refresh-list flags are consumed once, on the first resume after
        // either was set.
        if (mAppDataManager.isExternalRefresh() || Navigation.isRefreshDocumentsList()) {
            mAppDataManager.setExternalRefresh(false);
            Navigation.setRefreshDocumentsList(false);
            RefreshView(getActivity());
        }
    }

    /**
     * Finishing the contextual mode here runs onDestroyActionMode, so selection state, bars and
     * the "actionModeIsactivated" preference are reset before the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mActionMode != null) {
            mActionMode.finish();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Shows the datarooms list when the dataroom details screen reports that the dataroom was deleted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == DATAROOM_INFOS_REQUEST && resultCode == Activity.RESULT_OK && data.getBooleanExtra(DataroomDetailsActivity.RESULT_DATAROOM_DELETED, false)) {

            DataroomsListFragment dataroomFragment = new DataroomsListFragment();
            // The dataroom list fragment replaces this one in frame_container, since the dataroom
            // being shown is gone.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_container, dataroomFragment);
            ft.commit();

        }

    }

    /**
     * Used by onResume and by pull-to-refresh. In a search mode, or with back-to-search pending,
     * the flag is cleared and the search reruns; otherwise setDocumentList reloads the folder on
     * top of the stack.
     */
    public static void RefreshView(Context mContext) {
        if (Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH || Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH || Navigation.isEnableBackToSearch())
            try {
                if (Navigation.isEnableBackToSearch())
                    Navigation.setEnableBackToSearch(false);
                searchDocuments(mContext, refreshLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else {
            setDocumentList(mContext, refreshLayout);
        }
    }

    /**
     * Starting the collapse and cancelling the expand keeps only one of the two animator sets
     * running.
     */
    public void collapse() {
        if (mExpanded) {
            mExpanded = false;
            mCollapseAnimation.start();
            mExpandAnimation.cancel();
        }
    }

    /**
     * Switches between expand and collapse from the mExpanded state.
     */
    public void toggle() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        if (!mExpanded) {
            mExpanded = true;
            mCollapseAnimation.cancel();
            mExpandAnimation.start();
        }
    }

    public static void handleShareDocsResult(ArrayList<Document_> documentlist, Context mContext) {
        String download_directory = Helper.getAppDirectory(mContext) + "/documents";
        // The documents directory is checked and created before any URI is built in it.
        Helper.checkAndCreateDirectory(download_directory);
        ArrayList<Uri> files = new ArrayList<Uri>();
        for (Document_ document : documentlist) {
            String path = download_directory + "/" + Helper.removeObliqueFromString(document.getName()) + "_id" + document.getIdDocument() + "." + document.getExtension();
            File file = new File(path);
            Uri uri = Helper.getFileUri(file);
            files.add(uri);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
        intent.setType("*/*");
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        mContext.startActivity(intent);
    }

    /**
     * A bulk operation counts as pending when it holds documents or folders and its code is not 3,
     * the code the contextual delete uses; then the add menu hides and both bulk buttons show,
     * with the copy icon for code 1 and the move icon for 2. Otherwise the add menu returns
     * outside the search modes and both bulk buttons hide.
     */
    public static void refreshBulkFabview(Context context){
        BulkOperationsModel CurrentBulkOpetation = Navigation.getNavigationBulkOperation();
        if((CurrentBulkOpetation.getBulkDocuments().size() > 0 || CurrentBulkOpetation.getBulkFolders().size() > 0) && CurrentBulkOpetation.getBulkOperation() != 3){
            mFloatingActionMenu.hideMenuButton(true);
            deleteBulksFab.show(true);
            BulksFab.show(true);
            BulksFab.setColorNormal(DMIApplications.getAppContext().getResources().getColor(R.color.colorPrimary));

            if(CurrentBulkOpetation.getBulkOperation() == 1)
                BulksFab.setImageResource(R.drawable.ic_copy);
            else if(CurrentBulkOpetation.getBulkOperation() == 2)
                BulksFab.setImageResource(R.drawable.ic_list_action_move);

            BulksFab.show(true);

        }
        else{
            if (Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH && Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH) {
                mFloatingActionMenu.showMenuButton(true);
            }
            deleteBulksFab.hide(true);
            BulksFab.hide(true);
        }


        // The ids of pending folders and documents are collected as strings and captured by new
        // list listeners, so tapping a pending item does nothing. The listeners are reinstalled on
        // every call because they keep the lists they were built with.
        ArrayList<String> listIdBulkFolders = new ArrayList<>();
        ArrayList<String> listIdBulkFiles = new ArrayList<>();
        if(Navigation.getNavigationBulkOperation() != null){
            for (Document_ document : Navigation.getNavigationBulkOperation().getBulkDocuments()) {
                listIdBulkFiles.add(String.valueOf(document.getIdDocument()));
            }
            for (Folder_ folder : Navigation.getNavigationBulkOperation().getBulkFolders()) {
                listIdBulkFolders.add(String.valueOf(folder.getIdFolder()));
            }
        }
        setListDocumentListeners(context, listIdBulkFolders, listIdBulkFiles);
    }

    /**
     * Installs the same tap listener on the list and the grid, a long-press listener that starts
     * the contextual mode if needed and toggles the pressed item, and the click that runs a
     * pending bulk operation.
     */
    private static void  setListDocumentListeners(final Context mContext, final ArrayList<String> listIdBulkFolders, final ArrayList<String> listIdBulkFiles){
        PreferenceManager.getDefaultSharedPreferences(mContext);
        mListView.setOnItemClickListener(ItemClickListener(mContext, listIdBulkFolders, listIdBulkFiles));
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> av, View v, int position, long id) {

                if (MaterialNavigationDrawer.mSearchView.isSearchOpen()) {
                    MaterialNavigationDrawer.mSearchView.closeSearch();
                }


                // A second long press during the contextual mode does not start another mode; it
                // only toggles the item.
                if (mActionMode == null)
                    mActionMode = ((Activity) mContext).startActionMode(new ActionModeCallback(mContext));

                mAdapter.notifyDataSetChanged();
                onListItemClick(mContext, position);


                return true;
            }
        });

        mGridView.setOnItemClickListener(ItemClickListener(mContext, listIdBulkFolders, listIdBulkFiles));
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> av, View v, int position, long id) {

                if (MaterialNavigationDrawer.mSearchView.isSearchOpen()) {
                    MaterialNavigationDrawer.mSearchView.closeSearch();
                }


                if (mActionMode == null)
                    mActionMode = ((Activity) mContext).startActionMode(new ActionModeCallback(mContext));

                mAdapter.notifyDataSetChanged();
                onListItemClick(mContext, position);


                return true;
            }
        });



        BulksFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both bulk buttons hide before the operation starts.
                BulksFab.hide(true);
                deleteBulksFab.hide(true);
                int bulkOperation = Navigation.getNavigationBulkOperation().getBulkOperation();
                try {
                    if (bulkOperation == 1) {
                        DocumentsActions.makeBulkOperation(mContext, mProgressBar, DMIApplications.getCurrentIdFolder(), mView, refreshLayout);
                    } else {
                        DocumentsActions.makeBulkOperation(mContext, mProgressBar, DMIApplications.getCurrentIdFolder(), mView, refreshLayout);
                    }
                } catch (DocumentInfosException e) {
                    e.printStackTrace();
                }

                if(Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH && Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH)
                    mFloatingActionMenu.show(true);

                // makeBulkOperation is called while Navigation still holds the pending operation;
                // an empty one replaces it only afterwards.
                Navigation.setNavigationBulkOperation(new BulkOperationsModel());
            }
        });
    }
    /**
     * Builds the tap listener. Outside the contextual mode, taps are debounced, a folder is opened
     * and a document's details are shown, skipping items that belong to a pending bulk operation;
     * during the contextual mode a tap toggles selection instead.
     */
    private static AdapterView.OnItemClickListener ItemClickListener(final Context mContext, final ArrayList<String> listIdBulkFolders, final ArrayList<String> listIdBulkFiles){
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg) {

                if (MaterialNavigationDrawer.mSearchView.isSearchOpen()) {
                    MaterialNavigationDrawer.mSearchView.closeSearch();
                }

                // Opening a folder from search results sets the back-to-search flag.
                // setDocumentList, RefreshView and onBackPressed then return to the results
                // instead of the folder tree. A document leaves it as it is: the list behind the
                // document still shows what it showed.
                if (Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH || Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH) {
                    if (((ExploreModel) mAdapter.getItem(position)).getType().equals("1"))
                        Navigation.setEnableBackToSearch(true);
                } else
                    Navigation.setEnableBackToSearch(false);
                if (mActionMode == null) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // At the root level, records the drawer section (SECTION_DATAROOMS or
                    // SECTION_DOCUMENTS) the navigation started from. onBackPressed reads it back
                    // through getIndexSection.
                    if (level <= 1) {

                        if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_DATAROOMS)
                            mAppDataManager.setIndexSection(Constants.SECTION_DATAROOMS);
                        else
                            mAppDataManager.setIndexSection(Constants.SECTION_DOCUMENTS);
                    }


                    // Outside search, opening a folder raises level, pushes the folder and
                    // explores it, keeping level equal to the stack size. From search results the
                    // folder is explored without touching the stack or level.
                    if (((ExploreModel) mAdapter.getItem(position)).getType().equals("1")) {
                        if(!listIdBulkFolders.contains(String.valueOf(((ExploreModel) mAdapter.getItem(position)).getFolder().getFolder().getIdFolder()))){

                            if (Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH && Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH) {
                                level++;
                                Folder_ selectedFolder = ((ExploreModel) mAdapter.getItem(position)).getFolder().getFolder();
                                addFolderToStack(mContext, selectedFolder);
                                try {
                                    ExploreFolder(mContext, mView, selectedFolder.getIdFolder(), null);
                                } catch (ListDocumentsException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Folder_ selectedFolder = ((ExploreModel) mAdapter.getItem(position)).getFolder().getFolder();
                                try {
                                    ExploreFolder(mContext, mView, selectedFolder.getIdFolder(), null);
                                } catch (ListDocumentsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } else if (((ExploreModel) mAdapter.getItem(position)).getType().equals("0")) {
                        if(!listIdBulkFiles.contains(String.valueOf(((ExploreModel) mAdapter.getItem(position)).getDocument().getDocument().getIdDocument()))){
                            Document_ mDocument_ = ((ExploreModel) mAdapter.getItem(position)).getDocument().getDocument();
                            Documents mDocuments = new Documents();
                            mDocuments.setDocument(mDocument_);
                            // The cache path is stored before showing details, using the same name
                            // pattern as handleShareDocsResult under the documents download
                            // directory.
                            mAppDataManager.setPathFileCache(Helper.getDocumentsDownloadDirectory(mContext) + "/" + Helper.removeObliqueFromString(mDocument_.getName()) + "_id" + mDocument_.getIdDocument() + "." + mDocument_.getExtension());
                            try {
                                DocumentsActions.showDocumentDetails(mContext, mDocuments);
                            } catch (DocumentInfosException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    onListItemClick(mContext, position);
                }
            }
        };
        return listener;
    }

    /**
     * Plays the help sequence only when help overlays are enabled and the preference named by the
     * package prefix plus this class's simple name is true; that same key is passed to
     * playInSequence. Any failure is rethrown as DMIApplicationException.
     */
    public static void displayOverlay(Context mContext, Class<?> fragment, View btn1, View btn2, View btn3, View btn4) throws DMIApplicationException {
        if (DMIApplications.isEnableHelpOverlay()) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                prefs.edit();
                if (prefs.getBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + ListDocumentsFragment.class.getSimpleName(), false)) {
                    initHelpGuide(mContext, btn1, btn2, btn3, btn4);
                }
            } catch (Exception e) {
                throw new DMIApplicationException("Erreur de l'affichage de l'aide ", e);
            }

        }
    }

    /**
     * Makes the four anchors visible and chains four tour steps: tap on the menu button, tap on
     * the row dropdown, long press on a row, tap on the add button. The overlay itself is the
     * continue action, so tapping it moves to the next step.
     */
    private static void initHelpGuide(Context mContext, View button1, View button2, View button3, View button4) {

        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        button3.setVisibility(View.VISIBLE);
        button4.setVisibility(View.VISIBLE);

        Animation mEnterAnimation = new AlphaAnimation(0f, 1f);
        mEnterAnimation.setDuration(600);
        mEnterAnimation.setFillAfter(true);

        Animation mExitAnimation = new AlphaAnimation(1f, 0f);
        mExitAnimation.setDuration(600);
        mExitAnimation.setFillAfter(true);

        // The last tooltip slides from 300 to 80 pixels down on the y axis over 1000 ms with a
        // bounce, and stays where it stops because of setFillAfter.
        Animation animation = new TranslateAnimation(0, 0, 300, 80);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());
        TourGuide tourPart1 = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
                .setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
                .setToolTip(new ToolTip()
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                        .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_MENU))
                        .setGravity(Gravity.RIGHT))
                .setOverlay(new Overlay())
                .playLater(button1);

        TourGuide tourPart2 = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
                .setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
                .setToolTip(new ToolTip()
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                        .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_DOCS_ACTIONS))
                        .setGravity(Gravity.LEFT | Gravity.BOTTOM))
                .setOverlay(new Overlay())
                .playLater(button2);

        TourGuide tourPart3 = TourGuide.init((Activity) mContext).with(TourGuide.Technique.longPress)
                .setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
                .setToolTip(new ToolTip()
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                        .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_DOCS_SELECTION))
                        .setGravity(Gravity.BOTTOM))

                .setOverlay(new Overlay())
                .playLater(button3);

        TourGuide tourPart4 = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
                .setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
                .setToolTip(new ToolTip()
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                        .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_DOCS_ADD))
                        .setGravity(Gravity.LEFT | Gravity.TOP)
                        .setEnterAnimation(animation))
                .setOverlay(new Overlay())
                .playLater(button4);


        mSequence = new Sequence.SequenceBuilder()
                .add(tourPart1, tourPart2, tourPart3, tourPart4)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.Overlay)
                .build();


        mTourGuide.playInSequence(mSequence, "com.drarotro.mobile.dmi.dmicore.fragments." + ListDocumentsFragment.class.getSimpleName());


    }

    private static void setupBreadCrumbNew(final Context mContext, View mView, boolean mEnable) {
        AnimatedLinearLayout insertLayout = (AnimatedLinearLayout) mView.findViewById(R.id.ScrollLinearBreadcrumb);
        LayoutInflater Li = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View Breadcrumbview = Li.inflate(R.layout.breadcrumb_item, null);
        TextView BreadCrumbTitle = (TextView) Breadcrumbview.findViewById(R.id.breadcrumbtitle);
        ImageView BreadCrumbImgArrow = (ImageView) Breadcrumbview.findViewById(R.id.imgbread_arrow);
        RelativeLayout layout = (RelativeLayout) Breadcrumbview.findViewById(R.id.breadcrumb_actionbutton);
        if (Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH && Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH) {
            PreferenceManager.getDefaultSharedPreferences(mContext);

            if (insertLayout.getChildCount() > 0)
                insertLayout.removeAllViews();

            for (int i = Navigation.getNavigationStack().size() - 1; i > -1; i--) {
                BreadCrumbTitle.setText(Navigation.getNavigationStack().get(i).getName());
                BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));
                if (Navigation.getNavigationStack().size() > 1) {
                    if (i == Navigation.getNavigationStack().size() - 1) {
                        BreadCrumbImgArrow.setColorFilter(mContext.getResources().getColor(R.color.white));
                        BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));
                    } else {
                        BreadCrumbImgArrow.setColorFilter(mContext.getResources().getColor(R.color.bread_disable_color));
                        BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.bread_disable_color));
                    }
                } else {
                    BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));
                    BreadCrumbImgArrow.setColorFilter(mContext.getResources().getColor(R.color.white));
                }

            }
        }

    }


    /**
     * Rebuilds the breadcrumb from the stack outside the search modes. With mEnable true the bar
     * is shown and each item navigates back to its depth; with false, as in the contextual mode,
     * the bar is hidden and the item clicks removed.
     */
    private static void setupBreadCrumb(final Context mContext, final View mView, boolean mEnable) {
        AnimatedLinearLayout insertLayout = (AnimatedLinearLayout) mView.findViewById(R.id.ScrollLinearBreadcrumb);
        if (Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH && Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

            if (insertLayout.getChildCount() > 0)
                insertLayout.removeAllViews();

            // The stack is walked from the top down and each item is inserted at index 0, so it
            // reads root to top from left to right: for [Home, A, B], B is added, then A before
            // it, then Home, giving Home A B.
            for (int i = Navigation.getNavigationStack().size() - 1; i > -1; i--) {
                LayoutInflater Li = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View Breadcrumbview = Li.inflate(R.layout.breadcrumb_item, null);
                TextView BreadCrumbTitle = (TextView) Breadcrumbview.findViewById(R.id.breadcrumbtitle);

                BreadCrumbTitle.setText(Navigation.getNavigationStack().get(i).getName());
                BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));

                ImageView BreadCrumbImgArrow = (ImageView) Breadcrumbview.findViewById(R.id.imgbread_arrow);
                RelativeLayout BreadcrumbButton = (RelativeLayout) Breadcrumbview.findViewById(R.id.breadcrumb_actionbutton);

                // With more than one entry the top folder is drawn white and the others in the
                // disabled color; a single entry is drawn white.
                if (Navigation.getNavigationStack().size() > 1) {
                    if (i == Navigation.getNavigationStack().size() - 1) {
                        BreadCrumbImgArrow.setColorFilter(mContext.getResources().getColor(R.color.white));
                        BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));
                    } else {
                        BreadCrumbImgArrow.setColorFilter(mContext.getResources().getColor(R.color.bread_disable_color));
                        BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.bread_disable_color));
                    }
                } else {
                    BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));
                    BreadCrumbImgArrow.setColorFilter(mContext.getResources().getColor(R.color.white));
                }


                try {
                    insertLayout.addView(Breadcrumbview, 0, new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (FloatingActionMenu.ismMenuOpened())
                    mFloatingActionMenu.close(true);

                sortDocument();

                // The tag is the item's 1-based depth, which the click handler compares with the
                // stack size and uses as the new level.
                BreadcrumbButton.setTag(i + 1);


                if (mEnable) {
                    horizontalBreadView.setVisibility(View.VISIBLE);

                    // Breadcrumb item clicked: go back to the selected folder level
                    BreadcrumbButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DMIApplications.hideKeyBoard(mContext);
                            ViewGroup viewGroup = (ViewGroup) v;
                            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                View viewChild = viewGroup.getChildAt(i);
                                viewChild.setPressed(true);
                            }
                            if (MaterialNavigationDrawer.mSearchView.isSearchOpen()) {
                                MaterialNavigationDrawer.mSearchView.closeSearch();
                            }
                            // Tapping depth 2 at level 4 pops entries while i runs 4 and 3, keeps
                            // the first two, sets level to 2 and explores the folder at index 1.
                            // The pop count assumes level equals the stack size, as
                            // setDocumentList sets it.
                            if (Navigation.getNavigationStack().size() >= (Integer) v.getTag()) {
                                int precedLevel = level;
                                int selected_tag = (Integer) v.getTag();
                                int backLevel = (level - selected_tag);
                                level = selected_tag;
                                int selectedFolderID = Navigation.getNavigationStack().get(selected_tag - 1).getIdFolder();
                                String selectedFolderName = Navigation.getNavigationStack().get(selected_tag - 1).getName();

                                AnimatedLinearLayout insertPoint = (AnimatedLinearLayout) mView.findViewById(R.id.ScrollLinearBreadcrumb);
                                // Any exception from removing the breadcrumb views is caught with
                                // nothing done, so navigation goes on regardless.
                                try {
                                    insertPoint.removeViews(insertPoint.getChildCount() - backLevel, insertPoint.getChildCount() - 1);
                                } catch (Exception e) {
                                }
                                for (int i = precedLevel; i > selected_tag; i--) {
                                    Navigation.getNavigationStack().pop();
                                }
                                setCurrentFolderName(selectedFolderName);
                                SharedPreferences.Editor ed = prefs.edit();
                                ed.remove("currentFolderName");
                                ed.putString("currentFolderName", selectedFolderName);
                                ed.commit();

                                // Folder id DATAROOM_ID_FOLDER is the dataroom root seeded by
                                // initDocumentList. It is shown as the dataroom list rather than
                                // explored.
                                if (DMIApplications.getCurrentIdFolder() == Constants.DATAROOM_ID_FOLDER) {
                                    mAppDataManager.setIndexSection(Constants.SECTION_DATAROOMS);
                                    DocumentsActions.setDataroomList(mContext);
                                } else if (Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH && Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH) {
                                    try {
                                        ExploreFolder(mContext, mView, selectedFolderID, null);
                                    } catch (ListDocumentsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    });
                } else {
                    horizontalBreadView.setVisibility(View.GONE);
                    BreadcrumbButton.setOnClickListener(null);
                }
            }
        }

    }

    /**
     * Shows the list or the grid container for the view mode, builds a new adapter on
     * ListDocuments, reassigns refreshLayout and attaches scroll and refresh listeners, then
     * offers the help overlay when rows exist and the drawer is closed.
     */
    private static void setupDocumentView(final Context mContext) {

        initActionBarView(mContext);
        if (Navigation.getCurrent_mode_view() == 0) {
            mView.findViewById(R.id.listViewContainer).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.gridViewContainer).setVisibility(View.GONE);

            refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refreshList);
            mAdapter = new ListDocumentsAdapter(mContext, ListDocuments);
            mListView.setAdapter(mAdapter);
            // Outside search, a fling that has the last row in view hides the add menu and any
            // other scroll shows it: with first visible 10, 5 visible and 15 rows during a fling
            // the menu hides.
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                int mScrollState = -1;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    mScrollState = scrollState;
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    if (Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH && Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH) {
                        if (mScrollState == SCROLL_STATE_FLING && (firstVisibleItem + visibleItemCount) == mAdapter.getCount()) {
                            mFloatingActionMenu.hide(true);
                        } else {
                            mFloatingActionMenu.show(true);
                        }
                    }

                }
            });

        } else {
            mView.findViewById(R.id.listViewContainer).setVisibility(View.GONE);
            mView.findViewById(R.id.gridViewContainer).setVisibility(View.VISIBLE);

            refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refreshGrid);
            mAdapter = new ListDocumentsAdapter(mContext, ListDocuments);
            mContext.getResources();
            mGridView.setAdapter(mAdapter);
            // The grid's column count depends on the screen width and the row type, so it is
            // computed after the adapter is set.
            refreshGridView(mContext);

            mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                int mScrollState = -1;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    mScrollState = scrollState;
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH && Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH) {
                        if (mScrollState == SCROLL_STATE_FLING && (firstVisibleItem + visibleItemCount) == mAdapter.getCount()) {
                            mFloatingActionMenu.hide(true);
                        } else {
                            mFloatingActionMenu.show(true);
                        }

                    }

                }
            });

        }

        // Pull-to-refresh first ends any running contextual mode, so selection does not refer to
        // rows about to be replaced, then reloads through RefreshView.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                try {

                    if (mActionMode == null)
                        RefreshView(mContext);
                    else {
                        mActionMode.finish();
                        RefreshView(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onfinish() {

            }
        });


        if (mAdapter.getCount() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
            try {
                if ((Navigation.getCurrent_mode_view() == 1) && (ListDocumentsAdapter.getGridRowType() == 1)) {
                    displayOverlay(mContext, ListDocumentsFragment.class, MaterialNavigationDrawer.guidebtnMenu, guideGrid1Dropdown, guideGrid1LongClik, guidebntAdd);
                    return;
                }
                if ((Navigation.getCurrent_mode_view() == 0)) {
                    displayOverlay(mContext, ListDocumentsFragment.class, MaterialNavigationDrawer.guidebtnMenu, guideListDropdown, guideListLongClik, guidebntAdd);
                    return;
                }
            } catch (DMIApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    private static void initActionBarView(final Context mContext) {

        // Search modes hide the breadcrumb and add menu, show the query in the search view and turn
        // the toolbar button into a back arrow. Tapping the arrow returns to explore mode
        // (MODE_EXPLORE_DATAROOM from section SECTION_DATAROOMS, else MODE_EXPLORE_FOLDER) and
        // reloads the current folder.
        if ((Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH) || (Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH)) {
            horizontalBreadView.setVisibility(View.GONE);
            mFloatingActionMenu.hideMenuButton(true);
            // searchQuery must already hold the new text here, which is why searchDocuments sets
            // it before calling this method.
            MaterialNavigationDrawer.mSearchView.setQuery(searchQuery, false);
            MaterialNavigationDrawer.setArrowToggle(true);

            MaterialNavigationDrawer.mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaterialNavigationDrawer.setArrowToggle(false);
                    MaterialNavigationDrawer.initDrawerToogle(mContext);
                    try {
                        horizontalBreadView.setVisibility(View.VISIBLE);
                        mFloatingActionMenu.show(true);

                        MaterialNavigationDrawer.initDrawerToogle(mContext);

                        if(MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_DATAROOMS)
                            Navigation.setExploreListMode(Constants.MODE_EXPLORE_DATAROOM);
                        else
                            Navigation.setExploreListMode(Constants.MODE_EXPLORE_FOLDER);
                        Navigation.setEnableBackToSearch(false);
                        initActionBarView(mContext);
                        ExploreFolder(mContext, mView, DMIApplications.getCurrentIdFolder(), null);
                    } catch (ListDocumentsException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Outside search the breadcrumb bar and add menu are simply shown again.
            horizontalBreadView.setVisibility(View.VISIBLE);
            mFloatingActionMenu.show(true);
        }

    }

    /**
     * Sets the toolbar title from the explore mode. It runs in onCreateView before
     * setDocumentList, so a search title shows the searchQuery left by the previous search.
     */
    private static void setListDocumentsTitle(Context mContext) {
        switch (Navigation.getExploreListMode()) {
            case Constants.MODE_SIMPLE_SEARCH:
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.DOC_SEARCH_DMS) + ": " + searchQuery);
                break;

            case Constants.MODE_ADVANCED_SEARCH:
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.DOC_SEARCH_DMS) + ": " + searchQuery);
                break;
            case Constants.MODE_EXPLORE_DATAROOM:
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.MENU_DATAROOMS));
                break;
            case Constants.MODE_EXPLORE_FOLDER:
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.MENU_NOTIFS_DOCS));
                break;
            case Constants.MODE_EXPLORE_DEST_FOLDER:
                // MODE_EXPLORE_DEST_FOLDER sets a title only with the datarooms licence; otherwise
                // the previous title stays.
                if (DMIApplications.DATARROMSLisenceExist())
                    MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.MENU_DATAROOMS));
                break;

            default:
                MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.MENU_NOTIFS_DOCS));
                break;
        }
    }

    /**
     * Grid only: columns = (screen width − spacing) / (entry size + spacing), using the big or
     * small entry size by row type. With width 1080, spacing 16 and entry 320: 1064 / 336 = 3
     * columns. Integer division rounds down, so a screen narrower than one entry gives 0.
     */
    private static void refreshGridView(Context mContext) {
        if (mAdapter != null && Navigation.getCurrent_mode_view() != 0) {
            int gridViewEntrySize;
            if (ListDocumentsAdapter.getGridRowType() == 1)
                gridViewEntrySize = mContext.getResources().getDimensionPixelSize(R.dimen.grid_big_size);
            else
                gridViewEntrySize = mContext.getResources().getDimensionPixelSize(R.dimen.grid_small_size);
            int gridViewSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.gridview_horizontalspasing);

            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            int numColumns = (display.getWidth() - gridViewSpacing)
                    / (gridViewEntrySize + gridViewSpacing);
            mGridView.setNumColumns(numColumns);
        }
    }

    /**
     * Applies the same formula with the big entry size and returns true when fewer than two big
     * entries fit: width 600, spacing 16, entry 320 gives 584 / 336 = 1, so the small size is
     * advised.
     */
    public static boolean useGridSmallSize(Context mContext) {
        int gridViewEntrySize = mContext.getResources().getDimensionPixelSize(R.dimen.grid_big_size);
        int gridViewSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.gridview_horizontalspasing);

        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int numColumns = (display.getWidth() - gridViewSpacing)
                / (gridViewEntrySize + gridViewSpacing);
        if (numColumns < 2)
            return true;
        else
            return false;
    }

    private static void refreshAdapter() {

        mAdapter.notifyDataSetChanged();
    }

    private static int getAdapterCount() {
        return mAdapter.getCount();
    }

    /**
     * Marks a position selected without touching mWasHighlightedBeforePress, then redraws the
     * rows.
     */
    public void pressItem(int position) {

        mSelectedItemsIds.put(position, true);


        refreshAdapter();
    }

    /**
     * Only on-screen rows have a child view, so the child index is the position minus the first
     * visible position: position 12 with first visible 10 is child 2. A selected item is cleared
     * to white, an unselected one marked in dark gray, and both arrays are updated together.
     */
    private static void toogleHighlightItem(Context mContext, int position) {

        LinearLayout mLinearLayout;
        if (Navigation.getCurrent_mode_view() == 0)
            mLinearLayout = (LinearLayout) mListView.getChildAt(position - mListView.getFirstVisiblePosition()).findViewById(R.id.front);
        else
            mLinearLayout = (LinearLayout) mGridView.getChildAt(position - mGridView.getFirstVisiblePosition()).findViewById(R.id.front);

        if (wasHighlightedBeforePress(position)) {
            mSelectedItemsIds.put(position, false);
            mWasHighlightedBeforePress.put(position, false);
            mLinearLayout.setBackgroundColor(Color.WHITE);
        } else {
            mSelectedItemsIds.put(position, true);
            mWasHighlightedBeforePress.put(position, true);
            mLinearLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.darker_gray));
        }

    }

    private static boolean wasHighlightedBeforePress(int position) {
        return mWasHighlightedBeforePress.get(position);
    }

    public static boolean isHighlighted(int position) {
        return mSelectedItemsIds.get(position);
    }

    /**
     * Keys of a SparseBooleanArray come out in ascending order, so the positions are sorted;
     * entries stored as false are skipped.
     */
    private static List<Integer> getHighlightedPositions() {
        List<Integer> highlightedPositions = new ArrayList<>();

        int numPositions = mSelectedItemsIds.size();

        for (int i = 0; i < numPositions; ++i) {
            if (mSelectedItemsIds.valueAt(i)) {
                highlightedPositions.add(mSelectedItemsIds.keyAt(i));
            }
        }
        return highlightedPositions;
    }

    private static int getHighlightedCount() {
        return getHighlightedPositions().size();
    }

    /**
     * Clears every position of the current adapter in both arrays, puts the new count, 0, in the
     * title and redraws. mActionMode must still be set when this runs.
     */
    private static void UnSelectetAllItems(Context mContext) {
        int numItems = getAdapterCount();
        for (int position = 0; position < numItems; ++position) {
            mSelectedItemsIds.put(position, false);
            mWasHighlightedBeforePress.put(position, false);
        }
        mActionMode.setTitle(mContext.getResources().getString(R.string.UI_MULTI_SELECTION) + ": " + String.valueOf(getHighlightedCount()));
        refreshAdapter();
    }

    /**
     * Selects every adapter position in both arrays, so 7 rows give a title ending ": 7", then
     * redraws.
     */
    private static void SelectetAllItems(Context mContext) {
        int numItems = getAdapterCount();
        for (int position = 0; position < numItems; ++position) {
            mSelectedItemsIds.put(position, true);
            mWasHighlightedBeforePress.put(position, true);
        }
        mActionMode.setTitle(mContext.getResources().getString(R.string.UI_MULTI_SELECTION) + ": " + String.valueOf(getHighlightedCount()));
        refreshAdapter();
    }

    /**
     * Callback of the contextual selection mode. It swaps the breadcrumb and bulk buttons for the
     * contextual menu while active and restores them on destroy; delete, copy and move act on the
     * highlighted positions.
     */
    private static class ActionModeCallback implements ActionMode.Callback {


        Context mContext;

        private ActionModeCallback(Context context) {
            mContext = context;
        }


        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            // The breadcrumb is rebuilt disabled so its items cannot navigate while items are
            // selected.
            setupBreadCrumb(mContext, mView, false);
            DMIApplications.setupStateBar(mContext, R.color.contextual_statutbar_color, MaterialNavigationDrawer.getStatusBar(), null);
            horizontalBreadView.setBackgroundColor(mContext.getResources().getColor(R.color.contextual_actionbar_color));
            // Tablets get their own contextual menu layout.
            if (DMIApplications.isTablet(mContext))
                mode.getMenuInflater().inflate(R.menu.documents_contextualmenu_tablet, menu);
            else
                mode.getMenuInflater().inflate(R.menu.documents_contextualmenu, menu);

            if (FloatingActionMenu.ismMenuOpened())
                mFloatingActionMenu.close(true);

            if (BulksFab.getVisibility() == View.VISIBLE)
                BulksFab.hide(true);
            if (deleteBulksFab.getVisibility() == View.VISIBLE)
                deleteBulksFab.hide(true);

            mFloatingActionMenu.hideMenuButton(true);

            // Locking the drawer keeps the contextual mode from being covered by the navigation
            // drawer.
            Helper.seLockDrawer(true);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DMIApplications.getAppContext());
            SharedPreferences.Editor ed = prefs.edit();
            ed.remove("actionModeIsactivated");
            ed.putBoolean("actionModeIsactivated", true);
            ed.commit();
            mAdapter.notifyDataSetChanged();
            return true;
        }

        /**
         * Refreshes the selection count in the title; returning false reports that the menu itself
         * was not changed.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            updateTitle(mode);
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            int id = item.getItemId();

            // Delete asks for confirmation, then after 500 ms packs the selected folders and
            // documents into an operation with code 3, stores it, refreshes the bulk buttons
            // (hidden for code 3), ends the mode, starts the operation and clears the pending
            // model.
            if (id == R.id.doc_context_delete) {
                String dialogContent = mContext.getResources().getString(R.string.DOC_POPUP_CONFIRM_DELETE_MULTI);

                String cancelText = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
                String confirmText = mContext.getResources().getString(R.string.DOC_ACTION_DELETE);

                // custom dialog
                final ConfirmDialog dialog = new ConfirmDialog(mContext, null,
                        dialogContent, cancelText, confirmText);
                dialog.show();
                dialog.getButtonCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.getButtonAccept().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        dialog.dismiss();

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Positions are read before mActionMode.finish, since
                                // onDestroyActionMode clears the selection.
                                List<Integer> positions = getHighlightedPositions();
                                int countNotifs = positions.size();
                                BulkOperationsModel bulkOperationsModel = new BulkOperationsModel();
                                bulkOperationsModel.setBulkOperation(3);

                                for (int j = 0; j < countNotifs; j++) {
                                    if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("1")) {
                                        Folder_ folder = ((ExploreModel) mAdapter.getItem(positions.get(j))).getFolder().getFolder();
                                        bulkOperationsModel.getBulkFolders().add(folder);

                                    } else if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("0")) {
                                        Document_ document = ((ExploreModel) mAdapter.getItem(positions.get(j))).getDocument().getDocument();
                                        bulkOperationsModel.getBulkDocuments().add(document);
                                    }
                                }
                                Navigation.setNavigationBulkOperation(bulkOperationsModel);
                                refreshBulkFabview(mContext);
                                mActionMode.finish();
                                try {
                                    DocumentsActions.makeBulkOperation(mContext, mProgressBar, DMIApplications.getCurrentIdFolder(), mView, refreshLayout);
                                } catch (DocumentInfosException e) {
                                    e.printStackTrace();
                                }

                                Navigation.setNavigationBulkOperation(new BulkOperationsModel());
                            }
                        }, 500);
                    }
                });
            } else if (id == R.id.doc_context_copy) {

                // Copy and move collect the selected folder and document ids and a display string
                // joined with ", ", documents with their extension: a folder "A" then a document
                // "B" with extension "pdf" gives "A, B.pdf". The mode ends before the destination
                // dialog opens.
                List<Integer> positions = getHighlightedPositions();
                int countNotifs = positions.size();
                ArrayList<String> listfolders = new ArrayList<String>();
                ArrayList<String> listdocuments = new ArrayList<String>();
                String namefolder = "";
                for (int j = 0; j < countNotifs; j++) {
                    if (j < (countNotifs - 1)) {
                        if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("1")) {
                            Folder_ folder = ((ExploreModel) mAdapter.getItem(positions.get(j))).getFolder().getFolder();
                            listfolders.add(String.valueOf(folder.getIdFolder()));
                            namefolder += folder.getName() + ", ";
                        } else if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("0")) {
                            Document_ document = ((ExploreModel) mAdapter.getItem(positions.get(j))).getDocument().getDocument();
                            listdocuments.add(String.valueOf(document.getIdDocument()));
                            namefolder += document.getName() + "." + document.getExtension() + ", ";
                        }
                    } else if (j == (countNotifs - 1)) {
                        if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("1")) {
                            Folder_ folder = ((ExploreModel) mAdapter.getItem(positions.get(j))).getFolder().getFolder();
                            listfolders.add(String.valueOf(folder.getIdFolder()));
                            namefolder += folder.getName();
                        } else if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("0")) {
                            Document_ document = ((ExploreModel) mAdapter.getItem(positions.get(j))).getDocument().getDocument();
                            listdocuments.add(String.valueOf(document.getIdDocument()));
                            namefolder += document.getName() + "." + document.getExtension();
                        }
                    }
                }
                mActionMode.finish();


                OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(Constants.POPUP_FOLDER_LIST_DOCUMENT_FRAGMENT_PARENT, namefolder, null, Constants.POPUP_FOLDER_MODE_COPY_ELEMENT, listfolders, listdocuments);
                mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());


            } else if (id == R.id.doc_context_move) {

                List<Integer> positions = getHighlightedPositions();


                int countNotifs = positions.size();

                ArrayList<String> listfolders = new ArrayList<String>();
                ArrayList<String> listdocuments = new ArrayList<String>();
                String namefolder = "";
                for (int j = 0; j < countNotifs; j++) {
                    if (j < (countNotifs - 1)) {
                        if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("1")) {
                            Folder_ folder = ((ExploreModel) mAdapter.getItem(positions.get(j))).getFolder().getFolder();
                            listfolders.add(String.valueOf(folder.getIdFolder()));
                            namefolder += folder.getName() + ", ";
                        } else if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("0")) {
                            Document_ document = ((ExploreModel) mAdapter.getItem(positions.get(j))).getDocument().getDocument();
                            listdocuments.add(String.valueOf(document.getIdDocument()));
                            namefolder += document.getName() + "." + document.getExtension() + ", ";
                        }
                    } else if (j == (countNotifs - 1)) {
                        if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("1")) {
                            Folder_ folder = ((ExploreModel) mAdapter.getItem(positions.get(j))).getFolder().getFolder();
                            listfolders.add(String.valueOf(folder.getIdFolder()));
                            namefolder += folder.getName();
                        } else if (((ExploreModel) mAdapter.getItem(positions.get(j))).getType().equals("0")) {
                            Document_ document = ((ExploreModel) mAdapter.getItem(positions.get(j))).getDocument().getDocument();
                            listdocuments.add(String.valueOf(document.getIdDocument()));
                            namefolder += document.getName() + "." + document.getExtension();
                        }
                    }
                }

                mActionMode.finish();

                OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(Constants.POPUP_FOLDER_LIST_DOCUMENT_FRAGMENT_PARENT, namefolder, null, Constants.POPUP_FOLDER_MODE_MOVE_ELEMENT, listfolders, listdocuments);
                mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());
            } else if (id == R.id.doc_context_select_all) {
                // Selecting or clearing all is followed by invalidate, which reruns
                // onPrepareActionMode and so updates the count in the title.
                SelectetAllItems(mContext);
                mode.invalidate();
            } else if (id == R.id.doc_context_deselect_all) {
                UnSelectetAllItems(mContext);
                mode.invalidate();
            }
            // Every action returns false, including the ones handled above.
            return false;
        }

        /**
         * Title is the multi-selection label followed by ": " and the number of highlighted
         * positions.
         */
        private void updateTitle(ActionMode mode) {

            final int highlightedItemsCount = getHighlightedCount();

            final String actionModeTitle = mContext.getResources().getString(R.string.UI_MULTI_SELECTION) + ": " + String.valueOf(highlightedItemsCount);
            mode.setTitle(actionModeTitle);
        }

        /**
         * Unlocks the drawer, rebuilds the breadcrumb enabled, restores the toolbar and status bar
         * colors, clears selection, shows the add menu outside search and refreshes the bulk
         * buttons.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {

            Helper.seLockDrawer(false);
            setupBreadCrumb(mContext, mView, true);
            MaterialNavigationDrawer.getToolbarContener().setVisibility(View.VISIBLE);
            DMIApplications.setupStateBar(mContext, R.color.colorPrimaryDark, MaterialNavigationDrawer.getStatusBar(), null);
            horizontalBreadView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            // UnSelectetAllItems then stores false for every adapter position; it sets the action
            // mode title, so it has to run before mActionMode is set to null below.
            mSelectedItemsIds = new SparseBooleanArray();
            UnSelectetAllItems(mContext);
            mActionMode = null;
            refreshAdapter();

            if (Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH && Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH)
                mFloatingActionMenu.showMenuButton(true);

            refreshBulkFabview(mContext);
            horizontalBreadView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DMIApplications.getAppContext());
            SharedPreferences.Editor ed = prefs.edit();
            ed.remove("actionModeIsactivated");
            ed.putBoolean("actionModeIsactivated", false);
            ed.commit();

            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Pushes a folder on the navigation stack and records its name both in mCurrentFolderName and
     * in the "currentFolderName" preference. It does not change level; callers raise it themselves
     * or let setDocumentList recompute it from the stack size.
     */
    public static void addFolderToStack(Context mContext, Folder_ mFolder) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        Navigation.getNavigationStack().push(mFolder);

        setCurrentFolderName(mFolder.getName());

        SharedPreferences.Editor ed = prefs.edit();

        ed.remove("currentFolderName");
        ed.putString("currentFolderName", mFolder.getName());
        ed.commit();

    }


}
