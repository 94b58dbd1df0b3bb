/*
 * The list starts empty, so a missing comments key gives an empty list rather than null; unknown
 * keys are skipped.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments of a document or folder: {"comments":[{"comment":{...}}]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comments {

    @JsonProperty("comments")
    private List<Comment> comments = new ArrayList<>();

    public List<Comment> getComments() {
        return comments;
    }
}
