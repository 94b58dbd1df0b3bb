/*
 * Holds the two text fields of one error; keys other than code and message are ignored.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One error: a code such as FOLDER_ALREADY_EXIST or PERMISSION_DENIED, and a readable message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorBody {

    /**
     * Code and message are each null when their key is missing.
     */
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
