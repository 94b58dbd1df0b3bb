/*
 * Shows a bottom action sheet for one folder and turns each tapped row into a folder operation.
 * onCreate reads the ExploreModel stored under "mItems" and caches the folder's name, id, favorite
 * flag and a formatted date. onCreateView then binds the two containers and fills the header and
 * the body rows. Each row's listener starts the comments screen, calls DocumentsActions, opens a
 * destination dialog or asks to confirm deletion, then dismisses the sheet. Create it through
 * newInstance so that the arguments and the static context exist before onCreate, and the click
 * handlers also rely on static fields of ListDocumentsFragment.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.models.documents.BulkOperationsModel;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBFActionsSheet;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog.OBDestinationChoiceDialog;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class OBFolderActionSheet extends OBFActionsSheet {

    @BindView(R.id.linearLayout_header)
    LinearLayout mLinearLayoutHeader;
    @BindView(R.id.linearLayout_body)
    LinearLayout mLinearLayoutBody;

    /**
     * Kept whole because the move and copy rows read the Folder_ from it again at click time
     * rather than from the cached fields.
     */
    private ExploreModel mExploreModel;
    private int mIdFolder;
    private boolean mIsFavorites;
    private String mName;
    /**
     * Static, so every instance shares the context set by the most recent newInstance call or
     * attach. The header and all click handlers read it.
     */
    private static Context mContext;
    /**
     * Stays empty when both dates are empty strings, and the header then leaves its description
     * view as the layout defines it.
     */
    private String mDescription = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get Data
        if (getArguments() != null) {
            // Precondition: the arguments must hold an ExploreModel with a nested folder under
            // "mItems", which newInstance supplies.
            mExploreModel = (ExploreModel) getArguments().getSerializable("mItems");
            // The modification date wins over the creation date. For example, if the modification
            // date is "" and the creation date is set, the creation date is formatted.
            if (!mExploreModel.getFolder().getFolder().getModificationDate().equals(""))
                mDescription = Helper.convertDateFormat1(mExploreModel.getFolder().getFolder().getModificationDate());
            else if (!mExploreModel.getFolder().getFolder().getCreationDate().equals(""))
                mDescription = Helper.convertDateFormat1(mExploreModel.getFolder().getFolder().getCreationDate());
            mName = mExploreModel.getFolder().getFolder().getName();
            mIdFolder = mExploreModel.getFolder().getFolder().getIdFolder();
            // Read once here, so the body offers either add or remove favorite based on the state
            // at creation time.
            mIsFavorites = mExploreModel.getFolder().getFolder().isFavorite();
        }
    }

    /**
     * The item goes into the arguments Bundle so the fragment can restore it when recreated, and
     * the static context is overwritten for every instance.
     */
    public static OBFolderActionSheet newInstance(Context context, ExploreModel item) {

        OBFolderActionSheet mFActionsSheetsFolder = new OBFolderActionSheet();
        Bundle args = new Bundle();
        args.putSerializable("mItems", item);
        mFActionsSheetsFolder.setArguments(args);
        mContext = context;
        return mFActionsSheetsFolder;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View mView = inflater.inflate(R.layout.actionsheet_layout, container, false);
        // Binding must come before the header and body are built, because both write into the
        // bound containers.
        setUnBinder(ButterKnife.bind(this, mView));

        initWithHeader(R.layout.actionsheet_documents_header_layout);
        initWithBody();

        return mView;
    }

    @Override
    public void initWithHeader(int headerLayoutId) {

        // Inflated without a parent and then added to the header container by hand below.
        View mV = getLayoutInflater().inflate(headerLayoutId, null);
        RelativeLayout mRelativeLayoutIcon = (RelativeLayout) mV.findViewById(R.id.relativelayout_icon);
        TextViewPlus mTextViewPlusTitle = (TextViewPlus) mV.findViewById(R.id.doc_itemtitle_ent);
        TextViewPlus mTextViewPlusDescr = (TextViewPlus) mV.findViewById(R.id.doc_itemdesc_ent);
        ImageView mImageViewHeader = (ImageView) mV.findViewById(R.id.doc_itemicon_ent);

        mTextViewPlusTitle.setText(mName);
        // The text becomes the last-update label, a space and the formatted date, and is set only
        // when a date was found.
        if (!mDescription.equals(""))
            mTextViewPlusDescr.setText(getResources().getString(R.string.DOC_INFO_LAST_UPDATE) + " " + mDescription);
        mImageViewHeader.setImageResource(R.drawable.ic_list_folder);
        // The colour is resolved through the shared static context, not this fragment's own
        // resources.
        mRelativeLayoutIcon.setBackgroundColor(mContext.getResources().getColor(R.color.type_color_folder));

        //Here for add header to body linearlayout
        mLinearLayoutHeader.removeAllViews();
        mLinearLayoutHeader.addView(mV);
    }

    @Override
    public void initWithBody() {

        // Clearing lets the body be rebuilt without duplicate rows, which then appear in the order
        // of the addAction calls below.
        mLinearLayoutBody.removeAllViews();

        addAction(mLinearLayoutBody,
                R.drawable.ic_action_common_view_comments,
                getResources().getString(R.string.ACTIONSHEET_VIEW_COMMENTS),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The comments screen gets the folder flag, the id, an empty extension and
                        // the name as extras.
                        Intent comments_activity = new Intent(mContext, OBCommentActivity.class);
                        comments_activity.putExtra("mISFOLDER", true);
                        comments_activity.putExtra("mID", mIdFolder);
                        comments_activity.putExtra("mEXTENSION", "");
                        comments_activity.putExtra("mNAME", mName);
                        mContext.startActivity(comments_activity);
                        dismiss();
                    }
                });

        // Only one of the two favorite rows is added, picked by the flag cached in onCreate.
        if (!mIsFavorites) {

            addAction(mLinearLayoutBody,
                    R.drawable.ic_action_document_favorite_off,
                    getResources().getString(R.string.ACTIONSHEET_FOLDER_ADD_FAVORITE),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!mIsFavorites) {
                                try {
                                    // Differs from the remove call only in the true passed after
                                    // the folder id. If DocumentInfosException is thrown, the
                                    // trace is printed and the sheet stays open because dismiss is
                                    // skipped.
                                    DocumentsActions.changeDocumentFavoriteState(mContext, null, null, ListDocumentsFragment.mProgressBar, mIdFolder, true, true, true, true);
                                    dismiss();
                                } catch (DocumentInfosException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

        } else {

            addAction(mLinearLayoutBody,
                    R.drawable.ic_action_document_favorite_on,
                    getResources().getString(R.string.ACTIONSHEET_FOLDER_REMOVE_FAVORITE),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mIsFavorites) {
                                try {
                                    // Same call as the add row but with false in that position.
                                    DocumentsActions.changeDocumentFavoriteState(mContext, null, null, ListDocumentsFragment.mProgressBar, mIdFolder, true, false, true, true);
                                    dismiss();
                                } catch (DocumentInfosException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

        addAction(mLinearLayoutBody,
                R.drawable.ic_action_document_rename,
                getResources().getString(R.string.ACTIONSHEET_FOLDER_RENAME),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // Renames using the current name and the progress bar and container
                            // held in ListDocumentsFragment's static fields. On
                            // DocumentPropertiesException the sheet stays open.
                            DocumentsActions.RenameDocumentFolder(mContext,
                                    true,
                                    mIdFolder,
                                    mName,
                                    ListDocumentsFragment.mProgressBar,
                                    ListDocumentsFragment.gloabalViewContenair,
                                    null);
                            dismiss();
                        } catch (DocumentPropertiesException e) {
                            e.printStackTrace();
                        }
                    }
                });

        addAction(mLinearLayoutBody,
                R.drawable.ic_action_document_move,
                getResources().getString(R.string.ACTIONSHEET_FOLDER_MOVE),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Move and copy both pass a one-element list holding the folder id as a
                        // string, for example "42". They differ only in flag
                        // POPUP_FOLDER_MODE_MOVE_ELEMENT versus POPUP_FOLDER_MODE_COPY_ELEMENT.
                        Folder_ selectedFolder = mExploreModel.getFolder().getFolder();
                        ArrayList<String> listfolders = new ArrayList<String>();
                        listfolders.add(String.valueOf(selectedFolder.getIdFolder()));
                        OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(
                                Constants.POPUP_FOLDER_LIST_DOCUMENT_FRAGMENT_PARENT, // Parent view
                                selectedFolder.getName(),// Title of dialog
                                null,
                                Constants.POPUP_FOLDER_MODE_MOVE_ELEMENT, // Move flag
                                listfolders,
                                null);
                        // The cast requires mContext to be an Activity, otherwise it throws
                        // ClassCastException. The dialog is shown through that Activity's
                        // framework fragment manager.
                        mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());
                        dismiss();
                    }
                });

        addAction(mLinearLayoutBody,
                R.drawable.ic_action_document_copy,
                getResources().getString(R.string.ACTIONSHEET_FOLDER_COPY),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Folder_ selectedFolder = mExploreModel.getFolder().getFolder();
                        ArrayList<String> listfolders = new ArrayList<String>();
                        listfolders.add(String.valueOf(selectedFolder.getIdFolder()));
                        OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(
                                Constants.POPUP_FOLDER_LIST_DOCUMENT_FRAGMENT_PARENT, // Parent view
                                selectedFolder.getName(),// Title of dialog
                                null,
                                Constants.POPUP_FOLDER_MODE_COPY_ELEMENT, // Copy flag
                                listfolders,
                                null);
                        mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());
                        dismiss();
                    }
                });

        addAction(mLinearLayoutBody,
                R.drawable.ic_action_document_delete,
                getResources().getString(R.string.ACTIONSHEET_FOLDER_DELETE),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The sheet is dismissed right after the confirmation dialog is opened,
                        // and that dialog lives on the static context rather than on this
                        // fragment.
                        alertDelete(mName, mIdFolder, "");
                        dismiss();
                    }
                });
    }

    /**
     * Asks for confirmation before deleting. Only the accept button leads to deletion, and cancel
     * just closes the dialog.
     */
    private void alertDelete(final String name, final int id, final String extention) {

        final ConfirmDialog alert = new ConfirmDialog(mContext, null,
                mContext.getResources()
                        .getString(R.string.DOC_POPUP_CONFIRM_DELETE_FOLDER)
                        .replaceFirst("%folder_name%", Matcher.quoteReplacement(name)),
                mContext.getResources().getString(R.string.UI_ACTION_CANCEL),
                mContext.getResources().getString(R.string.DOC_ACTION_DELETE));
        alert.show();
        alert.getButtonCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.getButtonAccept().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();
                // The Handler is created on the thread handling the click, and the deletion runs
                // on it after 500 milliseconds.
                Handler handler = new Handler();
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Any active selection mode in the list is finished first, and
                                    // any exception is swallowed so the deletion still runs.
                                    if (ListDocumentsFragment.mActionMode != null) {
                                        ListDocumentsFragment.mActionMode.finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // A ListDocumentsException only prints its trace, and the bulk
                                    // reset below runs whether or not deletion succeeded.
                                    DocumentsActions.deleteSingleFile(mContext, ListDocumentsFragment.mProgressBar, true, id, name, extention);
                                } catch (ListDocumentsException e) {
                                    e.printStackTrace();
                                }
                                // Resets the bulk operation to a fresh empty model before the
                                // floating buttons are refreshed from it.
                                Navigation.setNavigationBulkOperation(new BulkOperationsModel());
                            /*Control to set state for actions*/
                                ListDocumentsFragment.refreshBulkFabview(mContext);
                            }
                        }, 500L);
            }
        });
    }
}
