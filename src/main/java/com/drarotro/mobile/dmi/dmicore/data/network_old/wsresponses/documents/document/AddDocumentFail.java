package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Error counterpart of AddDocument for a document creation.
 */
@Root
public class AddDocumentFail {

    /**
     * Required, so a reply without an error element cannot be read as this class.
     */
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
