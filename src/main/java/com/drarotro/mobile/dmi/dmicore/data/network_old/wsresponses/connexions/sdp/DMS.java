/*
 * Holds the name and address of one server entry as two Strings read from JSON.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.sdp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One DMS server offered by the provisioning service for a login: its name and address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DMS {

    @JsonProperty("name")
    private String name;
    /**
     * Kept as text; nothing here checks its form.
     */
    @JsonProperty("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
