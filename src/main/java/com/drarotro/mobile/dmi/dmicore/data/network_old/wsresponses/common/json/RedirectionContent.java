/*
 * Holds the four text values of a redirection as read from JSON; there are no setters, so values
 * stay as read.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Parameters of a redirection into the app: server url, login and port, and the id of the object
 * to open.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RedirectionContent {

    /**
     * Each field is null when its key is missing.
     */
    @JsonProperty("url")
    private String url;
    @JsonProperty("login")
    private String login;
    /**
     * port and idObject are kept as text, not as numbers.
     */
    @JsonProperty("port")
    private String port;
    @JsonProperty("idObject")
    private String idObject;

    public String getUrl() {
        return url;
    }

    public String getLogin() {
        return login;
    }

    public String getPort() {
        return port;
    }

    public String getIdObject() {
        return idObject;
    }
}
