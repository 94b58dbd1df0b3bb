package com.drarotro.mobile.dmi.dmicore.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ShareCompat;
import android.text.Editable;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotro.material.customwidgets.MaterialEditText;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.CheckBox;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.material.widget.Spinner;
import com.drarotro.material.widget.Switch;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialSection;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.BulkOperations;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentsFolders;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.Download;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.filings.AddClassify;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comment;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Explore;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Metadata;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.Item;
import com.drarotro.mobile.dmi.dmicore.exceptions.BackupException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.models.documents.BulkOperationsModel;
import com.drarotro.mobile.dmi.dmicore.models.documents.LocalDocument;
import com.drarotro.mobile.dmi.dmicore.models.documents.LocalDocuments;
import com.drarotro.mobile.dmi.dmicore.models.documents.Media;
import com.drarotro.mobile.dmi.dmicore.models.favorites.FavoriteModel;
import com.drarotro.mobile.dmi.dmicore.services.tasks.ClearFilesCache;
import com.drarotro.mobile.dmi.dmicore.services.tasks.DownloadFileWithProgressBar;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detailmain.DetailsMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.CommentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.browserfolder.BrowseFolderFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentdetail.DocumentDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewdetail.DocumentPreviewDetails;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.linkeddocument.LinkedDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.metadatafrag.MetadatasFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.versions.VersionsHistoryFragment;
import com.drarotro.mobile.dmi.dmicore.views.dialog.InputDialog;
import com.drarotro.mobile.dmi.dmicore.views.dialog.SlideshowDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * This class contains several static methods which can interact in UI
 */
public class DocumentsActions {
    static SharedPreferences prefs;
    //used to avoid multiple clicks
    static long mLastClickTime = 0;

    /*************** Rename document or folder ***************/
    /**
     * rename document or folder from network
     *
     * @param mContext not null Context object
     * @param mIsFolder not null param to verify if renamed item is folder or not
     * @param mIDelement not null Int value for item ID
     * @param mCurrentName not null String for old name of item
     * @param mProgressBar not null Progressbar object
     * @param mView  not null View Object
     * @throws DocumentPropertiesException
     */
    public static void RenameDocumentFolder(final Context mContext, boolean mIsFolder, final int mIDelement, String mCurrentName, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final String mExtention) throws DocumentPropertiesException {
        // Shows an input dialog prefilled with the current name and returns as soon as it is
        // visible; the rename request is sent later, from the accept button's listener. A missing
        // string resource is rethrown as DocumentPropertiesException with the resource message,
        // and any other failure while building the dialog is rethrown with the rename message.
        try {
            String mTitle = "";
            // The parameter is copied into a final local so that the anonymous click listener
            // below can capture it.
            final boolean isFolder = mIsFolder;
            // Only the dialog title depends on the folder flag. The buttons, the listeners and the
            // request are the same for folders and documents.
            if (mIsFolder) {
                mTitle = mContext.getResources().getString(R.string.DOC_POPUP_RENAME_FOLDER);
            } else {
                mTitle = mContext.getResources().getString(R.string.DOC_POPUP_RENAME_DOCUMENT);
            }
            String btnLeft = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
            String btnRightText = mContext.getResources().getString(R.string.DOC_ACTION_RENAME);
            final InputDialog dialog = new InputDialog(mContext, mTitle, mCurrentName, false,
                    btnLeft,
                    btnRightText);
            // Asking for a visible soft input state opens the keyboard together with the dialog,
            // so the user can edit the prefilled name at once.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
            final ButtonFlat btnRight = dialog.getButtonAccept();
            // Re-evaluates the accept button on every edit and enables it only while the trimmed
            // text is non-empty. For example, "   " disables it and " a " enables it. The check
            // runs on edits only, so before the first keystroke the button keeps whatever state
            // the dialog gave it.
            dialog.getTitleTextView().addTextChangedListener(new AddDocumentFragment.TextChangedListener() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (dialog.getTitleTextView().getText().toString().trim().equalsIgnoreCase("")) {
                        btnRight.setEnabled(false);
                    } else {
                        btnRight.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The raw text is read untrimmed, so any spaces around the name are sent to
                    // the server exactly as typed.
                    String document_name = dialog.getTitleTextView().getText().toString();
                    // The emptiness test is repeated at click time because the button can still be
                    // enabled before any edit. On an empty name the user sees a toast and the
                    // dialog stays open.
                    if (document_name.trim().equalsIgnoreCase("")) {
                        Toast.makeText(mContext, R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                        try {
                            // The new name is sent as a single "name" form pair. The element id,
                            // name, folder flag and extension are passed separately so that the
                            // callee has them when the response arrives.
                            params.add(new BasicNameValuePair("name", String.valueOf(document_name)));
                            // RENAME is the action label passed to DocumentsFolders, and null is
                            // passed in the view slot. A MethodNotDefinedException from the callee
                            // is only logged, and the dialog is still dismissed afterwards.
                            DocumentsFolders.renameDocument(mContext, "RENAME", mProgressBar, null, params, mIDelement, document_name, isFolder, mExtention);
                        } catch (CallWebService.MethodNotDefinedException e) {
                            e.printStackTrace();
                        }
                        // The dialog closes as soon as the request has been handed off. The user
                        // therefore sees no dialog while the rename is in progress, and the
                        // progress bar passed along is the only feedback.
                        dialog.dismiss();
                    }
                }
            });

        } catch (Resources.NotFoundException e) {
            // NotFoundException is caught before the generic Exception so that missing strings get
            // their own message. Both paths wrap the cause so that the stack trace is kept.
            throw new DocumentPropertiesException("Impossible de trouver une resource", e);
        } catch (Exception e) {
            throw new DocumentPropertiesException("Erreur: impossible de renommer le document ", e);
        }
    }

    /**
     * rename document from Preview
     *
     * @param mContext not null Context object
     * @param mDoc not null Documents object
     * @param mProgressBar   not null Progressbar object
     * @throws DocumentPropertiesException
     */
    public static void RenameDocumentPreview(final Context mContext, final Documents mDoc, final ProgressBarCircularIndeterminate mProgressBar) throws DocumentPropertiesException {
        // Same dialog flow as RenameDocumentFolder, but driven by a full Documents object from the
        // preview screen. The request body is multipart form data holding the new name and every
        // current metadata value of the document, instead of a single name pair.
        try {
            String mTitle = mContext.getResources().getString(R.string.DOC_POPUP_RENAME_DOCUMENT);
            String btnLeft = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
            String btnRightText = mContext.getResources().getString(R.string.DOC_ACTION_RENAME);
            // The dialog is prefilled from the document model itself, not from a name passed in by
            // the caller.
            final InputDialog dialog = new InputDialog(mContext, mTitle, mDoc.getDocument().getName(), false,
                    btnLeft,
                    btnRightText);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
            final ButtonFlat btnRight = dialog.getButtonAccept();
            dialog.getTitleTextView().addTextChangedListener(new AddDocumentFragment.TextChangedListener() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Keeps the accept button enabled only while the trimmed text is non-empty,
                    // rechecked on every edit, as in the folder rename dialog.
                    if (dialog.getTitleTextView().getText().toString().trim().equalsIgnoreCase("")) {
                        btnRight.setEnabled(false);
                    } else {
                        btnRight.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String document_name = dialog.getTitleTextView().getText().toString();
                    // A second emptiness check at click time. A blank name shows a toast and
                    // leaves the dialog open without building a request.
                    if (document_name.trim().equalsIgnoreCase("")) {
                        Toast.makeText(mContext, R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT).show();
                    } else {
                        // The FORM type makes OkHttp send multipart/form-data, with each
                        // addFormDataPart call below becoming one field.
                        MultipartBody.Builder mpEntity = new MultipartBody.Builder();
                        mpEntity.setType(MultipartBody.FORM);
                        mpEntity.addFormDataPart("name", document_name);
                        // Each metadata is sent under a key built from its id. For example, a
                        // metadata with id 7 and value "abc" becomes the part "metadatas[7]" =
                        // "abc". A document without metadatas sends only the name part.
                        for (Metadata metadata : mDoc.getMetadatas()) {
                            mpEntity.addFormDataPart("metadatas[" + metadata.getMetadata().getIdMetadata() + "]", metadata.getMetadata().getValue());
                        }
                        // The local model is renamed and the dialog dismissed before the request
                        // is made. If the call then throws MethodNotDefinedException, the model
                        // already holds the new name.
                        mDoc.getDocument().setName(document_name);
                        dialog.dismiss();
                        try {
                            // ACTION_RENAME is the action label. The document id, the new name and
                            // the unchanged extension are passed so that the callee can act on the
                            // result.
                            DocumentsFolders.RenameDocumentPreview(mContext, "ACTION_RENAME", mpEntity, mDoc.getDocument().getIdDocument(), document_name, mDoc.getDocument().getExtension(), mProgressBar);
                        } catch (CallWebService.MethodNotDefinedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

        } catch (Resources.NotFoundException e) {
            throw new DocumentPropertiesException("Impossible de trouver une resource", e);
        } catch (Exception e) {
            throw new DocumentPropertiesException("Erreur: impossible de renommer le document ", e);
        }
    }

    /**************** Favorites actions ****************/
    /**
     * add or remove document to Favorites from network
     * @param mContext not null Context object
     * @param mView not null View object
     * @param mActionMode not null ActionMode Object
     * @param mProgressBar not null Progressbar object
     * @param mIDDocument not null Int value for item ID
     * @param mIsFolder not null param to verify if renamed item is folder or not
     * @param mAddToFavorite not null param to verify if item will be added or removed from favorites
     * @param mFirstElement not null param to verify if favorites is empty or not
     * @param mLastElement  not null param to verify if favorites is empty or not
     * @throws DocumentInfosException
     */
    public static void changeDocumentFavoriteState(final Context mContext, final View mView, ActionMode mActionMode, final ProgressBarCircularIndeterminate mProgressBar, int mIDDocument, boolean mIsFolder, boolean mAddToFavorite, boolean mFirstElement, boolean mLastElement) throws DocumentInfosException {
        // Sends one favorite toggle for a document or folder. The request shape depends on whether
        // functionality 14 is available and on the item kind, and any failure is wrapped in
        // DocumentInfosException.
        try {
            // The flag becomes the text "true" or "false" through String.valueOf, sent under the
            // key "favorite".
            ArrayList<NameValuePair> params = new ArrayList<>();
            if (mAddToFavorite) {
                params.add(new BasicNameValuePair("favorite", String.valueOf(true)));
            } else {
                params.add(new BasicNameValuePair("favorite", String.valueOf(false)));
            }
            // The v2 call, which takes the prepared form pairs, is used for every document and
            // also for folders when functionality 14 is available. Only a folder without that
            // functionality goes to v1, which gets the raw boolean and does not use the params
            // list.
            if ((Helper.isAvalableFunctionality(14)) || !mIsFolder)
                DocumentsFolders.changeFavoriteState_v2(mContext, "CHANGE_FAVORITE_STATE", mView, mProgressBar, mActionMode, mFirstElement, mLastElement, params, mIsFolder, mIDDocument);
            else {
                DocumentsFolders.changeFavoriteState_v1(mContext, "CHANGE_FAVORITE_STATE", mView, mProgressBar, mActionMode, mFirstElement, mLastElement, mIDDocument, mAddToFavorite);
            }

        } catch (Exception e) {
            throw new DocumentInfosException("Erreur d'ajout de document aux favoris", e);
        }
    }

    /**
     * delete document from Favorites list from network
     * @param mContext not null Context object
     * @param favoritesToDelete not null ArrayList<FavoriteModel> for items which will be deleted from favorites
     * @param mProgressBar not null Progressbar object
     * @param mActionMode not null ActionMode Object
     * @param mView not null View object
     */
    public static void deleteSelectedFromFavoriteList(Context mContext, ArrayList<FavoriteModel> favoritesToDelete, ProgressBarCircularIndeterminate mProgressBar, ActionMode mActionMode, View mView) {
        // Sends one unfavorite request per selected entry by calling changeDocumentFavoriteState
        // with false. An empty list sends nothing.
        boolean mFirstElement, mLastElement, mIsFolder;
        int mIDElement;
        int count = favoritesToDelete.size();
        for (int i = 0; i < count; i++) {
            mFirstElement = false;
            mLastElement = false;
            mIsFolder = false;
            // Marks the batch boundaries for the callee. With 3 entries, i=0 is first and i=2 is
            // last. With a single entry, both flags are true on the same call.
            if (i == 0) {
                mFirstElement = true;
            }
            if (i == (count - 1)) {
                mLastElement = true;
            }
            // The id is read from the nested document model or the nested folder model, depending
            // on the entry's folder flag.
            mIsFolder = favoritesToDelete.get(i).isFolder();
            if (!mIsFolder) {
                mIDElement = favoritesToDelete.get(i).getDocument().getDocument().getIdDocument();
            } else
                mIDElement = favoritesToDelete.get(i).getFolder().getFolder().getIdFolder();

            try {
                // A failure on one entry is logged and the loop goes on with the next, so the
                // remaining entries are still sent.
                changeDocumentFavoriteState(mContext, mView, mActionMode, mProgressBar, mIDElement, mIsFolder, false, mFirstElement, mLastElement);
            } catch (DocumentInfosException e) {
                e.printStackTrace();
            }
        }

    }

    /**************** Bulk Operations (move, copy, delete) ****************/
    /**
     * copy ,move or delete documents and folders from a folder to the destination folder from network
     * @param mContext not null Context object
     * @param mProgressBar not null Progressbar object
     * @param destinationFolderID not null int param for destination folder id
     * @param mView not null View object
     * @param mRefreshLayout not null MaterialRefreshLayout object for display swipe refresh animation
     * @throws DocumentInfosException
     */
    public static void makeBulkOperation(Context mContext, ProgressBarCircularIndeterminate mProgressBar, int destinationFolderID, View mView, MaterialRefreshLayout mRefreshLayout) throws DocumentInfosException {
        try {
            // The pending operation and its selected documents and folders are read from the
            // Navigation holder. Both lists may be null or empty, and either case adds no pairs.
            BulkOperationsModel currentBulkOperation = Navigation.getNavigationBulkOperation();
            ArrayList<Document_> bulkDocuments = currentBulkOperation.getBulkDocuments();
            ArrayList<Folder_> bulkFolders = currentBulkOperation.getBulkFolders();
            //recovery all of selected elements
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            // Each id is added under a repeated array key. Documents 4 and 9 give documents[]=4
            // and documents[]=9. Folders follow the same pattern under folders[].
            if (bulkDocuments != null && bulkDocuments.size() > 0) {
                for (int i = 0; i < bulkDocuments.size(); i++) {
                    params.add(new BasicNameValuePair("documents[]", String.valueOf(bulkDocuments.get(i).getIdDocument())));
                }
            }
            if (bulkFolders != null && bulkFolders.size() > 0) {
                for (int i = 0; i < bulkFolders.size(); i++) {
                    params.add(new BasicNameValuePair("folders[]", String.valueOf(bulkFolders.get(i).getIdFolder())));
                }
            }
            // Only codes 1 and 2 get a destinationFolder pair. Code 3 sends only the selected ids.
            if (currentBulkOperation.getBulkOperation() == 1 || currentBulkOperation.getBulkOperation() == 2) {
                params.add(new BasicNameValuePair("destinationFolder", String.valueOf(destinationFolderID)));
            }
            // Code 2 moves, 1 copies and 3 deletes. Any other code builds the params but sends
            // nothing. The destination id is still passed to deleteFile even though its params
            // have no destination.
            if (currentBulkOperation.getBulkOperation() == 2) {
                BulkOperations.moveFile(mContext, "MOVE", mView, mProgressBar, params, mRefreshLayout, destinationFolderID);
            } else if (currentBulkOperation.getBulkOperation() == 1) {
                BulkOperations.copyFile(mContext, "COPY", mView, mProgressBar, params, mRefreshLayout, destinationFolderID);
            } else if (currentBulkOperation.getBulkOperation() == 3) {
                BulkOperations.deleteFile(mContext, "DELETE", mView, mProgressBar, params, mRefreshLayout, destinationFolderID);
            }
        } catch (Exception e) {
            // Every failure, including a null operation from Navigation, is wrapped with the
            // localized internal-error message.
            throw new DocumentInfosException(mContext.getString(R.string.ERROR_INTERNAL_ERROR), e);
        }
    }

    /**************** display or download displayed Doc ****************/
    /**
     * display document in other activity
     * @param mContext not null Context object
     * @param mView not null View object
     * @param path not null String object for document path
     * @param mMD5 not null String object for document md5
     * @param mEnableAddAnnots not null boolean for display button for add annotations
     */
    public static void viewDocument(final Context mContext, View mView, String path, String mMD5, boolean mEnableAddAnnots) {
        // The file opened comes from Navigation.getCurrentDocumentFilePath(), not from the path
        // argument. It is decrypted before its extension is read and before any viewer is started.
        String OCSfilePath = Navigation.getCurrentDocumentFilePath();
        FileEnDecryptManager.decrypt(OCSfilePath);
        // mFile is built before the ocs_state rewrite below and is rebuilt there when the path
        // changes, so the existence check tests the path that gets opened.
        File mFile = new File(OCSfilePath);
        // Decides, for images and media, between the network-backed gallery and the single-file
        // preview.
        boolean displayGallery = Navigation.isDispalyGallery();
        Fragment mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        Fragment mRightContainer = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        boolean removeOnBack = false;
        // The progress bar is looked up on mView for the gallery request made further down.
        final ProgressBarCircularIndeterminate mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        // When a version-history fragment fills either container, the preview is started with
        // removeOnBack set to true.
        if ((mContentFragment instanceof VersionsHistoryFragment) || (mRightContainer instanceof VersionsHistoryFragment)) {
            removeOnBack = true;
        }
        // A path with no "." or no "/" returns silently. For example, "report" or "a.pdf" opens
        // nothing and shows no message.
        if (!OCSfilePath.contains(".") || !OCSfilePath.contains("/")) {
            return;
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            String s = FileUtils.getDetailsFromPath(OCSfilePath).get(0);
            // Index 1 of getDetailsFromPath is used as the extension. It is lowercased so that
            // "JPG" and "jpg" match the helper lists in the same way.
            String docExtension = FileUtils.getDetailsFromPath(OCSfilePath).get(1);
            docExtension = docExtension.toLowerCase();
            RelativeLayout mTransparentBar = null;
            View mTransparentBarShadow = null;
            // The transparent bar and its shadow are optional, and they stay null when no view is
            // given.
            if (mView != null) {
                mTransparentBar = (RelativeLayout) mView.findViewById(R.id.transparentBar);
                mTransparentBarShadow = (View) mView.findViewById(R.id.transparentBarShadow);
            }

            // Images and media skip the file existence check. The gallery is used only when
            // Navigation asks for it and the user is not external. Otherwise the single-file
            // preview activity is started.
            if ((Helper.isIMAGE(docExtension) || Helper.isMedia(docExtension))) {
                if (displayGallery && !DMIApplications.isExternalUser()) {
                    getMediasList(mContext, mProgressBar, mView, OCSfilePath, mEnableAddAnnots);
                } else {
                    DMIApplications.StartPreviewActivity(mContext, OCSfilePath, mMD5, removeOnBack, mEnableAddAnnots);
                }
            } else {
                // Extensions in this list open in the app's preview activity. Every other
                // extension is handed to external apps below.
                List<String> listExtensionToOpen = Helper.getExtToOpenList(mContext);
                // When the ocs_state preference is 1, the extension of the path is replaced with
                // .pdf. For example, /d/a_id5.docx becomes /d/a_id5.pdf. docExtension keeps
                // "docx", so the in-app list check below still uses the original type.
                if (prefs.getInt("ocs_state", 0) == 1) {
                    OCSfilePath = OCSfilePath.substring(0, OCSfilePath.lastIndexOf(".")) + ".pdf";
                    mFile = new File(OCSfilePath);
                }
                // A missing file shows the internal-error toast and starts nothing.
                if (mFile.exists()) {
                    try {
                        // Before handing the file to an external app, the bar is made transparent
                        // and its shadow hidden. A DocumentInfosException from
                        // filterActionViewList is swallowed, so a failed handoff leaves only those
                        // UI changes.
                        if (!listExtensionToOpen.contains(docExtension)) {


                            if (mTransparentBar != null)
                                mTransparentBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                            if (mTransparentBarShadow != null)
                                mTransparentBarShadow.setVisibility(View.GONE);

                            try {
                                DMIApplications.filterActionViewList(mContext, OCSfilePath);
                            } catch (DocumentInfosException e) {
                            }
                        } else {
                            // The preview activity receives the md5, the back-stack flag and
                            // whether the add-annotations button is shown.
                            DMIApplications.StartPreviewActivity(mContext, OCSfilePath, mMD5, removeOnBack, mEnableAddAnnots);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.ERROR_INTERNAL_ERROR), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * display document in other activity
     * @param mContext not null Context object
     * @param mView not null View object
     * @param mFilePath not null String object for document path
     * @param mMD5 not null String object for document md5
     * @param mEnableAddAnnots not null boolean for display button for add annotations
     */
    public static void viewSingleDocument(final Context mContext, final View mView, String mFilePath, String mMD5, boolean mEnableAddAnnots) {
        // Same decision tree as viewDocument, but for the path argument and without the gallery
        // branch. Unlike viewDocument, the extension is not lowercased here.
        FileEnDecryptManager.decrypt(mFilePath);
        Fragment mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        Fragment mRightContainer = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        boolean removeOnBack = false;
        // removeOnBack is set when a version-history fragment fills either container, as in
        // viewDocument.
        if ((mContentFragment instanceof VersionsHistoryFragment) || (mRightContainer instanceof VersionsHistoryFragment)) {
            removeOnBack = true;
        }

        // Returns without any message when the path lacks a "." or a "/".
        if (!mFilePath.contains(".") || !mFilePath.contains("/")) {
            return;
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            FileEnDecryptManager.decrypt(mFilePath);
            String s = FileUtils.getDetailsFromPath(mFilePath).get(0);
            String docExtension = FileUtils.getDetailsFromPath(mFilePath).get(1);
            RelativeLayout mTransparentBar = null;
            View mTransparentBarShadow = null;
            if (mView != null) {
                mTransparentBar = (RelativeLayout) mView.findViewById(R.id.transparentBar);
                mTransparentBarShadow = (View) mView.findViewById(R.id.transparentBarShadow);
            }
            // Images and media always go straight to the preview activity, without checking that
            // the file exists.
            if ((Helper.isIMAGE(docExtension) || Helper.isMedia(docExtension))) {
                DMIApplications.StartPreviewActivity(mContext, mFilePath, mMD5, removeOnBack, mEnableAddAnnots);
            } else {
                List<String> listExtensionToOpen = Helper.getExtToOpenList(mContext);
                // With ocs_state equal to 1, the .pdf path replaces the argument, for example
                // x_id3.pptx becomes x_id3.pdf. docExtension keeps the original value for the list
                // check.
                if (prefs.getInt("ocs_state", 0) == 1) {
                    String OCSfilePath = mFilePath.substring(0, mFilePath.lastIndexOf(".")) + ".pdf";
                    mFilePath = OCSfilePath;
                }
                File file = new File(mFilePath);
                // Only an existing file is opened. Otherwise the internal-error toast is shown.
                if (file != null && file.exists()) {
                    try {
                        // Extensions outside the in-app list go to external apps after the bar is
                        // made transparent and its shadow hidden. Listed extensions use the
                        // preview activity.
                        if (!listExtensionToOpen.contains(docExtension)) {


                            if (mTransparentBar != null)
                                mTransparentBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                            if (mTransparentBarShadow != null)
                                mTransparentBarShadow.setVisibility(View.GONE);

                            try {
                                DMIApplications.filterActionViewList(mContext, mFilePath);
                            } catch (DocumentInfosException e) {
                            }
                        } else {
                            DMIApplications.StartPreviewActivity(mContext, mFilePath, mMD5, removeOnBack, mEnableAddAnnots);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, mContext.getResources().getText(R.string.ERROR_INTERNAL_ERROR), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Share document from an application on the device
     * @param mContext not null Context object
     * @param idDoc  not null int value for document Id
     * @param nameDoc  not null String object for document name
     * @param extensionDoc not null String object for document extention
     * @throws ListDocumentsException
     */
    public static void shareDocument(Context mContext, String idDoc, String nameDoc, String extensionDoc) throws ListDocumentsException {
        try {
            // Rebuilds the local path with the download naming scheme. For example, name "Plan",
            // id "12" and extension "pdf" give downloadDir/Plan_id12.pdf. The file is decrypted
            // before it is shared.
            String download_directory = Helper.getDocumentsDownloadDirectory(mContext);
            String filePath = download_directory + "/" + nameDoc + "_id" + idDoc + "." + extensionDoc;
            FileEnDecryptManager.decrypt(filePath);

            Uri uri = Helper.getFileUri(new File(filePath));

            // ShareCompat builds an ACTION_SEND intent with the MIME type derived from the
            // extension and the file URI as its stream.
            Intent intent = ShareCompat.IntentBuilder.from((Activity) mContext)
                    .setType(MimeUtils.mimeTypeFromExtension(extensionDoc))
                    .setStream(uri)
                    .getIntent();

            // The receiving app is granted read and write access to the URI. The task-reset flag
            // clears the share target when the task is reset.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // The chooser opens only if some activity can handle the intent. Otherwise nothing
            // happens and no message is shown.
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.DOC_ACTION_SHARE)));
            }
        } catch (Resources.NotFoundException e1) {
            // A missing resource and any other error are both wrapped in ListDocumentsException
            // with the cause kept.
            throw new ListDocumentsException("Immposible de trouver la resource ", e1);
        } catch (Exception e) {
            throw new ListDocumentsException("Erreur de partage de document", e);
        }
    }

    /**
     *
     * @param mContext not null Context object
     * @param idDoc not null int value for document Id
     * @param nameDoc not null String object for document name
     * @param extensionDoc not null String object for document extention
     * @param idDocumentVersion not null int value for document version id
     * @return true if the file exist in local and have the final version
     * @throws ListDocumentsException
     */
    public static boolean checkIsLastVersion( Context mContext, int idDoc, String nameDoc, String extensionDoc, int idDocumentVersion) throws ListDocumentsException {
        // An id of -1 returns true at once, with no disk or descriptor access.
        if (idDoc != -1) {
            try {

                // The download directory is created if needed before the expected path is built
                // with the name_idID.ext scheme.
                String download_directory = Helper.getDocumentsDownloadDirectory(mContext);
                Helper.checkAndCreateDirectory(download_directory);
                String filePath = download_directory + "/" + nameDoc + "_id" + idDoc + "." + extensionDoc;
                FileEnDecryptManager.decrypt(filePath);

                boolean isLastversion = false;
                // localMobileDocuments.xml in the app directory holds one LocalDocument per
                // document id with its file name and version id. isLastDocVersion and
                // CheckLastDocVersionToShare read and write the same file.
                String filePathDescriptor = Helper.getAppDirectory(mContext) + "/localMobileDocuments.xml";
                File fileDescriptor = new File(filePathDescriptor);
                if (fileDescriptor.exists()) {
                    // Simple XML's Persister turns the descriptor into a LocalDocuments object and
                    // back.
                    Serializer serializer = new Persister();
                    try {
                        LocalDocuments localDocuments = serializer.read(LocalDocuments.class, fileDescriptor);
                        LocalDocument localDoc = null;
                        // Takes the first entry whose id matches. Any later duplicates of that id
                        // are ignored.
                        for (LocalDocument ld : localDocuments.getDocuments()) {
                            if (ld.getIdDocument() == idDoc) {
                                localDoc = ld;
                                break;
                            }
                        }

                        if (localDoc != null) {
                            // A matching version counts as the latest. Otherwise the entry is
                            // updated to the requested version and moved to the end of the list,
                            // and the method still returns false. For example, with stored 3 and
                            // requested 4, the call returns false and a second call with 4 can
                            // return true.
                            if (localDoc.getIdDocumentVersion() == idDocumentVersion) {
                                isLastversion = true;
                            } else {
                                localDocuments.getDocuments().remove(localDoc);
                                localDoc.setIdDocumentVersion(idDocumentVersion);
                                localDocuments.getDocuments().add(localDoc);
                            }
                        } else {
                            // A document never seen before is appended with its file name and the
                            // requested version, and the method returns false.
                            localDoc = new LocalDocument();
                            localDoc.setDocumentName(nameDoc + "_id" + idDoc + "." + extensionDoc);
                            localDoc.setIdDocument(idDoc);
                            localDoc.setIdDocumentVersion(idDocumentVersion);
                            localDocuments.getDocuments().add(localDoc);
                        }

                        try {
                            // The descriptor is rewritten on every successful read, even when
                            // nothing changed. A write failure is only logged.
                            serializer.write(localDocuments, fileDescriptor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no descriptor yet, one is created that holds only this document, with
                    // no version id set, and the method returns false.
                    Serializer serializer = new Persister();
                    LocalDocument localDoc = new LocalDocument();
                    localDoc.setDocumentName(nameDoc + "_id" + idDoc + "." + extensionDoc);
                    localDoc.setIdDocument(idDoc);
                    LocalDocuments localDocuments = new LocalDocuments();
                    localDocuments.getDocuments().add(localDoc);
                    try {
                        serializer.write(localDocuments, fileDescriptor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                File newFile = new File(filePath);
                // True only when the local file exists and the recorded version matched the
                // requested one.
                return (newFile.exists() && isLastversion);
            } catch (Exception e) {
                throw new ListDocumentsException("Erreur de verification de la version du document", e);
            }
        } else {
            return true;
        }
    }

    /**
     * detect if file exist in local download directory then open DocumentPreviewDetails Fragment else download document
     * from network and keep changes in localMobileDocuments.xml file
     *
     * @param mContext  not null Context object
     * @param mView  not null View object
     * @param mFilePath  not null String value for document path
     */
    public static void downloadDisplayContent(final Context mContext, View mView, String mFilePath) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The version to compare is the revisionId preference, which defaults to 0 when it was
        // never stored.
        int idDocumentVersion = prefs.getInt("revisionId", 0);
        boolean lastVersionExist = false;
        try {
            // Passing false for createIfEmpty means no entry is added here. The new version is
            // recorded after the download, in handleDownloadDocument. An exception leaves
            // lastVersionExist false, which forces a download.
            lastVersionExist = DocumentsActions.isLastDocVersion(mContext, mFilePath, idDocumentVersion, false);
        } catch (ListDocumentsException e) {
            e.printStackTrace();
        }
        // The cache path from AppDataManager takes priority over the path argument when it is set.
        AppDataManager mAppDataManager = new AppDataManager(mContext);
        File mFileCache;
        if (mAppDataManager.getPathFileCache() != null) {
            mFileCache = new File(mAppDataManager.getPathFileCache());
        } else {
            mFileCache = new File(mFilePath);
        }
        // The document is shown from disk only when the recorded version matches and the file
        // exists. Any other combination downloads it again.
        if (lastVersionExist && mFileCache.exists()) {
            //display document if exist in local
            DocumentsActions.displayPreviewDocument(mContext, mView, mFilePath, false);
        } else {
            //download file from network
            if (mFileCache.exists()) {
                // A stale local copy is deleted before the download so that it cannot be shown as
                // current.
                mFileCache.delete();
            }
            // The header FAB and image listeners are cleared while the download runs.
            // displayPreviewDocument installs them again once the file is displayed.
            DocumentsActions.downloadDocumentPreview(mContext, mView, mFilePath);
            if (CollapsingMainActivity.collapsFab != null) {
                CollapsingMainActivity.collapsFab.setOnClickListener(null);

            }
            if (CollapsingMainActivity.collapsImagelayout != null) {
                CollapsingMainActivity.collapsImagelayout.setClickable(false);
                CollapsingMainActivity.collapsImagelayout.setOnClickListener(null);
            }
        }
    }

    /**
     *
     * @param mContext  not null Context object
     * @param filePath  not null String value for document path
     * @param idDocumentVersion  not null int value
     * @param createIfEmpty  not null boolean param of refresh local file
     * @return if document is up to date with last modification
     * @throws ListDocumentsException
     */
    public static boolean isLastDocVersion(Context mContext, String filePath, int idDocumentVersion, boolean createIfEmpty) throws ListDocumentsException {
        // Unlike checkIsLastVersion, the document is identified by the idDocument preference
        // (default 0), not by the path. The path is only decrypted. With createIfEmpty, the
        // matching entry is replaced or created with the given version.
        try {
            boolean isLastversion = false;

            FileEnDecryptManager.decrypt(filePath);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            String filePathDescriptor = Helper.getAppDirectory(mContext) + "/localMobileDocuments.xml";
            File fileDescriptor = new File(filePathDescriptor);
            if (fileDescriptor.exists()) {

                Serializer serializer = new Persister();

                try {
                    LocalDocuments localDocuments = serializer.read(LocalDocuments.class, fileDescriptor);
                    LocalDocument localDoc = null;
                    for (LocalDocument ld : localDocuments.getDocuments()) {
                        // Matches descriptor entries against the idDocument preference stored by
                        // earlier screens, for example by setCommentsView.
                        if (ld.getIdDocument() == prefs.getInt("idDocument", 0)) {
                            localDoc = ld;
                            break;
                        }
                    }

                    // A stored entry with the same version is the only case that returns true.
                    if (localDoc != null && localDoc.getIdDocumentVersion() == idDocumentVersion) {
                        isLastversion = true;
                    } else if (createIfEmpty) {
                        if (localDoc != null) {
                            localDocuments.getDocuments().remove(localDoc);
                        }
                        localDoc = new LocalDocument();
                        localDoc.setDocumentName(prefs.getString("nameDocument", "") + "_id" + prefs.getInt("idDocument", 0) + "." + prefs.getString("extensionDocument", ""));
                        localDoc.setIdDocument(prefs.getInt("idDocument", 0));
                        localDoc.setIdDocumentVersion(idDocumentVersion);
                        localDocuments.getDocuments().add(localDoc);
                    }

                    // The descriptor is written back after every successful read, whether or not
                    // an entry changed. Write errors are only logged.
                    try {
                        serializer.write(localDocuments, fileDescriptor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (createIfEmpty) {
                Serializer serializer = new Persister();
                LocalDocument localDoc = new LocalDocument();
                localDoc.setDocumentName(prefs.getString("nameDocument", "") + "_id" + prefs.getInt("idDocument", 0) + "." + prefs.getString("extensionDocument", ""));
                localDoc.setIdDocument(prefs.getInt("idDocument", 0));
                localDoc.setIdDocumentVersion(idDocumentVersion);
                LocalDocuments localDocuments = new LocalDocuments();
                localDocuments.getDocuments().add(localDoc);
                try {
                    serializer.write(localDocuments, fileDescriptor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return isLastversion;
        } catch (Exception e) {
            throw new ListDocumentsException("Erreur de verification de la version du document", e);
        }
    }

    /**
     *
     * @param context  not null Context object
     * @param mProgressBar  not null Progressbar object
     * @param filePath  not null String value for document path
     * @param idDoc  not null int value for document id
     * @param nameDoc  not null String object for document name
     * @param extensionDoc  not null String object for document extention
     * @param displayGalley  not null boolean param for display gallery medias
     * @return true if the local file was shared directly, false if it has to be downloaded first
     * @throws ListDocumentsException
     */
    public static boolean CheckLastDocVersionToShare(Context context, ProgressBarCircularIndeterminate mProgressBar, String filePath, int idDoc, String nameDoc, String extensionDoc, boolean displayGalley) throws ListDocumentsException {
        try {
            // The file is decrypted, and Navigation's encrypting flag is set to false, before the
            // descriptor is consulted.
            FileEnDecryptManager.decrypt(filePath);
            Navigation.setEnableEncrypting(false);
            boolean isLastversion = false;
            String filePathDescriptor = Helper.getAppDirectory(context) + "/localMobileDocuments.xml";
            File fileDescriptor = new File(filePathDescriptor);
            if (fileDescriptor.exists()) {

                Serializer serializer = new Persister();

                try {
                    LocalDocuments localDocuments = serializer.read(LocalDocuments.class, fileDescriptor);
                    LocalDocument localDoc = null;
                    // Takes the first descriptor entry whose id equals idDoc.
                    for (LocalDocument ld : localDocuments.getDocuments()) {
                        if (ld.getIdDocument() == idDoc) {
                            localDoc = ld;
                            break;
                        }
                    }

                    // Any entry found for idDoc is treated as current. The inner test compares the
                    // same id the loop matched on, and no version number is read in this method.
                    if (localDoc != null) {
                        if (localDoc.getIdDocument() == idDoc) {
                            isLastversion = true;
                        }
                    } else {
                        // A document not yet in the descriptor is appended without a version, so
                        // the first share of that document always downloads.
                        localDoc = new LocalDocument();
                        localDoc.setDocumentName(nameDoc + "_id" + idDoc + "." + extensionDoc);
                        localDoc.setIdDocument(idDoc);
                        localDocuments.getDocuments().add(localDoc);
                    }

                    try {
                        serializer.write(localDocuments, fileDescriptor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // With no descriptor yet, one is created holding this document, and the file is
                // treated as outdated.
                Serializer serializer = new Persister();
                LocalDocument localDoc = new LocalDocument();
                localDoc.setDocumentName(nameDoc + "_id" + idDoc + "." + extensionDoc);
                localDoc.setIdDocument(idDoc);
                LocalDocuments localDocuments = new LocalDocuments();
                localDocuments.getDocuments().add(localDoc);
                try {
                    serializer.write(localDocuments, fileDescriptor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            File newFile = new File(filePath);
            // A download is needed when the file is missing or no entry existed. For example, a
            // first share downloads, while a later share with the file present shares directly.
            boolean downloadFile = (!newFile.exists() || !isLastversion);
            if (downloadFile) {
                try {
                    // The download is handed to Download.downloadDocToShare with the target path
                    // and document id. A MethodNotDefinedException is only logged.
                    Download.downloadDocToShare(context, "DOWNLOAD_DOCUMENT_TO_SHARE", mProgressBar, filePath, idDoc);
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }
            } else {
                shareDocument(context, String.valueOf(idDoc), nameDoc, extensionDoc);
            }
            // Returns true only when shareDocument was called directly, and false when a download
            // was started instead.
            return !downloadFile;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ListDocumentsException("Erreur de verification de la version du document", e);
        }
    }

    /**************** Documents or folders actions ****************/
    /**
     * add a new folder to current folder in network
     * @param mContext not null Context object
     * @param mView not null View object
     * @param mProgressBar  not null Progressbar object
     * @param listviewContener  not null RelativeLayout object for show Material snack bar with undo operation
     * @param mIdParentFolder not null int object for parent folder id
     * @param mRefreshLayout not null MaterialRefreshLayout object for display swipe refresh animation
     * @throws ListDocumentsException
     */
    public static void addFolder(final Context mContext, final View mView, final ProgressBarCircularIndeterminate mProgressBar, final RelativeLayout listviewContener, final int mIdParentFolder, final MaterialRefreshLayout mRefreshLayout) throws ListDocumentsException {
        try {
            // Shows an empty input dialog with a hint for the new folder name. The request is sent
            // from the accept button, and the method returns once the dialog is shown.
            String title = mContext.getResources().getString(R.string.DOC_ADD_FOLDER);
            String hintText = mContext.getResources().getString(R.string.DOC_POPUP_ADD_FOLDER);
            String btnLeft = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
            String btnRightText = mContext.getResources().getString(R.string.UI_ACTION_ADD);
            final InputDialog dialog = new InputDialog(mContext, title, hintText, btnLeft, btnRightText);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
            final ButtonFlat btnRight = dialog.getButtonAccept();
            final ButtonFlat btnLeftButton = dialog.getButtonCancel();
            // The accept button starts disabled, so an empty name cannot be submitted until the
            // user types something other than spaces.
            btnRight.setEnabled(false);
            dialog.getTitleTextView().addTextChangedListener(new AddDocumentFragment.TextChangedListener() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Enables the accept button only while the trimmed text is non-empty,
                    // rechecked on every edit.
                    if (dialog.getTitleTextView().getText().toString().trim().equalsIgnoreCase("")) {
                        btnRight.setEnabled(false);
                    } else {
                        btnRight.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String folder_name = dialog.getTitleTextView().getText().toString();
                    // A blank name shows a toast and keeps the dialog open.
                    if (folder_name.trim().equalsIgnoreCase("")) {
                        Toast.makeText(mContext, R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT).show();
                    } else {

                        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                        // The new folder is described by its parent id, its name and an empty
                        // description, all sent as form pairs.
                        params.add(new BasicNameValuePair("idParentFolder", String.valueOf(mIdParentFolder)));
                        params.add(new BasicNameValuePair("name", folder_name));
                        params.add(new BasicNameValuePair("description", ""));
                        try {
                            // The list container and refresh layout are passed so that the callee
                            // can update the screen after the request. A MethodNotDefinedException
                            // is only logged.
                            AddClassify.addNewFolder(mContext, "ADD_FOLDER", mProgressBar, mView, params, listviewContener, mIdParentFolder, mRefreshLayout);
                        } catch (CallWebService.MethodNotDefinedException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }
            });
            // The cancel button hides the keyboard through InputMethodManager before dismissing.
            // The accept path only dismisses.
            btnLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    dialog.dismiss();
                }
            });
        } catch (Resources.NotFoundException e) {
            throw new ListDocumentsException("Impossible de trouver une resource", e);
        } catch (Exception e) {
            throw new ListDocumentsException("Erreur d'ajout de dossier ", e);
        }
    }

    /**
     *
     * @param mContext not null Context object
     * @param actionPerformed not null String obj for action to perform
     * @param mIdParentFolder not null int param for parent folder id
     * @param mFolderName not null String param for new folder name
     * @throws BackupException
     */
    public static void addBackupFolder(final Context mContext, final String actionPerformed, final int mIdParentFolder, String mFolderName) throws BackupException {
        try {
            // Same request as addFolder, but with no dialog and no UI objects. The progress bar,
            // view, container and refresh layout are all null, and the caller chooses the action
            // label.
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("idParentFolder", String.valueOf(mIdParentFolder)));
            params.add(new BasicNameValuePair("name", mFolderName));
            params.add(new BasicNameValuePair("description", ""));
            try {
                AddClassify.addNewFolder(mContext, actionPerformed, null, null, params, null, mIdParentFolder, null);
            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException e) {
            throw new BackupException("Impossible de trouver une resource", e);
        } catch (Exception e) {
            throw new BackupException("Erreur d'ajout de dossier ", e);
        }
    }

    /**
     *
     * @param mContext not null Context object
     * @param mProgressBar not null Progressbar object
     * @param isFolder not null boolean param for verify if file is folder or not
     * @param idFile not null int object for file id
     * @param mName not null String object for file name
     * @param mExtension not null String object for file extention
     * @throws ListDocumentsException
     */
    public static void deleteSingleFile(final Context mContext, final ProgressBarCircularIndeterminate mProgressBar, final boolean isFolder, final int idFile, final String mName, final String mExtension) throws ListDocumentsException {
        try {
            // Thin wrapper that labels the call DELETE_SINGLE_FILE. A MethodNotDefinedException is
            // logged instead of being rethrown.
            DocumentsFolders.deleteFile(mContext, "DELETE_SINGLE_FILE", mProgressBar, isFolder, idFile, mName, mExtension);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }

    /**************** open datarooms list ****************/
    /**
     * open datarooms list
     * @param mContext not null Context object
     */
    public static void setDataroomFolders(Context mContext) {
        // Each call builds a new dataroom section with a new ListDocumentsFragment. The explore
        // mode is set before setFragment swaps the content.
        MaterialSection section2 = new MaterialSection(mContext, Constants.SECTION_DATAROOMS, new ListDocumentsFragment(), mContext.getResources().getString(R.string.MENU_DATAROOMS), mContext.getResources().getDrawable(R.drawable.menu_documents));
        // This differs from setDestFolders only in the explore list mode: MODE_EXPLORE_DATAROOM
        // here and MODE_EXPLORE_DEST_FOLDER there.
        Navigation.setExploreListMode(Constants.MODE_EXPLORE_DATAROOM);
        MaterialNavigationDrawer.setFragment(mContext, section2.getTargetFragment(), section2.getTitle(), section2.getIndex(), false);
    }

    /**
     * open datarooms list to choose a destination folder
     * @param mContext not null Context object
     */
    public static void setDestFolders(Context mContext) {
        // The section and fragment are built the same way as in setDataroomFolders, and the
        // destination-folder mode is set before the swap.
        MaterialSection section2 = new MaterialSection(mContext, Constants.SECTION_DATAROOMS, new ListDocumentsFragment(), mContext.getResources().getString(R.string.MENU_DATAROOMS), mContext.getResources().getDrawable(R.drawable.menu_documents));
        Navigation.setExploreListMode(Constants.MODE_EXPLORE_DEST_FOLDER);
        MaterialNavigationDrawer.setFragment(mContext, section2.getTargetFragment(), section2.getTitle(), section2.getIndex(), false);
    }

    /**
     * reading sectionPosition from local storage and display old state of documents list
     * @param mContext not null Context object
     */
    public static void setDataroomList(Context mContext) {
        // Restores the section last saved in AppDataManager by turning its stored index into a
        // list position. The explore mode is reset to normal folder browsing before the fragment
        // is shown.
        AppDataManager mAppDataManager = new AppDataManager(mContext);
        MaterialSection section2 = MaterialNavigationDrawer.getListSections().get(MaterialNavigationDrawer.getSectionPositionByIndex(mAppDataManager.getIndexSection()));
        MaterialNavigationDrawer.setCurrentSection(section2);
        Navigation.setExploreListMode(Constants.MODE_EXPLORE_FOLDER);
        MaterialNavigationDrawer.setFragment(mContext, section2.getTargetFragment(), section2.getTitle(), section2.getIndex(), false);
    }

    /**************** Documents or folders details and preview document ****************/
    /**
     * open collapsing view with document on start state
     * @param mContext  not null Context object
     * @param mDocuments  not null Documents object
     * @throws DocumentInfosException
     */
    public static void showDocumentDetails(Context mContext, Documents mDocuments) throws DocumentInfosException {
        try {
            // The document is stored in preferences and in Navigation before
            // CollapsingMainActivity starts, because the intent carries no extras. The flags ask
            // for the document to be shown on start with destination fragment 2.
            Navigation.saveDocumentPreferences(mDocuments.getDocument());
            Navigation.setCurrent_documents(mDocuments);
            //Intent display activity
            Navigation.setDispalyDocOnStart(true);
            Navigation.setDestinationFragment(2);
            Intent i = new Intent(mContext, CollapsingMainActivity.class);
            mContext.startActivity(i);
        } catch (Exception e) {
            throw new DocumentInfosException("Erreur d'affichage des details du document", e);
        }
    }

    /**
     * set up collapsing view header or display ImageLoader after make a decryption
     *
     *  @param mContext  not null Context object
     * @param mView  not null View object
     * @param filePath  not null String object for file path
     * @param mAddtitle  not null boolean for display file title
     */
    public static void setupCollapsingView(final Context mContext, final View mView, final String filePath, boolean mAddtitle) {
        FileEnDecryptManager.decrypt(filePath);
        // The name and extension come from the path after decryption. A null extension becomes ""
        // so that the icon and color lookups always receive a string.
        String docName = FileUtils.getDetailsFromPath(filePath).get(0);
        String docExtension = FileUtils.getDetailsFromPath(filePath).get(1);
        if (docExtension == null) {
            docExtension = "";
        }
        // The icon, the header color and the status-bar color are all derived from the extension.
        int resId = (Helper.getIconPreviewtByExtension(docExtension));
        CollapsingMainActivity.mAnimTopPair.setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));
        // The title is the name as is when it already contains a dot. Otherwise the extension is
        // appended, so "Plan" with "pdf" gives "Plan.pdf". With mAddtitle false, the status bar
        // gets a null title.
        if (mAddtitle) {
            if (docName.contains(".")) {
                DMIApplications.setupStateBar(mContext, Helper.getColorByExtension(docExtension, mContext), CollapsingMainActivity.getStatusBar(), docName);
            } else {
                DMIApplications.setupStateBar(mContext, Helper.getColorByExtension(docExtension, mContext), CollapsingMainActivity.getStatusBar(), docName + "." + docExtension);
            }
        } else {

            DMIApplications.setupStateBar(mContext, Helper.getColorByExtension(docExtension, mContext), CollapsingMainActivity.getStatusBar(), null);
        }
        //Document on start browser
        if (DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout readerLayout = null;
            RelativeLayout imageLayout = null;
            RelativeLayout videoLayout = null;
            ImageView docImage = null;
            ImageView mDocIcon = null;
            RelativeLayout mImageContainer = null;
            RelativeLayout mIconContainer = null;
            RelativeLayout transparentBarLayout = null;
            View transparentBarLayoutShadow = null;
            if (mView != null) {
                readerLayout = (RelativeLayout) mView.findViewById(R.id.readerlayout);
                imageLayout = (RelativeLayout) mView.findViewById(R.id.imagelayout);
                videoLayout = (RelativeLayout) mView.findViewById(R.id.videolayout);
                docImage = (ImageView) mView.findViewById(R.id.idDocImage);
                mDocIcon = (ImageView) mView.findViewById(R.id.idDocIcon);
                mImageContainer = (RelativeLayout) mView.findViewById(R.id.imageContainer);
                mIconContainer = (RelativeLayout) mView.findViewById(R.id.iconContainer);
                transparentBarLayout = (RelativeLayout) mView.findViewById(R.id.transparentBar);
                transparentBarLayoutShadow = (View) mView.findViewById(R.id.transparentBarShadow);
            }
            if (readerLayout != null)
                readerLayout.setVisibility(View.GONE);
            if (imageLayout != null)
                imageLayout.setVisibility(View.VISIBLE);
            if (videoLayout != null)
                videoLayout.setVisibility(View.GONE);
            mIconContainer.setVisibility(View.VISIBLE);
            mImageContainer.setVisibility(View.GONE);
            FileEnDecryptManager.decrypt(filePath);
            mDocIcon.setImageResource(resId);
            mIconContainer.setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));
            new File(filePath);
        } else {
            // Elsewhere, the static views of CollapsingMainActivity receive the icon and color.
            // The image branch below runs only for an existing file with an image extension.
            CollapsingMainActivity.collapsDocIcon.setImageResource(resId);
            CollapsingMainActivity.collapsImagelayout.setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));
            File file = new File(filePath);
            if (file != null && file.exists() && Helper.isIMAGE(FileUtils.getExtension(filePath))) {
                if (CollapsingMainActivity.collapsReaderLayout != null)
                    CollapsingMainActivity.collapsReaderLayout.setVisibility(View.GONE);
                if (CollapsingMainActivity.collapsImagelayout != null)
                    CollapsingMainActivity.collapsImagelayout.setVisibility(View.VISIBLE);
                if (CollapsingMainActivity.collapsImageContainer != null)
                    CollapsingMainActivity.collapsImageContainer.setVisibility(View.VISIBLE);
                if (CollapsingMainActivity.collapsVideoLayout != null)
                    CollapsingMainActivity.collapsVideoLayout.setVisibility(View.GONE);
                // doDecrypt is used here, rather than decrypt, before the image is handed to
                // Glide.
                FileEnDecryptManager.doDecrypt(filePath);
                Helper.setBackgroundImage(CollapsingMainActivity.collapsImageContainer, mContext.getResources().getDrawable(R.color.white));
                if (CollapsingMainActivity.collapsImageContainer != null) {
                    if (CollapsingMainActivity.collapsImageContainer.getVisibility() != View.VISIBLE)
                        CollapsingMainActivity.collapsImageContainer.setVisibility(View.VISIBLE);
                }
                final ImageView mImageView = CollapsingMainActivity.collapsDocImage;
                // A Handler created on the current thread's looper loads the image about 200 ms
                // later, after the container has been made visible and given a white background.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Helper.OpenImageWithGlide(mContext, filePath, mImageView);
                    }
                }, 200);
                // The FAB is shown with the view icon so that the user can open the full image.
                showCollapsFab();
                CollapsingMainActivity.collapsFab.setImageDrawable(mContext.getResources().getDrawable(R.drawable.floating_view));
            }
        }
    }

    /**
     * hide see content file button or download content button
     */
    public static void hideCollapsFab() {
        CollapsingMainActivity.collapsFab.hide();
    }

    /**
     * show see content file button or download content button
     */
    public static void showCollapsFab() {
        CollapsingMainActivity.collapsFab.show();
    }

    /**
     * reload document comments from network
     * @param mContext not null Context object
     * @param mIsFolder not null boolean object for verify if item is document or folder
     * @param mId not null String param for item id
     * @param mName not null String param for item name
     * @param mExtension not null String param for item extension
     * @throws DocumentInfosException
     */
    public static void setCommentsView(final Context mContext, boolean mIsFolder, String mId, String mName, String mExtension) throws DocumentInfosException {
        // Writes the item's identity to the default preferences, which the comments screen reads,
        // and then opens that screen. mId must be a decimal integer string, because
        // Integer.valueOf throws NumberFormatException otherwise.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = sharedPrefs.edit();
        // Each key is removed and then put again. For a folder, extensionDocument is left
        // untouched, so it may still hold the previous document's value. commit writes
        // synchronously, so the values are stored before the next screen starts.
        if (mIsFolder) {
            ed.remove("isFolder");
            ed.remove("idDocument");
            ed.remove("nameDocument");
            ed.putBoolean("isFolder", true);
            ed.putInt("idDocument", Integer.valueOf(mId));
            ed.putString("nameDocument", Helper.removeObliqueFromString(mName));
            ed.commit();
        } else {
            ed.remove("isFolder");
            ed.remove("idDocument");
            ed.remove("nameDocument");
            ed.remove("extensionDocument");
            ed.putBoolean("isFolder", false);
            ed.putInt("idDocument", Integer.valueOf(mId));
            ed.putString("nameDocument", Helper.removeObliqueFromString(mName));
            ed.putString("extensionDocument", mExtension);
            ed.commit();
        }
        // Details fragment 4 is set in Navigation whichever route is taken below.
        Navigation.setDispalyDocOnStart(false);
        Navigation.setCurrentDetailsFragment(4);
        // When the current activity is 9, DetailsMainActivity is always started. Otherwise the
        // right pane is used only on a landscape tablet that already shows DocumentDetailsFragment
        // there. Every other case also starts the activity.
        if (Navigation.getCurrentActivity() == 9) {
            Navigation.setDestinationFragment(4);
            Intent intent = new Intent(mContext, DetailsMainActivity.class);
            mContext.startActivity(intent);
        } else {
            Fragment mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
            if (DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && mRightFragment instanceof DocumentDetailsFragment) {
                DMIApplications.replaceRightFragment((Activity) mContext, new CommentsFragment(), null, null);
            } else {
                Navigation.setDestinationFragment(4);
                Intent intent = new Intent(mContext, DetailsMainActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * reload document version history from network
     * @param mContext not null Context object
     */
    public static void setVersionHistoryView(final Context mContext) {
        // The Navigation flags are updated first. Nothing opens when the current document has no
        // versions or when functionality 22 is unavailable.
        Navigation.setDispalyDocOnStart(false);
        Navigation.setCurrentDetailsFragment(15);
        if (Navigation.getCurrent_documents().getVersions().size() != 0) {
            if (Helper.isAvalableFunctionality(22)) {
                // On a landscape tablet, the right pane is replaced whatever fragment it holds.
                // Other devices start DetailsMainActivity with destination 15.
                if (DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    DMIApplications.replaceRightFragment((Activity) mContext, new VersionsHistoryFragment(), null, null);
                } else {
                    Navigation.setDestinationFragment(15);
                    Intent intent = new Intent(mContext, DetailsMainActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * reload document Linked docs from network
     * @param mContext not null Context object
     * @param mDocument not null Documents object
     */
    public static void setLinkedDocsView(final Context mContext, Documents mDocument) {
        // Does nothing when the document has no links. Otherwise the document is stored in
        // Navigation before navigating.
        if (mDocument.getLinks().size() != 0) {
            Navigation.setDispalyDocOnStart(false);
            Navigation.setCurrentDetailsFragment(16);
            Navigation.setCurrent_documents(mDocument);
            // Activity 9 opens DetailsMainActivity without the functionality 21 check. Elsewhere
            // that check gates the call, and a landscape tablet gets a LinkedDocumentsFragment in
            // the right pane.
            if (Navigation.getCurrentActivity() == 9) {
                Navigation.setDestinationFragment(16);
                Intent intent = new Intent(mContext, DetailsMainActivity.class);
                mContext.startActivity(intent);
            } else if (Helper.isAvalableFunctionality(21)) {
                if (DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    DMIApplications.replaceRightFragment((Activity) mContext, new LinkedDocumentsFragment(mDocument), null, null);
                } else {
                    Navigation.setDestinationFragment(16);
                    Intent intent = new Intent(mContext, DetailsMainActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * reload metadatas document from network
     * @param mContext not null Context object
     * @param MetadatasList not null ArrayList<Object> object for new document Metadatas
     * @param mMetadatasType int object for current metadatas type to display
     */
    public static void setMetadatasView(final Context mContext, final ArrayList<Object> MetadatasList, int mMetadatasType) {
        // The metadata type is saved even when the list is empty. With an empty list, the method
        // stops after that.
        Navigation.setCurrentMetadatasType(mMetadatasType);
        if (MetadatasList.size() != 0) {
            Navigation.setDispalyDocOnStart(false);
            Navigation.setCurrentDetailsFragment(11);
            if (MetadatasList.size() != 0) {
                // When caching is disabled, a ClearFilesCache task is started with an empty
                // argument before switching screens.
                if (!DMIApplications.IsCacheEnabled()) {
                    new ClearFilesCache().execute("");
                }

                Fragment mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
                // The right pane shows MetadatasFragment, with the action bar title from
                // resources, only on a landscape tablet whose right pane holds
                // DocumentDetailsFragment. Every other case starts DetailsMainActivity with
                // destination 11.
                if (DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && mRightFragment instanceof DocumentDetailsFragment) {
                    if (mMetadatasType == 2) {
                        DMIApplications.replaceRightFragment((Activity) mContext, new MetadatasFragment(), CollapsingMainActivity.mActionBar, mContext.getResources().getString(R.string.DOC_PREVIEW_METADATAS));

                    } else {
                        DMIApplications.replaceRightFragment((Activity) mContext, new MetadatasFragment(), CollapsingMainActivity.mActionBar, mContext.getResources().getString(R.string.DOC_PREVIEW_METADATAS));
                    }
                } else {
                    Navigation.setDestinationFragment(11);
                    Intent intent = new Intent(mContext, DetailsMainActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * load and display document metadatas
     * @param mContext not null Context object
     * @param mView not null View object
     * @param mDocuments not null Documents object
     * @param displayTypesSpinner not null boolean param for verify either display spinner or not
     */
    public static void loadDisplayMedatas(Context mContext, View mView, Documents mDocuments, boolean displayTypesSpinner) {
        // Rebuilds the read-only metadata table from scratch: existing rows are removed first, so
        // repeated calls do not stack duplicate rows.
        View metaDataRL = (RelativeLayout) mView.findViewById(R.id.metaDataRLContent);
        LinearLayout tableMeta = (LinearLayout) mView.findViewById(R.id.metaDataContent);
        tableMeta.setVisibility(View.VISIBLE);
        metaDataRL.setVisibility(View.VISIBLE);
        tableMeta.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Spinner mIndexTypesSpinner = (Spinner) mView.findViewById(R.id.indexTypesSpinner);
        TextView mAddIndexTextView = (TextView) mView.findViewById(R.id.addIndexTextView);
        Switch mSwitchTypes = (Switch) mView.findViewById(R.id.switch_types);
        ImageView mIndexIcon = (ImageView) mView.findViewById(R.id.indexIcon);
        LinearLayout mDescriptionLayout = (LinearLayout) mView.findViewById(R.id.descriptionLayout);
        ProgressBarCircularIndeterminate mLoadTypeProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.loadTypeProgressBar);
        // Editable mode shows the type spinner. Read-only mode hides the spinner, description,
        // progress bar and switch, and shows the document type as plain black text with no click
        // action.
        if (displayTypesSpinner)
            mIndexTypesSpinner.setVisibility(View.VISIBLE);
        else {
            mIndexTypesSpinner.setVisibility(View.GONE);
            mDescriptionLayout.setVisibility(View.GONE);
            mLoadTypeProgressBar.setVisibility(View.GONE);
            mAddIndexTextView.setText(mDocuments.getDocument().getType());
            mAddIndexTextView.setOnClickListener(null);
            mAddIndexTextView.setTextSize(16f);
            mAddIndexTextView.setPadding(5, 0, 0, 0);
            mAddIndexTextView.setTextColor(mContext.getResources().getColor(R.color.black));
            mSwitchTypes.setVisibility(View.GONE);
            mIndexIcon.setColorFilter(mContext.getResources().getColor(R.color.black));
        }
        if (mDocuments.getMetadatas() != null && mDocuments.getMetadatas().size() > 0) {
            // Each metadata becomes one inflated row. Its layout depends on whether the type name
            // matches the SQL type name returned for id 16.
            for (int m = 0; m < mDocuments.getMetadatas().size(); m++) {
                Metadata metaData = (Metadata) mDocuments.getMetadatas().get(m);
                LinearLayout tr1 = new LinearLayout(mContext);
                LinearLayout.LayoutParams lpTr = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                tr1.setLayoutParams(lpTr);
                tr1.setPadding(5, 5, 5, 5);
                String metaType = metaData.getMetadata().getType();
                int id1 = Integer.valueOf(metaData.getMetadata().getIdMetadata());
                String metadatName = metaData.getMetadata().getName();
                Metadata correspendDocMeta = new Metadata();
                // Keeps the last metadata whose id equals id1. The current element is itself in
                // the list, so a match is always found.
                for (Metadata meta : mDocuments.getMetadatas()) {
                    if (meta.getMetadata().getIdMetadata() == id1) {
                        correspendDocMeta = meta;
                    }
                }
                // Rows of the matching type are disabled checkboxes, checked when the value is
                // exactly "1". All other types are shown as a title and value text pair.
                if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(16))) {
                    tr1 = (LinearLayout) inflater.inflate(R.layout.checkbox_field_row, null);
                    ImageView iconStar = (ImageView) tr1.findViewById(R.id.field_row_staricon);
                    CheckBox checkBox = (CheckBox) tr1.findViewById(R.id.field_row_checkbox);
                    iconStar.setVisibility(View.INVISIBLE);
                    TextView index_checkbox_name = (TextView) tr1.findViewById(R.id.field_row_textview);
                    index_checkbox_name.setText(metadatName);
                    // The widget gets the metadata id as its view id and the name plus id as its
                    // tag. For example, "Status" with id 3 gives the tag "Status3".
                    checkBox.setId(id1);
                    checkBox.setTag(metadatName + id1);
                    checkBox.setChecked(correspendDocMeta.getMetadata().getValue().equals("1"));
                    checkBox.setClickable(false);
                    checkBox.setEnabled(false);
                } else {
                    tr1 = (LinearLayout) inflater.inflate(R.layout.textview_field_row, null);
                    TextView meta_title = (TextView) tr1.findViewById(R.id.field_row_titletextview);
                    TextView index_value = (TextView) tr1.findViewById(R.id.field_row_contenttextview);
                    ImageView iconStar = (ImageView) tr1.findViewById(R.id.field_row_staricon);
                    iconStar.setVisibility(View.INVISIBLE);
                    meta_title.setText(metadatName);
                    index_value.setId(id1);
                    index_value.setTag(metadatName + id1);
                    index_value.setText(correspendDocMeta.getMetadata().getValue().toString());
                }
                tableMeta.addView(tr1, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                // Dividers go only between rows. Three metadatas give three rows and two dividers.
                if (m < mDocuments.getMetadatas().size() - 1) {
                    LinearLayout tr2 = new LinearLayout(mContext);
                    tr2 = (LinearLayout) inflater.inflate(R.layout.divider_field_row, null);
                    tableMeta.addView(tr2, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        tableMeta.setVisibility(View.VISIBLE);
    }

    /**************** Load document details or preview doc ****************/
    /**
     * Handle Result of network get document details request
     * @param mContext not null Context object
     * @param mView not null View object
     * @param mJsonData not null String object for result of request
     * @param mCodeStatus not null int object for status code of request
     */
    public static void handleDetailsRequestTask(final Context mContext, View mView, String mJsonData, final int mCodeStatus) {
        // Continues only when ErrorsManagement returns false for the request's status code. A
        // second check with status -1 guards the JSON parsing below.
        if (!DMIApplications.ErrorsManagement(mContext, mJsonData, mCodeStatus, true)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            TextView documentType, documentCreator, documentVersion, documentLastUpdate, documentLastCommentAuthor, documentLastCommentContent, documentMetasNbr, versionHistoryNbr, linkedDocsNbr;
            LinearLayout previewMetasLayout, previewCommentLayout, version_history_layout, linked_documents_layout;
            documentType = (TextView) mView.findViewById(R.id.documentType);
            documentCreator = (TextView) mView.findViewById(R.id.documentCreator);
            documentVersion = (TextView) mView.findViewById(R.id.documentVersion);
            documentLastUpdate = (TextView) mView.findViewById(R.id.documentLastUpdate);
            documentLastCommentAuthor = (TextView) mView.findViewById(R.id.documentLastCommentAuthor);
            documentLastCommentContent = (TextView) mView.findViewById(R.id.documentLastCommentContent);
            documentMetasNbr = (TextView) mView.findViewById(R.id.documentMetasNbr);
            versionHistoryNbr = (TextView) mView.findViewById(R.id.version_history_nbr);
            linkedDocsNbr = (TextView) mView.findViewById(R.id.linked_docs_nbr);
            previewMetasLayout = (LinearLayout) mView.findViewById(R.id.preview_metas_ll);
            previewCommentLayout = (LinearLayout) mView.findViewById(R.id.preview_comment_ll);
            version_history_layout = (LinearLayout) mView.findViewById(R.id.version_history_ll);
            linked_documents_layout = (LinearLayout) mView.findViewById(R.id.linked_docs_ll);
            // The metadata entry is hidden when the dataroom license exists.
            if (DMIApplications.DATARROMSLisenceExist()) {
                previewMetasLayout.setVisibility(View.GONE);
            }

            // The type and last-update date come from preferences, so they are filled even when
            // the response cannot be parsed.
            documentType.setText(prefs.getString("typeDocument", ""));
            documentLastUpdate.setText(DMIApplications._formatDate(prefs.getString("modifDateDocument", "")));

            if (!DMIApplications.ErrorsManagement(mContext, mJsonData, -1, true)) {
                Object JSONObject = JSONMapper.getDocumentDetails(mJsonData);
                // Only a parsed Documents object fills the details. It becomes Navigation's
                // current document, which the versions screen reads later.
                if (JSONObject != null && (JSONObject instanceof Documents)) {
                    final Documents documents = (Documents) JSONObject;
                    Navigation.setCurrent_documents(documents);

                    final ArrayList<Object> CommentsList = new ArrayList<Object>();
                    final ArrayList<Object> MetadatasList = new ArrayList<Object>();
                    final ArrayList<Object> VersionsList = new ArrayList<Object>();
                    final ArrayList<Object> LinksList = new ArrayList<Object>();
                    documentCreator.setText(documents.getDocument().getCreator());
                    Navigation.setCurrent_documents(documents);
                    CommentsList.addAll(documents.getComments());
                    MetadatasList.addAll(documents.getMetadatas());
                    VersionsList.addAll(documents.getVersions());
                    LinksList.addAll(documents.getLinks());

                    String LastCommentAuthor = "";
                    String LastCommentContent = "";
                    String LastCommentDate = "";

                    int MetadataCount = 0;
                    // The last element of the comment list is shown as the latest comment. With 3
                    // comments, index 2 is used. With none, the author line is hidden and "none"
                    // is shown as the content.
                    if (CommentsList.size() > 0) {
                        documentLastCommentAuthor.setVisibility(View.VISIBLE);
                        LastCommentAuthor = ((Comment) CommentsList.get(CommentsList.size() - 1)).getComment().getAuthor().getName();
                        LastCommentContent = ((Comment) CommentsList.get(CommentsList.size() - 1)).getComment().getContent();
                        LastCommentDate = DMIApplications._formatDate(((Comment) CommentsList.get(CommentsList.size() - 1)).getComment().getCreationDate());
                        documentLastCommentAuthor.setText(LastCommentAuthor + " : " + LastCommentDate);
                        documentLastCommentContent.setText(LastCommentContent);
                    } else {
                        documentLastCommentAuthor.setVisibility(View.GONE);
                        documentLastCommentContent.setText(mContext.getResources().getString(R.string.UI_INFO_NONE));
                    }

                    MetadataCount = MetadatasList.size();
                    documentMetasNbr.setText(String.valueOf(MetadataCount));
                    // The version label is the history size plus one. Two history entries display
                    // "3".
                    versionHistoryNbr.setText((String.valueOf(documents.getVersions().size()) + " " + mContext.getResources().getString(R.string.DOC_HISTORY_CONTENT)));
                    linkedDocsNbr.setText((String.valueOf(documents.getLinks().size()) + " " + mContext.getResources().getString(R.string.DOC_WORD_DOCS)));
                    documentVersion.setText((String.valueOf(documents.getVersions().size() + 1)));

                    // All four listeners share the static mLastClickTime. A tap within 1000 ms of
                    // the last accepted tap on any of them is ignored. For example, taps at 5000
                    // and 5600 ms run only the first, and a tap at 6000 ms is accepted.
                    previewMetasLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000L) {
                                mLastClickTime = SystemClock.elapsedRealtime();
                                // Metadata type 1 is stored in Navigation before the metadata
                                // screen opens.
                                setMetadatasView(mContext, MetadatasList, 1);
                            }
                        }
                    });

                    previewCommentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000L) {
                                mLastClickTime = SystemClock.elapsedRealtime();
                                // The comments activity receives the document's folder flag
                                // (false), id, extension and name as extras.
                                Intent comments_activity = new Intent(mContext, OBCommentActivity.class);
                                comments_activity.putExtra("mISFOLDER", false);
                                comments_activity.putExtra("mID", documents.getDocument().getIdDocument());
                                comments_activity.putExtra("mEXTENSION", documents.getDocument().getExtension());
                                comments_activity.putExtra("mNAME", documents.getDocument().getName());
                                mContext.startActivity(comments_activity);
                            }
                        }
                    });

                    version_history_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000L) {
                                mLastClickTime = SystemClock.elapsedRealtime();
                                setVersionHistoryView(mContext);
                            }
                        }
                    });

                    linked_documents_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000L) {
                                mLastClickTime = SystemClock.elapsedRealtime();
                                setLinkedDocsView(mContext, documents);
                            }
                        }
                    });

                }
            }
        }
    }

    /**************** Load and display all image and video medias ****************/
    /**
     * get medias list from networks
     * @param mContext not null Context object
     * @param mProgressBar not null Progressbar object
     * @param mView not null View object
     * @param mFilePath not null String object for file path
     * @param mEnableAddAnnots not null boolean for display button for add annotations
     */
    public static void getMediasList(Context mContext, ProgressBarCircularIndeterminate mProgressBar, View mView, String mFilePath, boolean mEnableAddAnnots) {
        try {
            // Requests the gallery for the current folder id. The action label, file path and
            // annotation flag are passed so that they are available when the response is handled.
            DocumentsFolders.getMediasGallery(mContext, "GET_METAS_LIST", mProgressBar, mView, mFilePath, DMIApplications.getCurrentIdFolder(), mEnableAddAnnots);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle network get medias list request
     * @param mContext not null Context object
     * @param result not null String object for new medias
     * @param mView not null View object
     * @param mFilePath not null String object for file path
     * @param mEnableAddAnnots not null boolean for display button for add annotations
     */
    public static void handleGetMediasList(Context mContext, String result, View mView, String mFilePath, boolean mEnableAddAnnots) {
        ArrayList<Media> medias = new ArrayList<>();
        medias.clear();
        // The response is parsed as an explore listing, and only its documents are used. An
        // unparsable result leaves the list empty.
        Object JSONObject = JSONMapper.getExploreV2(result);
        ArrayList<Object> data = new ArrayList<Object>();
        if (JSONObject != null && (JSONObject instanceof Explore)) {
            Explore explore = (Explore) JSONObject;
            if (explore != null) {
                data.addAll(explore.getDocuments());
            }
        }
        // The current document is appended when it is an image or media file, so the gallery
        // includes it.
        if (Helper.isMedia(Navigation.getCurrent_documents().getDocument().getExtension()) || Helper.isIMAGE(Navigation.getCurrent_documents().getDocument().getExtension())) {
            Document mDoc = new Document();
            mDoc.setDocument(Navigation.getCurrent_documents().getDocument());
            data.add(mDoc);
        }
        int mediaIndex = 0;
        // Keeps only image and media documents, numbered from 0 in list order. Each one gets a
        // local path following the name_idID.ext download scheme, and the directory is created if
        // needed.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof Document) {
                Document mDocument = (Document) data.get(i);
                String extension = mDocument.getDocument().getExtension();
                String md5 = mDocument.getDocument().getMd5();
                if ((Helper.isMedia(extension) || Helper.isIMAGE(extension))) {
                    Media media = new Media();
                    media.setIdFile(String.valueOf(mDocument.getDocument().getIdDocument()));
                    media.setExtensionFile(extension);
                    media.setNameFile(mDocument.getDocument().getName());
                    media.setIdVersionFile(mDocument.getDocument().getRevisionId());
                    media.setTypeFile(FileUtils.getTypeFile(extension));
                    media.setUriFile(mDocument.getDocument().getFileUri());
                    media.setPosition(mediaIndex);
                    String download_directory = Helper.getDocumentsDownloadDirectory(mContext);
                    Helper.checkAndCreateDirectory(download_directory);
                    String filePath = download_directory + "/" + media.getNameFile() + "_id" + media.getIdFile() + "." + media.getExtensionFile();
                    media.setPathFile(filePath);
                    medias.add(media);
                    mediaIndex++;
                }
            }
        }
        // The media list is stored in Navigation before the slideshow opens.
        Navigation.setMedias(medias);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Searches for the media whose id matches the idDocument preference. With no match, get
        // throws once cmp equals the size, the exception is swallowed, and the position becomes
        // the list size. For example, 4 medias with no match give position 4.
        int selectedId = prefs.getInt("idDocument", 0);
        int cmp = 0;
        try {
            while (medias.size() >= cmp) {
                if (medias.get(cmp).getIdFile() == selectedId) {
                    break;
                } else cmp++;
            }
        } catch (Exception e) {

        }
        // The list and start position travel in a Bundle. Showing the slideshow needs the context
        // to be a support FragmentActivity, and any failure is silently ignored.
        Bundle bundle = new Bundle();
        bundle.putSerializable("medias", medias);
        bundle.putInt("position", cmp);
        try {
            FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
            SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(true);
            newFragment.setArguments(bundle);
            newFragment.show(ft, "slideshow");
        } catch (Exception e) {
        }
    }

    /**************** General operation for managers files ****************/
    /**
     * display one document in Activity or Fragment according to device and orientation
     * @param mContext not null Context object
     * @return start state of document preview
     */
    public static boolean displayDocumentContent(Context mContext) {
        // True only when the fragment expected for the current layout is present and Navigation's
        // display-on-start flag is set.
        boolean start = false;
        Fragment mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        Fragment mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        // On a landscape tablet, the right container must hold DocumentDetailsFragment. On phones
        // and portrait tablets, the main container must hold DocumentPreviewDetails.
        if (DMIApplications.isTablet(mContext)) {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                start = mRightFragment instanceof DocumentDetailsFragment;
            } else {
                start = mContentFragment instanceof DocumentPreviewDetails;
            }
        } else {
            start = mContentFragment instanceof DocumentPreviewDetails;
        }
        return start && Navigation.isDispalyDocOnStart();
    }

    /**************** Network Requests handler ****************/
    /**
     * handle network add folder request
     * @param mContext not null Context object
     * @param result not null String object for result of request
     * @param statusCode not null int object for status code of request
     * @param mView not null View object
     * @param currentIdFolder not null int object for current parent folder id
     * @param mRefreshLayout not null MaterialRefreshLayout object
     */
    public static void handleAddFolderResult(Context mContext, String result, int statusCode, View mView, int currentIdFolder, MaterialRefreshLayout mRefreshLayout) {
        // After a successful folder creation, an open ListDocumentsFragment processes the result
        // itself. Otherwise the browse-folder list is reloaded.
        Fragment mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        if (!DMIApplications.ErrorsManagement(mContext, result, statusCode, true)) {
            if (mContentFragment instanceof ListDocumentsFragment) {
                try {
                    ListDocumentsFragment.handleListDocumentsActions(mContext, result, statusCode, mView, currentIdFolder, mRefreshLayout);
                } catch (ListDocumentsException e) {
                    e.printStackTrace();
                }
            } else {
                BrowseFolderFragment.setBrowseFoldersList(mContext, mRefreshLayout);
            }
        }
    }

    /**
     * handle network check folder exist request
     * @param mContext not null Context object
     * @param actionPerformed not null String object for action to perform, send empty if no action needed
     * @param mFolder not null Folder_ object to verify if exist
     * @param mProgressBar not null Progressbar object
     */
    public static void checkFolderIfExist(Context mContext, String actionPerformed, Folder_ mFolder, ProgressBarCircularIndeterminate mProgressBar) {
        try {
            // Thin wrapper. The action label is passed as given, and a MethodNotDefinedException
            // is only logged.
            DocumentsFolders.checkAcceedFolderNotif(mContext, actionPerformed, mFolder, mProgressBar);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }

    /**************** General metadatas operations ****************/
    /**
     * recovery metadata value by metadata type
     * @param viewMetas not null View object for metadata field
     * @param metadata not null Metadata object
     * @return metadatas value by Metadata type
     */
    public static String getMetadataValueFromView(View viewMetas, com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Metadata metadata) {
        // Turns a metadata input widget into the string sent to the server. The value stays "" for
        // unmatched widgets and types.
        String value = "";
        String metaType = metadata.getMetadata().getType();
        // Both the library checkbox and the platform checkbox map to "1" or "0". This happens only
        // when the type matches the type name for id 16, and other types stay "".
        if (viewMetas instanceof CheckBox) {
            if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(16))) {
                if (((CheckBox) viewMetas).isChecked()) {
                    value = "1";
                } else {
                    value = "0";
                }
            }
        } else if (viewMetas instanceof android.widget.CheckBox) {
            if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(16))) {
                if (((android.widget.CheckBox) viewMetas).isChecked()) {
                    value = "1";
                } else {
                    value = "0";
                }
            }
        } else if (viewMetas instanceof Spinner) {
            // A spinner holding Item objects yields the item's id as text. Any other selection is
            // cast to String.
            if (((Spinner) viewMetas).getSelectedItem() instanceof Item) {
                Item item = (Item) ((Spinner) viewMetas).getSelectedItem();
                if (item != null) {
                    value = String.valueOf(item.getIdItem());
                } else {
                    value = "";
                }
            } else {
                value = (String) ((Spinner) viewMetas).getSelectedItem();
            }
        } else if (viewMetas instanceof EditText) {
            value = ((MaterialEditText) viewMetas).getText().toString();
        } else if (viewMetas instanceof TextView) {
            // A date field's text is parsed and reformatted with format code 7. An empty date
            // stays "".
            if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(91))) {//DATE
                if (!((TextView) viewMetas).getText().toString().equals("")) {
                    value = DateUtils.formatDate(DateUtils.parseDate(((TextView) viewMetas).getText().toString()), 7);
                }
            } else {
                value = ((TextView) viewMetas).getText().toString();
            }
        }
        return value;
    }

    /**
     * recovery metadata Id from document type by metadata id
     * @param metadata metadata not null Metadata object
     * @return metadatas id by metadata
     */
    public static String getMetadataId(com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Metadata metadata) {
        // Metadata bound to a list is identified by the list's id. Otherwise the metadata's own id
        // is used.
        return (metadata.getMetadata().getList() != null) ? metadata.getMetadata().getList().getId() : metadata.getMetadata().getId();
    }

    /**************** Load and download document preview content ****************/
    /**
     * download document preview content from network
     * @param mContext not null Context object
     * @param mView not null View object
     * @param mFilePath not null String object for file path
     */
    public static void downloadDocumentPreview(Context mContext, View mView, String mFilePath) {
        // Nothing happens when Navigation has no current document.
        Document_ document = Navigation.getCurrent_documents().getDocument();
        FileEnDecryptManager.decrypt(mFilePath);
        if (document != null) {
            File newFile = new File(mFilePath);
            // The old local copy is deleted first, so the task writes a fresh file.
            if (newFile.exists()) {
                newFile.delete();
            }
            // The download URL is built from the server address, the /ws/v2/file/ segment and the
            // document id.
            String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/file/", String.valueOf(document.getIdDocument()));
            DownloadFileWithProgressBar mDownloadFileWithProgressBar = new DownloadFileWithProgressBar(mContext, mView, mFilePath);
            //saving download progress
            Navigation.setCurrentDownloadProgress(mDownloadFileWithProgressBar);
            mDownloadFileWithProgressBar.execute(url);
        }
    }

    /**
     * download file from network
     * @param mContext not null Context object
     * @param mResultJson not null String object from network request
     * @param mResultCode not null int object from network request
     * @param mView not null View object
     * @param mFilePath not null String object for file path
     */
    public static void handleDownloadDocument(Context mContext, String mResultJson, int mResultCode, View mView, String mFilePath) {
        // On a successful download, the file is displayed first. Then isLastDocVersion with
        // createIfEmpty true records the revisionId, so the next downloadDisplayContent finds the
        // local copy current.
        if (!DMIApplications.ErrorsManagement(mContext, mResultJson, mResultCode, true)) {
            displayPreviewDocument(mContext, mView, mFilePath, false);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            int idDocumentVersion = prefs.getInt("revisionId", 0);
            try {
                isLastDocVersion(mContext, mFilePath, idDocumentVersion, true);
            } catch (ListDocumentsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * display document content file from a collapsing header view
     * @param mContext not null Context object
     * @param mView not null View object
     * @param mFilePath not null String object for file path
     * @param autoOpen not null boolean param to display document content
     */
    public static void displayPreviewDocument(Context mContext, View mView, String mFilePath, boolean autoOpen) {
        // The file is decrypted with doDecrypt. Both download progress bars are hidden and the FAB
        // is shown before the header preview is built.
        FileEnDecryptManager.doDecrypt(mFilePath);
        CollapsingMainActivity.downloadIndeterminProgressBar.setVisibility(View.INVISIBLE);
        CollapsingMainActivity.downloadDeterminProgressBar.setVisibility(View.INVISIBLE);
        CollapsingMainActivity.collapsFab.setVisibility(View.VISIBLE);
        showCollapsFab();

        CollapsingMainActivity.displayCollapsPreview(mContext, mView, mFilePath);
        // Content opens at once only when autoOpen is set, the path has an extension and
        // displayDocumentContent confirms the right fragment is on screen.
        if (mFilePath.contains(".")) {
            if (displayDocumentContent(mContext)) {
                if (autoOpen) {
                    displayContentFile(mContext, mView, mFilePath);
                }
            }
        }
        if (CollapsingMainActivity.collapsFab != null) {
            // The FAB and the header image both open the content and share the one-second tap
            // guard. The image listener passes the activity's main view instead of mView.
            CollapsingMainActivity.collapsFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000L) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        displayContentFile(mContext, mView, mFilePath);
                    }
                }
            });
        }
        if (CollapsingMainActivity.collapsImagelayout != null) {
            CollapsingMainActivity.collapsImagelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000L) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        displayContentFile(mContext, CollapsingMainActivity.mMainView, mFilePath);
                    }
                }
            });
        }
    }

    /**
     * display file content file from a collapsing header view
     * @param mContext not null Context object
     * @param mView not null View object
     * @param mFilePath not null String object for file path
     */
    public static void displayContentFile(final Context mContext, View mView, String mFilePath) {
        // viewDocument opens the path held by Navigation.getCurrentDocumentFilePath(), so
        // mFilePath here only gates the call on containing a dot. The md5 comes from preferences
        // and is null when missing, and annotations are enabled.
        if (mFilePath.contains(".")) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            String md5 = prefs.getString("md5", null);
            viewDocument(mContext, mView, mFilePath, md5, true);
        }
    }

}
