/*
 * Shows a dialog where the user picks a destination folder by walking a navigation stack of
 * Folder_ entries, starting from either a dataroom list or a root folder. onCreateView inflates
 * the layout, seeds the stack with one root entry through initChooseFolderList, and calls
 * setBrowseFoldersList. That method reads the stack top and either requests the dataroom list or
 * browses a folder. The replies pass through handleGetDataroomList and handleBrowseFolder, which
 * set browseDiplayMode and fill the RecyclerView; folder clicks, breadcrumb clicks and
 * onBackPressed push or pop the stack and reload the same way. Views, adapters, level, mode and
 * type are static fields, so the static handlers can reach them and each new onCreateView or
 * constructor call replaces them. Validate dismisses the dialog and, depending on
 * mSelectFolderMode, gives the current folder id to AddDocumentFragment or the whole stack to
 * WizardActivity.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.browserfolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.datarooms.BrowseDataroomsListAdapter;
import com.drarotro.mobile.dmi.dmicore.adapters.documents.FoldersListAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.components.fab.FloatingActionButton;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentsFolders;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Explore;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.exceptions.AddDocumentException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DataroomException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.CustomItemAnimator;
import com.drarotro.mobile.dmi.dmicore.utils.Debug;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.AnimatedLinearLayout;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Dialog fragment that also acts as the empty-list popup delegate. Only checkEmptyDataroomsList
 * passes it as delegate; checkEmptyDocsList passes null.
 */
public class BrowseFolderFragment extends DialogFragment implements  OBEmptyListView.OBEmptyListViewDelegate {


    /**
     * Set only by the three-argument constructor and used as an Activity by the cancel and
     * validate handlers (it is cast to Activity to find the dialog). The no-argument constructor
     * leaves it null.
     */
    private Context mContext;

    /**
     * Static so the static response handlers and switchActionsBtutonsStates can change their
     * state. Each onCreateView rebinds them to the newest inflated layout.
     */
    private static ButtonFlat validateButton, cancelButton;
    private static FloatingActionButton fabAdd;

    private static OBEmptyListView mObEmptyView;
    private static ProgressBarCircularIndeterminate mProgressBar;
    private static View mView;
    /**
     * Picks what Validate does. With 6 it passes the browse stack to WizardActivity without
     * confirmation. Any other value asks for confirmation, then ranks or uploads into the current
     * folder. It is static, so the mode of the last constructed dialog applies.
     */
    private static int mSelectFolderMode;
    /**
     * Path depth. setBrowseFoldersList and BrowseFolder reset it to the stack size, item clicks
     * raise it and onBackPressed lowers it. Breadcrumb clicks read it as the depth before popping.
     */
    private static int level = 0;
    /**
     * Document type id passed to rankDocumentIndex in mode 2 when no Type was given. No code in
     * this class changes it from 1.
     */
    private static int mIdDocumentType = 1;

    SharedPreferences prefs;
    private static RelativeLayout mListviewContener;
    private static RecyclerView mRecyclerView;

    /**
     * Holds this instance so the static checkEmptyDataroomsList can give the fragment to the empty
     * view as its delegate.
     */
    private static OBEmptyListView.OBEmptyListViewDelegate mDelegate;

    //dataroom adapter
    private static BrowseDataroomsListAdapter browseDataroomsListAdapter;

    //folders adapter
    private static FoldersListAdapter foldersListAdapter;
    /**
     * Breadcrumb scroll container. setupBreadCrumb scrolls it fully right after each rebuild, so
     * the deepest level stays in view.
     */
    static HorizontalScrollView ScrollBreadCrumb = null;
    /**
     * Type given to the constructor. In mode 2 a non-null value ranks by type and null ranks by
     * index; it is also passed to setUploadDocument in the other modes.
     */
    private static Type mType;

    /**
     * Pull-to-refresh layout. onResume passes it to setBrowseFoldersList, and the FAB passes it to
     * DocumentsActions.addFolder together with this dialog's views.
     */
    public static MaterialRefreshLayout refreshLayout;


    /**
     * Rows for the folder adapter, rebuilt by displayBrowseList on each folder load. The adapter
     * receives this same list object.
     */
    private static ArrayList<ExploreModel> ListFolders = new ArrayList <ExploreModel>();
    /**
     * Empty constructor used when the framework recreates the fragment. It sets no context, mode
     * or type, so the static mode and type from the last constructed instance remain.
     */
    public BrowseFolderFragment() {}

    /**
     * The lint check is suppressed because values passed here are not put into arguments, so they
     * are not restored on recreation.
     */
    @SuppressLint("ValidFragment")
    public BrowseFolderFragment(Context pContext, int selectFolderMode, Type type) {
        this.mContext = pContext;
        this.mSelectFolderMode = selectFolderMode;
        this.mType = type;
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Keeps the instance across configuration changes, so instance fields such as mContext
        // keep their values.
        setRetainInstance(true);

    }


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On tablets in any orientation other than portrait, the static toolbar of
        // CollapsingMainActivity is hidden while the chooser is shown.
        if (DMIApplications.isTablet(getActivity())) {
            if(getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                CollapsingMainActivity.mainToolbar.setVisibility(View.GONE);
            }
        }
        // Clears any path left from an earlier browse. onCreateView and initChooseFolderList clear
        // it again before the root is pushed.
        if (Navigation.getNavigationBrowseStack() !=null ) {
            Navigation.getNavigationBrowseStack().clear();
        }

    }

    @Override
    public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        mDelegate = (OBEmptyListView.OBEmptyListViewDelegate)BrowseFolderFragment.this;
        // Marks the chooser as open. The cancel button and both Validate paths set it back to
        // false.
        Navigation.setChooserFragmentDisplayed(true);
        // Must run before the dialog's content is set, and DialogFragment sets the content after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = (RelativeLayout) inflater.inflate(R.layout.browse_folders, container, false);
        mListviewContener = (RelativeLayout) mView.findViewById(R.id.browseListContainer);

        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);

        fabAdd = (FloatingActionButton) mView.findViewById(R.id.fab_add);
        // Hidden until a reply arrives. handleBrowseFolder shows it for any folder listing, and
        // handleGetDataroomList shows it for internal users only.
        fabAdd.setVisibility(View.GONE);
        ScrollBreadCrumb = (HorizontalScrollView) mView.findViewById(R.id.horizontalScrollBreadView);
        mRecyclerView = (RecyclerView) mView.findViewById(android.R.id.list);



        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        validateButton = (ButtonFlat)mView.findViewById(R.id.btnValidateBrowse);
        cancelButton = (ButtonFlat)mView.findViewById(R.id.btnCancelBrowse);

        // Only mode 6 replaces the Validate label with UI_ACTION_VALIDATE. Other modes keep the
        // label from the layout.
        if (mSelectFolderMode == 6) {
            validateButton.setText(mContext.getResources().getString(R.string.UI_ACTION_VALIDATE));
        }


        //configure swipe to reresh Layout
        refreshLayout = (MaterialRefreshLayout)mView.findViewById(R.id.refresh);
        // A pull reloads whatever the stack top points to, as dataroom list or folder. Exceptions
        // are printed and not shown to the user.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                try {
                    setBrowseFoldersList(mContext, materialRefreshLayout);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is found by the tag "dialog", so the caller must have shown it under
                // that tag. If it is not found, only the chooser flag is reset.
                BrowseFolderFragment dialogFragment = (BrowseFolderFragment) ((Activity) mContext).getFragmentManager()
                        .findFragmentByTag("dialog");
                if (dialogFragment != null) {
                   dialogFragment.dismiss();
                }
                Navigation.setChooserFragmentDisplayed(false);
            }
        });


        // The listener keeps the current Activity and uses it to create a dataroom or a folder.
        fabAdd.setOnClickListener(fabClickListerner(getActivity()));

        if (Navigation.getNavigationBrowseStack() !=null ) {
            Navigation.getNavigationBrowseStack().clear();
        }
        // Pushes the root entry and sets browseDiplayMode. It has to run before
        // setBrowseFoldersList, which reads the stack top and the stack size.
        initChooseFolderList(getActivity());
        setBrowseFoldersList(mContext, null);

        // Validate starts disabled. initHeader enables it when a folder listing is drawn and
        // disables it on the dataroom list.
        Helper.setButtonState(validateButton, false);
        Helper.setButtonState(cancelButton, true);


        return mView;
    }


    /**
     * Looks up the empty view in the current mView on each call. It sets up a popup with a title
     * but no content, action text or delegate, and shows it only when the row list is empty.
     */
    private static void checkEmptyDocsList(Context pContext, ArrayList<ExploreModel>  mListFolders){
        mObEmptyView = (OBEmptyListView)mView.findViewById(R.id.id_empty_list_view);
        mObEmptyView.initPopup(R.drawable.ic_noelement_documents, pContext.getString(R.string.NO_ELEMENT_DOCUMENTS_TITLE), null, null, OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT,null);

        if (mListFolders.size() > 0){
            mObEmptyView.hide();
        }else{
            mObEmptyView.show();
        }

    }
    @Override
    public void didAddNewActionView(OBEmptyListView popup) {
        WizardActivity.addNewDataroomFromBrowser(getActivity());
    }
    /**
     * Same show/hide rule as checkEmptyDocsList, but the popup also gets content text, an action
     * label and mDelegate, so an empty dataroom list offers the create action.
     */
    private static void checkEmptyDataroomsList(Context pContext, ArrayList<Dataroom>  mListDatarooms){
        mObEmptyView = (OBEmptyListView)mView.findViewById(R.id.id_empty_list_view);
        mObEmptyView.initPopup(R.drawable.ic_noelement_dataroom, pContext.getString(R.string.NO_ELEMENT_DATAROOM_TITLE), pContext.getString(R.string.NO_ELEMENT_DATAROOM_CONTENT_ANDROID), pContext.getString(R.string.NO_ELEMENT_DATAROOM_ACTION), OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT,mDelegate);

        if (mListDatarooms.size() > 0){
            mObEmptyView.hide();
        }else{
            mObEmptyView.show();
        }

    }


    /**
     * Builds the FAB handler. getCurrentFolderID is read at click time, not when the listener is
     * built, so the action follows later navigation.
     */
    private static android.view.View.OnClickListener fabClickListerner(final Context mContext) {

        return new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At the dataroom list (DATAROOM_ID_FOLDER) the FAB creates a dataroom, but only
                // for internal users; elsewhere it adds a folder under the current folder.
                if ((getCurrentFolderID() == Constants.DATAROOM_ID_FOLDER) && !DMIApplications.isExternalUser()){
                    WizardActivity.addNewDataroomFromBrowser(mContext);

                }else{
                    try{
                        // Toggles ListDocumentsFragment's floating action menu when that menu
                        // exists, before the folder is added.
                        if (ListDocumentsFragment.mFloatingActionMenu != null) {
                            ListDocumentsFragment.mFloatingActionMenu.toggle(true);
                        }
                        // The new folder is placed under the id read at this click. The progress
                        // bar, list container and refresh layout passed in belong to this dialog.
                        DocumentsActions.addFolder(mContext, mView, mProgressBar, mListviewContener, getCurrentFolderID(), refreshLayout);
                    }  catch (ListDocumentsException e){
                        e.printStackTrace();
                    }//fin d'ajout d'un dossier
                }

            }
        };

    }




    /**
     * Callback for the folder listing request. Switches to folder mode (BROWSE_FOLDERS_LIST) first
     * so getCurrentFolderID reads the stack top. If ErrorsManagement reports an error, nothing is
     * redrawn.
     */
    public static void handleBrowseFolder(final Context mContext, String mJsonData, int mStatutCode) {
        // Example: after a dataroom click the mode is still BROWSE_DATAROOMS_LIST. Switching it
        // here makes the header, breadcrumb and Validate follow the pushed dataroom folder, not
        // the dataroom list.
        browseDiplayMode = Constants.BROWSE_FOLDERS_LIST;
        View mView= BrowseFolderFragment.mView;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (!DMIApplications.ErrorsManagement(mContext, mJsonData, mStatutCode, true)) {
            // Shown after any folder reply without an error, for external users too, unlike the
            // dataroom list.
            fabAdd.setVisibility(View.VISIBLE);

            Object JSONObject = new Object();
            ArrayList<Object>  data  =  new ArrayList<Object>();

            //try to parser the object as Explore
            JSONObject = JSONMapper.getExploreV2(mJsonData);

            // Folders are added before documents, so all folder rows come first. A parse result
            // that is null or not an Explore leaves data empty, which shows the empty view.
            if (JSONObject instanceof Explore && JSONObject != null){
                Explore explore = (Explore)JSONObject;
                if (explore != null){
                    data.addAll(explore.getFolders());
                    data.addAll(explore.getDocuments());
                }
            }


            displayBrowseList(mContext, data);

        }
    }

    /**
     * Used both for server replies and for the external-user root, which is shown without a
     * request. It wraps rows, installs the adapter, rebinds the scroll and Validate listeners, and
     * redraws the header. Objects that are neither Folder nor Document are dropped.
     */
    private static void displayBrowseList(final Context mContext, ArrayList<Object> data){

        ListFolders.clear();
        for(int i=0;i<data.size();i++){

            // Type "1" marks a folder row and "0" a document row. The click listener in
            // setupFoldersRecyclerAdapter tests these same strings.
            if (data.get(i)instanceof  Folder){
                final ExploreModel FolderModel = new ExploreModel();
                FolderModel.setFolder((Folder)data.get(i));
                FolderModel.setType("1");
                ListFolders.add(FolderModel);

            }else
            if (data.get(i)instanceof  Document){
                final ExploreModel DocumentModel = new ExploreModel();
                DocumentModel.setDocument((Document) data.get(i));
                DocumentModel.setType("0");
                ListFolders.add(DocumentModel);
            }

        }

        //populate explorelist
         setupFoldersRecyclerAdapter(mContext, ListFolders);

        mRecyclerView.setItemAnimator(new CustomItemAnimator());
        // Set again on each load and replaces the previous scroll listener. It hides the FAB near
        // the end of the list and shows it elsewhere.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            int visibleItemCount;
            int totalItemCount;
            int lastVisibleItem;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();


                // Example: 20 items, 8 views attached, last visible position 19. Since 20 > 8 and
                // 19 > 18, the FAB hides. At last position 18 it shows. When all items are
                // attached, the first test fails because total is not greater than visible.
                if (((totalItemCount > visibleItemCount) && (lastVisibleItem > (totalItemCount - 2))) || ((visibleItemCount == totalItemCount) && (lastVisibleItem == totalItemCount))) {
                    //End of list
                    BrowseFolderFragment.fabAdd.hide(true);
                } else {
                    BrowseFolderFragment.fabAdd.show(true);
                }
            }
        });



        // Bound again on each load. The handler reads mSelectFolderMode and the folder id only
        // when clicked.
        validateButton.setClickable(true);
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 6 skips confirmation. It dismisses the dialog and passes the whole browse
                // stack, not only the top id, to the wizard.
                if (mSelectFolderMode == 6) {
                    BrowseFolderFragment dialogFragment = (BrowseFolderFragment) ((Activity)mContext).getFragmentManager()
                            .findFragmentByTag("dialog");
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    Navigation.setChooserFragmentDisplayed(false);
                    WizardActivity.handleSelectDestination(mContext, Navigation.getNavigationBrowseStack());
                }else{
                    String message = mContext.getResources().getString(R.string.FILING_PLANNED_CONFIRM);
                    String firstOption = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
                    String secondOption = mContext.getResources().getString(R.string.FILING_TITLE);

                    // Asks the user to confirm filing into the folder that is shown. Nothing
                    // happens until the accept button is pressed.
                    final ConfirmDialog dialog = new ConfirmDialog(mContext, null, message,
                            firstOption, secondOption);
                    dialog.show();

                    dialog.getButtonCancel().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.getButtonAccept().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Click callbacks run on the main thread, so this Handler posts to the
                            // main looper. The 500 ms delay lets the confirm dialog close first,
                            // and getCurrentFolderID is read inside run at that moment.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BrowseFolderFragment dialogFragment = (BrowseFolderFragment) ((Activity)mContext).getFragmentManager()
                                            .findFragmentByTag("dialog");
                                    if (dialogFragment != null) {
                                        dialogFragment.dismiss();
                                    }
                                    // Mode 2 ranks the pending document into the folder, by type
                                    // when mType is set and otherwise by index with
                                    // mIdDocumentType. Mode 4 and any other value upload it with
                                    // mType into the folder.
                                    switch (mSelectFolderMode) {
                                        case 2:
                                            if (mType != null) {
                                                try{
                                                    AddDocumentFragment.rankDocumentType(mContext, mType, getCurrentFolderID());
                                                }catch (AddDocumentException e){
                                                    e.printStackTrace();
                                                } catch (CallWebService.MethodNotDefinedException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                try{
                                                    AddDocumentFragment.rankDocumentIndex(mContext, null, mIdDocumentType, getCurrentFolderID());
                                                }catch (AddDocumentException e){
                                                    e.printStackTrace();
                                                } catch (CallWebService.MethodNotDefinedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            break;

                                        case 6:
                                            WizardActivity.handleSelectDestination(mContext, Navigation.getNavigationBrowseStack());
                                            break;
                                        case 4:
                                            Log.d("log_popo", "6");
                                            AddDocumentFragment.setUploadDocument(mContext, mType, getCurrentFolderID());

                                            break;
                                        default:
                                            Log.d("log_popo", "7");
                                            AddDocumentFragment.setUploadDocument(mContext, mType, getCurrentFolderID());
                                            break;
                                    }
                                    Navigation.setChooserFragmentDisplayed(false);
                                }
                            }, 500);

                        }
                    });
                }
            }
        });

        // Redraws the subtitle, breadcrumb and Validate state for the mode that handleBrowseFolder
        // just set.
        initHeader(mContext, mView);
    }



    /**
     * Moves up one level. When level is below 1 the host activity finishes. Otherwise the top is
     * popped and level is lowered. Example: [root, A] at level 2 becomes [root] at level 1 and the
     * root reloads. From [root] the pop empties the stack and the activity finishes.
     */
    public void onBackPressed(View pBackButton) throws AddDocumentException {
        Debug.i("level = " + level);
        if (level < 1) {
            getActivity().finish();
        } else {
            if (Navigation.getNavigationBrowseStack() != null) {
                if (Navigation.getNavigationBrowseStack().size() > 0) {
                    Navigation.getNavigationBrowseStack().pop();
                    if (level > 0) {
                        level--;
                    }
                }
            }

            // Re-checks the stack after the pop: a remaining entry is reloaded, while an empty or
            // absent stack ends the activity.
            if (Navigation.getNavigationBrowseStack() != null && Navigation.getNavigationBrowseStack().size() > 0) {
                setBrowseFoldersList(getActivity(), null);
            } else {
                getActivity().finish();
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Entry point for every reload. DATAROOM_ID_FOLDER at the top means the dataroom list, any
     * other id a folder listing. Assumes the browse stack exists.
     */
    public static void setBrowseFoldersList(Context mContext, MaterialRefreshLayout mRefreshLayout) {
       // Level counts the root too; [root, A] gives 2. The else-if repeats the same equality test,
       // so exactly one branch runs.
       level =  Navigation.getNavigationBrowseStack().size();
        if (getCurrentFolderID() != Constants.DATAROOM_ID_FOLDER) {
            try{
                BrowseFolder(mContext, mRefreshLayout, getCurrentFolderID());
            }catch (ListDocumentsException e){
                e.printStackTrace();
            }

        } else if (getCurrentFolderID() == Constants.DATAROOM_ID_FOLDER) {
            try {
                getDataroomList(mContext, mRefreshLayout);
            } catch (DataroomException e){
                e.printStackTrace();
            }

        }
    }



    /**
     * Does nothing until onCreateView has set mView. Otherwise it requests the list under the tag
     * GET_BROWSE_DATAROOM_LIST with this dialog's progress bar and container, and any exception is
     * wrapped in DataroomException.
     */
    public static void getDataroomList(Context mContext, MaterialRefreshLayout mRefreshView) throws  DataroomException{

        if (mView != null) {
            // Turns off gallery display in Navigation before the list loads.
            Navigation.setDispalyGallery(false);


            try {
                com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom.getDataroomsList(mContext, "GET_BROWSE_DATAROOM_LIST", mProgressBar, mListviewContener, mRefreshView);
            }catch (Exception e){
                throw new DataroomException("Erreur de recuperation de la liste des datarooms depuis le serveur",e);
            }
        }
    }

    /**
     * Callback for the dataroom list request. Sets dataroom mode (BROWSE_DATAROOMS_LIST), so
     * getCurrentFolderID returns DATAROOM_ID_FOLDER. The FAB is hidden for external users because
     * it would create a dataroom here.
     */
    public static void handleGetDataroomList(Context mContext, String mJson, int mStatusCode) throws DataroomException {
        browseDiplayMode = Constants.BROWSE_DATAROOMS_LIST;
        if (!DMIApplications.isExternalUser()) {
            fabAdd.setVisibility(View.VISIBLE);
        }else{
            fabAdd.setVisibility(View.GONE);
        }

        // On an error, the mode and FAB visibility are already updated, but the list and header
        // keep their previous content.
        if (!DMIApplications.ErrorsManagement(mContext, mJson, mStatusCode, true)) {

            Dataroom[] mDatarooms;
            ArrayList<Dataroom> dataroomsList = new ArrayList<Dataroom>();
            //Test du parser
            try {
                mDatarooms = JSONMapper.getDatarooms(mJson);
                // A null or empty parse leaves dataroomsList empty, so the empty view with its
                // create-dataroom action appears.
                if (mDatarooms != null && mDatarooms.length > 0) {
                    dataroomsList = new ArrayList<Dataroom>(Arrays.asList(mDatarooms));
                }

            } catch (Exception e) {
                throw new DataroomException("Erreur de traitement de la liste des documents e classer",e);
            }


            //populate dataroomslist
            setupDataroomsRecyclerAdapter(mContext, dataroomsList);

            initHeader(mContext,mView);
        }


    }

    /**
     * External users cannot list the server root (ROOT_ID_FOLDER). At that level their assigned
     * folders are shown locally instead of calling the server.
     */
    public static void BrowseFolder(final Context mContext, MaterialRefreshLayout refreshView,int idFolder) throws ListDocumentsException {

        // Expects the stack to already hold the target folder on top. Callers push it first, and
        // idFolder is that entry's id.
        level =  Navigation.getNavigationBrowseStack().size();

        // Example: an external user whose stack top is the ROOT_ID_FOLDER entry gets their
        // assigned folders from DMIApplications, drawn at once without a request. browseDiplayMode
        // is left unchanged on this path.
        if (DMIApplications.isExternalUser() && DMIApplications.getUserFoldersIds() != null && Navigation.getNavigationBrowseStack().peek().getIdFolder() == Constants.ROOT_ID_FOLDER){
            ArrayList<Object>  data  =  new ArrayList<Object>();
            data.addAll(DMIApplications.getExternalUserFolders());

            displayBrowseList(mContext, data);
        }else {
            // The reply to this BROWSE_FOLDER request is handled by handleBrowseFolder, which
            // switches the mode and fills the list.
            try {
                //get explore docs
                DocumentsFolders.BrowseFolderList(mContext, "BROWSE_FOLDER", mProgressBar, mView, mListviewContener, refreshView, idFolder);
            }catch (CallWebService.MethodNotDefinedException e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Enables or disables the FAB, Validate and Cancel together in one call.
     */
    public static void switchActionsBtutonsStates(boolean mEnable){
        fabAdd.setEnabled(mEnable);
        Helper.setButtonState(validateButton, mEnable);
        Helper.setButtonState(cancelButton, mEnable);
    }

    /**
     * In dataroom mode it shows a count subtitle, collapses the breadcrumb and disables Validate.
     * In folder mode it hides the subtitle, expands and rebuilds the breadcrumb, and enables
     * Validate.
     */
    private static void initHeader(Context mContext, View mView){
        TextView subtitleTextView = (TextView) mView.findViewById(R.id.header_choose_subtitle);
        LinearLayout horizontalBreadView = (LinearLayout) mView.findViewById(R.id.horizontalBreadView);

        if (getCurrentFolderID() == Constants.DATAROOM_ID_FOLDER){//Datarooms

            if (browseDataroomsListAdapter!=null){
                // Example: three datarooms show the label followed by ": 3". Before any adapter
                // exists, only the label and colon are shown.
                subtitleTextView.setText(mContext.getResources().getString(R.string.MENU_DATAROOMS) + ": " + String.valueOf(browseDataroomsListAdapter.getItemCount()));
            }else{
                subtitleTextView.setText(mContext.getResources().getString(R.string.MENU_DATAROOMS) + ": ");
            }


            // Visibility is checked first, so the collapse or expand animation runs only when the
            // state changes.
            if (subtitleTextView.getVisibility() != View.VISIBLE) {
                subtitleTextView.setVisibility(View.VISIBLE);
            }
            if (horizontalBreadView.getVisibility() == View.VISIBLE) {
                Helper.collapseView(horizontalBreadView);
            }

            Helper.setButtonState(validateButton, false);

        } else {//documents

            if (subtitleTextView.getVisibility() != View.GONE) {
                subtitleTextView.setVisibility(View.GONE);
            }
            if (horizontalBreadView.getVisibility() != View.VISIBLE) {
                Helper.expandView(horizontalBreadView);
            }
            setupBreadCrumb(mContext, mView);


            Helper.setButtonState(validateButton, true);

        }
    }

    /**
     * Rebuilt from the whole stack on each load. Explore list modes MODE_SIMPLE_SEARCH and
     * MODE_ADVANCED_SEARCH skip the breadcrumb entirely.
     */
    private static void setupBreadCrumb(final Context pContext, View mView){
        AnimatedLinearLayout insertLayout = (AnimatedLinearLayout)  mView.findViewById(R.id.ScrollLinearBreadcrumb);
        if (Navigation.getExploreListMode() == Constants.MODE_ADVANCED_SEARCH || Navigation.getExploreListMode() == Constants.MODE_SIMPLE_SEARCH) {
            return;
        }else{


            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(pContext);
            // Cleared first because every breadcrumb item is rebuilt from the full stack.
            if (insertLayout.getChildCount() > 0){//remove all previous items
                insertLayout.removeAllViews();
            }

            // Delayed 100 ms so the scroll runs after the new items are laid out. Scrolling to the
            // right end shows the current folder.
            ScrollBreadCrumb.postDelayed(new Runnable() {
                public void run() {
                    ScrollBreadCrumb.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 100);


            // Runs from the last stack index down to 0 and inserts each item at position 0. The
            // item taken last, get(0), therefore ends up leftmost and the last index ends up
            // rightmost.
            for(int i = Navigation.getNavigationBrowseStack().size()-1; i > -1 ; i--){
                LayoutInflater vi = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View Breadcrumbview= vi.inflate(R.layout.breadcrumb_item, null);
                TextView BreadCrumbTitle =  (TextView) Breadcrumbview.findViewById(R.id.breadcrumbtitle);
                BreadCrumbTitle.setText(Navigation.getNavigationBrowseStack().get(i).getName());
                BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));

                ImageView BreadCrumbImgArrow = (ImageView) Breadcrumbview.findViewById(R.id.imgbread_arrow);
                RelativeLayout BreadcrumbButton = (RelativeLayout) Breadcrumbview.findViewById(R.id.breadcrumb_actionbutton);
                // With more than one level, the last-index item is white and the others use
                // bread_disable_color. A single item is white.
                if (Navigation.getNavigationBrowseStack().size()>1){
                    if (i == Navigation.getNavigationBrowseStack().size()-1) {
                        BreadCrumbImgArrow.setColorFilter(pContext.getResources().getColor(R.color.white));
                        BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));
                    }else{
                        BreadCrumbImgArrow.setColorFilter(pContext.getResources().getColor(R.color.bread_disable_color));
                        BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.bread_disable_color));
                    }
                }else{
                    BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));
                    BreadCrumbImgArrow.setColorFilter(pContext.getResources().getColor(R.color.white));
                }

                ViewGroup insertPoint = (ViewGroup) mView.findViewById(R.id.ScrollLinearBreadcrumb);

                try{
                    insertPoint.addView(Breadcrumbview, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

                } catch (Exception e){
                    e.printStackTrace();
                }

                // The tag holds the stack index, so the click handler knows which level was
                // chosen.
                BreadcrumbButton.setTag(i);
                BreadcrumbButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        DMIApplications.hideKeyBoard(pContext);

                        ViewGroup viewGroup = (ViewGroup)view;
                        for(int i = 0; i< viewGroup.getChildCount(); i++) {
                            View v = viewGroup.getChildAt(i);
                            v.setPressed(true);
                        }

                        // Example: stack [root, A, B, C] at level 4, tap A (tag 1). The pop loop
                        // runs for i = 3 and 2, removing C and B and leaving [root, A].
                        // setBrowseFoldersList then loads A and resets level to 2. Tapping the
                        // last item pops nothing and just reloads.
                        final int precedLevel=level;
                        final int selected_tag = (Integer) view.getTag();
                        level = selected_tag;
                        Folder_ mFolder = Navigation.getNavigationBrowseStack().get(selected_tag);

                        int idFolder =  Navigation.getNavigationBrowseStack().get(selected_tag).getIdFolder();
                        String Name  = Navigation.getNavigationBrowseStack().get(selected_tag).getName();

                        // drop every level above the selected breadcrumb
                        for(int i = precedLevel-1; i>selected_tag ; i--){
                            Navigation.getNavigationBrowseStack().pop();
                        }

                        setBrowseFoldersList(pContext, null);
                    }
                });
            }
        }
    }

    /**
     * Starts a fresh path. With a dataroom licence the root is a pseudo-folder with id
     * DATAROOM_ID_FOLDER (the dataroom list); otherwise it is the home folder, id ROOT_ID_FOLDER.
     * The display mode is set to match, so getCurrentFolderID agrees with the root.
     */
    public static void initChooseFolderList(Context mContext) {

        // Clearing first makes the pushed root the only entry, so the next load sets level to 1.
        if (Navigation.getNavigationBrowseStack() !=null ) {
            Navigation.getNavigationBrowseStack().clear();
        }


        if (DMIApplications.DATARROMSLisenceExist()) {
            browseDiplayMode = Constants.BROWSE_DATAROOMS_LIST;
            Folder_ racineFolder = new Folder_();
            racineFolder.setIdFolder(Constants.DATAROOM_ID_FOLDER);

            racineFolder.setName(DMIApplications.getAppContext().getResources().getString(R.string.MENU_DATAROOMS));
            addFolderToBrowseStack(mContext ,racineFolder);

        }else{ //No Datarooms licence : display the root folder
            browseDiplayMode = Constants.BROWSE_FOLDERS_LIST;
            Folder_ racineFolder = new Folder_();
            racineFolder.setIdFolder(Constants.ROOT_ID_FOLDER);
            racineFolder.setName(Constants.STRING_HOME);

            addFolderToBrowseStack(mContext, racineFolder);
        }
    }



    /**
     * Pushes onto Navigation's shared stack. The pushed folder becomes the id that
     * getCurrentFolderID and the breadcrumb use while the mode is BROWSE_FOLDERS_LIST.
     */
    public static void addFolderToBrowseStack( Context mContext ,Folder_ mFolder){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        Navigation.getNavigationBrowseStack().push(mFolder);

        SharedPreferences.Editor ed = settings.edit();
        ed.commit();

    }

    /**
     * Shows or hides the empty view, then installs a new adapter. A click on a dataroom pushes its
     * folder and browses it.
     */
    private static void setupDataroomsRecyclerAdapter(Context mContext, ArrayList<Dataroom> dataroomsList) {

        checkEmptyDataroomsList(mContext, dataroomsList);
        BrowseDataroomsListAdapter.RecyclerViewClickListener listener = new BrowseDataroomsListAdapter.RecyclerViewClickListener() {
            @Override
            public void onItemDataroomClick(View view, int position) {
               Dataroom dataroom = browseDataroomsListAdapter.getItemByposition(position);


                level++;
                // The dataroom becomes a Folder_ entry with its folder id and name, so the stack
                // and breadcrumb treat it like any folder. The display mode changes only when the
                // folder reply arrives.
                Folder_ folder = new Folder_();
                folder.setName(dataroom.getName());
                folder.setIdFolder(dataroom.getId_folder());
                Navigation.getNavigationBrowseStack().push(folder);

                try{
                    BrowseFolder(mContext,null, folder.getIdFolder());
                }catch (ListDocumentsException e){
                    e.printStackTrace();
                }

            }
        };
        browseDataroomsListAdapter = new BrowseDataroomsListAdapter(mContext, R.layout.row_browse_dataroom, dataroomsList, listener);
        mRecyclerView.setAdapter(browseDataroomsListAdapter);
    }


    private static void setupFoldersRecyclerAdapter(final Context mContext, ArrayList<ExploreModel> foldersList) {
        // Checks the static ListFolders, which is the same list displayBrowseList passes in as
        // foldersList.
        checkEmptyDocsList(mContext, ListFolders);
        FoldersListAdapter.RecyclerViewClickListener listener = new FoldersListAdapter.RecyclerViewClickListener() {
            @Override
            public void onFolderClick(View view, int position) {
                DMIApplications.hideKeyBoard(mContext);
                final ExploreModel exploreModel = foldersListAdapter.getItemByposition(position);

            // Only folder rows navigate. Such a folder is also set as Navigation's destination
            // folder before it is pushed and browsed. Document rows do not change the path.
            if (exploreModel.getType().equals("1")) {

                level++;
                final Folder_ folder = exploreModel.getFolder().getFolder();
                Navigation.setDestinationFolder(folder);
                Navigation.getNavigationBrowseStack().push(folder);

                try {
                    BrowseFolder(mContext, null, folder.getIdFolder());
                } catch (ListDocumentsException e) {
                    e.printStackTrace();
                }
            }
                if (exploreModel.getType().equals("0")) {
                    exploreModel.getDocument().getDocument();
                }
            }
        };
        // The adapter receives level, the path depth that BrowseFolder set for this load.
        foldersListAdapter = new FoldersListAdapter(mContext, foldersList, null, level, listener);
        mRecyclerView.setAdapter(foldersListAdapter);

    }


    /**
     * Id of the folder being browsed. Mode BROWSE_DATAROOMS_LIST always gives DATAROOM_ID_FOLDER.
     * Mode BROWSE_FOLDERS_LIST gives the stack top, or ROOT_ID_FOLDER when the stack is empty. Any
     * other mode gives ROOT_ID_FOLDER.
     */
    public static int getCurrentFolderID() {
        int idFolder  = Constants.ROOT_ID_FOLDER;
        if (browseDiplayMode == Constants.BROWSE_FOLDERS_LIST) {
            if (Navigation.getNavigationBrowseStack() != null && Navigation.getNavigationBrowseStack().size() > 0) {
                idFolder = Navigation.getNavigationBrowseStack().peek().getIdFolder();
            }
        } else if (browseDiplayMode == Constants.BROWSE_DATAROOMS_LIST) {
            idFolder = Constants.DATAROOM_ID_FOLDER;
        }
        return idFolder;
    }




    @Override
    public void onResume(){
        super.onResume();

        // Reloads when returning only if Navigation asks for a browser refresh. This method does
        // not reset that flag.
        if (Navigation.isRefreshBrowser()) {
            setBrowseFoldersList(getActivity(), refreshLayout);
        }
    }




    /**
     * BROWSE_DATAROOMS_LIST (1) = dataroom list, BROWSE_FOLDERS_LIST (2) = folder listing. Set by
     * initChooseFolderList and the two response handlers.
     */
    private static int browseDiplayMode;
}
