/*
 * Declares what the destination-choice dialog asks of its presenter. It covers creating a folder,
 * browsing the dataroom list or a folder, and submitting a move or copy of selected folder and
 * document ids into a chosen folder.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog;

import com.drarotro.mobile.dmi.dmicore.ui.base.OBMvpPresenter;

import java.util.ArrayList;

public interface OBDestinationChoiceDialogMvpPresenter<V extends OBDestinationChoiceDialogMvpView> extends OBMvpPresenter<V> {

    void onCancelAction();
    void onClickAddNew();

    void onAddNewFolder(String idParentFolder,String name, String description, int sourceParentView);
    void onSubmitAction(int mSelectFolderMode);

    /**
     * Implementations route idfolder either to the dataroom list or to a folder listing.
     */
    void setBrowseFoldersList(int idfolder,boolean isrefresh,boolean isdismissDialog,int typeaction);
    void onDataroomList(boolean isrefresh);
    void onBrowseFolder(int idfolder,boolean isrefresh,boolean setBrowseFoldersList,int typeaction);

    void onMoveOperation(int mSourceParentView,int idFolder,ArrayList<String> folders,ArrayList<String> documents);
    void onCopyOperation(int idFolder,ArrayList<String> folders,ArrayList<String> documents);
}
