package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One document type; every element is optional.
 */
@Root(name = "documentType")
public class DocumentType {

    /**
     * Absent ints read as 0, so a missing idDocumentType looks the same as an id of 0.
     */
    @Element(required = false)
    protected int idDocumentType;

    @Element(data = true, required = false)
    protected String documentTypeName;

    /**
     * Kept as the int sent; it reads as 0 when absent.
     */
    @Element(required = false)
    protected int disabled;

    /**
     * Récupère la valeur de la propriété idDocumentType.
     * 
     */
    public int getIdDocumentType() {
        return idDocumentType;
    }

    /**
     * Définit la valeur de la propriété idDocumentType.
     * 
     */
    public void setIdDocumentType(int value) {
        this.idDocumentType = value;
    }

    /**
     * Récupère la valeur de la propriété documentTypeName.
     * 
     */
    public String getDocumentTypeName() {
        return documentTypeName;
    }

    /**
     * Définit la valeur de la propriété documentTypeName.
     * 
     */
    public void setDocumentTypeName(String value) {
        this.documentTypeName = value;
    }

    /**
     * Récupère la valeur de la propriété disabled.
     * 
     */
    public int getDisabled() {
        return disabled;
    }

    /**
     * Définit la valeur de la propriété disabled.
     * 
     */
    public void setDisabled(int value) {
        this.disabled = value;
    }

}
