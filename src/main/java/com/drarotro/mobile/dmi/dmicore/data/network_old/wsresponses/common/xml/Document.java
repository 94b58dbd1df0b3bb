package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Every element except extension and isFavorite must be present, or reading fails.
 */
@Root(name = "document")
public class Document {

    @Element
    protected int idDocument;
    @Element
    protected String documentName;
    @Element
    protected String documentType;
    /**
     * When absent, extension stays null.
     */
    @Element(required = false)
    protected String extension;
    /**
     * When absent, this optional int stays 0, which cannot be told apart from an explicit 0.
     */
    @Element(required = false)
    protected int isFavorite;
    /**
     * An int here, but a byte in DocumentProperties.
     */
    @Element
    protected int comments;

    /**
     * Obtient la valeur de la propriété idDocument.
     */
    public int getIdDocument() {
        return idDocument;
    }

    /**
     * Définit la valeur de la propriété idDocument.
     */
    public void setIdDocument(int value) {
        this.idDocument = value;
    }

    /**
     * Obtient la valeur de la propriété documentName.
     */
    public String getDocumentName() {
        return documentName;
    }

    /**
     * Définit la valeur de la propriété documentName.
     */
    public void setDocumentName(String value) {
        this.documentName = value;
    }

    /**
     * Obtient la valeur de la propriété documentType.
     */
    public String getDocumentType() {
        return documentType;
    }

    /**
     * Définit la valeur de la propriété documentType.
     */
    public void setDocumentType(String value) {
        this.documentType = value;
    }

    /**
     * Obtient la valeur de la propriété extension.
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Définit la valeur de la propriété extension.
     */
    public void setExtension(String value) {
        this.extension = value;
    }

    /**
     * Obtient la valeur de la propriété isFavorite.
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Définit la valeur de la propriété isFavorite.
     */
    public void setIsFavorite(int value) {
        this.isFavorite = value;
    }

    /**
     * Obtient la valeur de la propriété comments.
     */
    public int getComments() {
        return comments;
    }

    /**
     * Définit la valeur de la propriété comments.
     */
    public void setComments(int value) {
        this.comments = value;
    }

}
