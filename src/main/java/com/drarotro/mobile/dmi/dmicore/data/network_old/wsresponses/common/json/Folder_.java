/*
 * Holds the properties of one folder as read from JSON; only idFolder and name have setters, so
 * the other values stay as the server sent them.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Folder properties (keys as in Constants' *_JSON_NODE).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Folder_ implements Serializable {

    @JsonProperty("uri")
    private String uri;
    /**
     * A primitive int, so a missing idFolder reads as 0.
     */
    @JsonProperty("idFolder")
    private int idFolder;
    @JsonProperty("name")
    private String name;
    @JsonProperty("path")
    private String path;
    /**
     * Both dates are kept as the server's text; nothing here parses them.
     */
    @JsonProperty("creationDate")
    private String creationDate;
    @JsonProperty("modificationDate")
    private String modificationDate;
    /**
     * A missing favorite key reads as false.
     */
    @JsonProperty("favorite")
    private boolean favorite;
    /**
     * A count, not a list of comments; a missing key reads as 0.
     */
    @JsonProperty("comments")
    private int comments;

    public String getUri() {
        return uri;
    }

    public int getIdFolder() {
        return idFolder;
    }

    public void setIdFolder(int idFolder) {
        this.idFolder = idFolder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getModificationDate() {
        return modificationDate;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getComments() {
        return comments;
    }
}
