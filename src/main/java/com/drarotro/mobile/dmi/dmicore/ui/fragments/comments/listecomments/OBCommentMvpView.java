/*
 * Screen operations the comments presenter calls to switch between the loading, list, empty-list
 * and error states, to control the comment input and submit button, and to pass over loaded
 * comments.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listecomments;

import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComment;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBMvpView;

import java.util.ArrayList;

public interface OBCommentMvpView extends OBMvpView{

    void initView();

    void showFullList();

    void hideFullList();

    void showEmptyListCommentaire();

    void hideEmptyList();

    void showLoading();

    void hideLoading();

    void onError(String message);

    void onErrorStatut(int statutcode);

    void launchRefresh();

    void stopRefresh();

    void refreshView();

    void initHeader();

    void UpdateCommentTitle(int nbcomments);

    /**
     * The presenter passes 1 after a successful edit and 0 after a failed one.
     */
    void setCurrentMode(int mode);

    void setInputTextClickable(boolean clickable);

    void enableSubmitButton();

    void disableSubmitButton();

    void enableInputTextComment(String nom,int idparent);

    void disableInputTextComment();

    void enableInputText();

    void clearInputText();

    void showOverlay();

    void hideOverlay();

    /**
     * The presenter calls this only when the loaded list is not empty.
     */
    void handleGetCommentaireList(ArrayList<OBComment> list);

    void showHeaderEditComment();

    void hideHeaderEditComment();

    void setmaxHeightInputtext(int height);
}
