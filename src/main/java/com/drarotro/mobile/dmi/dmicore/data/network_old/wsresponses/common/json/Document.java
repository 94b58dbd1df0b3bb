/*
 * Jackson fills document from the "document" key and skips unknown keys. The setter also lets code
 * build a wrapper around an existing Document_.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Wraps one Document_ under the "document" key, like Folder does for Folder_.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Document implements Serializable {

    @JsonProperty("document")
    private Document_ document;

    public Document_ getDocument() {
        return document;
    }

    public void setDocument(Document_ document) {
        this.document = document;
    }
}
