/*
 * Declares what the comment-response screen can ask its presenter to do: load a folder's or
 * document's comments, edit one comment, reply to a folder or document comment, and delete a set
 * of comments.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listereponses;

import com.drarotro.mobile.dmi.dmicore.ui.base.OBMvpPresenter;

import java.util.ArrayList;

public interface OBCommentResponseMvpPresenter <V extends OBCommentResponseMvpView> extends OBMvpPresenter<V> {
  /**
   * isrefresh chooses a pull-to-refresh reload over the full loading state.
   */
  void getListCommentsFolder(int IdFolder, boolean isrefresh);

  void getListCommentsDocument(int IdDocument, boolean isrefresh);

  void modifierComment(int IdComment, String comment);

  void addReponseFolder(int IdFolder, String comment, int IdtoReply);

  void addReponseDocument(int IdDocument, String comment, int IdtoReply);

  void validateDeleteComment(ArrayList<Integer> IdComments);
}
