/*
 * Holds one metadata definition of a document type, a field to fill, unlike common.json.Metadata_,
 * which holds a document's value.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Definition of one metadata of a document type. type is VARCHAR, LIST, user_group or an SQL
 * type name; list, when present, holds the allowed values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Metadata_ implements Serializable {

    /**
     * Text here, while the value side uses an int idMetadata.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private String type;
    /**
     * A missing mandatory key reads as false; the getter is getMandatory, not isMandatory.
     */
    @JsonProperty("mandatory")
    private boolean mandatory;
    /**
     * Null when the key is missing, so check it before reading values.
     */
    @JsonProperty("list")
    private List_ list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean getMandatory() {
        return mandatory;
    }

    public List_ getList() {
        return list;
    }
}
