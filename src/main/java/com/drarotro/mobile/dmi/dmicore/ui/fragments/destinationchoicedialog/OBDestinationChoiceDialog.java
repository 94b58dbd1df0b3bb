/*
 * Shows a dialog that lets the user browse datarooms and folders and pick the destination for
 * filing, copying, moving or uploading the selected elements, or for a wizard flow when the mode
 * is 6. newInstance packs the arguments, and onCreate unpacks them and clears the static browse
 * stack kept by Navigation. onCreateView builds the presenter, binds the views, pushes the root
 * entry and asks the presenter for the first list. Results come back through
 * handleGetDataroomList, handleGetFoldersList and the error callbacks. Item clicks push onto the
 * shared stack and breadcrumb clicks pop it, while level, browseDiplayMode and the stack top
 * decide which folder id every later call uses.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog;

import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.datarooms.BrowseDataroomsListAdapter;
import com.drarotro.mobile.dmi.dmicore.adapters.documents.FoldersListAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBBulkOperationWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDataroomWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBFoldersWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.ErrorBody;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Errors;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.exceptions.AddDocumentException;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBBaseDestinationChoiceDialog;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.CustomItemAnimator;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.AnimatedLinearLayout;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.InputDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OBDestinationChoiceDialog extends OBBaseDestinationChoiceDialog implements OBDestinationChoiceDialogMvpView,
        OBEmptyListView.OBEmptyListViewDelegate, BrowseDataroomsListAdapter.RecyclerViewClickListener, FoldersListAdapter.RecyclerViewClickListener
{

    /**
     * Root of the inflated layout, kept so that initHeader can hand it to setupBreadCrumb, which
     * looks up the breadcrumb container inside it.
     */
    private View mView;

    /**
     * Mirrors the depth of the browse stack. It is reset to the stack size before each load, and a
     * breadcrumb tap reads its old value to know how many entries to pop: with depth 3, tapping
     * the crumb tagged 0 pops twice.
     */
    private int level = 0;
    /**
     * Document type taken from the arguments and handed to the add-document calls. In classify
     * mode, null picks rankDocumentIndex instead of rankDocumentType.
     */
    private Type mType;

    @BindView(R.id.HorizontalScrollBreadView)
    HorizontalScrollView mHorizontalScrollBreadView;
    @BindView(R.id.pull_to_refresh)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(android.R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.leftbuttonheader)
    ImageView mImageViewCancelAction;
    @BindView(R.id.textViewChooseSubTitle)
    TextView mTextViewChooseSubTitle;
    @BindView(R.id.headerlinearlayout)
    LinearLayout mLinearLayoutHeader;
    @BindView(R.id.LinearLayoutHorizontalBreadView)
    LinearLayout mLinearLayoutHorizontalBreadView;
    @BindView(R.id.ScrollLinearBreadcrumb)
    AnimatedLinearLayout mAnimatedLinearLayoutBreadcrumb;
    @BindView(R.id.relativeLayoutBrowserListContainer)
    RelativeLayout mRelativeLayoutBrowserListContainer;
    @BindView(R.id.rightbuttonheader)
    ImageView mImageViewAddNew;
    @BindView(R.id.textViewHeaderChooseFolder)
    TextView mTextViewHeaderChooseFolder;
    @BindView(R.id.popup_progress_bar)
    ProgressBarCircularIndeterminate mProgressBar;
    /**
     * Submit button: disabled at the dataroom list and enabled inside folders by initHeader, with
     * its label set by initTitleTextButtonPopup or by setUp for mode 6.
     */
    @BindView(R.id.popup_browse_button_action)
    Button mButtonFlatValidateBrowse;
    /**
     * Placeholder shown by the presenter when a list is empty; its action button reports back
     * through didAddNewActionView.
     */
    @BindView(R.id.empty_list_view)
    OBEmptyListView mObEmptyListView;
    @BindView(R.id.relativelayoutglobal)
    RelativeLayout mRelativeLayoutGlobal;
    @BindView(R.id.footer)
    RelativeLayout mRelativeLayoutFooter;
    @BindView(R.id.folder_header)
    RelativeLayout mRelativeLayoutFolderHeader;
    @BindView(R.id.body)
    FrameLayout mFrameLayoutBody;

    /**
     * Created in onCreateView, which the fragment lifecycle runs before onStart, so the presenter
     * already exists when onStart reads its data manager.
     */
    private OBDestinationChoiceDialogPresenter mOBObDestinationChoiceDialogPresenter;
    /**
     * Used as the fragment tag in show and passed to the base class by dismissDialog, so both
     * refer to the same dialog instance.
     */
    private static final String TAG = "DestinationChoiceDialog";
    /**
     * Bundle keys shared by newInstance and onCreate; a key renamed in one place alone would make
     * onCreate read default values.
     */
    private static final String TYPE = "TYPE";
    private static final String MODESELECTED = "MODESELECTED";
    private static final String LISTFOLDERS = "LISTFOLDERS";
    private static final String LISTDOCUMENTS = "LISTDOCUMENTS";
    private static final String NAMEFOLDER = "NAMEFOLDER";
    private static final String SOURCEPARENTVIEW = "SOURCEPARENTVIEW";
    /**
     * Name of the selected element. It fills the single-element title, is passed to
     * FoldersListAdapter, and a folder with exactly this name cannot be entered in onFolderClick.
     */
    private String mNameFolder;
    /**
     * Ids of the selected folders, as strings. This may be null, and sizeofList then counts it as
     * zero.
     */
    private ArrayList<String> mListFolders;
    /**
     * Ids of the selected documents, as strings. This may be null, like mListFolders.
     */
    private ArrayList<String> mListDocuments;
    /**
     * Operation mode from the arguments. It picks the title and button labels, the branch taken in
     * submitAction, and the wizard paths checked against 6.
     */
    private int mSelectFolderMode;
    /**
     * Identifies the screen that opened the dialog. It is forwarded to the move and add-folder
     * calls and compared against the parent constants in initParentView.
     */
    private int mSourceParentView;
    /**
     * BROWSE_DATAROOMS_LIST (1) while the dataroom list is shown, BROWSE_FOLDERS_LIST (2) while a
     * folder list is shown, 0 before initChooseFolderList runs. getCurrentFolderID depends on it.
     */
    private int browseDiplayMode;
    /**
     * Rebuilt on every dataroom list result; initHeader reads its item count for the subtitle.
     */
    private BrowseDataroomsListAdapter mBrowseDataroomsListAdapter;
    /**
     * Rebuilt on every folder list result; onFolderClick resolves tapped positions through it.
     */
    private FoldersListAdapter mFoldersListAdapter;
    /**
     * Application-wide data manager, fetched in onCreateView and shared with the presenter.
     * initParentView reads and clears its external refresh flag.
     */
    private AppDataManager mAppDataManager;

    /**
     * Stores all six inputs in the argument bundle, so they are restored with the fragment. The
     * type goes in through putSerializable, which means Type must be Serializable for this to
     * compile.
     */
    public static OBDestinationChoiceDialog newInstance(int mSourceParentView, String mNameFolder, Type type,
                                                      int mSelectFolderMode, ArrayList<String> mListFolders, ArrayList<String> mListDocuments)
    {
        OBDestinationChoiceDialog fragment = new OBDestinationChoiceDialog();
        Bundle args = new Bundle();
        args.putInt(SOURCEPARENTVIEW, mSourceParentView);
        args.putString(NAMEFOLDER, mNameFolder);
        args.putSerializable(TYPE, type);
        args.putInt(MODESELECTED, mSelectFolderMode);
        args.putStringArrayList(LISTFOLDERS, mListFolders);
        args.putStringArrayList(LISTDOCUMENTS, mListDocuments);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its Java default: mode 0, source view 0, and null
        // lists, name and type.
        if (getArguments() != null) {
            mType = (Type) getArguments().getSerializable(TYPE);
            mSelectFolderMode = getArguments().getInt(MODESELECTED);
            mListFolders = getArguments().getStringArrayList(LISTFOLDERS);
            mListDocuments = getArguments().getStringArrayList(LISTDOCUMENTS);
            mNameFolder = getArguments().getString(NAMEFOLDER);
            mSourceParentView = getArguments().getInt(SOURCEPARENTVIEW);
        }

        // Empties the static stack so that a path left by an earlier dialog does not leak into
        // this one; initChooseFolderList clears it again before pushing the root.
        if (Navigation.getNavigationBrowseStack() != null) {
            Navigation.getNavigationBrowseStack().clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the data manager reports a pending refresh, the current folder is reloaded with the
        // refresh flag set. This comes on top of the initial load made in onCreateView.
        if (mOBObDestinationChoiceDialogPresenter.getAppDataManager().isRefresh())
            refreshView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks the chooser as open. Cancel, validateAction in mode 6, the dataroom wizard path
        // and submitAction set the flag back to false.
        Navigation.setChooserFragmentDisplayed(true);
        mView = inflater.inflate(R.layout.layout_destination_choice_dialog, container, false);

        mAppDataManager = ((DMIApplications) DMIApplications.getAppContext()).getAppDataManager();
        // Each dialog gets its own presenter and web-service clients. onAttach registers this
        // fragment as the view, and onDestroyView detaches it.
        mOBObDestinationChoiceDialogPresenter = new OBDestinationChoiceDialogPresenter(mAppDataManager, new OBFoldersWS(), new OBDataroomWS(), new OBBulkOperationWS());
        mOBObDestinationChoiceDialogPresenter.onAttach(this);
        // The order matters: views are bound before setUp touches them, initChooseFolderList sets
        // browseDiplayMode and the root before initView reads both, and the title is set after
        // setUp, so it can overwrite the label setUp chose.
        setUnBinder(ButterKnife.bind(this, mView));
        setUp(mView);
        initChooseFolderList();
        initTitleTextButtonPopup(sizeofList());
        initView();
        return mView;

    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the base class tears down the view, so it stops
        // addressing this fragment as its view first.
        mOBObDestinationChoiceDialogPresenter.onDetach();
        super.onDestroyView();
    }


    /**
     * Shows the dialog under TAG, the same tag that dismissDialog hands to the base class.
     */
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
    }

    /**
     * Total number of selected elements; a null list counts as 0. For example, 2 folder ids and 3
     * document ids give 5, and a null folder list with 3 documents gives 3.
     */
    private int sizeofList() {
        int size = 0;
        if (mListFolders != null && mListDocuments != null) {
            size = mListFolders.size() + mListDocuments.size();
        } else if (mListFolders != null && mListDocuments == null) {
            size = mListFolders.size();
        } else if (mListFolders == null && mListDocuments != null) {
            size = mListDocuments.size();
        }
        return size;

    }

    /***
     * init default view
     */
    @Override
    public void initView() {
        // First load: both the refresh flag and the dismiss flag are false, and the id comes from
        // getCurrentFolderID, so it is DATAROOM_ID_FOLDER or ROOT_ID_FOLDER after
        // initChooseFolderList.
        level = Navigation.getNavigationBrowseStack().size();
        mOBObDestinationChoiceDialogPresenter.setBrowseFoldersList(getCurrentFolderID(),false, false,mSelectFolderMode);
    }
    /**
     * refresh view
     */
 @Override
 public  void refreshView()
 {
     level = Navigation.getNavigationBrowseStack().size();
     // Same call as initView, except that the refresh flag is true. This is also what
     // pull-to-refresh and onStart trigger.
     mOBObDestinationChoiceDialogPresenter.setBrowseFoldersList(getCurrentFolderID(),true, false,mSelectFolderMode);
 }
    /**
     * refresh view and then dismiss dialog
     */
    @Override
    public  void  refreshViewAndDismissDialog()
    {
        level = Navigation.getNavigationBrowseStack().size();
        // Both flags are true. When the dismiss flag comes back as isdismissDialog in
        // handleGetFoldersList, the dialog closes 200 ms after the new list is shown.
        mOBObDestinationChoiceDialogPresenter.setBrowseFoldersList(getCurrentFolderID(),true, true,mSelectFolderMode);
    }
    /***
     * init the browse stack root: datarooms when the dataroom licence exists, home folder otherwise
     */
    private void initChooseFolderList() {
        // Clearing before pushing leaves exactly one root entry, so the breadcrumb starts with a
        // single crumb and level becomes 1 in initView.
        if (Navigation.getNavigationBrowseStack() != null)
            Navigation.getNavigationBrowseStack().clear();

        // With the dataroom licence, the root is a pseudo-folder with id DATAROOM_ID_FOLDER
        // standing for the dataroom list. Otherwise the root is the home folder with id
        // ROOT_ID_FOLDER.
        if (DMIApplications.DATARROMSLisenceExist()) {
            // The mode is set here, before any web service answers, so that the first
            // getCurrentFolderID call already returns DATAROOM_ID_FOLDER.
            browseDiplayMode = Constants.BROWSE_DATAROOMS_LIST;
            Folder_ racineFolder = new Folder_();
            racineFolder.setIdFolder(Constants.DATAROOM_ID_FOLDER);
            racineFolder.setName(DMIApplications.getAppContext().getResources().getString(R.string.MENU_DATAROOMS));
            addFolderToBrowseStack(racineFolder);
        } else {
            // Folder mode makes getCurrentFolderID read the top of the stack, which is the
            // ROOT_ID_FOLDER entry pushed just below.
            browseDiplayMode = Constants.BROWSE_FOLDERS_LIST;
            Folder_ racineFolder = new Folder_();
            racineFolder.setIdFolder(Constants.ROOT_ID_FOLDER);
            racineFolder.setName(Constants.STRING_HOME);
            addFolderToBrowseStack(racineFolder);
        }
    }

    /**
     * Pushes the folder onto the static Navigation stack, which breadcrumbs, getCurrentFolderID
     * and the wizard handoff all read.
     */
    private void addFolderToBrowseStack(Folder_ mFolder) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Navigation.getNavigationBrowseStack().push(mFolder);
        SharedPreferences.Editor ed = prefs.edit();
        ed.apply();

    }

    /**
     * init the header toolbar according to current  browse position
     */
    @Override
    public void initHeader() {
        // At the dataroom list (DATAROOM_ID_FOLDER), submit is disabled and the breadcrumb is
        // collapsed, so a destination must be a folder inside a dataroom. The subtitle shows the
        // dataroom count once the adapter exists.
        if (getCurrentFolderID() == Constants.DATAROOM_ID_FOLDER) {
            // The adapter is null until the first dataroom result arrives, so until then the
            // subtitle shows the label with no count.
            if (mBrowseDataroomsListAdapter != null)
                mTextViewChooseSubTitle.setText(getResources().getString(R.string.MENU_DATAROOMS) + ": " + String.valueOf(mBrowseDataroomsListAdapter.getItemCount()));
            else
                mTextViewChooseSubTitle.setText(getResources().getString(R.string.MENU_DATAROOMS) + ": ");

            if (mTextViewChooseSubTitle.getVisibility() != View.VISIBLE)
                mTextViewChooseSubTitle.setVisibility(View.VISIBLE);
            // The visibility checks keep a repeated initHeader call from collapsing an already
            // hidden breadcrumb or expanding a visible one again.
            if (mLinearLayoutHorizontalBreadView.getVisibility() == View.VISIBLE)
                Helper.collapseView(mLinearLayoutHorizontalBreadView);
            disableSubmitButton();
        } else {
            if (mTextViewChooseSubTitle.getVisibility() != View.GONE)
                mTextViewChooseSubTitle.setVisibility(View.GONE);
            if (mLinearLayoutHorizontalBreadView.getVisibility() != View.VISIBLE)
                Helper.expandView(mLinearLayoutHorizontalBreadView);

            // The breadcrumb is rebuilt from the stack on every folder-mode header refresh, so it
            // always matches the current path.
            setupBreadCrumb(getActivity(), mView);
            enableSubmitButton();
        }
    }

    /***
     * refresh the documents list of the parent view, or finish the activity for other parent views
     * @param sourceparent source parent  view
     */
    @Override
    public void initParentView(int sourceparent) {
        // Parent POPUP_FOLDER_LIST_DOCUMENT_FRAGMENT_PARENT reloads its document list only when an
        // external refresh was requested; the flag is cleared first so it reloads once. Parent
        // POPUP_FOLDER_COLLAPSING_ACTIVITY_PARENT closes its activity instead.
        if (sourceparent == Constants.POPUP_FOLDER_LIST_DOCUMENT_FRAGMENT_PARENT) {
            if (mAppDataManager.isExternalRefresh()) {

                mAppDataManager.setExternalRefresh(false);
                ListDocumentsFragment.RefreshView(getActivity());

            }
        } else if (sourceparent == Constants.POPUP_FOLDER_COLLAPSING_ACTIVITY_PARENT)
            getActivity().finish();
    }


    /**
     * init header text (title & text button validate) according to the mode selected (file, copy, move)
     * @param size number of the selected elements
     */
    @Override
    public void initTitleTextButtonPopup(int size) {
        // More than one selected element gives the plural title; zero or one gives the singular
        // title formatted with mNameFolder. Modes POPUP_FOLDER_MODE_ADD_FROM_EXTERNAL_APP and
        // POPUP_FOLDER_MODE_CLASSIFY_ELEMENT share the file-here labels,
        // POPUP_FOLDER_MODE_COPY_ELEMENT is copy and POPUP_FOLDER_MODE_MOVE_ELEMENT is move; any
        // other mode keeps the layout defaults.
        if (size > 1) {
            if (mSelectFolderMode == Constants.POPUP_FOLDER_MODE_ADD_FROM_EXTERNAL_APP
                    || mSelectFolderMode == Constants.POPUP_FOLDER_MODE_CLASSIFY_ELEMENT) {
                mButtonFlatValidateBrowse.setText(getResources().getString(R.string.UI_ACTION_FILE_HERE));
                mTextViewHeaderChooseFolder.setText(getResources().getString(R.string.POPUP_FOLDER_TITLE_FILE_ELEMENTS));
            } else if (mSelectFolderMode == Constants.POPUP_FOLDER_MODE_COPY_ELEMENT) {
                mButtonFlatValidateBrowse.setText(getResources().getString(R.string.UI_ACTION_COPY_HERE));
                mTextViewHeaderChooseFolder.setText(getResources().getString(R.string.POPUP_FOLDER_TITLE_COPY_ELEMENTS));
            } else if (mSelectFolderMode == Constants.POPUP_FOLDER_MODE_MOVE_ELEMENT) {
                mButtonFlatValidateBrowse.setText(getResources().getString(R.string.UI_ACTION_MOVE_HERE));
                mTextViewHeaderChooseFolder.setText(getResources().getString(R.string.POPUP_FOLDER_TITLE_MOVE_ELEMENTS));
            }

        } else {
            if (mSelectFolderMode == Constants.POPUP_FOLDER_MODE_ADD_FROM_EXTERNAL_APP
                    || mSelectFolderMode == Constants.POPUP_FOLDER_MODE_CLASSIFY_ELEMENT) {
                mButtonFlatValidateBrowse.setText(getResources().getString(R.string.UI_ACTION_FILE_HERE));
                mTextViewHeaderChooseFolder.setText(getResources().getString(R.string.POPUP_FOLDER_TITLE_FILE_ELEMENT, mNameFolder));
            } else if (mSelectFolderMode == Constants.POPUP_FOLDER_MODE_COPY_ELEMENT) {
                mButtonFlatValidateBrowse.setText(getResources().getString(R.string.UI_ACTION_COPY_HERE));
                mTextViewHeaderChooseFolder.setText(getResources().getString(R.string.POPUP_FOLDER_TITLE_COPY_ELEMENT, mNameFolder));
            } else if (mSelectFolderMode == Constants.POPUP_FOLDER_MODE_MOVE_ELEMENT) {
                mButtonFlatValidateBrowse.setText(getResources().getString(R.string.UI_ACTION_MOVE_HERE));
                mTextViewHeaderChooseFolder.setText(getResources().getString(R.string.POPUP_FOLDER_TITLE_MOVE_ELEMENT, mNameFolder));
            }
        }

    }

    /**
     * update the breadcrumb according to browse children position
     * @param mContext   activity context
     * @param mView      view
     */
    private void setupBreadCrumb(final Context mContext, View mView) {

        // Same container as insertPoint below; both are looked up by the ScrollLinearBreadcrumb
        // id.
        AnimatedLinearLayout insertLayout = (AnimatedLinearLayout) mView.findViewById(R.id.ScrollLinearBreadcrumb);

        // The breadcrumb is only rebuilt when the explore list mode is neither MODE_SIMPLE_SEARCH
        // nor MODE_ADVANCED_SEARCH; otherwise the existing crumbs stay as they are.
        if (Navigation.getExploreListMode() != Constants.MODE_ADVANCED_SEARCH &&
                Navigation.getExploreListMode() != Constants.MODE_SIMPLE_SEARCH) {
            if (insertLayout.getChildCount() > 0) {
                insertLayout.removeAllViews();
            }

            mHorizontalScrollBreadView.fullScroll(View.FOCUS_RIGHT);

            // The loop walks the stack from the last index down to 0 and inserts each crumb at
            // position 0. For a stack of three it adds index 2, then 1 in front of it, then 0,
            // giving the order 0, 1, 2 from left to right.
            for (int i = Navigation.getNavigationBrowseStack().size() - 1; i > -1; i--) {
                LayoutInflater vi =
                        (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View Breadcrumbview = vi.inflate(R.layout.breadcrumb_item, null);
                final TextView BreadCrumbTitle = Breadcrumbview.findViewById(R.id.breadcrumbtitle);

                BreadCrumbTitle.setText(Navigation.getNavigationBrowseStack().get(i).getName());
                BreadCrumbTitle.setTextColor(DMIApplications.getAppContext().getResources().getColor(R.color.white));
                final ImageView BreadCrumbImgArrow = Breadcrumbview.findViewById(R.id.imgbread_arrow);
                RelativeLayout BreadcrumbButton = Breadcrumbview.findViewById(R.id.breadcrumb_actionbutton);
                // With more than one entry, only the crumb for the last index is white and the
                // others use bread_disable_color. A single entry is drawn white.
                if (Navigation.getNavigationBrowseStack().size() > 1) {
                    if (i == Navigation.getNavigationBrowseStack().size() - 1) {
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
                ViewGroup insertPoint = mView.findViewById(R.id.ScrollLinearBreadcrumb);
                try {
                    // If adding the view fails, the exception is printed and the loop goes on; the
                    // click listener below is still attached to that crumb's button.
                    insertPoint.addView(Breadcrumbview, 0,
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));

                } catch (Exception ed) {
                    ed.printStackTrace();
                }

                // The tag holds the stack index of this crumb, which the click handler reads back
                // to know where to cut the stack.
                BreadcrumbButton.setTag(i);
                BreadcrumbButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Hides the keyboard and marks every child of the tapped crumb as pressed
                        // before navigating.
                        DMIApplications.hideKeyBoard(mContext);
                        ViewGroup viewGroup = (ViewGroup) view;
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            viewGroup.getChildAt(i).setPressed(true);
                        }
                        // Pops from the old depth down to just above the tapped index. With level
                        // 4 and tag 1, i runs over 3 and 2, so two entries are removed and two
                        // remain.
                        int precedLevel = level;
                        int selected_tag = (int) view.getTag();
                        level = selected_tag;
                        Navigation.getNavigationBrowseStack().get(selected_tag);
                        for (int i = precedLevel - 1; i > selected_tag; i--) {
                            Navigation.getNavigationBrowseStack().pop();
                        }

                        // level is resynced to the real stack size after popping. If the tapped
                        // crumb is the dataroom root, the top id is DATAROOM_ID_FOLDER, so
                        // initHeader disables submit even though the mode is still folders.
                        level = Navigation.getNavigationBrowseStack().size();
                        initHeader();
                        mOBObDestinationChoiceDialogPresenter.setBrowseFoldersList(getCurrentFolderID(),false, false,mSelectFolderMode);

                    }

                });

            }
        }
    }

    @Override
    public void disableSubmitButton() {
        // A half-transparent disabled button signals that no destination may be chosen here, for
        // example at the dataroom list.
        mButtonFlatValidateBrowse.setEnabled(false);
        mButtonFlatValidateBrowse.setAlpha(0.5f);
    }

    @Override
    public void enableSubmitButton() {
        mButtonFlatValidateBrowse.setEnabled(true);
        mButtonFlatValidateBrowse.setAlpha(1.0f);

    }

    @Override
    public void disableAddNewButton() {
        // The same enabled and alpha convention is used for the add-new button.
        mImageViewAddNew.setEnabled(false);
        mImageViewAddNew.setAlpha(0.5f);
    }

    @Override
    public void enableAddNewButton() {
        mImageViewAddNew.setEnabled(true);
        mImageViewAddNew.setAlpha(1.0f);
    }

    @Override
    public void showLoading() {
        // The null check skips the change when the progress bar is not bound; the visibility test
        // avoids resetting a value that is already set.
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
            mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
            mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyListDataroom() {
        // The dataroom variant has an action label, and its action reaches didAddNewActionView.
        // The folder variant below passes null for the action.
        mObEmptyListView.initPopup(R.drawable.ic_noelement_dataroom, getResources().getString(R.string.NO_ELEMENT_DATAROOM_TITLE),
                getResources().getString(R.string.NO_ELEMENT_DATAROOM_CONTENT_ANDROID),
                getResources().getString(R.string.NO_ELEMENT_DATAROOM_ACTION), OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);
        mObEmptyListView.show();
    }

    @Override
    public void showEmptyListFolder() {
        mObEmptyListView.initPopup(R.drawable.ic_noelement_documents, getString(R.string.NO_ELEMENT_DOCUMENTS_TITLE),
                getString(R.string.NO_ELEMENT_DOCUMENTS_CONTENT_ANDROID), null,
                OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);
        mObEmptyListView.show();
    }

    @Override
    public void hideEmptyList() {
        mObEmptyListView.hide();
    }

    @Override
    public void showFullList() {
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFullList() {
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialog() {
        // Closes through the base class using TAG, matching the tag used in show.
        super.dismissDialog(TAG);
    }

    /**
     * method call when success get dataroom list web service
     * @param dataroomsList   list of dataroom items
     */
    @Override
    public void handleGetDataroomList(ArrayList<Dataroom> dataroomsList) {
        // The adapter is assigned before initHeader because initHeader reads its item count for
        // the subtitle.
        browseDiplayMode = Constants.BROWSE_DATAROOMS_LIST;
        mBrowseDataroomsListAdapter = new BrowseDataroomsListAdapter(getActivity(), R.layout.row_browse_dataroom, dataroomsList,
                this);
        mRecyclerView.setAdapter(mBrowseDataroomsListAdapter);
        initHeader();
    }


    /**
     * method call when success get folders list web service
     * @param data   list of folders items
     * @param isdismissDialog dismiss the dialog after
     */
    @Override
    public void handleGetFoldersList(ArrayList<Object> data, boolean isdismissDialog) {
        // Folder mode is set before initHeader so that getCurrentFolderID returns the top of the
        // stack and the breadcrumb and submit button are set for a folder.
        browseDiplayMode = Constants.BROWSE_FOLDERS_LIST;
        initHeader();
        displayBrowseList(getActivity(), data, isdismissDialog);
    }

    @Override
    public void onError(String error) {
        // The error text passed in is not shown; the user always sees the generic internal error
        // message.
        Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));

    }

    @Override
    public void onErrorStatut(int statutcode) {
        String msg;
        // The status is compared as decimal text: 403 gives denied content, 400 an invalid
        // request, 401 bad credentials. Any other value, such as 404, 429, 500 or 302, falls to
        // the generic internal error.
        if (String.valueOf(statutcode).equals("403"))
            msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
        else if (String.valueOf(statutcode).equals("400"))
            msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
        else if (String.valueOf(statutcode).equals("401"))
            msg = getString(R.string.ERROR_BAD_CREDENTIALS);
        else if (String.valueOf(statutcode).equals("404")||
                String.valueOf(statutcode).equals("429")||String.valueOf(statutcode).equals("500"))
            msg = getString(R.string.ERROR_INTERNAL_ERROR);
        else
            msg = getString(R.string.ERROR_INTERNAL_ERROR);
        Helper.showAlertDialog(getActivity(), msg);
    }


    @Override
    public void onErrorCode(String code) {
        String msg;
        // Maps a server error code to a message; any code not listed, including an empty one,
        // falls through to the generic internal error.
        if (code.equals("BAD_CREDENTIALS") || code.equals("BAD_CREDENTIALS")) {
            msg = getString(R.string.ERROR_BAD_CREDENTIALS);
        } else if (code.equals("INVALID_EMAIL"))
            msg = getString(R.string.MAIL_ERROR);
        else if (code.equals("INVALID_URL"))
            msg = getString(R.string.ERROR_INVALID_URL);
        else if (code.equals("FOLDER_ALREADY_EXIST"))
            msg = getString(R.string.ERROR_FOLDER_ALREADY_EXIST);
        else if (code.equals("INVALID_CODE")) {
            msg = getString(R.string.LOGIN_SECURE_ERROR);
        } else if (code.equals("PERMISSION_DENIED"))
            msg = getString(R.string.ERROR_PERMISSION_DENIED);
        else if (code.equals("EXTERNAL_USER") || code.equals("PERMISSION_DENIED"))
            msg = getString(R.string.ERROR_PERMISSION_DENIED);
        else
            msg = getString(R.string.ERROR_INTERNAL_ERROR);
        Helper.showAlertDialog(getActivity(), msg);
    }

    @Override
    public void onErrorCodeAndStatutCode(String body, int statutcode) {

        // Tries to turn a JSON error body into a message. It first reads a single Error wrapper
        // and, failing that, the first entry of an Errors list. A body that is not JSON, not an
        // object or has no error falls back to onErrorStatut; an exception while mapping shows the
        // generic error.
        ErrorBody error = null;
        String msg;
        if (Helper.isJSONValid(body)) {
            Object json = null;
            try {
                // A parse failure leaves json null, so the instanceof test below fails and the
                // status code decides the message.
                json = new JSONTokener(body).nextValue();
            } catch (JSONException e) {
            }
            // A top-level array, for example a body starting with a square bracket, is not a
            // JSONObject and goes straight to onErrorStatut.
            if (json instanceof JSONObject) {
                JSONObject jSONObject = null;
                try {
                    try {
                        jSONObject = new JSONObject(body);
                    } catch (JSONException e) {
                    }
                    if (jSONObject != null) {
                        Object objectError = JSONMapper.getError(body);
                        if (objectError != null && objectError instanceof com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Error) {
                            com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Error em = (com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Error) objectError;
                            error = em.getError();
                        } else {
                            Object objectErrors = JSONMapper.getErrors(body);
                            if (objectErrors != null && objectErrors instanceof Errors) {
                                Errors ems = (Errors) objectErrors;
                                // Only the first error of the list is used; an empty list leaves
                                // error null, which leads to the status fallback.
                                if (ems.getErrors().size() > 0) {
                                    error = (ErrorBody) ems.getErrors().get(0);
                                }
                            }
                        }
                        if (error != null) {
                            // Same mapping as onErrorCode, with DOCUMENT_ALREADY_EXIST added.
                            String code = error.getCode();
                            if (code.equals("BAD_CREDENTIALS") || code.equals("BAD_CREDENTIALS")) {
                                msg = getString(R.string.ERROR_BAD_CREDENTIALS);
                            } else if (code.equals("INVALID_EMAIL"))
                                msg = getString(R.string.MAIL_ERROR);
                            else if (code.equals("INVALID_URL"))
                                msg = getString(R.string.ERROR_INVALID_URL);
                            else if (code.equals("FOLDER_ALREADY_EXIST"))
                                msg = getString(R.string.ERROR_FOLDER_ALREADY_EXIST);
                            else if (code.equals("DOCUMENT_ALREADY_EXIST"))
                                msg = getString(R.string.ERROR_DOCUMENT_ALREADY_EXIST);
                            else if (code.equals("INVALID_CODE")) {
                                msg = getString(R.string.LOGIN_SECURE_ERROR);
                            } else if (code.equals("PERMISSION_DENIED"))
                                msg = getString(R.string.ERROR_PERMISSION_DENIED);
                            else if (code.equals("EXTERNAL_USER") || code.equals("PERMISSION_DENIED"))
                                msg = getString(R.string.ERROR_PERMISSION_DENIED);
                            else
                                msg = getString(R.string.ERROR_INTERNAL_ERROR);
                            Helper.showAlertDialog(getActivity(), msg);
                        } else
                            onErrorStatut(statutcode);
                    } else
                        onErrorStatut(statutcode);

                } catch (Exception ed) {
                    Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
                }
            } else
                onErrorStatut(statutcode);
        } else
            onErrorStatut(statutcode);
    }

    /**
     * go to the add new dataroom page when the action button of the empty list view is clicked
     * @param popup obemptylist instance
     */
    @Override
    public void didAddNewActionView(OBEmptyListView popup) {
        // In every mode other than 6, a tap on the empty-list action does nothing.
        if (mSelectFolderMode == 6)
            WizardActivity.addNewDataroomFromBrowser(getActivity());
    }


    /**
     * initialize view elements (listeners and layout manager)
     * @param view
     */
    @Override
    protected void setUp(View view) {
        // Initial state: submit stays disabled until initHeader enables it inside a folder, and
        // the list stays hidden until the presenter calls showFullList.
        disableSubmitButton();
        enableAddNewButton();
        hideFullList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This vertical linear manager replaces the one set on the line above, so it is the one
        // the list uses.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // initTitleTextButtonPopup runs after setUp and can overwrite this label for the four
        // modes it checks.
        if (mSelectFolderMode == 6) {
            mButtonFlatValidateBrowse.setText(getResources().getString(R.string.UI_ACTION_VALIDATE));
        }

        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh( MaterialRefreshLayout materialRefreshLayout) {
                // An exception thrown while reloading is printed rather than propagated out of the
                // refresh listener.
                try {
                    refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        mImageViewCancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and clears the chooser flag, without any operation.
                dismissDialog();
                Navigation.setChooserFragmentDisplayed(false);
            }
        });

        mButtonFlatValidateBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit hands the current mode to the presenter; validateAction then sends mode 6
                // to the wizard and every other mode to submitAction.
                mOBObDestinationChoiceDialogPresenter.onSubmitAction(mSelectFolderMode);
            }
        });
        mImageViewAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parent id is read at click time, so it follows the current position in the
                // browse stack.
                addNewFolderOrDataroom(getCurrentFolderID());
            }
        });

    }

    /***
     * go to inside the click dataroom (low level)
     * @param view   clicked item
     * @param position
     */
    @Override
    public void onItemDataroomClick(View view, int position) {
        // Builds a folder entry from the dataroom's name and root folder id and pushes it.
        // BrowseFolder then resets level to the stack size, so the increment here is overwritten.
        Dataroom dataroom = mBrowseDataroomsListAdapter.getItemByposition(position);
        level++;
        Folder_ folder = new Folder_();
        folder.setName(dataroom.getName());
        folder.setIdFolder(dataroom.getId_folder());
        Navigation.getNavigationBrowseStack().push(folder);
        BrowseFolder(getActivity(), folder.getIdFolder());
    }


    /***
     * browse to the folder destination (for an external user at the root folder, the saved list of allowed folders is shown)
     * @param mContext    activity context
     * @param idFolder    folder id
     */
    private void BrowseFolder(Context mContext, int idFolder) {
        level = Navigation.getNavigationBrowseStack().size();
        // An external user standing on the home folder (ROOT_ID_FOLDER) gets the locally stored
        // list of allowed folders, with no web service call; every other case asks the presenter
        // for the folder content.
        if (DMIApplications.isExternalUser() && DMIApplications.getUserFoldersIds() != null && Navigation.getNavigationBrowseStack().peek().getIdFolder() == Constants.ROOT_ID_FOLDER) {
            // The stored folders are copied into a new list typed as ArrayList<Object> so that
            // displayBrowseList can sort them like a web result.
            ArrayList<Object> data = new ArrayList<>(DMIApplications.getExternalUserFolders());
            browseDiplayMode = Constants.BROWSE_FOLDERS_LIST;
            initHeader();
            displayBrowseList(mContext, data, false);
        } else {
            browseDiplayMode = Constants.BROWSE_FOLDERS_LIST;
            initHeader();
            mOBObDestinationChoiceDialogPresenter.onBrowseFolder(idFolder,false, false,mSelectFolderMode);
        }
    }

    /***
     * display the folders list
     * @param mContext activity context
     * @param data     list of items : folders & documents
     * @param isdismissDialog close the dialog after
     */
    private final ArrayList<ExploreModel> ListFolders = new ArrayList<>();
    /**
     * ListFolders, declared just above, is one list reused for every display; it is cleared here
     * before the new adapter is built around it.
     */
    private void displayBrowseList(final Context mContext, ArrayList<Object> data, final boolean isdismissDialog) {
        ListFolders.clear();
        for (int i = 0; i < data.size(); i++) {
            // Folders become type "1" and documents type "0"; any other object is dropped. For
            // example, a folder, a document and a string give two rows. onFolderClick opens only
            // type "1".
            if (data.get(i) instanceof Folder) {

                ExploreModel FolderModel = new ExploreModel();
                FolderModel.setFolder((Folder) data.get(i));
                FolderModel.setType("1");
                ListFolders.add(FolderModel);

            } else if (data.get(i) instanceof Document) {

                ExploreModel DocumentModel = new ExploreModel();
                DocumentModel.setDocument((Document) data.get(i));
                DocumentModel.setType("0");
                ListFolders.add(DocumentModel);
            }
        }
        // A new adapter is created each time, receiving mNameFolder along with the rows.
        mFoldersListAdapter = new FoldersListAdapter(mContext, ListFolders, mNameFolder, R.layout.row_browse_folder, this);
        mRecyclerView.setAdapter(mFoldersListAdapter);
        mRecyclerView.setItemAnimator(new CustomItemAnimator());
        // The Handler posts to the looper of the thread that calls this method. Dismissal runs 200
        // ms later, and with isdismissDialog false the runnable does nothing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isdismissDialog)
                    dismissDialog();
            }
        }, 200);

    }

    /***
     * click on the subfolder (go to inside the folder (low level))
     * @param view       clicked item
     * @param position
     */
    @Override
    public void onFolderClick(View view, int position) {
        // Documents and folders named exactly like mNameFolder are ignored. For example, with
        // mNameFolder "Reports", tapping a folder called "Reports" does nothing.
        DMIApplications.hideKeyBoard(getActivity());
        ExploreModel exploreModel = mFoldersListAdapter.getItemByposition(position);
        if (exploreModel.getType().equals("1") && !mNameFolder.equals(exploreModel.getFolder().getFolder().getName())) {
            level++;
            Folder_ folder = exploreModel.getFolder().getFolder();
            // Besides being pushed, the entered folder is also recorded as the Navigation
            // destination folder.
            Navigation.setDestinationFolder(folder);
            Navigation.getNavigationBrowseStack().push(folder);
            BrowseFolder(getActivity(), folder.getIdFolder());
        }
    }

    @Override
    public void validateAction(int mSelectFolderMode) {
        // Mode 6 closes the dialog and passes the whole browse stack to the wizard, so the wizard
        // receives the full path rather than a single id.
        if (mSelectFolderMode == 6) {
            dismissDialog();
            Navigation.setChooserFragmentDisplayed(false);
            WizardActivity.handleSelectDestination(getActivity(), Navigation.getNavigationBrowseStack());
        } else {
           submitAction(mSelectFolderMode);
        }

    }


    @Override
    public void addNewFolderOrDataroom(int mIdParentFolder) {
        // At the dataroom list, a non-external user is sent to the wizard to create a dataroom. An
        // external user gets the folder popup instead, with DATAROOM_ID_FOLDER as the parent id.
        if (getCurrentFolderID() == Constants.DATAROOM_ID_FOLDER && !(DMIApplications.isExternalUser())) {
            dismissDialog();
            Navigation.setChooserFragmentDisplayed(false);
            WizardActivity.addNewDataroomFromBrowser(getActivity());
        } else
            popupAddNewFolder(mIdParentFolder);

    }
    @Override
    public void launchRefresh()
    {
        // Both refresh calls are skipped when the layout is not bound.
        if(mMaterialRefreshLayout!=null)
            mMaterialRefreshLayout.autoRefresh();
    }
    @Override
    public void stopRefresh()
    {
        if(mMaterialRefreshLayout!=null)
            mMaterialRefreshLayout.finishRefresh();
    }
    private void submitAction(final int mSelectFolderMode) {
        // The operation is posted to run 100 ms later. The chooser flag is cleared after the
        // switch for every mode, including modes that match no case.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Copy (POPUP_FOLDER_MODE_COPY_ELEMENT) and move (POPUP_FOLDER_MODE_MOVE_ELEMENT)
                // leave the dialog open for the presenter to finish; add-document modes
                // POPUP_FOLDER_MODE_CLASSIFY_ELEMENT and POPUP_FOLDER_MODE_ADD_FROM_EXTERNAL_APP
                // dismiss it first. Exceptions from the add-document calls are only printed, after
                // the dialog is already gone.
                switch (mSelectFolderMode) {
                    case Constants.POPUP_FOLDER_MODE_COPY_ELEMENT:
                        // Copy targets the current folder id, which is the top of the stack in
                        // folder mode, and passes both selection lists as they are, null included.
                        mOBObDestinationChoiceDialogPresenter.onCopyOperation(getCurrentFolderID(), mListFolders, mListDocuments);
                        break;
                    case Constants.POPUP_FOLDER_MODE_MOVE_ELEMENT:
                        // Move passes the same data as copy, plus the source view id.
                        mOBObDestinationChoiceDialogPresenter.onMoveOperation(mSourceParentView,getCurrentFolderID(), mListFolders, mListDocuments);
                        break;
                    case Constants.POPUP_FOLDER_MODE_CLASSIFY_ELEMENT:
                        dismissDialog();
                        // A known document type is filed by type; without one, rankDocumentIndex
                        // is called with null and 1.
                        if (mType != null) {
                            try {
                                AddDocumentFragment.rankDocumentType(getActivity(), mType, getCurrentFolderID());
                            } catch (AddDocumentException e) {
                                e.printStackTrace();
                            } catch (CallWebService.MethodNotDefinedException e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                AddDocumentFragment.rankDocumentIndex(getActivity(), null, 1, getCurrentFolderID());
                            } catch (AddDocumentException e) {
                                e.printStackTrace();
                            } catch (CallWebService.MethodNotDefinedException e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case Constants.POPUP_FOLDER_MODE_ADD_FROM_EXTERNAL_APP:
                        dismissDialog();
                        Log.d("log_popo","6");
                        // Upload from another app passes mType as it is, null included, with the
                        // current folder id.
                        AddDocumentFragment.setUploadDocument(getActivity(), mType, getCurrentFolderID());
                        break;
                }
                Navigation.setChooserFragmentDisplayed(false);
            }
        }, 100);
    }

    private void popupAddNewFolder(final int mIdParentFolder) {
        // Any exception while building the popup is swallowed, so in that case no dialog appears
        // and nothing is reported.
        try {

            final String title = getResources().getString(R.string.DOC_ADD_FOLDER);
            final String hintText = getResources().getString(R.string.DOC_POPUP_ADD_FOLDER);
            final String btnLeft = getResources().getString(R.string.UI_ACTION_CANCEL);
            final String btnRightText = getResources().getString(R.string.UI_ACTION_ADD);

            final InputDialog dialog = new InputDialog(getActivity(), title, hintText, btnLeft,
                    btnRightText);

            // Asks the window to show the soft keyboard when the dialog opens.
            dialog.getWindow()
                    .setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); // show the keyboard when the dialog opens

            dialog.show();
            final ButtonFlat btnRight = dialog.getButtonAccept();
            ButtonFlat btnLeftButton = dialog.getButtonCancel();
            // Accept starts disabled because the field is empty. The watcher re-enables it only
            // for text that is not blank after trimming, so "   " keeps it disabled.
            btnRight.setEnabled(false);
            dialog.getTitleTextView()
                    .addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                            if (dialog
                                    .getTitleTextView()
                                    .getText()
                                    .toString()
                                    .trim()
                                    .equalsIgnoreCase(""))
                                btnRight.setEnabled(false);
                            else
                                btnRight.setEnabled(true);

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

            btnRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String folder_name = dialog.getTitleTextView()
                            .getText()
                            .toString();
                    // The click rechecks for blank text and shows a toast instead of calling the
                    // presenter.
                    if (folder_name.trim().equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT)
                                .show();
                    } else {

                        // The parent id is sent as decimal text with an empty third argument. At
                        // the dataroom list an external user reaches this with DATAROOM_ID_FOLDER
                        // as the parent.
                        mOBObDestinationChoiceDialogPresenter.onAddNewFolder(String.valueOf(mIdParentFolder), folder_name, "", mSourceParentView);

                        dialog.dismiss();
                    }
                }
            });

            btnLeftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The keyboard is hidden before dismissal; the null check skips this when the
                    // field is absent.
                    if (dialog.getTitleTextView() != null)
                        hideKeyboard(dialog.getTitleTextView());
                    dialog.dismiss();
                }
            });

        } catch (Exception ed) {
        }

    }

    /**
     * Returns the id that browsing, submit and folder creation act on: DATAROOM_ID_FOLDER while the
     * dataroom list is shown (BROWSE_DATAROOMS_LIST), the top of the browse stack in folder mode
     * (BROWSE_FOLDERS_LIST), and ROOT_ID_FOLDER as the fallback when the stack is null or empty or
     * the mode is still 0.
     */
    private int getCurrentFolderID() {
        // For example, in folder mode a stack of Home then a folder with id 42 gives 42; in
        // dataroom mode any stack gives DATAROOM_ID_FOLDER.
        int mIdParentFolder = Constants.ROOT_ID_FOLDER;
        if (browseDiplayMode == Constants.BROWSE_FOLDERS_LIST) {

            if (Navigation.getNavigationBrowseStack() != null && Navigation.getNavigationBrowseStack().size() > 0)
                mIdParentFolder = Navigation.getNavigationBrowseStack().peek().getIdFolder();
        } else if (browseDiplayMode == Constants.BROWSE_DATAROOMS_LIST)
            mIdParentFolder = Constants.DATAROOM_ID_FOLDER;
        return mIdParentFolder;
    }

}
