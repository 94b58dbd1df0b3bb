/*
 * Declares what a comments view can ask of its presenter: load the comments of a folder or of a
 * document, either as a refresh or as a first load, and add, edit or delete comments.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listecomments;

import com.drarotro.mobile.dmi.dmicore.ui.base.OBMvpPresenter;

import java.util.ArrayList;

public interface OBCommentMvpPresenter<V extends OBCommentMvpView> extends OBMvpPresenter<V> {

    void getListCommentsFolder(int iddossier, boolean isrefresh);

    void getListCommentsDocument(int idDocument, boolean isrefresh);

    void modifierComment(int idcomment, String content);

    void addCommentsFolder(int idDossier, String content, int idParent);

    void addCommentsDocument(int idDoc, String content, int idParent);

    void validateDeleteComment(ArrayList<Integer> idcomments);
}
