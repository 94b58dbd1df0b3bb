/*
 * Holds the allowed values of a list metadata, read from JSON as a text id and a string array.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Value list of a list metadata: {"id":..., "values":["A","B"]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class List_ implements Serializable {

    @JsonProperty("id")
    private String id;
    /**
     * Starts empty, so a missing values key gives no allowed values rather than null.
     */
    @JsonProperty("values")
    private List<String> values = new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<String> getValues() {
        return values;
    }
}
