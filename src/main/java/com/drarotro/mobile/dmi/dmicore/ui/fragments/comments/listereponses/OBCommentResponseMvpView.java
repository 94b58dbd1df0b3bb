/*
 * Lists the calls the presenter makes on the comment-response screen: toggling loading, list,
 * empty, overlay and refresh indicators, locking and unlocking the comment input, and applying an
 * edited comment, a new reply or deleted ids to the displayed list.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listereponses;

import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComments;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModelV3;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBMvpView;

import java.util.ArrayList;

public interface OBCommentResponseMvpView extends OBMvpView {

  void initHeader();

  void initView(ArrayList<CommentModelV3> comments);

  void initViewResponse(OBComments comments);

  void showEmptyListCommentaire();

  void showFullList();

  void hideEmptyList();

  void hideFullList();

  void showLoading();

  void hideLoading();

  void onError(String error);

  /**
   * Receives the status code from failed web-service responses, while onError receives the message
   * from network failures.
   */
  void onErrorStatut(int statutcode);

  void refreshView(boolean isrefresh);

  void updateItemsView(int IdComment, String comment);

  void enableInputTextComment(String title, int mMode);

  void setmaxHeightInputtext(int maxLines);

  void disableInputTextComment();

  void showHeaderEditComment();

  void hideHeaderEditComment();

  void clearInputText();

  void enableSubmitButton();

  void disableSubmitButton();

  /**
   * The presenter passes 1 after a successful edit and 0 after a failed one.
   */
  void setCurrentMode(int currentMode);

  void addresponseView(String comment);

  void launchRefresh();

  void stopRefresh();

  void enableInputText(int maxLength);

  void showOverlay();

  void hideOverlay();

  void setInputTextClickable(boolean inputTextClickable);

  void deleteItemsView(ArrayList<Integer> idsComment);
}
