package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Error counterpart of DocumentDiscussions. The error element is required, so a reply without it
 * cannot be read as this class.
 */
@Root
public class DocumentDiscussionsFail {

    @Element
    protected int error;

    /**
     * Récupère la valeur de la propriété error.
     * 
     */
    public int getError() {
        return error;
    }

    /**
     * Définit la valeur de la propriété error.
     * 
     */
    public void setError(int value) {
        this.error = value;
    }
}
