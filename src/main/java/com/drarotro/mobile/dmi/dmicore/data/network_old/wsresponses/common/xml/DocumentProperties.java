package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Same root name as Document and DocumentPropertiesFail. The child elements decide which class
 * fits, since any missing required one makes reading fail.
 */
@Root(name = "document")
public class DocumentProperties {

    @Element
    protected int idDocument;
    @Element
    protected int idDocumentVersion;
    /**
     * data = true writes the text as a CDATA section, so values containing markup characters need
     * no escaping.
     */
    @Element(required = false, data = true)
    protected String creator;
    /**
     * A byte holds only -128 to 127; a larger value in the XML cannot be read into it.
     */
    @Element
    protected byte status;
    @Element(required = false)
    protected String extension;
    @Element(required = true)
    protected String documentType;
    @Element(required = true, data = true)
    protected String documentName;
    @Element(required = false, data = true)
    protected String documentDescription;
    /**
     * Both dates are kept as raw text, and no format is parsed or checked here.
     */
    @Element(required = true)
    protected String createDate;
    @Element(required = true)
    protected String updatedDate;
    /**
     * The byte range applies to both version parts; for example, 128 does not fit.
     */
    @Element
    protected byte majorVersion;
    @Element
    protected byte minorVersion;
    /**
     * A String here, unlike the int isFavorite in Document; it reads as null when absent.
     */
    @Element(required = false)
    protected String isFavorite;
    /**
     * Also a byte, so it is limited to 127.
     */
    @Element
    protected byte comments;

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
     * Obtient la valeur de la propriété idDocumentVersion.
     */
    public int getIdDocumentVersion() {
        return idDocumentVersion;
    }

    /**
     * Définit la valeur de la propriété idDocumentVersion.
     */
    public void setIdDocumentVersion(int value) {
        this.idDocumentVersion = value;
    }

    /**
     * Obtient la valeur de la propriété créateur.
     */
    public String getCreator() {
        return creator;
    }

    /**
     * Définit la valeur de la propriété créateur.
     */
    public void setCreator(String value) {
        this.creator = value;
    }

    /**
     * Obtient la valeur de la propriété status.
     */
    public byte getStatus() {
        return status;
    }

    /**
     * Définit la valeur de la propriété status.
     */
    public void setStatus(byte value) {
        this.status = value;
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
     * Obtient la valeur de la propriété documentDescription.
     */
    public String getDocumentDescription() {
        return documentDescription;
    }

    /**
     * Définit la valeur de la propriété documentDescription.
     */
    public void setDocumentDescription(String value) {
        this.documentDescription = value;
    }

    /**
     * Obtient la valeur de la propriété createDate.
     */
    public String getCreateDate() {
        return createDate;
    }

    /**
     * Définit la valeur de la propriété createDate.
     */
    public void setCreateDate(String value) {
        this.createDate = value;
    }

    /**
     * Obtient la valeur de la propriété updatedDate.
     */
    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Définit la valeur de la propriété updatedDate.
     */
    public void setUpdatedDate(String value) {
        this.updatedDate = value;
    }

    /**
     * Obtient la valeur de la propriété majorVersion.
     */
    public byte getMajorVersion() {
        return majorVersion;
    }

    /**
     * Définit la valeur de la propriété majorVersion.
     */
    public void setMajorVersion(byte value) {
        this.majorVersion = value;
    }

    /**
     * Obtient la valeur de la propriété minorVersion.
     */
    public byte getMinorVersion() {
        return minorVersion;
    }

    /**
     * Définit la valeur de la propriété minorVersion.
     */
    public void setMinorVersion(byte value) {
        this.minorVersion = value;
    }

    /**
     * Obtient la valeur de la propriété isFavorite.
     */
    public String getIsFavorite() {
        return isFavorite;
    }

    /**
     * Définit la valeur de la propriété isFavorite.
     */
    public void setIsFavorite(String value) {
        this.isFavorite = value;
    }

    /**
     * Obtient la valeur de la propriété comments.
     */
    public byte getComments() {
        return comments;
    }

    /**
     * Définit la valeur de la propriété comments.
     */
    public void setComments(byte value) {
        this.comments = value;
    }

}
