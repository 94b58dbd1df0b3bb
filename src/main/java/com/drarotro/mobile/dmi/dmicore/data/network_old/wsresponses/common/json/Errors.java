/*
 * Maps an error answer that lists several errors, each read straight into an ErrorBody with no
 * wrapper key.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Error answer with several errors: {"errors":[{"code":...},...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Errors {

    /**
     * Starts empty, so a missing "errors" key yields an empty list.
     */
    @JsonProperty("errors")
    private List<ErrorBody> errors = new ArrayList<>();

    public List<ErrorBody> getErrors() {
        return errors;
    }
}
