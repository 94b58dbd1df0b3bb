/*
 * Turns document and folder actions into web-service calls. These actions are rename, browse,
 * favorite, delete, metadata edit, details, workflow tasks and the media gallery. Each method
 * builds a URL from DMIApplications.getAddress() and creates an anonymous CallWebService subclass
 * with the HTTP verb, the action tag and an optional parameter list or multipart body.
 * OnStartingService shows a progress bar or starts a pull-to-refresh animation and hides the
 * content view. OnGettingResult reverses that, then passes the JSON and status code to the static
 * handler of whichever fragment matches the current screen. Most methods first store the fragments
 * found in the content, right and left containers in shared static fields, which the callbacks
 * read when the result arrives; some results also rename or delete the locally cached copy of a
 * document.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.ActionMode;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBFoldersDocuments;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBListFoldersDocumentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.exceptions.WorkflowException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.CommentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.connexion.ChooseDMSFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.browserfolder.BrowseFolderFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentdetail.DocumentDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewdetail.DocumentPreviewDetails;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.linkeddocument.LinkedDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.favorites.FavoritesListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.filings.FilingListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.metadatafrag.MetadatasFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.versions.VersionsHistoryFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfwaitingdocument.WFWaitingDocument;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * This class is used to transform actions into calls to the web service and
 * inheriting the CallWebService class.
 */
public class DocumentsFolders implements OBListFoldersDocumentsWS.OBGetListFolderDocumentsDelegate{

    /**
     * Fragments found in the frame, right and left containers, shared by every static method
     * below. Each method overwrites them before creating its request, but the callbacks only read
     * them when they run. A callback therefore sees the values from the most recent method that
     * set them, which is not necessarily the call that created it. getListTask and sampleGETTask
     * declare same-named fields inside their anonymous classes, and those fields shadow these.
     */
    private static Fragment mLeftFragment = null;
    private static Fragment mContentFragment = null;
    private static Fragment mRightFragment = null;

    /**
     * Rename a document or a folder and refresh the view that displays it.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void renameDocument (final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mViewContener, ArrayList<NameValuePair> params, final int idDocument, final String name, boolean isFolder, final String mExtension) throws CallWebService.MethodNotDefinedException {
        // The casts require mContext to be an Activity. The lookups happen now, while the result
        // callback uses the stored fragments later to decide which screen to update.
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        String url;
        // isFolder selects the endpoint family. With id 42, a document goes to /ws/v2/document/42
        // and a folder to /ws/v2/folder/42, joined to the server address by Helper.buildUrl.
        if(isFolder == false){
            url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/" + idDocument);
        } else {
            url= Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/" + idDocument);
        }

        // A POST carrying the caller's params. Nothing else is called on the new object here, so
        // CallWebService itself starts the request and invokes the two overridden callbacks.
        new CallWebService("POST", actionPerformed, url, params) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // Shows the spinner and hides the content container while the call is pending.
                // Either view may be null, and each one is only touched when its visibility
                // actually has to change.
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    mViewContener.setVisibility(View.GONE);
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);

                // The views are restored before any result handling, so the screen returns to
                // normal for every status code, including failures.
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);

                if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    mViewContener.setVisibility(View.VISIBLE);

                // A null extension skips the local cache step. Otherwise the new cache name
                // follows name_idID.ext: name report, id 42 and extension pdf give <download
                // dir>/report_id42.pdf. This step runs for every status code.
                if (mExtension != null) {
                    String mNewFilePath = Helper.getDocumentsDownloadDirectory(mContext) + "/" + name + "_id" + idDocument + "." + mExtension;
                    AppDataManager mAppDataManager= new AppDataManager(mContext);
                    File mFileCache = new File(mAppDataManager.getPathFileCache());
                    File mNewFileCache= new File(mNewFilePath);
                    // Only an existing cached file is moved. The stored cache path in
                    // AppDataManager is updated right after, so later reads of the cache path
                    // point at the renamed file.
                    if(mFileCache.exists()) {
                        mFileCache.renameTo(mNewFileCache);
                        mAppDataManager.setPathFileCache(mNewFilePath);
                    }
                }

                // The result goes to the first matching screen: the document list in the main
                // frame, then the details in the right pane, then the preview in the main frame.
                // If none matches, only the view reset above takes effect. A
                // ListDocumentsException from the list handler is only printed.
                if (mContentFragment instanceof ListDocumentsFragment) {
                    try {
                        ListDocumentsFragment.handleListDocumentsActions(mContext, json, statusCode, mViewContener, DMIApplications.getCurrentIdFolder(), ListDocumentsFragment.refreshLayout);
                    } catch (ListDocumentsException e) {
                        e.printStackTrace();
                    }
                }else if(mRightFragment instanceof DocumentDetailsFragment){
                    DocumentDetailsFragment.handleRenameDocument(mContext, name);
                }else if(mContentFragment instanceof DocumentPreviewDetails){
                    DocumentPreviewDetails.handleRenameDocument(mContext, name);
                }
            }
        };
    }

    /**
     * Explore the list of documents for a selected folder.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mRefreshLayout Materiel Pull To Refresh Layout.
     * @param mIdFolder folder identifier whose list of documents must be displayed.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void exploreDocumentList(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mViewContener, final MaterialRefreshLayout mRefreshLayout, final int mIdFolder) throws CallWebService.MethodNotDefinedException {
        // Sets the gallery display flag in Navigation before the request is issued, so the flag is
        // set whatever the outcome.
        Navigation.setDispalyGallery(true);
        // Here buildUrl receives the prefix and the folder id as separate pieces; folder 7 is
        // requested at /ws/v2/folder/ followed by 7.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/", String.valueOf(mIdFolder));
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);

        // A GET with no parameter list. The trailing false is passed straight through to
        // CallWebService.
        new CallWebService("GET", actionPerformed, url, false)
        {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // With a refresh layout, the pull-to-refresh animation is the only loading cue and
                // the progress bar and container stay untouched. OnGettingResult mirrors this
                // choice with finishRefresh, so the same cue that started is the one stopped.
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
            }
            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                // The same null test as in OnStartingService decides which loading cue is ended.
                // Because both callbacks share the captured mRefreshLayout, the choice cannot
                // differ between start and finish.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                        mProgressBar.setVisibility(View.GONE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }
                // Only the document list consumes this result, and it is keyed by the requested
                // folder id. On any other screen the response is dropped after the views are
                // reset.
                if(mContentFragment instanceof ListDocumentsFragment){
                    ListDocumentsFragment.handleResult(mContext, json,statusCode, mIdFolder);
                }
            }
        };
    }
    /**
     * Explore the list of documents to browse for a selected folder.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mRefreshLayout Materiel Pull To Refresh Layout.
     * @param mIdFolder folder identifier whose list of documents must be displayed.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void BrowseFolderList(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final View mViewContener, final MaterialRefreshLayout mRefreshLayout, final int mIdFolder) throws CallWebService.MethodNotDefinedException {
        // Issues the same folder request as exploreDocumentList, but the result feeds the
        // folder-browsing screen instead of the document list.
        Navigation.setDispalyGallery(true);
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/", String.valueOf(mIdFolder));
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);

        new CallWebService("GET", actionPerformed, url, false)
        {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
                // The browse screen's action buttons are disabled while loading. They are switched
                // back on in OnGettingResult before the result is handled, for every status code.
                BrowseFolderFragment.switchActionsBtutonsStates(false);
            }
            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                // Ends the loading cue chosen in OnStartingService, using the same
                // refresh-layout-or-progress-bar test.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                        mProgressBar.setVisibility(View.GONE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }
                BrowseFolderFragment.switchActionsBtutonsStates(true);

                // Unlike exploreDocumentList, this handler is called unconditionally, without
                // checking which fragment is shown, and it receives the status code along with the
                // JSON.
                BrowseFolderFragment.handleBrowseFolder(mContext, json, statusCode);
            }
        };
    }


    /**
     * Checks that the folder of a notification can be accessed and, if so, navigates to it.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mFolder simple folder.
     * @param mProgressBar simple progress bar.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void checkAcceedFolderNotif(final Context mContext, String actionPerformed, final Folder_ mFolder, final ProgressBarCircularIndeterminate mProgressBar) throws CallWebService.MethodNotDefinedException {
        // mFolder must be non-null, because its id is read here to build the folder endpoint.
        // Apart from the error check below, the response body is not used.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/", String.valueOf(mFolder.getIdFolder()));
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // Only the spinner is shown. No container is hidden, because this method is not
                // given one.
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);

                // Navigation only happens when the caller passed the tag CHECK_NOTIF_FOLDER_EXIST
                // and ErrorsManagement reports no error; with any other tag, the result just hides
                // the spinner. The folder is stored in Navigation before
                // DMIApplications.setDestinationFolder is called, so that call runs with the
                // destination already set.
                if (actionPerformed.equals("CHECK_NOTIF_FOLDER_EXIST")) {
                    boolean error = DMIApplications.ErrorsManagement(mContext, json, statusCode, true);
                    if(!error){
                        Navigation.setDestinationFolder(mFolder);
                        DMIApplications.setDestinationFolder(mContext);
                    }
                }
            }
        };
    }

    /**
     * Add or remove a document or folder from favorites
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mProgressBar progress bar.
     * @param mActionMode ActionMode of contextual Action Bar.
     * @param mFirstElement "true" if  it is the first selected element , "false" in the opposite case.
     * @param mLastElement "true" if  it is the last selected element , "false" in the opposite case.
     * @param mIDDocument document or folder identifier.
     * @param mAddToFavorite "true" for add the document or folder to favorites , "false" for remove the document or folder from favorites.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void changeFavoriteState_v1(final Context mContext, String actionPerformed,
                                         final View mView, final ProgressBarCircularIndeterminate mProgressBar,
                                         final ActionMode mActionMode, final boolean mFirstElement, final boolean mLastElement,
                                         int mIDDocument, final boolean mAddToFavorite) throws CallWebService.MethodNotDefinedException {

        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);

        String url;
        // These browse routes encode both add and delete in the URL path, so the GET carries no
        // body. The item type is always ObFolder: adding id 42 requests
        // /browse/addFavorite/itemType/ObFolder/idItem/42, and removing it requests
        // /browse/deleteFavorite/itemType/ObFolder/idItem/42.
        if (mAddToFavorite){
            url = Helper.buildUrl(DMIApplications.getAddress(), "/browse/addFavorite/itemType/ObFolder/idItem/" + mIDDocument);
        } else {
            url = Helper.buildUrl(DMIApplications.getAddress(), "/browse/deleteFavorite/itemType/ObFolder/idItem/" + mIDDocument);
        }
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // When several selected items are processed with one call each, only the first
                // call closes the contextual action bar and shows the spinner. Only the last call
                // hides the spinner and refreshes. With three items, the flags run (true,false),
                // (false,false), (false,true); a single item passes (true,true).
                if(mFirstElement == true){
                    if(mActionMode!=null) {
                        mActionMode.finish();
                    }
                    if(mProgressBar.getVisibility()!= View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                // Results of every call except the last are ignored, whatever their status code.
                if(mLastElement == true) {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // The list screen receives the raw response to process. The favorites screen
                    // is instead rebuilt with init, and any exception from init is only printed.
                    if (mContentFragment instanceof ListDocumentsFragment) {
                        try {
                            ListDocumentsFragment.handleListDocumentsActions(mContext, json, statusCode, mView, DMIApplications.getCurrentIdFolder(), ListDocumentsFragment.refreshLayout);
                        } catch (ListDocumentsException e) {
                            e.printStackTrace();
                        }
                    } else if (mContentFragment instanceof FavoritesListFragment) {
                        try {
                            FavoritesListFragment.init(mContext, mView, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
    }


    /**
     * Add or remove a document or folder from favorites
     * Used for: Add or remove a document or folder from favorites through the v2 web services
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mProgressBar progress bar.
     * @param mActionMode ActionMode of contextual Action Bar.
     * @param mFirstElement "true" if  it is the first selected element , "false" in the opposite case.
     * @param mLastElement "true" if  it is the last selected element , "false" in the opposite case.
     * @param mIDDocument document or folder identifier.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void changeFavoriteState_v2(final Context mContext, String actionPerformed,
                                         final View mView, final ProgressBarCircularIndeterminate mProgressBar,
                                         final ActionMode mActionMode, final boolean mFirstElement, final boolean mLastElement,
                                         final ArrayList<NameValuePair> params,boolean mIsFolder, int mIDDocument) throws CallWebService.MethodNotDefinedException {

        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);

        String url;
        // Favorite state is changed through the generic v2 item endpoint, and params describes the
        // change. With id 42, the request posts to /ws/v2/folder/42 for a folder or
        // /ws/v2/document/42 for a document.
        if(mIsFolder == true){
            url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/" + mIDDocument);
        } else {
            url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/" + mIDDocument);
        }

        new CallWebService("POST", actionPerformed, url, params) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // Applies the same first-element rule as changeFavoriteState_v1, but here the
                // progress bar is null-checked before use.
                if(mFirstElement == true){
                    if(mActionMode!=null) {
                        mActionMode.finish();
                    }
                    if(mProgressBar != null && mProgressBar.getVisibility()!= View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                // The spinner is hidden by every result here, not only by the last one of a batch.
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
                    mProgressBar.setVisibility(View.GONE);
                }

                // Only a 200 on the last element triggers a refresh. Results that are errors, or
                // that belong to earlier elements, leave the screen as it is.
                if(statusCode == 200) {
                    if (mLastElement == false)
                        return;

                    if (mContentFragment instanceof FavoritesListFragment) {
                        try {
                            FavoritesListFragment.init(mContext, mView, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On the list screen, the raw response is handed to the list handler. On the
                    // preview or details screens, the collapsing activity is notified directly and
                    // AppDataManager's documents-action flag is set to true.
                    if (mContentFragment instanceof ListDocumentsFragment) {
                        try {
                            ListDocumentsFragment.handleListDocumentsActions(mContext, json, statusCode, mView, DMIApplications.getCurrentIdFolder(), ListDocumentsFragment.refreshLayout);
                        } catch (ListDocumentsException e) {
                            e.printStackTrace();
                        }
                    } else if (mContentFragment instanceof DocumentPreviewDetails || mRightFragment instanceof DocumentDetailsFragment) {
                        CollapsingMainActivity.handleChangeDocFavoriteState(mContext);
                        AppDataManager mAppDataManager = new AppDataManager(mContext);
                        mAppDataManager.setActionDocuments(true);
                    }
                }
            }
        };
    }

    /**
     * Delete a selected document or folder.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mProgressBar progress bar.
     * @param mIsFolder "true" if  the document to delete id a folder , "false" in the opposite case.
     * @param mIDDocument document or folder identifier.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void deleteFile(final Context mContext, String actionPerformed,
                                      final ProgressBarCircularIndeterminate mProgressBar, boolean mIsFolder, final int mIDDocument, final String mName, final String mExtension) throws CallWebService.MethodNotDefinedException{

        // Only the main frame is looked up here. The right and left static fields keep whatever an
        // earlier method stored in them.
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        String url;
        if(mIsFolder == true){
            url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/" + mIDDocument);
        } else {
            url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/" + mIDDocument);
        }
        // params stays null unless functionality 27 is available, and in that case no parameter
        // list is passed at all. When 27 is available but DATARROMSLisenceExist() is false, an
        // empty list is passed. Only when both are true does the request carry noRecycleBin=true.
        ArrayList<NameValuePair> params = null;
        if (Helper.isAvalableFunctionality(27)) {
            params = new ArrayList<NameValuePair>();
            if (DMIApplications.DATARROMSLisenceExist()) {
                params.add(new BasicNameValuePair("noRecycleBin",String.valueOf(true)));
            }
        }
        // A DELETE; the possibly null params are passed through to CallWebService unchanged.
        new CallWebService("DELETE", actionPerformed, url, params) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if(mProgressBar != null && mProgressBar.getVisibility()!= View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if(mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);

                // When Navigation reports activity 6, only a 403 goes through the list handler,
                // using the list fragment's static view and refresh layout; every other status
                // closes the current activity. Outside activity 6, the list fragment handles every
                // status when it is in the main frame, and any other screen is closed.
                if(Navigation.getCurrentActivity() == 6){
                    if(statusCode == 403) {
                        try {
                            ListDocumentsFragment.handleListDocumentsActions(mContext, json, statusCode, ListDocumentsFragment.mView, DMIApplications.getCurrentIdFolder(), ListDocumentsFragment.refreshLayout);
                        } catch (ListDocumentsException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ((Activity) mContext).finish();
                    }
                } else {
                    if (mContentFragment instanceof ListDocumentsFragment) {
                        try {
                            ListDocumentsFragment.handleListDocumentsActions(mContext, json, statusCode, ListDocumentsFragment.mView, DMIApplications.getCurrentIdFolder(), ListDocumentsFragment.refreshLayout);
                        } catch (ListDocumentsException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ((Activity) mContext).finish();
                    }
                }
                // The local copy is removed only after a 200. The path is built as name, after
                // Helper.removeObliqueFromString, plus _id, the id and the extension: report, 42
                // and pdf give <app dir>/documents/report_id42.pdf. A null mExtension is appended
                // as the text null.
                if (statusCode == 200){
                    String download_directory = Helper.getAppDirectory(mContext) + "/documents";
                    String filePath = download_directory + "/" + Helper.removeObliqueFromString(mName) + "_id" + mIDDocument + "." + mExtension;
                    // FileEnDecryptManager.doDecrypt is called on the path before the existence
                    // check. Only the file at that exact path is then deleted.
                    FileEnDecryptManager.doDecrypt(filePath);
                    File f=new File(filePath);
                    if(f.exists()){
                        f.delete();
                    }
                }
            }
        };
    }

    /**
     * Sample POST request to the version web service.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     */
    public static void samplePost(final Context mContext, String actionPerformed) throws CallWebService.MethodNotDefinedException {
        // Posts a single CODE field to the version endpoint. Both callbacks only call their super
        // implementations, so any effect comes from CallWebService itself.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/version");
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("CODE",""));
        new CallWebService("POST", actionPerformed, url, params) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
            }
        };
    }

    /**
     * This function is responsible to request the list of workflow tasks for a given DMS.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mProgressBar progress bar.
     * @param mView Simple view.
     * @param mViewContener View container.
     * @param mRefreshView "true" for refresh the view with swipe to refresh , "false" in the opposite case.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void getListTask(final Context mContext, String actionPerformed,
                                          final ProgressBarCircularIndeterminate mProgressBar,
                                          final View mView, final View mViewContener, final boolean mRefreshView) throws CallWebService.MethodNotDefinedException {
        // Workflow tasks come from the fixed /ws/v2/wf/tasks endpoint, which takes no id.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/wf/tasks");
        new CallWebService("GET", actionPerformed, url, false) {
            // This field is initialised once, when the anonymous object is created, and it shadows
            // the shared static field. These callbacks therefore always see the fragment that was
            // on screen when this call was made.
            Fragment mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // In refresh mode, the animation only runs when the workflow list is the content
                // fragment. On any other screen, neither the animation nor the progress bar is
                // shown.
                if (mRefreshView) {
                    if (mContentFragment instanceof WFWaitingDocument) {
                        WFWaitingDocument.refreshLayout.autoRefresh();
                    }
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);

                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }

            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                // Mirrors the branch taken in OnStartingService. Both callbacks read the same
                // captured flag and the same shadowing field, so they take the same branch.
                if (mRefreshView) {
                    if (mContentFragment instanceof WFWaitingDocument) {
                        WFWaitingDocument.refreshLayout.finishRefresh();
                    }
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                        mProgressBar.setVisibility(View.GONE);

                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }

                // ErrorsManagement runs first, and its result is handed to
                // WFWaitingDocument.handleResult together with the raw JSON and the view. A
                // WorkflowException thrown inside the try is only printed.
                boolean error = false;
                try {
                    error = DMIApplications.ErrorsManagement(mContext, json, statusCode, true);
                    WFWaitingDocument.handleResult(mContext, mView, json, error);
                } catch (WorkflowException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * This function is responsible to request the details of a given document.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mProgressBar progress bar.
     * @param mView Simple view.
     * @param mViewContener View container.
     * @param mIDDocument document or folder identifier.
     * @param mRefreshView "true" for refresh the view with swipe to refresh , "false" in the opposite case.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void getDocumentDetails(final Context mContext, String actionPerformed,
                                          final ProgressBarCircularIndeterminate mProgressBar,
                                          final View mView, final View mViewContener, final int mIDDocument,
                                          final boolean mRefreshView) throws CallWebService.MethodNotDefinedException {
        // Document details are fetched by id, with the id passed to buildUrl as a separate piece
        // after /ws/v2/document/.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/", String.valueOf(mIDDocument));
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        new CallWebService("GET", actionPerformed, url, false)
        {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // In refresh mode, the first matching screen gets the animation: versions history,
                // then linked documents, each checked in the main frame or the right pane, then
                // the DMS chooser when Navigation reports activity 1. If none matches, no loading
                // cue is shown.
                if (mRefreshView) {
                    if (mContentFragment instanceof VersionsHistoryFragment || mRightFragment instanceof VersionsHistoryFragment) {
                        VersionsHistoryFragment.refreshLayout.autoRefresh();
                    }else if(mContentFragment instanceof LinkedDocumentsFragment || mRightFragment instanceof LinkedDocumentsFragment){
                        LinkedDocumentsFragment.refreshLayout.autoRefresh();
                    }else if(Navigation.getCurrentActivity() == 1){
                        ChooseDMSFragment.refreshLayout.autoRefresh();
                    }
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                // Repeats the same ordered checks to finish the animation that was started.
                // Because the checks read the shared static fields, the match can differ if
                // another method replaced those fields in the meantime.
                if (mRefreshView) {
                    if (mContentFragment instanceof VersionsHistoryFragment || mRightFragment instanceof VersionsHistoryFragment) {
                       VersionsHistoryFragment.refreshLayout.finishRefresh();
                    }else if(mContentFragment instanceof LinkedDocumentsFragment || mRightFragment instanceof LinkedDocumentsFragment){
                        LinkedDocumentsFragment.refreshLayout.finishRefresh();
                    }else if(Navigation.getCurrentActivity() == 1){
                        ChooseDMSFragment.refreshLayout.finishRefresh();
                    }
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                        mProgressBar.setVisibility(View.GONE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }

                // Only a 200 is dispatched. Orientation decides which container is read: in
                // portrait the main frame is checked, otherwise the right pane. For the preview
                // screen, the details are applied first, and then the content at Navigation's
                // current document path is downloaded and displayed. In landscape, the details
                // pane only gets the details step.
                if (statusCode == 200){
                    if(mContext.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT){
                        if(mContentFragment instanceof DocumentPreviewDetails){
                            DocumentsActions.handleDetailsRequestTask(mContext, mView, json, statusCode);
                            String mFilePath = Navigation.getCurrentDocumentFilePath();
                            DocumentsActions.downloadDisplayContent(mContext, mView, mFilePath);
                        }else if(mContentFragment instanceof VersionsHistoryFragment){
                            VersionsHistoryFragment.handlGetDocumentDetails(mContext, mView, json, statusCode);
                        }else if(mContentFragment instanceof LinkedDocumentsFragment){
                            LinkedDocumentsFragment.handlGetDocumentDetails(mContext, mView, json, statusCode);
                        }
                    }else {
                        if (mRightFragment instanceof VersionsHistoryFragment) {
                            VersionsHistoryFragment.handlGetDocumentDetails(mContext, mView, json, statusCode);
                        }else if(mRightFragment instanceof LinkedDocumentsFragment){
                            LinkedDocumentsFragment.handlGetDocumentDetails(mContext, mView, json, statusCode);
                        }else if(mRightFragment instanceof DocumentDetailsFragment) {
                            DocumentsActions.handleDetailsRequestTask(mContext, mView, json, statusCode);
                        }
                    }
                }

            }
        };
    }

    /**
     * This function is responsible to edit a given document metadata.
     * This function is used for update the metadatas of a given document using a specefic id.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mViewContener View container.
     * @param mProgressBar progress bar.
     * @param mpEntity  multipart body with the new metadatas.
     * @param mIDDocument document or folder identifier.
     * @param mFilePath A file that can be displayed to the user
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void editMetadatas(final Context mContext, String actionPerformed, final View mViewContener,
                                     final ProgressBarCircularIndeterminate mProgressBar, MultipartBody.Builder mpEntity, int mIDDocument, final String mFilePath) throws CallWebService.MethodNotDefinedException{

        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        // The metadata changes travel in the multipart body; the URL only names the document, for
        // example /ws/v2/document/42.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/" + mIDDocument);
        new CallWebService("POST", actionPerformed, url, mpEntity) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    mViewContener.setVisibility(View.GONE);
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);

                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    mViewContener.setVisibility(View.VISIBLE);

                // Nothing below runs unless ErrorsManagement reports no error. On an error, the
                // method stops after restoring the views.
                boolean error = DMIApplications.ErrorsManagement(mContext, json, statusCode, true);
                if(error == false){
                    // The file at mFilePath is deleted when present. If it is absent,
                    // FileEnDecryptManager.decrypt is called on the same path, and the file is
                    // deleted if it exists afterwards. Any exception is swallowed, so the
                    // navigation below still happens.
                    try {
                        File mFile = new File(mFilePath);
                        if (mFile.exists()) {
                            mFile.delete();
                        }else{
                            FileEnDecryptManager.decrypt(mFilePath);
                            if (mFile.exists()) {
                                mFile.delete();
                            }
                        }
                    } catch (Exception e) {

                    }

                    // Metadata type 2 starts the workflow task activity; any other type reopens
                    // the document screen.
                    if (Navigation.getCurrentMetadatasType() == 2) {
                        DMIApplications.startWFTaskActivity(mContext);
                    }else{
                        // Both branches finish the current activity and start
                        // CollapsingMainActivity with FLAG_ACTIVITY_CLEAR_TOP and
                        // refreshDocDetails=true, after setting destination fragment 2 in
                        // Navigation. The second branch also sets it once before the try. Any
                        // exception while restarting is swallowed.
                        if(DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                            try {
                                ((Activity) mContext).finish();
                                Navigation.setDestinationFragment(2);
                                Intent i = new Intent(mContext, CollapsingMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.putExtra("refreshDocDetails", true);
                                mContext.startActivity(i);
                            }catch (Exception e){
                            }
                        }else{
                            Navigation.setDestinationFragment(2);
                            try {
                                ((Activity) mContext).finish();
                                Navigation.setDestinationFragment(2);
                                Intent i = new Intent(mContext, CollapsingMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.putExtra("refreshDocDetails", true);
                                mContext.startActivity(i);
                            }catch (Exception e){
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Fetches /ws/v2/document/list/ followed by mID. It shows the spinner and hides the container
     * while loading, then reverses both when the result arrives.
     */
    public static void getMetasList(final Context mContext, String actionPerformed,
                                    final ProgressBarCircularIndeterminate mProgressBar,
                                    final View mView, final View mViewContener, int mID) throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/list/" + mID);
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        new CallWebService("GET", actionPerformed, url, false)
        {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
                if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                    mViewContener.setVisibility(View.GONE);


            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                    mViewContener.setVisibility(View.VISIBLE);

                if(mContentFragment instanceof MetadatasFragment){
                }else if(mRightFragment instanceof MetadatasFragment){
                }
            }
        };
    }


    /**
     * This function is responsible to request the content of a folder and hand it to the media gallery.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mProgressBar progress bar.
     * @param mView Simple view.
     * @param mFilePath A file that can be displayed to the user
     * @param mIDDocument document or folder identifier.
     * @param mEnableAddAnnots "true" fot enable annotations for the document, "false" in the opposite case
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void getMediasGallery(final Context mContext, String actionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final View mView, final String mFilePath, final int mIDDocument, final boolean mEnableAddAnnots) throws CallWebService.MethodNotDefinedException {
        // The folder endpoint is used, with mIDDocument serving as the folder id.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/", String.valueOf(mIDDocument));
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        new CallWebService("GET", actionPerformed, url, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String json,final int statusCode) throws MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);

                // new Handler() binds to the Looper of the thread running OnGettingResult, and
                // that thread must have one or the constructor throws. handleGetMediasList
                // therefore runs as a later message on that thread, after this callback has
                // returned and the spinner is hidden.
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // json is captured from the callback parameter. The status code is not
                        // passed on, so the gallery handler works from the body alone.
                        DocumentsActions.handleGetMediasList(mContext, json, mView, mFilePath, mEnableAddAnnots);
                    }
                });

            }
        };
    }

    /**
     * Sample GET request to the version web service; it only toggles the refresh and progress views.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mProgressBar progress bar.
     * @param mView Simple view.
     * @param mViewContener View container.
     * @param mRefreshView "true" for refresh the view with swipe to refresh , "false" in the opposite case.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void sampleGETTask(final Context mContext, String actionPerformed,
                                     final ProgressBarCircularIndeterminate mProgressBar,
                                     final View mView ,final View mViewContener, final boolean mRefreshView) throws CallWebService.MethodNotDefinedException {
        // Calls the version endpoint and uses the round trip only to drive the loading cue of
        // whichever screen is shown. The response itself is not examined.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/version");
        new CallWebService("GET", actionPerformed, url, false) {
            // These three fields shadow the shared statics and are set once, when the object is
            // created. A later call to another method cannot change which screen this request
            // refreshes.
            Fragment mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
            Fragment mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
            Fragment mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // The chain tries screens in a fixed order and stops at the first match.
                // OnGettingResult repeats the same order, so the layout started here is the one
                // finished there, as long as Navigation's current activity has not changed. An
                // AddDocumentFragment in the main frame drives BrowseFolderFragment's refresh
                // layout.
                if (mRefreshView) {
                    if (mContentFragment instanceof ListDocumentsFragment) {
                        ListDocumentsFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof AddDocumentFragment) {
                        BrowseFolderFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof FavoritesListFragment) {
                        FavoritesListFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof NotificationsFragment) {
                        NotificationsFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof WFWaitingDocument) {
                        WFWaitingDocument.refreshLayout.autoRefresh();
                    } else if (mRightFragment instanceof CommentsFragment || mContentFragment instanceof CommentsFragment) {
                        CommentsFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof FilingListFragment) {
                        FilingListFragment.refreshLayout.autoRefresh();
                    } else if (mContentFragment instanceof VersionsHistoryFragment || mRightFragment instanceof VersionsHistoryFragment) {
                        VersionsHistoryFragment.refreshLayout.autoRefresh();
                    }else if(mContentFragment instanceof LinkedDocumentsFragment || mRightFragment instanceof LinkedDocumentsFragment){
                        LinkedDocumentsFragment.refreshLayout.autoRefresh();
                    }else if(Navigation.getCurrentActivity() == 1){
                        ChooseDMSFragment.refreshLayout.autoRefresh();
                    }
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.GONE)
                        mViewContener.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                // Finishes whichever refresh layout the matching branch in OnStartingService
                // started, or restores the progress bar and container when refresh mode is off.
                if (mRefreshView) {
                    if (mContentFragment instanceof ListDocumentsFragment) {
                        ListDocumentsFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof AddDocumentFragment) {
                        BrowseFolderFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof FavoritesListFragment) {
                        FavoritesListFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof NotificationsFragment) {
                        NotificationsFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof WFWaitingDocument) {
                        WFWaitingDocument.refreshLayout.finishRefresh();
                    } else if (mRightFragment instanceof CommentsFragment || mContentFragment instanceof CommentsFragment) {
                        CommentsFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof FilingListFragment) {
                        FilingListFragment.refreshLayout.finishRefresh();
                    } else if (mContentFragment instanceof VersionsHistoryFragment || mRightFragment instanceof VersionsHistoryFragment) {
                        VersionsHistoryFragment.refreshLayout.finishRefresh();
                    }else if(mContentFragment instanceof LinkedDocumentsFragment || mRightFragment instanceof LinkedDocumentsFragment){
                        LinkedDocumentsFragment.refreshLayout.finishRefresh();
                    }else if(Navigation.getCurrentActivity() == 1){
                        ChooseDMSFragment.refreshLayout.finishRefresh();
                    }
                } else {
                    if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                        mProgressBar.setVisibility(View.GONE);
                    if (mViewContener != null && mViewContener.getVisibility() != View.VISIBLE)
                        mViewContener.setVisibility(View.VISIBLE);
                }
            }
        };
    }


    @Override
    public void getSuccessful(OBFoldersDocuments onSuccessful) {
    }

    @Override
    public void getFailedWithError(int onFailedWithError) {
    }

    @Override
    public void getFailedWithErrorNetwork(String error) {
    }

    /**
     * This function is responsible to rename a given document
     * This function is used for update the metadatas of a given dcoument using a specefic id.
     * @param mContext current context.
     * @param actionPerformed the tag name for the current action.
     * @param mpEntity multipart body with the metadatas.
     * @param mDocId Document identifier.
     * @param mDocName New document name.
     * @param mExtension Selected document extension.
     * @param mProgressBar progress bar.
     * @throws CallWebService.MethodNotDefinedException
     */
    public static void RenameDocumentPreview(final Context mContext, String actionPerformed, MultipartBody.Builder mpEntity, final int mDocId, final String mDocName, final String mExtension, ProgressBarCircularIndeterminate mProgressBar) throws CallWebService.MethodNotDefinedException {
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment= ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        // The new name travels in the multipart body; the URL only carries the document id.
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/" + mDocId);
        new CallWebService("POST", actionPerformed, url, mpEntity) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);

                // Cache paths are updated only after a 200, and the documents-action flag is set
                // before any file is checked. Two names are built in the download directory:
                // report, 42 and pdf give report_id42.pdf and report_id42_enc.pdf.
                if(statusCode == 200){
                    String mNewPathFile= Helper.getDocumentsDownloadDirectory(mContext) + "/" +  mDocName + "_id"+mDocId+ "." + mExtension;
                    String mNewPathFileEnc= Helper.getDocumentsDownloadDirectory(mContext) + "/" +  mDocName + "_id"+mDocId+ "_enc." + mExtension;
                    AppDataManager mAppDataManager= new AppDataManager(mContext);
                    mAppDataManager.setActionDocuments(true);
                    File mFileCache = new File(mAppDataManager.getPathFileCache());
                    File mFileCacheEnc = new File(mAppDataManager.getPathFileCacheEnc());
                    File mNewFileCache= new File(mNewPathFile);
                    File mNewFileCacheEnc= new File(mNewPathFileEnc);
                    // The plain cached file is preferred, and the encrypted cache file is only
                    // moved when the plain one is missing. In both cases, the stored cache path is
                    // set to the new plain name.
                    if(mFileCache.exists()) {
                        mFileCache.renameTo(mNewFileCache);
                        mAppDataManager.setPathFileCache(mNewPathFile);
                    }else if(mFileCacheEnc.exists()) {
                        mFileCacheEnc.renameTo(mNewFileCacheEnc);
                        mAppDataManager.setPathFileCache(mNewPathFile);
                    }

                    // The right-pane details screen is updated when present. Otherwise, the
                    // preview screen's static handler is called whatever the main frame holds.
                    if(mRightFragment instanceof DocumentDetailsFragment) {
                        DocumentDetailsFragment.handleRenameDocument(mContext, mDocName);
                    }else{
                        DocumentPreviewDetails.handleRenameDocument(mContext, mDocName);
                    }
                }
            }
        };
    }
}
