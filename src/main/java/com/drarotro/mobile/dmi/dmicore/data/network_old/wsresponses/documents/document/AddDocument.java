package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Success reply to a document creation; AddDocumentFail is its error counterpart.
 */
@Root
public class AddDocument {

    /**
     * Required, so a reply without idDocument cannot be read as this class.
     */
    @Element
    protected int idDocument;

    /**
     * Récupère la valeur de la propriété idDocument.
     * 
     */
    public int getIdDocument() {
        return idDocument;
    }

    /**
     * Définit la valeur de la propriété idDocument.
     * 
     */
    public void setIdDocument(int value) {
        this.idDocument = value;
    }

}
