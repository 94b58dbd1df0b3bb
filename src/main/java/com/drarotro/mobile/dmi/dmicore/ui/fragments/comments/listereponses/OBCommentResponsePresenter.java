/*
 * Runs the comment-response screen through asynchronous web-service calls. Each request method
 * locks the comment input and shows a loading or refresh state, then hands this presenter to
 * OBCommentsWS as the callback. The matching success or failure callback later unlocks the input
 * and restores the list. Every method does nothing when getMvpView returns null. After a
 * successful edit, reply or delete, both refresh flags on the data manager are set.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listereponses;

import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComments;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBCommentsWS;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBBasePresenter;

import java.util.ArrayList;

/**
 * One instance implements every delegate it passes to OBCommentsWS, so all request outcomes come
 * back to it.
 */
public class OBCommentResponsePresenter<V extends OBCommentResponseMvpView> extends OBBasePresenter<V>
    implements OBCommentResponseMvpPresenter<V>,  OBCommentsWS.OBDeleteCommentsDelegate,
    OBCommentsWS.OBCommentsV2Delegate, OBCommentsWS.OBEditCommentsDelegate, OBCommentsWS.OBAddCommentsFolderDelegate, OBCommentsWS.OBAddCommentsDocumentDelegate {

  /**
   * The client that every request goes through, with this presenter passed as the callback.
   */
  private final OBCommentsWS obCommentsWS;

  public OBCommentResponsePresenter(AppDataManager mAppDataManager, OBCommentsWS CommentsWS) {
    super(mAppDataManager);
    this.obCommentsWS = CommentsWS;
  }

  @Override
  public void getListCommentsFolder(int IdFolder, boolean isrefresh) {
    if (getMvpView() != null) {
        getMvpView().setInputTextClickable(false);
      // With isrefresh true, only the refresh spinner starts and the current list stays visible;
      // otherwise the list and empty view are hidden behind the loading state.
      if (isrefresh) {
        getMvpView().launchRefresh();
      } else {
        getMvpView().showLoading();
        getMvpView().hideFullList();
        getMvpView().hideEmptyList();
      }
      getMvpView().disableSubmitButton();
      // isrefresh is passed through so the list callbacks know whether to stop the spinner or hide
      // the loading state.
      obCommentsWS.callGETFolderCommentsV2(this, IdFolder, isrefresh);
    }
  }

  @Override
  public void getListCommentsDocument(int IdDocument, boolean isrefresh) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(false);
      if (isrefresh) {
        getMvpView().launchRefresh();
      } else {
        getMvpView().showLoading();
        getMvpView().hideFullList();
        getMvpView().hideEmptyList();
      }
      getMvpView().disableSubmitButton();
      obCommentsWS.callGETDocumentCommentsV2(this, IdDocument, isrefresh);
    }
  }

  @Override
  public void modifierComment(int IdComment, String comment) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(false);
      getMvpView().showLoading();
      getMvpView().hideFullList();
      getMvpView().hideEmptyList();
      obCommentsWS.callEditComments(this, IdComment, comment);
    }
  }

  @Override
  public void addReponseFolder(int IdFolder, String comment, int IdtoReply) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(false);
      getMvpView().showLoading();
      getMvpView().hideFullList();
      getMvpView().hideEmptyList();
      obCommentsWS.callAddCommentsFolder(this, IdFolder, comment, IdtoReply);
    }
  }

  @Override
  public void addReponseDocument(int IdDocument, String comment, int IdtoReply) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(false);
      getMvpView().showLoading();
      getMvpView().hideFullList();
      getMvpView().hideEmptyList();
      obCommentsWS.callAddCommentsDocument(this, IdDocument, comment, IdtoReply);
    }
  }

  @Override //***************************************************************** EDIT COMMENT
  public void onEditCommentsSuccessful(int IdComment, String comment) {
    if (getMvpView() != null) {
      // The edited item is updated in place from the id and text, rather than by reloading the
      // list.
      getMvpView().setCurrentMode(1);
      getMvpView().setInputTextClickable(true);
      getMvpView().clearInputText();
      getMvpView().updateItemsView(IdComment, comment);
      getMvpView().hideLoading();
      getMvpView().hideEmptyList();
      getMvpView().showFullList();
      // setRefresh and setExternalRefresh flag the data manager that comments have changed.
      getAppDataManager().setRefresh(true);
      getMvpView().hideHeaderEditComment();
      getAppDataManager().setExternalRefresh(true);
    }
  }

  @Override
  public void onEditCommentsFailedWithError(String body, int statutcode) {
    if (getMvpView() != null) {
      // On failure the mode goes to 0 and input is unlocked, but the typed text is not cleared;
      // the overlay is shown along with the status error.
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
    if (getMvpView() != null) {
      getMvpView().setCurrentMode(0);
      getMvpView().setInputTextClickable(true);
      getMvpView().hideLoading();
      getMvpView().showFullList();
      getMvpView().onError(error);
      getMvpView().showOverlay();
    }
  }


  @Override //***************************************************************** ADD REPONSE
  public void onAddCommentsFolderSuccessful(String comment) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().clearInputText();
      getMvpView().addresponseView(comment);
      getMvpView().hideLoading();
      getMvpView().hideEmptyList();
      getMvpView().showFullList();
      getAppDataManager().setRefresh(true);
      getAppDataManager().setExternalRefresh(true);
    }
  }

  @Override
  public void onAddCommentsFolderFailedWithError(String body, int statutcode) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().hideLoading();
      getMvpView().showFullList();
      getMvpView().onErrorStatut(statutcode);
      getMvpView().showOverlay();
    }
  }

  @Override
  public void onAddCommentsFolderFailedWithErrorNetwork(String error) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().hideLoading();
      getMvpView().showFullList();
      getMvpView().onError(error);
      getMvpView().showOverlay();
    }
  }

  @Override
  public void onAddCommentsDocumentSuccessful(String comment) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().clearInputText();
      getMvpView().addresponseView(comment);
      getMvpView().hideLoading();
      getMvpView().hideEmptyList();
      getMvpView().showFullList();
      getAppDataManager().setRefresh(true);
      getAppDataManager().setExternalRefresh(true);
    }  }

  @Override
  public void onAddCommentsDocumentFailedWithError(String body, int statutcode) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().hideLoading();
      getMvpView().showFullList();
      getMvpView().onErrorStatut(statutcode);
      getMvpView().showOverlay();
    }
  }

  @Override
  public void onAddCommentsDocumentFailedWithErrorNetwork(String error) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().hideLoading();
      getMvpView().showFullList();
      getMvpView().onError(error);
      getMvpView().showOverlay();
    }
  }


  @Override //***************************************************************** LISTE REPONSE
  public void onCommentsSuccessful(OBComments comments, boolean isrefresh) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().initViewResponse(comments);
      if (isrefresh) {
        getMvpView().stopRefresh();
      } else {
        getMvpView().hideLoading();
      }
      getMvpView().hideEmptyList();
      getMvpView().showFullList();
    }
  }

  @Override
  public void onCommentsFailedWithError(String body, int statutcode, boolean isrefresh) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      if (isrefresh) {
        getMvpView().stopRefresh();
      } else {
        getMvpView().hideLoading();
      }
      getMvpView().showFullList();
      getMvpView().onErrorStatut(statutcode);
    }
  }

  @Override
  public void onCommentsFailedWithErrorNetwork(String error, boolean isrefresh) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      if (isrefresh) {
        getMvpView().stopRefresh();
      } else {
        getMvpView().hideLoading();
      }
      getMvpView().showFullList();
      getMvpView().onError(error);
    }
  }

  @Override
  public void validateDeleteComment(ArrayList<Integer> IdComments) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(false);
      getMvpView().showLoading();
      getMvpView().hideFullList();
      getMvpView().hideEmptyList();
      obCommentsWS.callDeleteComments(this, IdComments);
    }
  }

  @Override
  public void onDeleteCommentsSuccessful(ArrayList<Integer> IdComments) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().hideLoading();
      getAppDataManager().setRefresh(true);
      getMvpView().deleteItemsView(IdComments);
      getAppDataManager().setExternalRefresh(true);
    }
  }

  @Override
  public void onDeleteCommentsFailedWithError(String body, int statutcode) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().hideLoading();
      getMvpView().showFullList();
      getMvpView().onErrorStatut(statutcode);
    }
  }

  @Override
  public void onDeleteCommentsFailedWithErrorNetwork(String error) {
    if (getMvpView() != null) {
      getMvpView().setInputTextClickable(true);
      getMvpView().hideLoading();
      getMvpView().showFullList();
      getMvpView().onError(error);
    }
  }
}
