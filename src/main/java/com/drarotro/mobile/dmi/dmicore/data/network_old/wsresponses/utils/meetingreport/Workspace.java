/*
 * Wraps a JSON object with one named key, workspace, bound to a Workspace_ value, and keeps any
 * other keys in a map for round-tripping. Equality between two Workspace objects is decided only
 * by the folder id of their wrapped values.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "workspace"
})
public class Workspace {

    @JsonProperty("workspace")
    private Workspace_ workspace;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("workspace")
    public Workspace_ getWorkspace() {
        return workspace;
    }

    @JsonProperty("workspace")
    public void setWorkspace(Workspace_ workspace) {
        this.workspace = workspace;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Two wrappers compare equal whenever getIdFolder of their Workspace_ values are equal, even
    // if other fields or extra keys differ.
    @Override
    public boolean equals(Object o) {
        boolean result = ((Workspace) o).getWorkspace().getIdFolder().equals(this.getWorkspace().getIdFolder());
        return result;
    }

}
