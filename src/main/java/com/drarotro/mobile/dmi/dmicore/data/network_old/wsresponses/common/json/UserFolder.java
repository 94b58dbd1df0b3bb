/*
 * Holds the id and path of a user's personal folder, read from the userFolder object of
 * UserContent.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Personal folder of a user: {"id":..., "path":...}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserFolder implements Serializable {

    /**
     * A primitive int, so a missing id reads as 0.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("path")
    private String path;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
