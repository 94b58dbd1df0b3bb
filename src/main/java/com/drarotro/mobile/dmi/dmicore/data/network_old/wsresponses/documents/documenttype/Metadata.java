/*
 * Maps each {"metadata":{...}} entry of a document type's metadatas list to one definition in this
 * package's Metadata_.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Wraps one metadata definition of a document type under the "metadata" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metadata implements Serializable {

    /**
     * Null when the entry lacks the key.
     */
    @JsonProperty("metadata")
    private Metadata_ metadata;

    public Metadata_ getMetadata() {
        return metadata;
    }
}
