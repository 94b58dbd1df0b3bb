/*
 * Connects the destination-choice dialog to three web-service clients for datarooms, folders and
 * bulk move or copy. Each method that starts a call first checks that a view is attached. It then
 * puts the view into a busy state, with the list and empty state hidden and usually the buttons
 * disabled, and passes itself to the client as the delegate. The client answers through the
 * delegate callbacks. These stop the spinner or the refresh indicator according to the isrefresh
 * they receive, show a list, an empty state or an error, and set the buttons again. The presenter
 * keeps no per-request state of its own; it acts only on the values the callbacks receive, and
 * successful folder creation or move sets the data manager's external-refresh flag.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBBulkOperationWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDataroomWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBFoldersWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Explore;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBBasePresenter;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;

import java.util.ArrayList;
import java.util.Arrays;

public class OBDestinationChoiceDialogPresenter<V extends OBDestinationChoiceDialogMvpView> extends OBBasePresenter<V>
        implements OBDestinationChoiceDialogMvpPresenter<V> , OBDataroomWS.OBGetDataroomDelegate,
        OBFoldersWS.OBGetFolderDelegate,OBFoldersWS.OBAddFolderDelegate,
        OBBulkOperationWS.OBMoveDelegate,OBBulkOperationWS.OBCopyDelegate {

    /**
     * Clients injected through the constructor; each request passes this presenter as the delegate
     * that receives its result.
     */
    final private OBFoldersWS obFoldersWS;
    final private OBDataroomWS obDataroomWS;
    final private OBBulkOperationWS obBulkOperationWS;

    /**
     * The data manager goes to the base presenter and is read back through getAppDataManager for
     * the refresh flags.
     */
    public OBDestinationChoiceDialogPresenter(AppDataManager mAppDataManager,OBFoldersWS FoldersWS ,OBDataroomWS DataroomWS,OBBulkOperationWS BulkOperationWS) {
        super(mAppDataManager);
        this.obFoldersWS = FoldersWS;
        this.obDataroomWS = DataroomWS;
        this.obBulkOperationWS = BulkOperationWS;
    }

    @Override
    public void onCancelAction() {

    }

    @Override
    public void onClickAddNew() {

    }

    @Override
    public void onAddNewFolder(final String idParentFolder, final String name, final String description,final int sourceParentView) {
        // No request is sent without an attached view, so there is always a screen to restore when
        // the callback arrives.
        if (getMvpView()!=null){
            getMvpView().showLoading();
            getMvpView().disableAddNewButton();
            // Submit stays disabled after success too: addFolderSuccessful re-enables only
            // add-new, then calls initView.
            getMvpView().disableSubmitButton();
            getMvpView().hideFullList();
            getMvpView().hideEmptyList();
            obFoldersWS.callAddNewFolder(this,idParentFolder,name,description,sourceParentView);
        }
    }

    @Override
    public void onSubmitAction(int mSelectFolderMode) {
        // Starts no call itself; the mode goes back to the view, whose validateAction decides
        // which operation to run.
        if (getMvpView()!=null){
           getMvpView().validateAction(mSelectFolderMode);

        }
    }

    @Override
    public void setBrowseFoldersList(int idfolder, boolean isrefresh , boolean isdismissDialog ,int typeaction) {

        // The value DATAROOM_ID_FOLDER means the dataroom list rather than a folder id. Every other
        // value, including 0 and other negatives, is browsed as a folder.
        if (idfolder!=Constants.DATAROOM_ID_FOLDER){
            // isdismissDialog and typeaction only matter for folders; the dataroom branch uses
            // isrefresh alone.
            onBrowseFolder(idfolder,isrefresh,isdismissDialog,typeaction);
        }else if (idfolder==Constants.DATAROOM_ID_FOLDER){
            onDataroomList(isrefresh);
        }
    }
    @Override
    public void onDataroomList(boolean isrefresh) {
        if (getMvpView()!=null){

            // A refresh shows the pull-to-refresh indicator and any other load shows the loading
            // view; the callback stops whichever one matches the isrefresh it gets.
            if (isrefresh==true){
                getMvpView().launchRefresh();
            }else {
                getMvpView().showLoading();
            }
            getMvpView().hideFullList();
            getMvpView().hideEmptyList();
            // Unlike folder browsing, the add-new and submit buttons are not disabled while the
            // dataroom list loads.
            obDataroomWS.callGETListDatroom(this,isrefresh);

        }
    }

    @Override
    public void onBrowseFolder(final int idfolder,final boolean isrefresh,final boolean isdismissDialog,final int typeaction) {
        if (getMvpView()!=null){
            if (isrefresh==true){
                getMvpView().launchRefresh();
            }else {
                getMvpView().showLoading();
            }
            getMvpView().hideFullList();
            getMvpView().hideEmptyList();
            // Only getFolderSuccessful re-enables both buttons; the failure callbacks leave
            // add-new disabled and keep submit disabled.
            getMvpView().disableAddNewButton();
            getMvpView().disableSubmitButton();
            obFoldersWS.callGETListFolders(this,idfolder,isrefresh,isdismissDialog,typeaction);
        }
    }

    @Override
    public void onMoveOperation(final int mSourceParentView,final int idFolder,final ArrayList<String> folders,final ArrayList<String> documents) {
        if (getMvpView()!=null){
            getMvpView().showLoading();
            getMvpView().hideFullList();
            getMvpView().hideEmptyList();
            getMvpView().disableAddNewButton();
            getMvpView().disableSubmitButton();
            // mSourceParentView travels with the request so that onMoveSuccessful can hand it to
            // initParentView.
            obBulkOperationWS.callMoveOperation(this,mSourceParentView,idFolder,folders,documents);
        }
    }

    @Override
    public void onCopyOperation(final int idFolder,final ArrayList<String> folders,final ArrayList<String> documents) {
        if (getMvpView()!=null){
            getMvpView().showLoading();
            getMvpView().hideFullList();
            getMvpView().hideEmptyList();
            getMvpView().disableAddNewButton();
            getMvpView().disableSubmitButton();
            // Copy carries no source view, and its success path neither sets the external-refresh
            // flag nor calls initParentView.
            obBulkOperationWS.callCopyOperation(this,idFolder,folders,documents);
        }
    }

    @Override
    public void getDataroomSuccessful(String datarooms , boolean isrefresh) {
        // Starting from an empty list means a null or empty parse result reaches the
        // empty-dataroom state instead of a null list. For example, a parsed array of 3 datarooms
        // becomes a 3-item list and the full list is shown.
        ArrayList<Dataroom> dataroomsList= new ArrayList<Dataroom>();
        Dataroom[] mDatarooms = JSONMapper.getDatarooms(datarooms);
        if(mDatarooms != null && mDatarooms.length > 0) {
            dataroomsList = new ArrayList<Dataroom>(Arrays.asList(mDatarooms));
        }

        if (getMvpView()!=null){
            // A pending refresh flag on the data manager is cleared once datarooms arrive, but
            // only while a view is attached.
            if (getAppDataManager().isRefresh()){
                getAppDataManager().setRefresh(false);
            }

            if (isrefresh==true){
                getMvpView().stopRefresh();
            }else {
                getMvpView().hideLoading();
            }

            if (dataroomsList.size() == 0){
                getMvpView().showEmptyListDataroom();
            }else {
                getMvpView().showFullList();
                getMvpView().handleGetDataroomList(dataroomsList);
            }
        }
    }

    @Override
    public void getDataroomFailedWithError(int statutcode , boolean isrefresh) {
        if (getMvpView()!=null) {
            if (isrefresh==true){
                getMvpView().stopRefresh();
            }else {
                getMvpView().hideLoading();
            }
            // On failure, the list area is shown rather than an empty state, and the status code
            // is then reported.
            getMvpView().showFullList();
            getMvpView().onErrorStatut(statutcode);
        }
    }

    @Override
    public void getDataroomFailedWithErrorNetwork(String error, boolean isrefresh) {
        if (getMvpView()!=null) {

            if (isrefresh==true){
                getMvpView().stopRefresh();
            }else {
                getMvpView().hideLoading();
            }
            getMvpView().showFullList();
            getMvpView().onError(error);
        }
    }


    @Override
    public void getFolderSuccessful(final String folder,final boolean isrefresh ,final boolean isdismissDialog,final int typeaction) {
        // The result is used only if it is an Explore; null or any other type gives no entries and
        // so the empty-folder state. Folders are added before documents, so 2 folders and 3
        // documents give 5 entries with the folders at indices 0 and 1.
        Object JSONObject = JSONMapper.getExploreV2(folder);
        ArrayList<Object> data=new ArrayList<Object>();
        if(JSONObject != null) {
            if (JSONObject instanceof Explore) {
                Explore explore = (Explore) JSONObject;
                if(explore != null) {
                    data.addAll(explore.getFolders());
                    data.addAll(explore.getDocuments());
                }
            }
        }

        if (getMvpView()!=null) {
            if (isrefresh==true){
                getMvpView().stopRefresh();
            }else {
                getMvpView().hideLoading();
            }

            if (data.size() == 0){
                getMvpView().showEmptyListFolder();
            }else {
                getMvpView().showFullList();
                getMvpView().handleGetFoldersList(data , isdismissDialog);
            }

            // Both buttons are enabled whether or not the folder had entries.
            getMvpView().enableAddNewButton();
            getMvpView().enableSubmitButton();
        }
    }

    @Override
    public void getFolderFailedWithError(int statutcode, boolean isrefresh , boolean isdismissDialog) {
        // Internal users get the status error. External users instead see the folder list held by
        // DMIApplications, shown like a successful load but with submit disabled and no error
        // reported.
        if (DMIApplications.isExternalUser() == false){
            if (getMvpView() != null) {
                if (isrefresh == true) {
                    getMvpView().stopRefresh();
                } else {
                    getMvpView().hideLoading();
                }
                getMvpView().showFullList();
                getMvpView().disableSubmitButton();
                getMvpView().onErrorStatut(statutcode);
            }
        } else {
            if (getMvpView() != null) {
                // new ArrayList copies the entries, so the view receives its own list rather than
                // the application's collection.
                ArrayList<Object> data=new ArrayList<Object>(DMIApplications.getExternalUserFolders());

                if (isrefresh==true){
                    getMvpView().stopRefresh();
                }else {
                    getMvpView().hideLoading();
                }

                if (data.size() == 0){
                    getMvpView().showEmptyListFolder();
                }else {
                    getMvpView().showFullList();
                    getMvpView().handleGetFoldersList(data , isdismissDialog);
                }
                getMvpView().disableSubmitButton();
            }
        }
    }

    @Override
    public void getFolderFailedWithErrorNetwork(String error, boolean isrefresh) {
        // This callback reports the message but re-enables neither of the buttons that
        // onBrowseFolder disabled.
        if (getMvpView()!=null) {

            if (isrefresh==true){
                getMvpView().stopRefresh();
            }else {
                getMvpView().hideLoading();
            }
            getMvpView().showFullList();
            getMvpView().onError(error);
        }
    }

    @Override
    public void addFolderSuccessful(final int sourceParentView) {
        // The flag is set before the view check, so it is recorded even when the dialog has
        // already been detached.
        getAppDataManager().setExternalRefresh(true);
        if (getMvpView()!=null){
            getMvpView().hideLoading();
            getMvpView().enableAddNewButton();
            getMvpView().disableSubmitButton();
            getMvpView().initView();
        }
    }

    @Override
    public void addFolderFailedWithError(int statutcode) {
        // Restores both buttons and the list area, then reports the status code.
        if (getMvpView()!=null){
            getMvpView().hideLoading();
            getMvpView().hideLoading();
            getMvpView().enableAddNewButton();
            getMvpView().enableSubmitButton();
            getMvpView().showFullList();
            getMvpView().onErrorStatut(statutcode);
        }
    }

    @Override
    public void addFolderFailedWithErrorNetwork(String error){
        if (getMvpView()!=null) {
            getMvpView().hideLoading();
            getMvpView().hideLoading();
            getMvpView().enableAddNewButton();
            getMvpView().enableSubmitButton();
            getMvpView().showFullList();
            getMvpView().onError(error);
        }
    }

    @Override
    public void onMoveSuccessful(final int mSourceParentView) {
        // As in addFolderSuccessful, the flag is set even without an attached view.
        getAppDataManager().setExternalRefresh(true);
        if (getMvpView()!=null) {
            getMvpView().hideLoading();
            // The view refreshes and closes first, then initParentView receives the source parent
            // view id that came back with the move result.
            getMvpView().refreshViewAndDismissDialog();
            getMvpView().initParentView(mSourceParentView);
        }
    }

    @Override
    public void onMoveFailedWithError(String body ,int statutcode,final int mSourceParentView) {
        if (getMvpView()!=null){
            getMvpView().hideLoading();
            getMvpView().hideLoading();
            getMvpView().enableAddNewButton();
            getMvpView().enableSubmitButton();
            getMvpView().showFullList();
            // body is reported as the error text together with the status code.
            getMvpView().onErrorCodeAndStatutCode(body,statutcode);
        }
    }

    @Override
    public void onMoveFailedWithErrorNetwork(String  error,final int mSourceParentView) {
        if (getMvpView()!=null) {
            getMvpView().hideLoading();
            getMvpView().hideLoading();
            getMvpView().enableAddNewButton();
            getMvpView().enableSubmitButton();
            getMvpView().showFullList();
            getMvpView().onError(error);
        }
    }

    @Override
    public void onCopySuccessful() {
        // The loading view is hidden before the view refreshes and closes.
        if (getMvpView()!=null) {
            getMvpView().hideLoading();
            getMvpView().refreshViewAndDismissDialog();
        }
    }

    @Override
    public void onCopyFailedWithError(String body ,int statutcode) {
        // Recovery mirrors a failed move: buttons and list area restored, then body and status
        // reported.
        if (getMvpView()!=null){
            getMvpView().hideLoading();
            getMvpView().hideLoading();
            getMvpView().enableAddNewButton();
            getMvpView().enableSubmitButton();
            getMvpView().showFullList();
            getMvpView().onErrorCodeAndStatutCode(body,statutcode);
        }
    }

    @Override
    public void onCopyFailedWithErrorNetwork(String error) {
        // Reports the network message instead of a status code, after the same restore steps.
        if (getMvpView()!=null) {
            getMvpView().hideLoading();
            getMvpView().hideLoading();
            getMvpView().enableAddNewButton();
            getMvpView().enableSubmitButton();
            getMvpView().showFullList();
            getMvpView().onError(error);
        }
    }
}
