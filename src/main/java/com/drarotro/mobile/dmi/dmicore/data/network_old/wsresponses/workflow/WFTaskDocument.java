/*
 * Wraps a JSON object whose wfTask key holds a WfTaskById, where InTime and Overdue bind the same
 * key to WfTask. Unknown keys go to a map and are written back.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow;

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
        "wfTask"
})
public class WFTaskDocument implements Serializable {

    // The same key name maps to a different type in each wrapper, so the class chosen for reading
    // decides which task model is built.
    @JsonProperty("wfTask")
    private WfTaskById wfTask;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("wfTask")
    public WfTaskById getWfTask() {
        return wfTask;
    }

    @JsonProperty("wfTask")
    public void setWfTask(WfTaskById wfTask) {
        this.wfTask = wfTask;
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
