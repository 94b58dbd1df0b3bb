/*
 * Outer Jackson wrapper for a JSON object whose "release_notes" key holds the ReleaseNotes_ body.
 * Keys other than "release_notes" are stored one per any-setter call and re-emitted at top level
 * by the any-getter. A null body is skipped on output.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "release_notes"
})
public class ReleaseNotes {

    // The field is named after this class, so ReleaseNotes inside these methods means the field,
    // not the type.
    @JsonProperty("release_notes")
    private ReleaseNotes_ ReleaseNotes;

    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("release_notes")
    public ReleaseNotes_ getReleaseNotes() {
        return ReleaseNotes;
    }

    @JsonProperty("release_notes")
    public void setReleaseNotes(ReleaseNotes_ releaseNotes) {
        this.ReleaseNotes = releaseNotes;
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
