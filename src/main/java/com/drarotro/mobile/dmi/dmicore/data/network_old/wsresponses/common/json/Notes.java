/*
 * Holds the title and content text of one release-notes entry; other keys are ignored.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of the release notes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Notes {

    /**
     * Each field is null when its key is missing.
     */
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
