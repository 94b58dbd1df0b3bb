package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares the addComment root with AddCommentFail. idComment is required, so a body carrying only
 * error does not read into this class.
 */
@Root(name = "addComment")
public class AddComment {

    @Element
    protected int idComment;

    /**
     * Obtient la valeur de la propriété idComment.
     */
    public int getIdComment() {
        return idComment;
    }

    /**
     * Définit la valeur de la propriété idComment.
     */
    public void setIdComment(int value) {
        this.idComment = value;
    }


}
