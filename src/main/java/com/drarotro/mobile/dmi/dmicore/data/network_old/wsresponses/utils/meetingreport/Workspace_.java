/*
 * Holds only the idFolder of a workspace, as text; every other key is ignored.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A meeting-report workspace; idFolder is the folder that receives the report.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Workspace_ {

    /**
     * Null when the key is missing.
     */
    @JsonProperty("idFolder")
    private String idFolder;

    public String getIdFolder() {
        return idFolder;
    }
}
