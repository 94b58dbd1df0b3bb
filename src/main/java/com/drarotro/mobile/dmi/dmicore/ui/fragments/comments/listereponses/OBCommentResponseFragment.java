/*
 * Shows one comment thread, a root comment with its responses, for a folder or a document, and
 * lets the user add a response, edit or delete one, and pull to refresh. newInstance packs the
 * target and the initial thread into arguments, onCreate unpacks them, and onCreateView builds the
 * presenter, binds the views, then runs setUp, initHeader and initView in that order. The
 * presenter reports back through the MvpView methods, and a reloaded list comes in through
 * initViewResponse, which keeps only the thread of mTopic and rebuilds the adapter. mCurrentMode
 * and idAuxComment carry the edit target from the adapter's edit callback to the send button. A
 * shared "commentCount" preference goes up on each add and down on each confirmed delete.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listereponses;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.comments.CommentsResponseAdapterV3;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComment;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComments;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBCommentsWS;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModelV3;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;

public class OBCommentResponseFragment extends BaseFragment implements OBCommentResponseMvpView, OBEmptyListView.OBEmptyListViewDelegate, CommentsResponseAdapterV3.CommentResponseAdapterV3Callback {


    /**
     * Argument keys written by newInstance and read back in onCreate, so both sides must use the
     * same constants.
     */
    private static final String M_IS_FOLDER = "M_IS_FOLDER";
    private static final String ID_DOCUMENT = "ID_DOCUMENT";
    private static final String NAME_DOCUMENT = "NAME_DOCUMENT";
    private static final String EXTENSION_DOCUMENT = "EXTENSION_DOCUMENT";
    private static final String DATA = "DATA";
    private static final String ID_TOPIC = "ID_TOPIC";
    public static final String TAG = "CommentResponseFragment";


    private static final int MODE_EDIT = 0;//code utilisé pour sélectionner  le mode édition de response
    private static final int MODE_ADD = 1;//code utilisé pour sélectionner  le mode ajout de response
    /**
     * Becomes MODE_EDIT only in enableInputTextComment. It goes back to MODE_ADD only through the
     * overlay click or setCurrentMode, so the send button keeps editing until one of those runs.
     */
    private int mCurrentMode = MODE_ADD;//mode affiché par défaut

    /**
     * Filled from the arguments and given to initView once in onCreateView. Later reloads build
     * their own list and leave this field unchanged.
     */
    private ArrayList<CommentModelV3> mData;//liste de commentaires + réponses

    private boolean mIsFolder;
    /**
     * Id of the folder or the document, depending on mIsFolder; that flag chooses which presenter
     * call receives it when sending and refreshing.
     */
    private int mID;
    /**
     * Id of the root comment whose thread is shown. initViewResponse keeps only the entry with
     * this id, and new responses are posted under it.
     */
    private int mTopic;
    private String mName;
    private int idAuxComment;//utilisé en mode EDIT pour passer l'idcomment à l'editview


    /**
     * Appended after a dot to the subtitle for documents when it is non-null.
     */
    private String mExtensionDoc;


    /**
     * The fields below are injected by ButterKnife.bind in onCreateView. Before that they are
     * null, which is why several show and hide methods check for null first.
     */
    @BindView(R.id.progressBar)
    ProgressBarCircularIndeterminate mProgressBar;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_subtitle)
    RelativeLayout mRelativeLayoutSubTitleComment;

    @BindView(R.id.subtitle_secondary)
    TextView mTextViewSubTitle;

    @BindView(R.id.text_input_comment)
    AutoCompleteTextView text_input_comment;
    @BindView(R.id.btn_send_comment)
    ImageView mButtonSend;

    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;

    @BindView(R.id.emptyViewComments)
    OBEmptyListView mObEmptyListView;

    @BindView(R.id.rl_overlay_fragment)
    FrameLayout mFrameLayoutOverlay;

    @BindView(R.id.rl_header_comment_edit)
    RelativeLayout mRelativeLayoutHeaderEditComment;

    /**
     * Created in initView only when the list is non-empty. updateItemsView and deleteItemsView use
     * it directly.
     */
    private CommentsResponseAdapterV3 mCommentsResponsesAdapterV3;

    /**
     * Created and attached in onCreateView and detached in onDestroyView, so it lives exactly as
     * long as the view.
     */
    private OBCommentResponsePresenter mOBCommentResponsePresenter;


    private int getIdAuxComment() {
        return idAuxComment;
    }

    private void setIdAuxComment(int idAuxComment) {
        this.idAuxComment = idAuxComment;
    }

    public OBCommentResponseFragment() {
        // Required empty public constructor
    }


    /**
     * The list is stored with putSerializable and cast back in onCreate. It must be non-null,
     * because initView calls size() on it.
     */
    public static OBCommentResponseFragment newInstance(boolean isFolder, int id, String name, String extensiondoc, ArrayList<CommentModelV3> data, int idtopic) {
        OBCommentResponseFragment dialog = new OBCommentResponseFragment();
        Bundle args = new Bundle();
        args.putBoolean(M_IS_FOLDER, isFolder);
        args.putInt(ID_DOCUMENT, id);
        args.putString(NAME_DOCUMENT, name);
        args.putString(EXTENSION_DOCUMENT, extensiondoc);
        args.putSerializable(DATA, data);
        args.putInt(ID_TOPIC, idtopic);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Callers are expected to go through newInstance. Without arguments, mData stays null and
        // the initView call in onCreateView would dereference it.
        if (getArguments() != null) {
            mIsFolder = getArguments().getBoolean(M_IS_FOLDER);
            mID = getArguments().getInt(ID_DOCUMENT);
            mName = getArguments().getString(NAME_DOCUMENT);
            mExtensionDoc = getArguments().getString(EXTENSION_DOCUMENT);
            // Unchecked cast back to the list type stored by newInstance.
            mData = (ArrayList<CommentModelV3>) getArguments().getSerializable(DATA);
            mTopic = getArguments().getInt(ID_TOPIC);


        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Navigation.setChooserFragmentDisplayed(true);

        View mView = inflater.inflate(R.layout.new_comments_responses, container, false);

        AppDataManager mAppDataManager = ((DMIApplications) DMIApplications.getAppContext()).getAppDataManager();


        // The presenter is attached before binding, but its callbacks touch bound views, so
        // binding and setUp follow right away, in the same call.
        mOBCommentResponsePresenter = new OBCommentResponsePresenter(mAppDataManager, new OBCommentsWS());
        mOBCommentResponsePresenter.onAttach(this);

        // Must come before setUp, initHeader and initView, since all of them use the injected
        // views. The unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this, mView));

        setUp(mView);

        initHeader();

        // Draws the thread passed in the arguments without a network call. If that list is empty,
        // initView presses back and the fragment leaves at once.
        initView(mData);

        return mView;
    }

    @Override
    public void onDestroyView() {
        // Detach before the base teardown so that no presenter callback reaches views that are
        // being unbound.
        mOBCommentResponsePresenter.onDetach();
        super.onDestroyView();


    }

    @Override
    public void initHeader() {

        int Color = getActivity().getResources().getColor(R.color.colorPrimary);

        // The subtitle bar is 60% of the toolbar height, truncated by the int cast. For example, a
        // 56 px toolbar gives 33.6, so 33 px.
        mRelativeLayoutSubTitleComment.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getBaseActivity().getHeightToolbar() * 0.6)));

        // Folders show the bare name. Documents show name.extension when an extension exists, for
        // example "report" and "pdf" give "report.pdf", and the bare name otherwise.
        if (mIsFolder)
            mTextViewSubTitle.setText(mName);
        else
        if(mExtensionDoc!=null)
            mTextViewSubTitle.setText(mName + "." + mExtensionDoc);
        else
            mTextViewSubTitle.setText(mName);
        mTextViewSubTitle.setBackgroundColor(Color);

        //modifier le polce du titre sous titre
        android.graphics.Typeface font = android.graphics.Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
        mTextViewSubTitle.setTypeface(font);
    }

    @Override
    public void showFullList() {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFullList() {

        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyListCommentaire() {


        // Passes this as the delegate, so the empty view's action button ends up in
        // didAddNewActionView.
        mObEmptyListView.initPopup(R.drawable.ic_noelement_comments, getString(R.string.NO_ELEMENT_COMMENTS_TITLE), getString(R.string.NO_ELEMENT_COMMENTS_CONTENT), getString(R.string.NO_ELEMENT_COMMENTS_ACTION), OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);
        mObEmptyListView.show();


    }

    @Override
    public void hideEmptyList() {
        mObEmptyListView.hide();
    }

    @Override
    public void showLoading() {
        // Checks the current visibility first so the view is only changed when its state actually
        // differs. The other show and hide helpers follow the same pattern.
        if (mProgressBar != null) {
            if (mProgressBar.getVisibility() != View.VISIBLE)
                mProgressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null) {
            if (mProgressBar.getVisibility() != View.GONE)
                mProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * clic sur le bouton d'action de la liste vide
     */
    public void didAddNewActionView(OBEmptyListView popup) {
        // Opens the input in its add form. mCurrentMode is left as it is.
        showOverlay();
        enableInputText(mTopic);
    }


    @Override
    protected void setUp(View view) {

        // Start state: send disabled and list hidden. initView shows the list once it has data.
        disableSubmitButton();
        hideFullList();

        mButtonSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Edit path: sends the trimmed text together with the id saved by
                // enableInputTextComment. The mode is not reset to MODE_ADD here.
                if (mCurrentMode == MODE_EDIT) {
                    String new_comment = text_input_comment.getText().toString().trim();
                    hideOverlay();
                    disableInputTextComment();
                    mOBCommentResponsePresenter.modifierComment(getIdAuxComment(), new_comment);


                } else {

                    // Add path: closes the overlay and the edit header and locks the input, then
                    // posts to the folder or the document endpoint depending on mIsFolder.
                    String comment = text_input_comment.getText().toString().trim();
                    hideOverlay();
                    hideHeaderEditComment();
                    disableInputTextComment();
                    if (mIsFolder)
                        mOBCommentResponsePresenter.addReponseFolder(mID, comment, mTopic);
                    else
                        mOBCommentResponsePresenter.addReponseDocument(mID, comment, mTopic);

                    // Raises the stored counter as soon as the request is issued, before any
                    // result arrives. For example, 4 becomes 5, and a missing key counts as 0, so
                    // it becomes 1.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DMIApplications.getAppContext());
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.remove("commentCount");
                    ed.putInt("commentCount", prefs.getInt("commentCount", 0) + 1);
                    ed.apply();


                }
            }
        });

        // Pull-to-refresh always reloads with sync set to true. Any exception is only printed, so
        // the refresh indicator is left to stopRefresh.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                try {
                    refreshView(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //OnClickListener pour le calque
        mFrameLayoutOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * Disable overlay ;
                 * disable Header Affichage mode edit ;
                 * restaurer l'état initial de text_input_comment : vide , submit disabled et on focus
                 */
                hideOverlay();
                hideHeaderEditComment();
                disableInputTextComment();
                clearInputText();
                mCurrentMode = MODE_ADD;


            }
        });




        /*
         * définir une police pour le champ de réponse
         */

        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto/Roboto-Light.ttf");
        text_input_comment.setTypeface(font);


        // The send button follows the raw text: any character, even a space, enables it, and an
        // empty field disables it.
        text_input_comment.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    disableSubmitButton();
                } else {
                    enableSubmitButton();
                }
            }

            public void afterTextChanged(Editable editable) {

            }
        });

        // A tap on the field makes it editable with the add-style focus handling. It does not
        // change mCurrentMode.
        text_input_comment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                showOverlay();
                enableInputText(mTopic);

            }
        });
    }


    @Override
    public void disableSubmitButton() {

        mButtonSend.setEnabled(false);
        // Greys the send icon with a tint so that its disabled state is visible.
        mButtonSend.setColorFilter(getActivity().getResources().getColor(R.color.color_button_text_input_empty));
    }

    @Override
    public void enableSubmitButton() {
        mButtonSend.setEnabled(true);
        int darkColor = getActivity().getResources().getColor(R.color.colorPrimaryDark);
        mButtonSend.setColorFilter(darkColor);
    }

    @Override
    public void launchRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void showHeaderEditComment() {
        if (mRelativeLayoutHeaderEditComment != null) {
            if (mRelativeLayoutHeaderEditComment.getVisibility() != View.VISIBLE)
                mRelativeLayoutHeaderEditComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideHeaderEditComment() {
        if (mRelativeLayoutHeaderEditComment != null) {
            if (mRelativeLayoutHeaderEditComment.getVisibility() != View.GONE)
                mRelativeLayoutHeaderEditComment.setVisibility(View.GONE);
        }
    }


    @Override
    public void showOverlay() {
        if (mFrameLayoutOverlay != null) {
            if (mFrameLayoutOverlay.getVisibility() != View.VISIBLE)
                mFrameLayoutOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideOverlay() {
        if (mFrameLayoutOverlay != null) {
            if (mFrameLayoutOverlay.getVisibility() != View.GONE)
                mFrameLayoutOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void disableInputTextComment() {

        // Replaces the focus listener with one that hides the keyboard, then makes the field
        // non-focusable, so it cannot take typing again until one of the enable methods runs.
        text_input_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                hideKeyboard(text_input_comment);
            }
        });

        text_input_comment.setFocusableInTouchMode(false);
        text_input_comment.setFocusable(false);
        text_input_comment.setCursorVisible(false);
        disableSubmitButton();
    }

    @Override
    public void enableInputTextComment(String s, int idcomment) {

        // Cursor target is the trimmed length, which is never longer than the text. For example,
        // "hello " gives 5, which puts the cursor before the trailing space.
        final int positionCursor = s.trim().length();

        text_input_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Shows the keyboard implicitly whenever focus changes in either direction.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.toggleSoftInputFromWindow(text_input_comment.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
                if (text_input_comment.getText().toString().length() > 0) {

                    enableSubmitButton();
                    text_input_comment.setSelection(text_input_comment.getText().toString().length());

                }
            }
        });

        // The mode and the id are saved before setText, so they are already in place when the
        // TextWatcher enables the send button for non-empty text.
        mCurrentMode = MODE_EDIT;
        setIdAuxComment(idcomment);//utilisé pour passer l'idcomment à l'editview
        text_input_comment.setText(s);
        text_input_comment.setSelection(positionCursor);
        text_input_comment.setFocusableInTouchMode(true);
        text_input_comment.setFocusable(true);
        text_input_comment.setCursorVisible(true);
        // If this moves focus, the listener above runs and moves the cursor to the end of the
        // text, replacing positionCursor.
        text_input_comment.requestFocus();
    }

    @Override
    public void enableInputText(final int topic) {

        // Add-form focus handling: shows the keyboard and, if text is already present, enables
        // send and moves the cursor to the end.
        text_input_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                showKeyboard(text_input_comment);
                if (text_input_comment.getText().toString().length() > 0) {

                    enableSubmitButton();
                    text_input_comment.setSelection(text_input_comment.getText().toString().length());

                }
            }
        });

        text_input_comment.setFocusableInTouchMode(true);
        text_input_comment.setFocusable(true);
        text_input_comment.setCursorVisible(true);
        text_input_comment.requestFocus();
    }

    @Override
    public void clearInputText() {
        if (text_input_comment != null) {
            text_input_comment.setText("");
        }
    }

    @Override
    public void setInputTextClickable(boolean clickable) {
        // Enables or disables the whole field, which is separate from the focusable flags used by
        // the enable and disable methods.
        if (text_input_comment != null) {
            text_input_comment.setEnabled(clickable);
        }
    }

    @Override
    public void setCurrentMode(int currentMode) {
        mCurrentMode = currentMode;
    }

    @Override
    public void setmaxHeightInputtext(int Height) {
        text_input_comment.setMaxHeight(Height);
    }


    @Override
    public void addresponseView(String response) {
        // Ignores the returned text and reloads the whole thread without sync.
        refreshView(false);
    }


    @Override
    public void updateItemsView(int idComment, String content) {
        // Updates the item in place in the adapter, so this needs initView to have built the
        // adapter first.
        mCommentsResponsesAdapterV3.updateItems(idComment, content, true);
    }

    @Override
    public void deleteItemsView(ArrayList<Integer> idComment) {
        mCommentsResponsesAdapterV3.deleteItems(idComment);
    }


    @Override
    public void refreshView(boolean sync) {

        if (mIsFolder)
            mOBCommentResponsePresenter.getListCommentsFolder(mID, sync);
        else
            mOBCommentResponsePresenter.getListCommentsDocument(mID, sync);


    }

    @Override
    public void initView(ArrayList<CommentModelV3> data) {


        // A non-empty list builds a fresh vertical layout manager and adapter on every call, then
        // hides the loader and the empty view and shows the list.
        if (data.size() > 0) {

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);


            mRecyclerView.setLayoutManager(layoutManager);
            mCommentsResponsesAdapterV3 = new CommentsResponseAdapterV3(DMIApplications.getAppContext(), data);
            mCommentsResponsesAdapterV3.setResponseCallback(this);
            mRecyclerView.setAdapter(mCommentsResponsesAdapterV3);

            hideLoading();
            hideEmptyList();
            showFullList();

        } else {
            // An empty thread closes the screen by pressing back instead of showing the empty
            // view.
            getActivity().onBackPressed();

        }


    }

    @Override
    public void initViewResponse(OBComments obComments) {

        // Converts the response with Helper.makeCommentsV3 and keeps the thread whose root comment
        // id equals mTopic. For example, with mTopic 12 and roots 7, 12 and 15, the result holds
        // only thread 12. If no root matches, the list stays empty and initView goes back.
        ArrayList<CommentModelV3> data = new ArrayList<>();
        ArrayList<OBComment> discussions = obComments.getComments();
        // This local shadows the mData field, so the field keeps the list from the arguments.
        ArrayList<CommentModelV3> mData = Helper.makeCommentsV3(discussions);

        Iterator<CommentModelV3> iterator = mData.iterator();
        while (iterator.hasNext()){

            CommentModelV3 topic = iterator.next();
            if(topic.getComment().getComment().getId() == mTopic){


                // Copies the root comment and its responses into a new model instead of reusing
                // the converted entry.
                CommentModelV3 c= new CommentModelV3();
                c.setComment(topic.getComment());
                c.setListResponses(topic.getListResponses());
                data.add(c);
                // Stops at the first match, so a duplicate root id would not be added twice.
                break;
            }

        }



        initView(data);


    }


    @Override
    public void onError(String message) {
        // The message from the presenter is not shown; the user sees a generic internal error.
        Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
    }

    @Override
    public void onErrorStatut(int code) {


        // Maps HTTP status codes to messages: 403, 400 and 401 have their own texts, and every
        // other code, such as 429, gets the generic internal error. Comparing the strings gives
        // the same result as comparing the ints.
        String msg;
        if (String.valueOf(code).equals("403"))
            msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
        else if (String.valueOf(code).equals("400"))
            msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
        else if (String.valueOf(code).equals("401"))
            msg = getString(R.string.ERROR_BAD_CREDENTIALS);
        else if (String.valueOf(code).equals("404") || String.valueOf(code).equals("429") || String.valueOf(code).equals("500") )
            msg = getString(R.string.ERROR_INTERNAL_ERROR);
        else
            msg = getString(R.string.ERROR_INTERNAL_ERROR);

        Helper.showAlertDialog(getActivity(), msg);
    }


    @Override
    public void onEditCommentAdapter(String content, int idComment) {
        // Adapter edit request: shows the overlay and the edit header, then loads the text and the
        // id into the field in edit mode.
        showOverlay();
        showHeaderEditComment();
        enableInputTextComment(content, idComment);

    }

    @Override
    public void onDeleteCommentAdapter(ArrayList<Integer> idComment) {
        // Deletion always goes through a confirmation dialog first.
        alertDelete(idComment);
    }

    @Override
    public void onInitEmptyView() {

        // Same effect as the empty view's action: opens the input in its add form.
        showOverlay();
        enableInputText(mTopic);

    }

    @Override
    public void onInitList(ArrayList<CommentModelV3> data) {
        // Redraws from the list the adapter hands back, which closes the screen if that list is
        // empty.
        initView(data);
    }


    /**
     * Confirm dialog for deleting the given ids. Cancel only dismisses. Accept asks the presenter
     * to delete and lowers the stored counter by one whatever the list size, for example 5 becomes
     * 4, and a missing key becomes -1.
     */
    private void alertDelete(ArrayList<Integer> idC) {


        final ArrayList<Integer> idComment = idC;
        String dialogContent = getActivity().getResources().getString(R.string.COMMENTS_CONFIRM_DELETE_COMMENT);
        String cancelText = getActivity().getResources().getString(R.string.UI_ACTION_CANCEL);
        String confirmText = getActivity().getResources().getString(R.string.DOC_ACTION_DELETE);
        final ConfirmDialog dialog = new ConfirmDialog(getActivity(), null, dialogContent, cancelText, confirmText);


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
                mOBCommentResponsePresenter.validateDeleteComment(idComment);

                dialog.dismiss();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DMIApplications.getAppContext());
                SharedPreferences.Editor ed = prefs.edit();
                ed.remove("commentCount");
                ed.putInt("commentCount", prefs.getInt("commentCount", 0) - 1);
                ed.apply();
            }
        });
    }


}
