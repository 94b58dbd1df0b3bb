/*
 * Holds the identity, name and mime type of one linked document as read from JSON.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A document linked to another one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Link_ implements Serializable {

    @JsonProperty("uri")
    private String uri;
    /**
     * A primitive int, so a missing documentID reads as 0 rather than null.
     */
    @JsonProperty("documentID")
    private int documentID;
    @JsonProperty("documentName")
    private String documentName;
    /**
     * Kept as the raw text the server sends under "mimetype".
     */
    @JsonProperty("mimetype")
    private String mimetype;

    public String getUri() {
        return uri;
    }

    public int getDocumentID() {
        return documentID;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getMimetype() {
        return mimetype;
    }
}
