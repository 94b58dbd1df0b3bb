/*
 * Holds one metadata value of a document; every value, whatever its type, is read into a String.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Value of one metadata of a document. idMetadata is the id of the metadata definition of the
 * document type; type is its type name (VARCHAR, LIST, user_group...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metadata_ implements Serializable {

    /**
     * A primitive int, so a missing idMetadata reads as 0.
     */
    @JsonProperty("idMetadata")
    private int idMetadata;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private String type;
    /**
     * Not converted according to type; the value stays a String.
     */
    @JsonProperty("value")
    private String value;

    public int getIdMetadata() {
        return idMetadata;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
