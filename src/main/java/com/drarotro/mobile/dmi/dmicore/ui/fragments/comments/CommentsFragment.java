/*
 * Shows the comments of the document or folder named in default SharedPreferences (id, extension,
 * name, folder flag) and lets the user add a comment through an input dialog. Views and document
 * state live in static fields, so the public static methods init, addNewComment, handleResult and
 * handleAddCommentResult work on the views bound by the latest onCreateView and need it to have
 * run. onCreateView binds the views and calls init, which reloads the preferences, colors the
 * header and requests the comments from Comments.getComments. handleResult fills the list and the
 * title from a response, and handleAddCommentResult calls init again after a successful add.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.comments.CommentsAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.components.fab.FloatingActionButton;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.comments.Comments;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comment;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.AddComment;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.AddCommentFail;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentDiscussions;
import com.drarotro.mobile.dmi.dmicore.exceptions.DisplayDiscussionException;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModel;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModelV2;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detailmain.DetailsMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.utils.CustomItemAnimator;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.XMLSerializer;
import com.drarotro.mobile.dmi.dmicore.views.dialog.InputDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * {@link android.app.Fragment} subclass. This fragment is used to display the
 * comments of a document.
 */

public class CommentsFragment extends Fragment {

    /**
     * Every view reference is static and overwritten by each onCreateView, so the static methods
     * act on the most recently created hierarchy.
     */
    private static RecyclerView mRecyclerView;
    public static MaterialRefreshLayout refreshLayout;
    private static TextView mEmptyListTextView;
    public static ProgressBarCircularIndeterminate mProgressBar;
    private static View mView;
    /**
     * Document state copied from preferences by each init call. initHeader, addNewComment and the
     * adapters created in handleResult read it.
     */
    private static boolean mIsFolder;
    private static String mExtensionDoc;
    private static String mNameDoc;
    private static int mIdDocument;
    private static FloatingActionButton fabAddComment;
    /**
     * Set by the constructor. The first handleResult clears it and triggers one extra reload.
     */
    private static boolean mFirstCall = false;
    public static RelativeLayout comnentsListContainer;
    SharedPreferences prefs;

    /**
     * Because the flag is static, creating any new instance re-arms the extra reload for whichever
     * view is current.
     */
    public CommentsFragment() {
        mFirstCall = true;
    }

    /*Lifecycle Fragment*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instance is retained across configuration changes, so the constructor does not run
        // again on rotation and mFirstCall is not re-armed.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Navigation.setDispalyGallery(false);
        Navigation.setCurrentDetailsFragment(4);
        // Phones are locked to portrait. Tablets can rotate, which is what lets initHeader reach
        // its landscape branch.
        if (!Helper.isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Kept on the instance, but the static methods read default preferences again themselves.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.comments_tablet, container, false);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.listcomments);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Init parameters
        UpdateCommentTitle(getActivity(), 0);
        mRecyclerView.setLayoutManager(layoutManager);
        // The views looked up here reach Comments.getComments and handleResult through the static
        // fields.
        comnentsListContainer = (RelativeLayout) mView.findViewById(R.id.commentsListContainer);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        fabAddComment = (FloatingActionButton) mView.findViewById(R.id.fab_addComment);

        mEmptyListTextView = (TextView) mView.findViewById(R.id.emptyListTextView);
        refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        // Pull-to-refresh reloads with refreshView set to true. Any exception is only printed.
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

        fabAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-comment dialog with the hosting activity as the context.
                addNewComment(getActivity());
            }
        });

        try {
            // The first load passes refreshView false. A DisplayDiscussionException is printed,
            // and the inflated view is still returned.
            init(getActivity(), mView, false);
        } catch (DisplayDiscussionException e) {
            e.printStackTrace();
        }
        return mView;
    }

    /**
     * Method used to initialize fragment from the current node
     *
     * @param mContext
     * @param view
     */
    public static void init(Context mContext, View view, boolean refreshView) throws DisplayDiscussionException {
        // Reloads the document state from default preferences on every call. Missing keys give:
        // not a folder, empty extension and name, id 0. It then recolors the header and requests
        // the comments. Because the state is static, each later call (refresh, add result,
        // first-result reload) acts on whatever document the preferences name at that moment. The
        // context must be an Activity, since initHeader casts it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        setmIsFolder(prefs.getBoolean("isFolder", false));
        setmExtensionDoc(prefs.getString("extensionDocument", ""));
        setmNameDoc(prefs.getString("nameDocument", ""));
        setmIdDocument(prefs.getInt("idDocument", 0));
        initHeader(mContext);
        // get displayed comments
        displayComments(mContext, view, refreshView);
    }

    /**
     * Inits header layout
     */
    @SuppressLint("ResourceAsColor")
    private static void initHeader(Context mContext) {
        String docExtension = getmExtensionDoc();
        // This cast means init, and every caller of it, must pass an Activity context.
        Fragment mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        // The CollapsingMainActivity toolbar is used only on a landscape tablet where this
        // fragment sits in the right container. Every other case colors the DetailsMainActivity
        // toolbar and sets its title.
        if (DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && mRightFragment instanceof CommentsFragment) {
            int darkColor;
            CollapsingMainActivity.mainToolbar.setVisibility(View.VISIBLE);
            // Folders use the primary and primary-dark colors. Documents use the color for their
            // extension, darkened for the status bar and FAB accents.
            if (ismIsFolder()) {
                CollapsingMainActivity.mainToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                darkColor = mContext.getResources().getColor(R.color.colorPrimaryDark);
            } else {
                CollapsingMainActivity.mainToolbar.setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));
                darkColor = DMIApplications.darkenColor(Helper.getColorByExtension(docExtension, mContext));
            }
            DMIApplications.setupStateBarHexColor(mContext, darkColor, CollapsingMainActivity.getStatusBar());
            // In this branch the FAB takes the extension color for folders as well as documents.
            fabAddComment.changeFabColor(Helper.getColorByExtension(docExtension, mContext), darkColor, darkColor);

        } else {
            int darkColor;
            // In this branch only documents recolor the FAB; folders leave it as it is. The title
            // set here is the plain comments label, which UpdateCommentTitle later replaces with
            // the label plus the count.
            if (mIsFolder) {
                DetailsMainActivity.getToolbar().setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                DetailsMainActivity.getActionBar_().setTitle(mContext.getResources().getString(R.string.DOC_ACTION_VIEW_COMMENTS));
                darkColor = mContext.getResources().getColor(R.color.colorPrimaryDark);
            } else {
                DetailsMainActivity.getToolbar().setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));
                DetailsMainActivity.getActionBar_().setTitle(mContext.getResources().getString(R.string.DOC_ACTION_VIEW_COMMENTS));
                darkColor = DMIApplications.darkenColor(Helper.getColorByExtension(docExtension, mContext));
                fabAddComment.changeFabColor(Helper.getColorByExtension(docExtension, mContext), darkColor, darkColor);
            }
            DMIApplications.setupStateBarHexColor(mContext, darkColor, DetailsMainActivity.getStatusBar());
        }
    }

    /**
     * Function to prepare and to send add comment request
     *
     * @param mContext
     */
    public static void addNewComment(final Context mContext) {
        // Shows an input dialog whose Add button stays disabled until the text contains a
        // non-blank character. Add sends the comment, increments the cached commentCount and
        // closes the dialog. Cancel hides the keyboard and closes it. The list itself is reloaded
        // by handleAddCommentResult, not here.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Set dialog title
        String title = mContext.getResources().getString(R.string.DOC_PREVIEW_ADD_COMMENT);
        String btnLeft = mContext.getString(R.string.UI_ACTION_CANCEL);
        String btnRightText = mContext.getString(R.string.UI_ACTION_ADD);

        final InputDialog dialog = new InputDialog(mContext, title, btnLeft, btnRightText);

        // Requests the soft keyboard to be visible when the dialog window takes focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

        final ButtonFlat btnRight = dialog.getButtonAccept();
        final ButtonFlat btnLeftButton = dialog.getButtonCancel();
        // Add starts disabled because the field starts empty.
        btnRight.setEnabled(false);
        dialog.getTitleTextView().addTextChangedListener(new AddDocumentFragment.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty. For example, "  " trims to "" and keeps
                // Add disabled, while " hi " trims to "hi" and enables it.
                if (dialog.getTitleTextView().getText().toString().trim().equalsIgnoreCase(""))
                    btnRight.setEnabled(false);
                else btnRight.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Click action when comment was added
        btnRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String comment = dialog.getTitleTextView().getText().toString();
                // The blank check is repeated on click. A blank comment shows the missing-fields
                // toast and leaves the dialog open.
                if (comment.trim().equalsIgnoreCase("")) {
                    Toast.makeText(mContext, R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                    // The request carries responseTo as "0" and the untrimmed text as content.
                    params.add(new BasicNameValuePair("responseTo", String.valueOf(0)));
                    params.add(new BasicNameValuePair("content", comment));
                    try {
                        // The document id and folder flag come from the static state loaded by the
                        // last init. If the method is not defined, the exception is printed and
                        // execution continues to the count update and the dismissal.
                        Comments.addComment(mContext, "ADD_COMMNENT\t", mProgressBar, params, mIsFolder, getIdDocument());
                    } catch (CallWebService.MethodNotDefinedException e) {
                        e.printStackTrace();
                    }
                    SharedPreferences.Editor ed = prefs.edit();
                    // The stored count is raised by one right after the request is issued. For
                    // example, 3 becomes 4, and a missing key becomes 1. commit() writes
                    // synchronously.
                    ed.remove("commentCount");
                    ed.putInt("commentCount", (prefs.getInt("commentCount", 0) + 1));
                    ed.commit();
                    dialog.dismiss();
                }
            }
        });

        // Click action when comment was not added
        btnLeftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Hides the keyboard opened for the dialog, then dismisses the dialog.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
    }

    /**
     * Retrieves all comments of the current document. @param mContext
     *
     * @param mRefreshView
     */
    private static void displayComments(Context mContext, View mView, boolean mRefreshView) throws DisplayDiscussionException {
        try {
            // Any failure, including runtime exceptions, is wrapped in DisplayDiscussionException
            // so that callers handle a single type.
            Comments.getComments(mContext, "ADD_COMMNENT\t", mProgressBar, mView, comnentsListContainer, mRefreshView, ismIsFolder(), getIdDocument());

        } catch (Exception e) {
            throw new DisplayDiscussionException("Erreur de recuperation de la liste des discussions d'un document ", e);
        }

    }

    /**
     * Handles result's of display comment request
     *
     * @param mContext
     * @param view
     * @param resultData
     */
    public static void handleResult(final Context mContext, final View view, String resultData, int mStatusCode) {
        // When Helper.isAvalableFunctionality(13) is true, the response is treated as JSON;
        // otherwise it is treated as XML. Either way a new CommentsAdapter is bound and the title
        // shows the adapter's count. In the JSON path, the response is parsed only when
        // DMIApplications.ErrorsManagement returns false.
        if (Helper.isAvalableFunctionality(13)) {
            if (!DMIApplications.ErrorsManagement(mContext, resultData, mStatusCode, true)) {
                Object JSONObject = JSONMapper.getComments(resultData);
                // A null or differently typed parse result leaves the list, the title and the
                // empty-text view untouched.
                if ((JSONObject != null && JSONObject instanceof com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comments)) {
                    com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comments comments = (com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comments) JSONObject;
                    ArrayList<CommentModelV2> rowList = new ArrayList<>();
                    ArrayList<Comment> discussions = (ArrayList<Comment>) comments.getComments();
                    ArrayList<CommentModelV2> dataJson = Helper.makeCommentsV2(discussions);
                    // A null or empty list shows the empty-text view but keeps the previous
                    // adapter and title.
                    if (dataJson != null && dataJson.size() > 0) {
                        // The JSON path builds the adapter with the extra true flag; the XML path
                        // uses the three-argument constructor.
                        CommentsAdapter myAdapter = new CommentsAdapter(mContext, dataJson, getIdDocument(), true);
                        mRecyclerView.setAdapter(myAdapter);
                        mEmptyListTextView.setVisibility(View.GONE);
                        UpdateCommentTitle(mContext, myAdapter.getCount());
                    } else {
                        mEmptyListTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // In the XML path the empty-text view is hidden first and shown again only when the
            // parsed list is empty. On a parsed result, the list is looked up again as
            // android.R.id.list inside the passed view, and that replaces the static reference.
            Object result = XMLSerializer.getDiscussions(resultData);
            // remove the empty list layout
            mEmptyListTextView.setVisibility(View.GONE);
            // case of xml response
            if (result != null && result instanceof DocumentDiscussions) {
                mRecyclerView = (RecyclerView) view.findViewById(android.R.id.list);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(layoutManager);
                ArrayList<CommentModel> rowList = new ArrayList<>();
                ArrayList<CommentModel> dataXml = Helper.makeComments(((DocumentDiscussions) result).getDiscussion());
                // bind data with the adapter
                if (dataXml != null && dataXml.size() > 0) {
                    CommentsAdapter myAdapter = new CommentsAdapter(mContext, dataXml, getIdDocument());
                    mRecyclerView.setAdapter(myAdapter);
                    mEmptyListTextView.setVisibility(View.GONE);
                    UpdateCommentTitle(mContext, myAdapter.getCount());
                } else {
                    mEmptyListTextView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs after either path, so every result leaves the FAB visible until the user scrolls.
        if (fabAddComment.isHidden()) {
            fabAddComment.show(true);
        }

        // set Item animator
        mRecyclerView.setItemAnimator(new CustomItemAnimator());
        // Hides the FAB near the end of a list longer than the screen and shows it otherwise. For
        // example, with 20 items and 8 child views, it hides once the last visible position
        // exceeds 18, that is, at position 19. Each new result installs a fresh listener.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleItemCount, totalItemCount, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();// Number of child views
                totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();// Get the total number of items
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();// Returns the position of last visible View
                if ((totalItemCount > visibleItemCount) && lastVisibleItem > totalItemCount - 2 || (visibleItemCount == totalItemCount && lastVisibleItem == totalItemCount)) {
                    fabAddComment.hide(true);
                } else {
                    fabAddComment.show(true);
                }
            }
        });
        // On the first result after construction, the list is loaded once more with refreshView
        // true, using the static mView. The flag is cleared before init runs, so later results do
        // not repeat this reload.
        if (mFirstCall) {
            mFirstCall = false;
            try {
                init(mContext, mView, true);
            } catch (DisplayDiscussionException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles result's of add comment request
     *
     * @param mContext
     * @param mCodeStatus
     * @param mResult
     */
    public static void handleAddCommentResult(Context mContext, String mResult, int mCodeStatus) throws DisplayDiscussionException {
        // A successful add reloads the list through init with refresh true. In JSON mode, success
        // means ErrorsManagement returned false. In XML mode, success means the response parsed to
        // AddComment. An AddCommentFail with error 1 shows the no-document-ID alert; any other
        // error code, or an unparsed response, shows the internal-error alert.
        try {
            if (Helper.isAvalableFunctionality(13)) {
                if (!DMIApplications.ErrorsManagement(mContext, mResult, mCodeStatus, true)) {
                    init(mContext, mView, true);

                }
            } else {
                Object result = XMLSerializer.addComment(mResult);
                if (result != null && result instanceof AddComment) {
                    init(mContext, mView, true);
                } else if (result != null && result instanceof AddCommentFail) {
                    switch (((AddCommentFail) result).getError()) {
                        case 1: {
                            Helper.showAlertDialog(mContext, "No document ID specified");
                            break;
                        }
                        default: {
                            Helper.showAlertDialog(mContext, mContext.getString(R.string.ERROR_INTERNAL_ERROR));
                        }
                    }

                } else {
                    Helper.showAlertDialog(mContext, mContext.getString(R.string.ERROR_INTERNAL_ERROR));
                }
            }

        } catch (Resources.NotFoundException e) {
            // A missing resource and any other exception are rethrown as
            // DisplayDiscussionException with different messages.
            throw new DisplayDiscussionException("Erreur de recuperation de ressource", e);
        } catch (Exception e) {
            throw new DisplayDiscussionException("Erreur de traitement de l'ajout de commentaire", e);
        }
    }

    /*Getter and setter*/
    public static boolean ismIsFolder() {
        return mIsFolder;
    }

    /**
     * These setters write the shared static state. init calls them before initHeader and
     * displayComments read it.
     */
    public static void setmIsFolder(boolean mIsFolder) {
        CommentsFragment.mIsFolder = mIsFolder;
    }

    public static String getmExtensionDoc() {
        return mExtensionDoc;
    }

    public static void setmExtensionDoc(String mExtensionDoc) {
        CommentsFragment.mExtensionDoc = mExtensionDoc;
    }

    public static void setmNameDoc(String mNameDoc) {
        CommentsFragment.mNameDoc = mNameDoc;
    }

    public static int getIdDocument() {
        return mIdDocument;
    }

    public static void setmIdDocument(int mIdDocument) {
        CommentsFragment.mIdDocument = mIdDocument;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // change title by the number of loaded comments
    public static void UpdateCommentTitle(Context mContext, int count) {
        ((AppCompatActivity) mContext).getSupportActionBar().setTitle(mContext.getResources().getString(R.string.DOC_ACTION_VIEW_COMMENTS) + ": " + String.valueOf(count));
    }

}
