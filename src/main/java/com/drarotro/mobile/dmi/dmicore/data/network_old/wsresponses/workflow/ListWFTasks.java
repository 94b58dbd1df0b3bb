/*
 * Top-level wrapper whose wfTasks key is bound to a WfTasks value. Keys Jackson does not recognise
 * are stored in a map instead of failing the read, and they are emitted again as top-level keys on
 * write.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "wfTasks"
})
public class ListWFTasks {

    @JsonProperty("wfTasks")
    private WfTasks wfTasks;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("wfTasks")
    public WfTasks getWfTasks() {
        return wfTasks;
    }

    @JsonProperty("wfTasks")
    public void setWfTasks(WfTasks wfTasks) {
        this.wfTasks = wfTasks;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called once per unrecognised key during reading. A repeated key overwrites the earlier
    // value, since the map keeps one entry per name.
    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
