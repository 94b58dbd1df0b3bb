/*
 * Maps an error answer whose single error object sits under the "error" key; other keys are
 * skipped.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error answer with one error: {"error":{"code":...,"message":...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Error {

    @JsonProperty("error")
    private ErrorBody error;

    /**
     * Null when the answer has no "error" key.
     */
    public ErrorBody getError() {
        return error;
    }
}
