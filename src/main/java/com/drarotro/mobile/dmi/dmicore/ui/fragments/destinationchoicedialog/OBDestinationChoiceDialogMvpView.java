/*
 * Lists what a presenter can drive on the destination-choice dialog: the loading spinner and
 * pull-to-refresh indicator, list and empty-state visibility, and the add-new and submit buttons.
 * It also covers error reports by message, status code or both, delivery of dataroom or folder
 * listings, and closing or refreshing the dialog.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBDialogMvpView;

import java.util.ArrayList;

public interface OBDestinationChoiceDialogMvpView extends OBDialogMvpView {
    void showLoading();
    void hideLoading();

    void showFullList();
    void hideFullList();

    void showEmptyListDataroom();
    void showEmptyListFolder();
    void hideEmptyList();

    void disableAddNewButton();
    void enableAddNewButton();

    void disableSubmitButton();
    void enableSubmitButton();

    void onErrorCode(String error);
    void onErrorCodeAndStatutCode(String error,int statutcode);
    void onErrorStatut(int statutcode);
    void onError(String error);

    void initView();
    void refreshViewAndDismissDialog();
    void initParentView(int sourceParentView);
    void initHeader();
    void refreshView();

    void dismissDialog();
    void launchRefresh();
    void stopRefresh();
    void initTitleTextButtonPopup(int mSelectFolderMode);

    void handleGetDataroomList(ArrayList<Dataroom> datarooms);
    /**
     * folders mixes folder and document entries as plain objects, and isdismissDialog is passed
     * through from the browse request.
     */
    void handleGetFoldersList(ArrayList<Object> folders , boolean isdismissDialog);
    void validateAction(int mSelectFolderMode);
    void addNewFolderOrDataroom(int mSelectFolderMode);
}
