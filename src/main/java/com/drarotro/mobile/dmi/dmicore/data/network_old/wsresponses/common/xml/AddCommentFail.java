package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Failure shape of addComment: the required error element is what separates it from AddComment.
 */
@Root(name = "addComment")
public class AddCommentFail {

    @Element
    protected int error;

    /**
     * Obtient la valeur de la propriété error.
     */
    public int getError() {
        return error;
    }

    /**
     * Définit la valeur de la propriété error.
     */
    public void setError(int value) {
        this.error = value;
    }
}
