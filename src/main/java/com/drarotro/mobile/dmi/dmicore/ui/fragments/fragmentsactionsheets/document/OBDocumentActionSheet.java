/*
 * Presents an action sheet for a single document: a header showing its name, extension icon and
 * color and last update date, and a body of action rows such as view, comments, share, assign
 * task, favorite, download, rename, move, copy and delete. newInstance stores the explore model in
 * the arguments and the context in a static field. onCreate copies the document's fields out of
 * the model, and onCreateView binds the two containers before filling the header and then the
 * body. Each row hands the document id, name or model to DocumentsActions, an activity, a service
 * or a dialog, and normally closes the sheet. As a documents web-service delegate it also writes a
 * received file body to the app's documents folder and then checks the revision.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.document;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBErrorV2;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDocumentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.User;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.models.documents.BulkOperationsModel;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.services.document.OBNotificationDownloadService;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBFActionsSheet;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog.OBDestinationChoiceDialog;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.submitdocument.SubmitDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;

import okhttp3.ResponseBody;

public class OBDocumentActionSheet extends OBFActionsSheet implements OBDocumentsWS.OBDocumentsDelegate{


    /**
     * Header container, emptied and refilled by initWithHeader; the generated binding assigns it
     * during ButterKnife.bind in onCreateView, so it is null before that call.
     */
    @BindView(R.id.linearLayout_header)
    LinearLayout mLinearLayoutHeader;

    /**
     * Body container holding one row per action; initWithBody empties it first, so calling it
     * again does not duplicate rows.
     */
    @BindView(R.id.linearLayout_body)
    LinearLayout mLinearLayoutBody;

    /**
     * Static, so it is shared by every instance. The last call to newInstance, or the last
     * restored sheet, decides which context all sheets use for dialogs, intents and services.
     */
    private static Context mContext;

    private String mName;
    /**
     * Stays empty when the document has neither date, and the header then leaves the description
     * text unset.
     */
    private String mDescription = "";
    private String mExtention;
    private int mIdDocument;
    /**
     * Source of every field below and of the Document_ used by the view, assign, move, copy and
     * revision check steps.
     */
    private ExploreModel mExploreModel;
    /**
     * Chooses which favorite row is built; it is read once in onCreate and not updated when the
     * row is pressed.
     */
    private boolean mIsFavorites;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the fragment is being recreated, so the static context is pointed
        // at the new host activity instead of the one set in newInstance.
        if(savedInstanceState != null){
            mContext = getActivity();
        }
        if(getArguments() != null){
            mExploreModel = (ExploreModel)getArguments().getSerializable("mItems");

            // The modification date wins over the creation date. A document with only a creation
            // date shows that one, and with neither date the description stays empty.
            if(!mExploreModel.getDocument().getDocument().getModificationDate().equals("")) {
                mDescription = Helper.convertDateFormat1(mExploreModel.getDocument().getDocument().getModificationDate());
            }else if(!mExploreModel.getDocument().getDocument().getCreationDate().equals("")){
                mDescription = Helper.convertDateFormat1(mExploreModel.getDocument().getDocument().getCreationDate());
            }

            mExtention = mExploreModel.getDocument().getDocument().getExtension();
            mName = mExploreModel.getDocument().getDocument().getName();
            mIdDocument  = mExploreModel.getDocument().getDocument().getIdDocument();
            mIsFavorites = mExploreModel.getDocument().getDocument().getFavorite();

            Navigation.saveDocumentPreferences(mExploreModel.getDocument().getDocument());

        }
    }

    /**
     * Must be used to create the sheet, since it sets the static context the actions rely on and
     * stores the model under the "mItems" key that onCreate reads back.
     */
    public static OBDocumentActionSheet newInstance(Context context, ExploreModel exploreModel) {

        OBDocumentActionSheet obActionsSheet = new OBDocumentActionSheet();
        Bundle args = new Bundle();
        args.putSerializable("mItems", exploreModel);
        obActionsSheet.setArguments(args);
        mContext = context;

        return obActionsSheet;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.actionsheet_layout, container, false);

        // Binding comes first because both init methods write into the bound containers; the
        // unbinder is handed to the base sheet.
        setUnBinder(ButterKnife.bind(this, mView));

        initWithHeader(R.layout.actionsheet_documents_header_layout);

        initWithBody();

        return mView;
    }

    @Override
    public void initWithHeader(int headerLayoutId) {
        View mV = getLayoutInflater().inflate(headerLayoutId, null);


        RelativeLayout mRelativeLayoutIcon = (RelativeLayout)mV.findViewById(R.id.relativelayout_icon);

        TextViewPlus mTextViewPlusTitle = (TextViewPlus) mV.findViewById(R.id.doc_itemtitle_ent);
        TextViewPlus mTextViewPlusDescr = (TextViewPlus) mV.findViewById(R.id.doc_itemdesc_ent);
        ImageView    mImageViewHeader   = (ImageView) mV.findViewById(R.id.doc_itemicon_ent);

        // For example, name "report" and extension "pdf" show "report.pdf".
        mTextViewPlusTitle.setText(mName + "." + mExtention);

        if(!mDescription.equals("")) {
            // The label and the date are joined with one space; with an empty description the text
            // view keeps whatever text it already had.
            mTextViewPlusDescr.setText(getResources().getString(R.string.DOC_INFO_LAST_UPDATE) + " " + mDescription);
        }
        mImageViewHeader.setImageResource(Helper.getIconByExtension(mExtention));

        // The color, like the icon, is chosen from the extension alone.
        mRelativeLayoutIcon.setBackgroundColor(Helper.getColorByExtension(mExtention, mContext));
        mLinearLayoutHeader.removeAllViews();
        mLinearLayoutHeader.addView(mV);
    }

    @Override
    public void initWithBody() {
        mLinearLayoutBody.removeAllViews();

        // View action: the expected cache file path is stored before the details screen opens, and
        // the sheet is dismissed only when showDocumentDetails does not throw.
        addAction(mLinearLayoutBody, R.drawable.ic_action_common_view_document, getResources().getString(R.string.ACTIONSHEET_VIEW_DOCUMENT),  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Document_ mDocument_ = mExploreModel.getDocument().getDocument();
                Documents mDocuments = new Documents();
                mDocuments.setDocument(mDocument_);

                AppDataManager mAppDataManager = new AppDataManager(mContext);
                // For example, name "report", id 42 and extension "pdf" give ".../report_id42.pdf"
                // under the download directory, with the name first passed through
                // removeObliqueFromString.
                mAppDataManager.setPathFileCache(Helper.getDocumentsDownloadDirectory(mContext) + "/" + Helper.removeObliqueFromString(mDocument_.getName()) + "_id" + mDocument_.getIdDocument() + "." + mDocument_.getExtension());
                try {
                    DocumentsActions.showDocumentDetails(mContext, mDocuments);
                    dismiss();
                } catch (DocumentInfosException e) {
                    e.printStackTrace();
                }

            }
        });
        addAction(mLinearLayoutBody, R.drawable.ic_action_common_view_comments, getResources().getString(R.string.ACTIONSHEET_VIEW_COMMENTS),  new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The comments screen gets the document id, extension and name, and mISFOLDER
                // false marks the target as a document.
                Intent comments_activity = new Intent(mContext, OBCommentActivity.class);
                comments_activity.putExtra("mISFOLDER", false);
                comments_activity.putExtra("mID", mIdDocument);
                comments_activity.putExtra("mEXTENSION", mExtention);
                comments_activity.putExtra("mNAME", mName);
                mContext.startActivity(comments_activity);
                dismiss();
            }
        });

        // With the datarooms license, Share needs the share license plus owner, ADMIN or SHARE
        // rights in the selected data room. Without the datarooms license, the share license alone
        // adds the row, and with neither license there is no Share row.
        if(DMIApplications.DATARROMSLisenceExist()){
            if(DMIApplications.SHARELisenceExist()) {
                Dataroom dataroom = Navigation.getSelectedDataRoom();
                if (checkAdminPermission(dataroom) || checkSharePermission(dataroom)) {
                    addActionShare();
                }
            }
        }else if(DMIApplications.SHARELisenceExist()) {
            addActionShare();
        }

        if(DMIApplications.DATARROMSLisenceExist()){

            // Assign task: the document is stored as Navigation's current documents before the
            // submit view is opened, so that view can read it.
            addAction(mLinearLayoutBody, R.drawable.ic_action_document_assign_task, getResources().getString(R.string.ACTIONSHEET_ASSIGN_TASK), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Documents mDocuments = new Documents();
                    mDocuments.setDocument(mExploreModel.getDocument().getDocument());

                    Navigation.setCurrent_documents(mDocuments);

                    SubmitDocumentFragment.setSubmitDocumentView(mContext);

                    dismiss();
                }
            });
        }

        // Only one favorite row is added, chosen by the state read in onCreate. The two calls
        // differ only in the seventh argument, true to add and false to remove.
        if(!mIsFavorites) {
            addAction(mLinearLayoutBody, R.drawable.ic_action_document_favorite_off, getResources().getString(R.string.ACTIONSHEET_DOCUMENT_ADD_FAVORITE), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!mIsFavorites) {
                        try {
                            DocumentsActions.changeDocumentFavoriteState(mContext, null, null, ListDocumentsFragment.mProgressBar, mIdDocument, false, true, true, true);
                            dismiss();
                        } catch (DocumentInfosException e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
        }else{
            addAction(mLinearLayoutBody, R.drawable.ic_action_document_favorite_on, getResources().getString(R.string.ACTIONSHEET_DOCUMENT_REMOVE_FAVORITE), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mIsFavorites) {
                        try {
                            DocumentsActions.changeDocumentFavoriteState(mContext, null, null, ListDocumentsFragment.mProgressBar, mIdDocument, false, false, true, true);
                            dismiss();
                        } catch (DocumentInfosException e) {
                            e.printStackTrace();
                        }
                    }
                }

            });

        }

        addAction(mLinearLayoutBody, R.drawable.ic_action_document_download, getResources().getString(R.string.ACTIONSHEET_DOCUMENT_DOWNLOAD), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Downloads run in a service; the toast tells the user the download continues in
                // the background after the sheet closes.
                Toast.makeText(mContext, getResources().getString(R.string.DOC_INFO_DOWNLOAD_BACKGROUND), Toast.LENGTH_LONG).show();

                Intent mIntent = new Intent(mContext, OBNotificationDownloadService.class);
                mIntent.putExtra("mIDDocument", mIdDocument);
                // Version 0 and mThum false are sent for every download started from this sheet.
                mIntent.putExtra("mVersion", 0);
                mIntent.putExtra("mThum", false);
                mIntent.putExtra("mName", mName);
                mIntent.putExtra("mExtention", mExtention);

                mContext.startService(mIntent);

                dismiss();
            }
        });

        addAction(mLinearLayoutBody, R.drawable.ic_action_document_rename, getResources().getString(R.string.ACTIONSHEET_DOCUMENT_RENAME), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Hands the list fragment's shared progress bar and container view to the
                    // rename flow; the sheet closes only if no DocumentPropertiesException is
                    // thrown.
                    DocumentsActions.RenameDocumentFolder(mContext,  false, mIdDocument, mName, ListDocumentsFragment.mProgressBar, ListDocumentsFragment.gloabalViewContenair, mExtention);
                    dismiss();
                } catch (DocumentPropertiesException e) {
                    e.printStackTrace();
                }
            }
        });

        addAction(mLinearLayoutBody, R.drawable.ic_action_document_move, getResources().getString(R.string.ACTIONSHEET_DOCUMENT_MOVE), new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Document_ popupSelectedDocument = mExploreModel.getDocument().getDocument();

                ArrayList<String> listdocuments = new ArrayList<String>();
                // The dialog takes a list of id strings, here a single entry, for example ["42"].
                listdocuments.add(String.valueOf(popupSelectedDocument.getIdDocument()));

                // Move and copy build the same dialog and differ only in the fourth argument,
                // POPUP_FOLDER_MODE_MOVE_ELEMENT here and POPUP_FOLDER_MODE_COPY_ELEMENT for copy.
                OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(Constants.POPUP_FOLDER_LIST_DOCUMENT_FRAGMENT_PARENT,
                        popupSelectedDocument.getName() + "." + popupSelectedDocument.getExtension(),
                        null,
                        Constants.POPUP_FOLDER_MODE_MOVE_ELEMENT,
                        null,
                        listdocuments);

                // Casting mContext to Activity requires the context given to newInstance, or
                // restored in onCreate, to be an activity.
                mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());

                dismiss();
            }
        });

        addAction(mLinearLayoutBody, R.drawable.ic_action_document_copy, getResources().getString(R.string.ACTIONSHEET_DOCUMENT_COPY), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Document_ popupSelectedDocument = mExploreModel.getDocument().getDocument();

                ArrayList<String> listdocuments = new ArrayList<String>();
                listdocuments.add(String.valueOf(popupSelectedDocument.getIdDocument()));

                OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(Constants.POPUP_FOLDER_LIST_DOCUMENT_FRAGMENT_PARENT,
                        popupSelectedDocument.getName() + "." + popupSelectedDocument.getExtension(),
                        null,
                        Constants.POPUP_FOLDER_MODE_COPY_ELEMENT,
                        null,
                        listdocuments);

                mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());

                dismiss();
            }
        });

        addAction(mLinearLayoutBody, R.drawable.ic_action_document_delete, getResources().getString(R.string.ACTIONSHEET_DOCUMENT_DELETE), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog is built on mContext rather than on this sheet, so the
                // sheet is dismissed right after the dialog is shown.
                alertDelete(mName, mIdDocument, mExtention);
                dismiss();
            }
        });

    }


    /**
     * The parameters shadow the fields of the same names and are final so the listeners and the
     * delayed runnable below can capture them.
     */
    private void alertDelete(final String mName, final int mIdDocument, final String mExtention) {

        // The name is quoted so $ and \ in it appear literally.
        String dialogContent = mContext.getResources().getString(R.string.DOC_POPUP_CONFIRM_DELETE_DOC).replaceFirst("%document_name%", Matcher.quoteReplacement(mName));
        String cancelText = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
        String confirmText = mContext.getResources().getString(R.string.DOC_ACTION_DELETE);

        final ConfirmDialog dialog = new ConfirmDialog(mContext, null, dialogContent, cancelText, confirmText);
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
                // The dialog closes at once; the delete itself waits 500 ms on a Handler bound to
                // the current thread's looper.
                dialog.dismiss();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        try{
                            // Any open multi-select action mode is finished first; a failure here
                            // is only logged, so the delete still runs.
                            if(ListDocumentsFragment.mActionMode != null){
                                ListDocumentsFragment.mActionMode.finish();
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        try {
                            DocumentsActions.deleteSingleFile(mContext, ListDocumentsFragment.mProgressBar, false, mIdDocument, mName, mExtention);
                        } catch (ListDocumentsException e) {
                            e.printStackTrace();
                        }

                        // After the delete request, the bulk operation state is reset to a fresh
                        // model and the bulk button view is refreshed, even if deleteSingleFile
                        // threw.
                        Navigation.setNavigationBulkOperation(new BulkOperationsModel());
                        ListDocumentsFragment.refreshBulkFabview(mContext);
                    }
                }, 500);


            }
        });
    }

    /**
     * Delegate callback for a successful file request; writeToFile writes the body out.
     */
    @Override
    public void getFileSuccessful(ResponseBody responseBody) {

        Log.v("Webservices", "getFileSuccessful()");

        writeToFile(responseBody);
    }

    @Override
    public void getFileFailedWithError(OBErrorV2 error) {
        // A failure is only logged; no file is written and no revision check runs.
        Log.v("Webservices", "getFileFailedWithError() = " + error.getError().getMessage());
    }

    /**
     * The owner always counts as admin. Otherwise the first user whose id string equals the
     * current id decides, by whether its permissions contain "ADMIN", and a user missing from the
     * list gets false. For example, owner 7 and current "7" return true. The current id must parse
     * as an int, or Integer.parseInt throws NumberFormatException.
     */
    private boolean checkAdminPermission(Dataroom dataroom){
        String currentUserId = DMIApplications.getVersion().getUser().getIdUser();
        if(dataroom.getOwner().getIdUser() != Integer.parseInt(currentUserId)) {

            for (int i = 0; i < dataroom.getUsers().size(); i++) {

                User user = dataroom.getUsers().get(i);
                if (user.getUserContent().getIdUser().equals(currentUserId)) {
                    return (user.getPermissions().contains("ADMIN"));
                }
            }
        }else{
            return true;
        }
        return  false;
    }

    /**
     * Same lookup as checkAdminPermission but for "SHARE": the owner passes, a listed user needs
     * that permission, and anyone else gets false.
     */
    private boolean checkSharePermission(Dataroom dataroom){
        String currentUserId = DMIApplications.getVersion().getUser().getIdUser();
        if(dataroom.getOwner().getIdUser() != Integer.parseInt(currentUserId)){

            for(int i = 0; i < dataroom.getUsers().size(); i++){

                User user = dataroom.getUsers().get(i);
                if(user.getUserContent().getIdUser().equals(currentUserId)){
                    return (user.getPermissions().contains("SHARE"));
                }
            }
        }else{
            return true;
        }
        return  false;
    }

    private void addActionShare(){
        addAction(mLinearLayoutBody, R.drawable.ic_action_document_share, getResources().getString(R.string.ACTIONSHEET_DOCUMENT_SHARE), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the view action, this path uses the raw name, for example
                // ".../report_id42.pdf". The file is decrypted before the last-version check
                // decides what to share, and the sheet closes only when no ListDocumentsException
                // is thrown.
                String download_directory = Helper.getDocumentsDownloadDirectory(mContext);
                String filePath = download_directory + "/" + mName + "_id" + mIdDocument + "."  + mExtention;
                FileEnDecryptManager.decrypt(filePath);
                Helper.checkAndCreateDirectory(download_directory);

                try {
                    DocumentsActions.CheckLastDocVersionToShare(mContext, ListDocumentsFragment.mProgressBar, filePath, mIdDocument, mName, mExtention, true);
                    dismiss();
                } catch (ListDocumentsException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Does nothing when the static context is null. The file goes to the "documents" folder of the
     * app directory as name_idId.extension and is copied 4096 bytes at a time until read returns
     * -1. On a write error the partial file is deleted and the error handler is called with code
     * -1.
     */
    private void writeToFile(ResponseBody responseBody) {

        if (mContext != null) {

            String download_directory = Helper.getAppDirectory(mContext) + "/documents";
            String filePath = download_directory + "/" + mName + "_id" + mIdDocument + "."  + mExtention;
            Helper.checkAndCreateDirectory(download_directory);
            FileEnDecryptManager.doDecrypt(filePath);

            try {

                File previewFile = new File(filePath);

                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    byte[] fileReader = new byte[4096];

                    inputStream = responseBody.byteStream();
                    outputStream = new FileOutputStream(previewFile);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }


                        outputStream.write(fileReader, 0, read);

                    }

                    outputStream.flush();

                    // Returning here still runs the finally block, so the revision check also
                    // follows a successful write.
                    return;
                } catch (IOException e) {
                    Log.v("Document", "error getLocalizedMessage = " + e.getLocalizedMessage());
                    previewFile.delete();
                    DMIApplications.ErrorsManagement(mContext, null, -1, true);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }

                    // Runs after success and after failure, comparing the file against the
                    // document's revision id.
                    try {
                        DocumentsActions.isLastDocVersion(mContext, filePath, mExploreModel.getDocument().getDocument().getRevisionId(), true);
                    } catch (ListDocumentsException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // Catches an IOException thrown while closing the streams in the finally block; it
                // is only logged.
                Log.v("Document", "error getLocalizedMessage = " + e.getLocalizedMessage());
            }
        }

    }
}
