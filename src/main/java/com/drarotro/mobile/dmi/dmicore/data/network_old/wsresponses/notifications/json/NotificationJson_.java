/*
 * Holds one notification read from JSON: an id, a description and up to three referenced objects,
 * reusing the common document, folder and comment types. Any of the document, folder and comment
 * fields may be null when its key is missing.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comment_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One notification: its id, a description, and the document, folder or comment it is about.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationJson_ {

    /**
     * A primitive int, so a missing idNotification reads as 0.
     */
    @JsonProperty("idNotification")
    private int idNotification;
    @JsonProperty("description")
    private String description;
    @JsonProperty("document")
    private Document_ document;
    @JsonProperty("folder")
    private Folder_ folder;
    @JsonProperty("comment")
    private Comment_ comment;

    public int getIdNotification() {
        return idNotification;
    }

    public String getDescription() {
        return description;
    }

    public Document_ getDocument() {
        return document;
    }

    public Folder_ getFolder() {
        return folder;
    }

    public Comment_ getComment() {
        return comment;
    }
}
