/*
 * Maps each {"type":{...}} entry of the Types list to one Type_; the setter allows building one in
 * code.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Wraps one document type under the "type" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Type implements Serializable {

    /**
     * Null when the entry lacks the key.
     */
    @JsonProperty("type")
    private Type_ type;

    public Type_ getType() {
        return type;
    }

    public void setType(Type_ type) {
        this.type = type;
    }
}
