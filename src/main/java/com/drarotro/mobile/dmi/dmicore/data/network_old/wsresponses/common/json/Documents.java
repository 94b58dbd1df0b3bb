/*
 * Maps one document-details answer: the main document under "document" plus four lists, each entry
 * of which is a single-key wrapper object; unknown keys are skipped.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Document details: the document with its metadata values, comments, versions (each a
 * {"document":...} entry) and linked documents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Documents implements Serializable {

    /**
     * Typed as Document_, while the entries of versions are Document, so the current document and
     * its versions use different types.
     */
    @JsonProperty("document")
    private Document_ document;
    /**
     * Every list starts empty, so a missing key leaves an empty list rather than null; the getters
     * return the live list, so changes made through them show here.
     */
    @JsonProperty("metadatas")
    private List<Metadata> metadatas = new ArrayList<>();
    @JsonProperty("comments")
    private List<Comment> comments = new ArrayList<>();
    @JsonProperty("versions")
    private List<Document> versions = new ArrayList<>();
    @JsonProperty("links")
    private List<Link> links = new ArrayList<>();

    public Document_ getDocument() {
        return document;
    }

    public void setDocument(Document_ document) {
        this.document = document;
    }

    public List<Metadata> getMetadatas() {
        return metadatas;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Document> getVersions() {
        return versions;
    }

    public List<Link> getLinks() {
        return links;
    }
}
