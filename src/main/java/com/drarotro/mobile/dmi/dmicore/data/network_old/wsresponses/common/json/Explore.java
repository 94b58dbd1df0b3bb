/*
 * Maps one folder listing or search result into two lists whose entries are the wrapper types
 * Folder and Document.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a folder or a search result: {"folders":[{"folder":...}],"documents":[{"document":...}]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Explore {

    /**
     * Both lists start empty, so a result with no folders or no documents still gives a non-null
     * list.
     */
    @JsonProperty("folders")
    private List<Folder> folders = new ArrayList<>();
    @JsonProperty("documents")
    private List<Document> documents = new ArrayList<>();

    public List<Folder> getFolders() {
        return folders;
    }

    public List<Document> getDocuments() {
        return documents;
    }
}
