/*
 * Maps the document-types answer into a list of Type wrappers, one per array entry.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * List of document types: {"types":[{"type":{...}}]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Types {

    /**
     * Starts empty, so a missing types key gives an empty list.
     */
    @JsonProperty("types")
    private List<Type> types = new ArrayList<>();

    public List<Type> getTypes() {
        return types;
    }
}
