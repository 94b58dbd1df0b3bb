/*
 * Jackson maps the listed keys and skips unknown ones, so extra server fields do not break
 * parsing. Only idDocument and name have setters; every other field is read-only after parsing.
 * Dates stay as raw strings.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Document properties. type is the document type name; status 1 marks a removed document;
 * revisionId and fileUri identify one version of the file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Document_ implements Serializable {

    @JsonProperty("uri")
    private String uri;
    /**
     * A missing key leaves 0, the int default.
     */
    @JsonProperty("idDocument")
    private int idDocument;
    @JsonProperty("name")
    private String name;
    @JsonProperty("extension")
    private String extension;
    @JsonProperty("mimeType")
    private String mimeType;
    @JsonProperty("type")
    private String type;
    @JsonProperty("creator")
    private String creator;
    /**
     * majorVersion and revisionId are ints, so a missing key gives 0 rather than null.
     */
    @JsonProperty("majorVersion")
    private int majorVersion;
    @JsonProperty("revisionId")
    private int revisionId;
    @JsonProperty("creationDate")
    private String creationDate;
    @JsonProperty("modificationDate")
    private String modificationDate;
    /**
     * A missing key gives false; the getter uses the get prefix.
     */
    @JsonProperty("favorite")
    private boolean favorite;
    /**
     * A count of comments, not the comments themselves.
     */
    @JsonProperty("comments")
    private int comments;
    @JsonProperty("md5")
    private String md5;
    @JsonProperty("fileUri")
    private String fileUri;
    /**
     * An int, so a missing key reads as 0.
     */
    @JsonProperty("status")
    private int status;

    public String getUri() {
        return uri;
    }

    public int getIdDocument() {
        return idDocument;
    }

    public void setIdDocument(int idDocument) {
        this.idDocument = idDocument;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getType() {
        return type;
    }

    public String getCreator() {
        return creator;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getRevisionId() {
        return revisionId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public int getComments() {
        return comments;
    }

    public String getMd5() {
        return md5;
    }

    public String getFileUri() {
        return fileUri;
    }

    public int getStatus() {
        return status;
    }
}
