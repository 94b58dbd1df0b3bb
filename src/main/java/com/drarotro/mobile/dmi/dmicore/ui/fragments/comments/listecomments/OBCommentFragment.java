/*
 * Shows the comments of one folder or document and lets the user add, edit, delete or reply to
 * them. The fragment is the view of an OBCommentPresenter: onCreateView builds the presenter,
 * attaches this fragment to it through onAttach, and from then on asks it to fetch, add, modify
 * and delete comments. The presenter-facing methods toggle the list, the empty view, the progress
 * bar, the pull-to-refresh state and the title. The single input field works in two modes held in
 * mCurrentMode. Add posts to the folder or document; edit sends the text for the comment id kept
 * in idAuxComment. Sending or confirming a deletion also adjusts a shared "commentCount"
 * preference.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listecomments;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.comments.CommentsAdapterV3;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComment;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBCommentsWS;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModelV3;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listereponses.OBCommentResponseFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.util.ArrayList;

/**
 * Fragment View Comment List
 */

public class OBCommentFragment extends BaseFragment implements OBCommentMvpView, OBEmptyListView.OBEmptyListViewDelegate, CommentsAdapterV3.CommentAdapterV3Callback {

    public static final String TAG = "CommentFragment";
    @BindView(R.id.sub_title_object_comments)
    TextView mTextViewSubTitle;

    @BindView(R.id.listcomments)
    RecyclerView mRecyclerView;

    @BindView(R.id.relative_sub_title_edit_comment)
    RelativeLayout mRelativeLayoutHeaderEditComment;

    @BindView(R.id.relative_sub_title_object_comment)
    RelativeLayout mRelativeLayoutSubTitleComment;

    @BindView(R.id.progressBar)
    ProgressBarCircularIndeterminate mProgressBar;

    @BindView(R.id.refresh)
    MaterialRefreshLayout refreshLayout;


    @BindView(R.id.id_empty_list_view)
    OBEmptyListView mObEmptyListView;

    @BindView(R.id.text_input_comment)
    AutoCompleteTextView text_input_comment;

    @BindView(R.id.btn_send)
    ImageView mButtonSend;

    /**
     * Covers the screen while the input is active; a tap on it cancels the add or edit in progress
     * (see setUp).
     */
    @BindView(R.id.frame_overlay)
    RelativeLayout mFrameLayoutOverlay;

    private OBCommentPresenter mOBCommentPresenter;

    /**
     * Read from the arguments in onCreate. mIsFolder selects the folder or document variant of
     * every presenter request, and mID is the id passed to each of them.
     */
    private boolean mIsFolder;
    private int mID;
    private String mName;

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same strings.
     */
    private static final  String M_IS_FOLDER	= "M_IS_FOLDER";
    private static final String ID_DOCUMENT	    = "ID_DOCUMENT";
    private static final String NAME_DOCUMENT = "NAME_DOCUMENT";
    private static final String EXTENSION_DOCUMENT = "EXTENSION_DOCUMENT";

    /**
     * Values of mCurrentMode. The send button tests only for MODE_EDIT, so any other value behaves
     * as add.
     */
    private static final int MODE_EDIT = 0;
    private static final int MODE_ADD= 1;
    private String mExtensionDoc;

    /**
     * Per instance, so each new fragment starts in add mode. The overlay
     * click and setCurrentMode are the places here that put it back to MODE_ADD.
     */
    private int mCurrentMode =  MODE_ADD;


    /**
     * Id of the comment being edited. enableInputTextComment sets it, and the send button reads it
     * in MODE_EDIT.
     */
    private int idAuxComment ;

    private int getIdAuxComment() {
        return idAuxComment;
    }

    private void setIdAuxComment(int idAuxComment) {
        this.idAuxComment = idAuxComment;
    }

    /**
     * Stores all four values in the arguments bundle so onCreate can read them back, including
     * when the system recreates the fragment. The extension may be null; initHeader then shows the
     * name alone.
     */
    public static OBCommentFragment newInstance (boolean isFolder , int mIdDocument, String mNameDoc, String mExtensionDoc) {
        OBCommentFragment dialog = new OBCommentFragment();
        Bundle args = new Bundle();
        args.putBoolean(M_IS_FOLDER, isFolder);
        args.putInt(ID_DOCUMENT,mIdDocument);
        args.putString(NAME_DOCUMENT, mNameDoc);
        args.putString(EXTENSION_DOCUMENT, mExtensionDoc);

        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Without arguments the fields keep their defaults: false, 0, null and null.
        if (getArguments() != null) {
            mIsFolder = getArguments().getBoolean(M_IS_FOLDER);
            mID = getArguments().getInt(ID_DOCUMENT);
            mName = getArguments().getString(NAME_DOCUMENT);
            mExtensionDoc = getArguments().getString(EXTENSION_DOCUMENT);

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads only when the fragment in the main_comments container is an OBCommentFragment
        // and the data manager reports its refresh flag as set. The presenter used here was
        // created in onCreateView, which runs before onStart.
        android.support.v4.app.Fragment Fragment = getActivity().getSupportFragmentManager().findFragmentById(com.drarotro.mobile.dmi.dmicore.R.id.main_comments);

        // refresh view
        if (Fragment instanceof OBCommentFragment) {
            if (mOBCommentPresenter.getAppDataManager().isRefresh()) {
                refreshView();
            }
        }
    }



    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Navigation.setChooserFragmentDisplayed(true);

        View mView = inflater.inflate(R.layout.new_comments_tablet, container, false);

        // The presenter is created and attached, and the views are bound, before setUp, initHeader
        // and initView run, because those three use both the bound fields and the presenter.
        AppDataManager mAppDataManager = ((DMIApplications) com.drarotro.mobile.dmi.dmicore.DMIApplications.getAppContext()).getAppDataManager();
        mOBCommentPresenter = new OBCommentPresenter(mAppDataManager, new OBCommentsWS());
        mOBCommentPresenter.onAttach(this);
        setUnBinder(ButterKnife.bind(this, mView));
        setUp(mView);
        initHeader();
        initView();
        return mView;

    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the view goes away, pairing with the onAttach call in
        // onCreateView.
        mOBCommentPresenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void initHeader() {
        int Color = getActivity().getResources().getColor(R.color.colorPrimary);
        // The subtitle bar is 60% of the toolbar height, truncated. For example, a 56-pixel
        // toolbar gives (int) 33.6 = 33 pixels.
        mRelativeLayoutSubTitleComment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (getBaseActivity().getHeightToolbar() * 0.6)));
        // Folders show the bare name. Documents append "." and the extension when one is set, so
        // "report" with "pdf" gives "report.pdf".
        if (mIsFolder){
            mTextViewSubTitle.setText(mName);
        }else{
            if (mExtensionDoc!=null){
                mTextViewSubTitle.setText(mName+"."+mExtensionDoc);
            }else{
                mTextViewSubTitle.setText(mName);
            }
        }
        mTextViewSubTitle.setBackgroundColor(Color);
        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
        mTextViewSubTitle.setTypeface(font);
    }

    @Override
    public void refreshView() {

        // Makes the same requests as initView, but with true as the second argument.
        if (mIsFolder) {
            mOBCommentPresenter.getListCommentsFolder(mID, true);
        } else {
            mOBCommentPresenter.getListCommentsDocument(mID, true);
        }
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
    public void handleGetCommentaireList(ArrayList<OBComment> commentsList) {

        // Helper.makeCommentsV3 converts the server comments into adapter rows. A fresh adapter is
        // built on every call, with this fragment as the callback for edit, delete and reply.
        ArrayList<OBComment> discussions = commentsList;
        ArrayList<CommentModelV3> dataJson = Helper.makeCommentsV3(discussions);

        // When the conversion is null or empty, the RecyclerView's current adapter is left as it
        // is and only the title count becomes 0.
        if (dataJson != null && dataJson.size() > 0) {
            CommentsAdapterV3 mCommentsAdapterV3 = new CommentsAdapterV3(com.drarotro.mobile.dmi.dmicore.DMIApplications.getAppContext(), dataJson);
            mCommentsAdapterV3.setCallback(this);
            mRecyclerView.setAdapter(mCommentsAdapterV3);
            // The title count comes from the adapter's getCount, not from the size of
            // commentsList.
            UpdateCommentTitle(mCommentsAdapterV3.getCount());
        } else {
            UpdateCommentTitle(0);
        }
    }

    @Override
    public void showEmptyListCommentaire() {
        // Passing this as the delegate routes the empty view's action button to
        // didAddNewActionView.
        mObEmptyListView.initPopup(R.drawable.ic_noelement_comments, getString(R.string.NO_ELEMENT_COMMENTS_TITLE), getString(R.string.NO_ELEMENT_COMMENTS_CONTENT), getString(R.string.NO_ELEMENT_COMMENTS_ACTION), OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);
        mObEmptyListView.show();
    }

    @Override
    public void hideEmptyList() {
        if (mObEmptyListView != null) {
            mObEmptyListView.hide();
        }
    }

    @Override
    public void showLoading() {
        // Visibility is changed only when it differs; hideLoading does the same for GONE.
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void didAddNewActionView(OBEmptyListView popup) {
        // The empty view's action opens the input the same way a tap on the field does, and leaves
        // mCurrentMode unchanged.
        showOverlay();
        enableInputText();
    }


    @Override
    protected void setUp(View view) {

        // The send button starts disabled and the list stays hidden until showFullList is called.
        disableSubmitButton();
        hideFullList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The vertical LinearLayoutManager set last is the one the list keeps.
        mRecyclerView.setLayoutManager(layoutManager);

        mButtonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In edit mode the trimmed text replaces the comment with the stored id.
                // disableInputTextComment also disables the send button, so the button stays off
                // after sending until the text changes again.
                if (mCurrentMode == MODE_EDIT) {

                    String new_comment = text_input_comment.getText().toString().trim();
                    hideOverlay();
                    disableInputTextComment();
                    mOBCommentPresenter.modifierComment(getIdAuxComment(),new_comment);

                } else {

                    String comment = text_input_comment.getText().toString().trim();
                    hideOverlay();
                    disableInputTextComment();
                    // In add mode the trimmed text is posted to the folder or the document
                    // identified by mID.
                    if (mIsFolder) {
                        mOBCommentPresenter.addCommentsFolder(mID, comment, 0);
                    } else {
                        mOBCommentPresenter.addCommentsDocument(mID, comment, 0);
                    }
                    // "commentCount" is written as its stored value plus one, read as 0 when
                    // absent, so 4 becomes 5. The putInt overrides the remove of the same key in
                    // this editor.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(com.drarotro.mobile.dmi.dmicore.DMIApplications.getAppContext());

                    SharedPreferences.Editor ed = prefs.edit();
                    ed.remove("commentCount");
                    ed.putInt("commentCount", prefs.getInt("commentCount", 0) + 1);
                    ed.apply();

                }
            }
        });

        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                // An exception from a pull-to-refresh reload is printed and not rethrown.
                try {
                    refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mFrameLayoutOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels an add or edit. It hides the overlay and the edit header, locks and
                // empties the field, and returns to MODE_ADD so the next send adds a comment.
                hideOverlay();
                hideHeaderEditComment();
                disableInputTextComment();
                clearInputText();
                mCurrentMode = MODE_ADD;
            }
        });

        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto/Roboto-Light.ttf");
        text_input_comment.setTypeface(font);
        text_input_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button follows the untrimmed text, so a field holding only spaces still
                // enables it, and the send handler then trims the text to an empty string.
                if (TextUtils.isEmpty(charSequence)) {
                    disableSubmitButton();
                } else {
                    enableSubmitButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // A tap on the field opens the input without changing mCurrentMode or the text already in
        // it.
        text_input_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOverlay();
                enableInputText();
            }
        });


    }

    @Override
    public void disableSubmitButton() {
        mButtonSend.setEnabled(false);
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

    /**
     * Writes the same text to the action bar and the base activity title. For example, a count of
     * 3 gives "3 : " followed by the comments label string.
     */
    @Override
    public void UpdateCommentTitle(int count) {
        ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setTitle(String.valueOf(count) + " : " + getActivity().getResources().getString(R.string.DOC_ACTION_VIEW_COMMENTS));

        getBaseActivity().setTitle(String.valueOf(count) + " : " + getActivity().getResources().getString(R.string.DOC_ACTION_VIEW_COMMENTS));

    }

    @Override
    public void showHeaderEditComment() {
        if (mRelativeLayoutHeaderEditComment != null && mRelativeLayoutHeaderEditComment.getVisibility() != View.VISIBLE) {
            mRelativeLayoutHeaderEditComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideHeaderEditComment() {
        if (mRelativeLayoutHeaderEditComment != null && mRelativeLayoutHeaderEditComment.getVisibility() != View.GONE) {
            mRelativeLayoutHeaderEditComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOverlay() {

        if (mFrameLayoutOverlay != null && mFrameLayoutOverlay.getVisibility() != View.VISIBLE) {
            mFrameLayoutOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideOverlay() {
        if (mFrameLayoutOverlay != null && mFrameLayoutOverlay.getVisibility() != View.GONE) {
            mFrameLayoutOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void disableInputTextComment() {


        // After this, any focus change on the field hides the keyboard. The field is made
        // unfocusable with its cursor hidden, and the send button is disabled.
        text_input_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean b) {

                hideKeyboard(text_input_comment);

            }
        });

        text_input_comment.setFocusableInTouchMode(false);
        text_input_comment.setFocusable(false);
        text_input_comment.setCursorVisible(false);
        text_input_comment.requestFocus();
        disableSubmitButton();


    }

    @Override
    public void enableInputTextComment(String s , int idComment) {

        // The cursor goes to the trimmed length of s. For "ok  " that is 2, before the trailing
        // spaces.
        int positionCursor = s.trim().length();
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

        // Switches to edit mode and stores the id, so the send button modifies this comment
        // instead of adding one.
        mCurrentMode = MODE_EDIT;
        setIdAuxComment(idComment);

        text_input_comment.setFocusable(true);
        text_input_comment.setCursorVisible(true);
        text_input_comment.setFocusableInTouchMode(true);
        text_input_comment.requestFocus();
        // The text must be set before setSelection, because the position has to lie within the
        // text.
        text_input_comment.setText(s);
        text_input_comment.setSelection(positionCursor); // replacer le curseur a la fin du texte
    }

    @Override
    public void enableInputText() {
        // Unlike enableInputTextComment, this keeps the current mode and text. The focus listener
        // shows the keyboard and, when there is text, enables sending and moves the cursor to the
        // end.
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
    public void setInputTextClickable(boolean b) {
        if (text_input_comment != null) {
            text_input_comment.setEnabled(b);
        }

    }

    @Override
    public void setCurrentMode(int mode) {
        // Expects MODE_EDIT (0) or MODE_ADD (1).
        mCurrentMode = mode;
    }

    @Override
    public void setmaxHeightInputtext(int Height) {
        text_input_comment.setMaxHeight(Height);
    }

    @Override
    public void initView() {
        // First load when the view is created, with false as the second argument. refreshView
        // makes the same request with true.
        if (mIsFolder) {
            mOBCommentPresenter.getListCommentsFolder(mID, false);
        } else {
            mOBCommentPresenter.getListCommentsDocument(mID, false);
        }
    }

    @Override
    public void onError(String error) {
        // Always shows the internal-error text; the error string is not displayed.
        Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
    }

    @Override
    public void onErrorStatut(int statutcode) {

        // Only 403, 400 and 401 get their own messages; 404, 429, 500 and any other code show the
        // internal-error text. Each comparison uses the decimal string of the code, so 403 matches
        // "403".
        String msg;
        // check the statuscode
        if (String.valueOf(statutcode).equals("403")) {
            msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
        } else if (String.valueOf(statutcode).equals("400")) {
            msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
        } else if (String.valueOf(statutcode).equals("401")) {
            msg = getString(R.string.ERROR_BAD_CREDENTIALS);

        } else if (String.valueOf(statutcode).equals("404")) {
            msg = getString(R.string.ERROR_INTERNAL_ERROR);
        } else if (String.valueOf(statutcode).equals("429")) {
            msg = getString(R.string.ERROR_INTERNAL_ERROR);
        } else if (String.valueOf(statutcode).equals("500")) {
            msg = getString(R.string.ERROR_INTERNAL_ERROR);
        } else {
            msg = getString(R.string.ERROR_INTERNAL_ERROR);
        }

        Helper.showAlertDialog(getActivity(), msg);

    }

    @Override
    public void onEditCommentAdapter(String content , int idComment) {
        // Called from the adapter. It opens the overlay and the edit header, then loads the
        // comment text and id into the field in edit mode.
        showOverlay();
        showHeaderEditComment();
        enableInputTextComment(content,idComment);
    }

    @Override
    public void onDeleteCommentAdapter(final ArrayList<Integer> idComments) {
        alertDelete(idComments);
    }

    /**
     * Deletion waits for the accept button; cancel only dismisses. On accept the ids go to the
     * presenter and "commentCount" drops by one per confirmation whatever the number of ids, so 5
     * becomes 4, and an absent count becomes -1.
     */
    private void alertDelete(final ArrayList<Integer> idComments){
        final String dialogContent = getActivity().getResources().getString(R.string.COMMENTS_CONFIRM_DELETE_COMMENT);
        final String cancelText = getActivity().getResources().getString(R.string.UI_ACTION_CANCEL);
        final String confirmText = getActivity().getResources().getString(R.string.DOC_ACTION_DELETE);

        // The dialog has no title; only the content and the two button labels are given.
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
                mOBCommentPresenter.validateDeleteComment(idComments);
                dialog.dismiss();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(com.drarotro.mobile.dmi.dmicore.DMIApplications.getAppContext());

                SharedPreferences.Editor ed = prefs.edit();
                ed.remove("commentCount");
                ed.putInt("commentCount", prefs.getInt("commentCount", 0) -  1);
                ed.apply();
            }
        });
    }

    @Override
    public void onResponseCommentAdapter(ArrayList<CommentModelV3> data , int idTopic) {

        // Opens the response fragment for the chosen topic with the same folder or document values
        // and the adapter's rows, through the base activity under the tag
        // "CommentResponseFragment".
        getBaseActivity().onFragmentAttached(OBCommentResponseFragment.newInstance(mIsFolder, mID, mName, mExtensionDoc,data, idTopic), "CommentResponseFragment");

    }
}
