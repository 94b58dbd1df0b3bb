/*
 * Lets each entry of the "metadatas" array in Documents, shaped {"metadata":{...}}, map to one
 * Metadata_ value.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Wraps one metadata value of a document under the "metadata" key. A new instance has no value
 * (getMetadata() is null).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metadata implements Serializable {

    /**
     * Stays null when the entry lacks the "metadata" key.
     */
    @JsonProperty("metadata")
    private Metadata_ metadata;

    public Metadata_ getMetadata() {
        return metadata;
    }
}
