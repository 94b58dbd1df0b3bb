/*
 * Holds one user group read from JSON as three Strings; there are no setters.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A group of users: {"uri":..., "idGroup":..., "name":...}. The id is kept as text (it is
 * prefixed and sent back as a task actor).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Group_ implements Serializable {

    /**
     * Each field is null when its key is missing.
     */
    @JsonProperty("uri")
    private String uri;
    /**
     * Kept as a String; nothing here converts it to a number.
     */
    @JsonProperty("idGroup")
    private String idGroup;
    @JsonProperty("name")
    private String name;

    public String getUri() {
        return uri;
    }

    public String getIdGroup() {
        return idGroup;
    }

    public String getName() {
        return name;
    }
}
