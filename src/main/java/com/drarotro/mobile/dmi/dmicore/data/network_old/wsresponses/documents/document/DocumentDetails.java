package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Detail reply for one document; only idDocument is required. DocumentDetailsFail uses the same
 * "document" root.
 */
@Root(name = "document")
public class DocumentDetails {

    /**
     * Required, so without idDocument the reply cannot be read as this class.
     */
    @Element
    private int idDocument;

    /**
     * The optional int elements read as 0 when absent. This applies to idDocumentVersion, status,
     * majorVersion, minorVersion, isFavorite and comments. A missing value cannot be told apart
     * from a sent 0.
     */
    @Element(required = false)
    private int idDocumentVersion;

    /**
     * Optional strings stay null when absent. creator, documentName and documentDescription are
     * read as CDATA.
     */
    @Element(data = true, required = false)
    private String creator;

    @Element(required = false)
    private int status;

    @Element(required = false)
    private String extension;

    @Element(required = false)
    private String documentType;

    @Element(data = true, required = false)
    private String documentName;

    @Element(data = true, required = false)
    private String documentDescription;

    /**
     * Dates are kept as the raw strings sent, with no parsing here.
     */
    @Element(required = false)
    private String createDate;

    @Element(required = false)
    private String updatedDate;

    @Element(required = false)
    private int majorVersion;

    @Element(required = false)
    private int minorVersion;

    /**
     * Kept as the int sent, not converted to a boolean.
     */
    @Element(required = false)
    private int isFavorite;

    @Element(required = false)
    private int comments;

    /**
     * Récupère la valeur de la propriété idDocument.
     *
     */
    public int getIdDocument() {
        return idDocument;
    }

    /**
     * Récupère la valeur de la propriété idDocumentVersion.
     *
     */
    public int getIdDocumentVersion() {
        return idDocumentVersion;
    }

    /**
     * Récupère la valeur de la propriété creator.
     *
     */
    public String getCreator() {
        return creator;
    }

    /**
     * Récupère la valeur de la propriété status.
     *
     */
    public int getStatus() {
        return status;
    }

    /**
     * Récupère la valeur de la propriété extension.
     *
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Récupère la valeur de la propriété documentType.
     *
     */
    public String getDocumentType() {
        return documentType;
    }

    /**
     * Récupère la valeur de la propriété documentName.
     *
     */
    public String getDocumentName() {
        return documentName;
    }

    /**
     * Récupère la valeur de la propriété documentDescription.
     *
     */
    public String getDocumentDescription() {
        return documentDescription;
    }

    /**
     * Récupère la valeur de la propriété createDate.
     *
     */
    public String getCreateDate() {
        return createDate;
    }

    /**
     * Récupère la valeur de la propriété updatedDate.
     *
     */
    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Récupère la valeur de la propriété majorVersion.
     *
     */
    public int getMajorVersion() {
        return majorVersion;
    }

    /**
     * Récupère la valeur de la propriété minorVersion.
     *
     */
    public int getMinorVersion() {
        return minorVersion;
    }

    /**
     * Récupère la valeur de la propriété isFavorite.
     *
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Récupère la valeur de la propriété comments.
     *
     */
    public int getComments() {
        return comments;
    }

    public void setIdDocument(int idDocument) {
        this.idDocument = idDocument;
    }

    public void setIdDocumentVersion(int idDocumentVersion) {
        this.idDocumentVersion = idDocumentVersion;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDocumentDescription(String documentDescription) {
        this.documentDescription = documentDescription;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setMajorVersion(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

}
