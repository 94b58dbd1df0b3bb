/*
 * Holds a JSON object whose one named key, group, is bound to a Group_ value. Every other key is
 * kept in a string-keyed map, so it survives a read and is written back as a top-level key.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Null fields are left out when writing, so an instance with no group set serializes to just its
 * extra keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "group"
})
public class Group implements Serializable {

    @JsonProperty("group")
    private Group_ group;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("group")
    public Group_ getGroup() {
        return group;
    }

    @JsonProperty("group")
    public void setGroup(Group_ group) {
        this.group = group;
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
