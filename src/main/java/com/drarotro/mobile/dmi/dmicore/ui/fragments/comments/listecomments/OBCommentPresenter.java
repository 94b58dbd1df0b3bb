/*
 * Drives the comments screen for a folder or a document. Each request method puts the UI into a
 * busy state and hands this presenter to OBCommentsWS as the delegate, and the matching success or
 * failure callback undoes that state. Each request first blocks the comment input with
 * setInputTextClickable(false), and every callback sets it back to true, whatever the outcome.
 * Listing requests show either a refresh indicator or a loading spinner, chosen by isrefresh; add,
 * edit and delete always use the spinner and hide both lists. Successful changes call refreshView
 * and raise the data manager's external-refresh flag, and every failure shows the full list again
 * next to an error.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listecomments;

import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComments;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBCommentsWS;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBBasePresenter;

import java.util.ArrayList;

public class OBCommentPresenter<V extends OBCommentMvpView>
        extends OBBasePresenter<V>
        implements OBCommentMvpPresenter<V>,
        OBCommentsWS.OBCommentsV2Delegate,
        OBCommentsWS.OBDeleteCommentsDelegate,
        OBCommentsWS.OBEditCommentsDelegate,
        OBCommentsWS.OBAddCommentsFolderDelegate,
        OBCommentsWS.OBAddCommentsDocumentDelegate{

    /**
     * Web-service client supplied through the constructor. Every request passes this presenter as
     * its delegate, so results come back through the callback methods below.
     */
    private final OBCommentsWS obCommentsWS;

    public OBCommentPresenter(AppDataManager mAppDataManager, OBCommentsWS CommentsWS) {
        super(mAppDataManager);
        this.obCommentsWS = CommentsWS;
    }

    /**
     * With isrefresh true, only the refresh indicator starts and the current list stays on screen.
     * Otherwise both the full and the empty list are hidden behind the loading spinner. The submit
     * button and the input stay blocked until a callback answers.
     */
    @Override
    public void getListCommentsFolder(int idFolder, boolean isrefresh) {
        if(getMvpView() != null) {
            if(isrefresh == true) {
                getMvpView().launchRefresh();
            } else {
                getMvpView().showLoading();
                getMvpView().hideFullList();
                getMvpView().hideEmptyList();
            }
            getMvpView().disableSubmitButton();
            getMvpView().setInputTextClickable(false);

            obCommentsWS.callGETFolderCommentsV2(this, idFolder, isrefresh);
        }
    }

    /**
     * Follows the same sequence as the folder listing, but for one document's comments.
     */
    @Override
    public void getListCommentsDocument(int idDocument, boolean isrefresh) {
        if(getMvpView() != null) {

            if(isrefresh == true) {
                getMvpView().launchRefresh();
            } else {
                getMvpView().showLoading();
                getMvpView().hideFullList();
                getMvpView().hideEmptyList();
            }

            getMvpView().setInputTextClickable(false);
            getMvpView().disableSubmitButton();
            obCommentsWS.callGETDocumentCommentsV2(this, idDocument, isrefresh);
        }
    }

    /**
     * Editing hides both lists behind the spinner but leaves the submit button alone, unlike the
     * listing requests.
     */
    @Override
    public void modifierComment(int idComment, String content) {
        if(getMvpView() != null) {

            getMvpView().setInputTextClickable(false);
            getMvpView().showLoading();
            getMvpView().hideFullList();
            getMvpView().hideEmptyList();

            obCommentsWS.callEditComments(this, idComment, content);
        }
    }


    /**
     * responseTo goes to the web service unchanged, alongside the folder id and the text.
     */
    @Override
    public void addCommentsFolder(int idFolder, String content, int responseTo) {
        if(getMvpView() != null) {

            getMvpView().setInputTextClickable(false);
            getMvpView().showLoading();
            getMvpView().hideFullList();
            getMvpView().hideEmptyList();

            obCommentsWS.callAddCommentsFolder(this, idFolder,content, responseTo);
        }
    }

    @Override
    public void addCommentsDocument(int idDocument, String content, int responseTo) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(false);
            getMvpView().showLoading();
            getMvpView().hideFullList();
            getMvpView().hideEmptyList();

            obCommentsWS.callAddCommentsDocument(this, idDocument, content, responseTo);
        }
    }


    /**
     * All the ids go in a single delete call.
     */
    @Override
    public void validateDeleteComment(ArrayList<Integer> idComments) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(false);
            getMvpView().showLoading();
            getMvpView().hideFullList();
            getMvpView().hideEmptyList();
            obCommentsWS.callDeleteComments(this, idComments);
        }
    }

    /**
     * Handles the listing result for both folder and document requests. The isrefresh argument
     * selects whether the refresh indicator or the spinner is stopped, mirroring the choice made
     * when the request started.
     */
    @Override
    public void onCommentsSuccessful(OBComments comments, boolean isrefresh) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            // Resets the data manager's refresh flag once comments have loaded; the flag is only
            // written when it is currently true.
            if(getAppDataManager().isRefresh()) {
                getAppDataManager().setRefresh(false);
            }

            if(isrefresh == true) {
                getMvpView().stopRefresh();
            } else {
                getMvpView().hideLoading();
            }

            // An empty result shows the empty-list view and sets the title count to 0 directly. A
            // non-empty list is handed to handleGetCommentaireList, and no count is passed from
            // here.
            if(comments.getComments().size() == 0) {
                getMvpView().hideFullList();
                getMvpView().showEmptyListCommentaire();
                getMvpView().UpdateCommentTitle(0);
            } else {
                getMvpView().showFullList();
                getMvpView().hideEmptyList();
                getMvpView().handleGetCommentaireList(comments.getComments());
            }
        }
    }

    /**
     * Handles a server error on a listing: the input is unblocked, the matching indicator is
     * stopped and only the status code reaches the view.
     */
    @Override
    public void onCommentsFailedWithError(String body, int statutcode,boolean isrefresh) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            if(isrefresh == true) {
                getMvpView().stopRefresh();
            } else {
                getMvpView().hideLoading();
            }
            // The full list is shown even though no new data arrived, so whatever the list held
            // before the request comes back into view.
            getMvpView().showFullList();
            getMvpView().onErrorStatut(statutcode);
        }
    }

    @Override
    public void onCommentsFailedWithErrorNetwork(String error, boolean isrefresh) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            if(isrefresh == true) {
                getMvpView().stopRefresh();
            } else {
                getMvpView().hideLoading();
            }
            getMvpView().showFullList();
            getMvpView().onError(error);
        }
    }

    /**
     * The deleted ids are not used here. The view is only told to refreshView, and the
     * external-refresh flag is raised.
     */
    @Override
    public void onDeleteCommentsSuccessful(ArrayList<Integer> idComments) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            getMvpView().hideLoading();
            getMvpView().refreshView();
            getAppDataManager().setExternalRefresh(true);
        }
    }

    @Override
    public void onDeleteCommentsFailedWithError(String body, int statutcode) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            getMvpView().hideLoading();
            getMvpView().showFullList();
            getMvpView().onErrorStatut(statutcode);
        }
    }

    @Override
    public void onDeleteCommentsFailedWithErrorNetwork(String error) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            getMvpView().hideLoading();
            getMvpView().showFullList();
            getMvpView().onError(error);
        }
    }


    /**
     * On success the input is cleared and the edit header is hidden. On both failure paths the
     * typed text is kept and the overlay is shown instead.
     */
    @Override
    public void onEditCommentsSuccessful(int idComment, String content) {
        if(getMvpView() != null) {
            getMvpView().setCurrentMode(1);
            getMvpView().setInputTextClickable(true);
            getMvpView().clearInputText();
            getMvpView().hideLoading();
            getMvpView().refreshView();
            getMvpView().hideHeaderEditComment();
            getAppDataManager().setExternalRefresh(true);
        }
    }

    @Override
    public void onEditCommentsFailedWithError(String body, int statutcode) {
        if(getMvpView() != null) {
            getMvpView().setCurrentMode(0);
            getMvpView().setInputTextClickable(true);
            getMvpView().hideLoading();
            getMvpView().showFullList();
            getMvpView().onErrorStatut(statutcode);
            getMvpView().showOverlay();
        }
    }

    @Override
    public void onEditCommentsFailedWithErrorNetwork(String error) {
        if(getMvpView() != null) {
            getMvpView().setCurrentMode(0);
            getMvpView().setInputTextClickable(true);
            getMvpView().hideLoading();
            getMvpView().showFullList();
            getMvpView().onError(error);
            getMvpView().showOverlay();
        }
    }


    /**
     * Folder and document additions share the same success handling: the input is cleared and the
     * view refreshed. The content argument is not used.
     */
    @Override
    public void onAddCommentsFolderSuccessful(String content) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            getMvpView().clearInputText();
            getMvpView().hideLoading();
            getMvpView().refreshView();
            getAppDataManager().setExternalRefresh(true);
        }
    }

    /**
     * Add failures keep the typed text, because clearInputText is only called on success, and show
     * the overlay together with the error.
     */
    @Override
    public void onAddCommentsFolderFailedWithError(String body, int statutcode) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            getMvpView().hideLoading();
            getMvpView().showFullList();
            getMvpView().onErrorStatut(statutcode);
            getMvpView().showOverlay();
        }
    }

    @Override
    public void onAddCommentsFolderFailedWithErrorNetwork(String error) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            getMvpView().hideLoading();
            getMvpView().showFullList();
            getMvpView().onError(error);
            getMvpView().showOverlay();
        }
    }

    @Override
    public void onAddCommentsDocumentSuccessful(String content) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            getMvpView().clearInputText();
            getMvpView().hideLoading();
            getMvpView().refreshView();
            getAppDataManager().setExternalRefresh(true);
        }
    }

    /**
     * Matches the folder failure, except that the overlay is shown before the error is reported
     * rather than after.
     */
    @Override
    public void onAddCommentsDocumentFailedWithError(String body, int statutcode) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            getMvpView().hideLoading();
            getMvpView().showFullList();
            getMvpView().showOverlay();
            getMvpView().onErrorStatut(statutcode);
        }
    }

    @Override
    public void onAddCommentsDocumentFailedWithErrorNetwork(String error) {
        if(getMvpView() != null) {
            getMvpView().setInputTextClickable(true);
            getMvpView().hideLoading();
            getMvpView().showFullList();
            getMvpView().showOverlay();
            getMvpView().onError(error);
        }
    }
}
