/*
 * Jackson binding for the release-notes body: a "main_title" string and a "notes" array of Notes.
 * Keys beyond those two are kept in a map and written back as top-level keys, and null fields are
 * omitted when writing.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "release_notes",
        "notes"
})
public class ReleaseNotes_ {

    @JsonProperty("main_title")
    private String main_title;
    // Starts as an empty list, so a document without "notes" yields an empty list. An explicit
    // JSON null or setNotes(null) leaves it null.
    @JsonProperty("notes")
    private List<Notes> notes = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("main_title")
    public String getMain_title() {
        return main_title;
    }

    @JsonProperty("main_title")
    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    @JsonProperty("notes")
    public List<Notes> getNotes() {
        return notes;
    }

    @JsonProperty("notes")
    public void setNotes(List<Notes> notes) {
        this.notes = notes;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
