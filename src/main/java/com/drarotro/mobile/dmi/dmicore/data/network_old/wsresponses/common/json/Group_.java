/*
 * Jackson binding for a JSON object wrapping one "group" entry of type Group. Extra keys go into a
 * map through the any-setter and come back out as top-level keys through the any-getter. A null
 * group is omitted when writing.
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
        "group"
})
public class Group_ implements Serializable {

    // The field has the same name as its type Group, so a bare Group in an expression inside this
    // class means the field.
    @JsonProperty("group")
    private Group Group;

    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("group")
    public Group getGroup() {
        return Group;
    }

    @JsonProperty("group")
    public void setGroup(Group group) {
        this.Group = group;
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
