/*
 * Jackson binding for a JSON object that wraps one nested "comment" value of type Comment_. Keys
 * it does not recognise are collected one at a time into a map and written back as top-level keys
 * when serialized. A null comment is left out on output.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "comment"
})
public class Comment implements Serializable {

    @JsonProperty("comment")
    private Comment_ comment;

    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("comment")
    public Comment_ getComment() {
        return comment;
    }

    @JsonProperty("comment")
    public void setComment(Comment_ comment) {
        this.comment = comment;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called once for each unknown key, so a repeated key overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
