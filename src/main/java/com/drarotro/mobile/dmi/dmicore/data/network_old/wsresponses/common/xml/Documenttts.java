package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Same fields and rules as Document under the same document root. idDocument, documentName,
 * documentType and comments are required.
 */
@Root(name = "document")
public class Documenttts {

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
     * When absent, isFavorite stays 0, the same as an explicit 0.
     */
    @Element(required = false)
    protected int isFavorite;
    @Element
    protected int comments;

    /**
     * Obtient la valeur de la propriété idDocument.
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

    /**
     * Obtient la valeur de la propriété documentName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentName() {
        return documentName;
    }

    /**
     * Définit la valeur de la propriété documentName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentName(String value) {
        this.documentName = value;
    }

    /**
     * Obtient la valeur de la propriété documentType.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentType() {
        return documentType;
    }

    /**
     * Définit la valeur de la propriété documentType.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentType(String value) {
        this.documentType = value;
    }

    /**
     * Obtient la valeur de la propriété extension.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Définit la valeur de la propriété extension.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtension(String value) {
        this.extension = value;
    }

    /**
     * Obtient la valeur de la propriété isFavorite.
     * 
     * @return
     *     possible object is
     *     {@link int }
     *     
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Définit la valeur de la propriété isFavorite.
     * 
     * @param value
     *     allowed object is
     *     {@link int }
     *     
     */
    public void setIsFavorite(int value) {
        this.isFavorite = value;
    }

    /**
     * Obtient la valeur de la propriété comments.
     * 
     * @return
     *     possible object is
     *     {@link int }
     *     
     */
    public int getComments() {
        return comments;
    }

    /**
     * Définit la valeur de la propriété comments.
     * 
     * @param value
     *     allowed object is
     *     {@link int }
     *     
     */
    public void setComments(int value) {
        this.comments = value;
    }

}
