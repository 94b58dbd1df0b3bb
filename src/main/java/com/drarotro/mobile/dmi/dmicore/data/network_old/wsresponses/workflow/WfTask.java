/*
 * Adds a documentName key to the fields read for WfTask_v6, with the same Jackson mapping and
 * unknown keys ignored.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A task of the older waiting-task lists: a WfTask_v6 that also names its document.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WfTask extends WfTask_v6 {

    /**
     * Null when the key is absent.
     */
    @JsonProperty("documentName")
    private String documentName;

    public String getDocumentName() {
        return documentName;
    }
}
