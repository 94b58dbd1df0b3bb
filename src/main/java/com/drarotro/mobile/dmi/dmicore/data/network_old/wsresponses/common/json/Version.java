/*
 * Maps the version answer into the server's app version, a list of plugin names and the connected
 * user as a UserContent.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.UserContent;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /ws/v2/version: server application version, enabled plugins (FILING, DATAROOM,
 * TASKS, DOCS...) and the connected user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Version {

    @JsonProperty("app")
    private App app;
    /**
     * Plugin names are plain strings; the list starts empty, so a missing key gives an empty list.
     */
    @JsonProperty("plugins")
    private List<String> plugins = new ArrayList<>();
    @JsonProperty("user")
    private UserContent user;

    public App getApp() {
        return app;
    }

    public List<String> getPlugins() {
        return plugins;
    }

    public UserContent getUser() {
        return user;
    }

    /**
     * Nested object under "app"; only its version text is read and other keys are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class App {

        @JsonProperty("version")
        private String version;

        public String getVersion() {
            return version;
        }
    }
}
