/*
 * Same wrapper as ListWFTasks, except that the wfTasks key is read into a WfTasks_v6. Unrecognised
 * keys are kept in a map and written back as top-level keys.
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
public class ListWFTasks_v6 {

    // Named wfTasks_v6 in Java, but every annotation binds it to the wfTasks key, so both list
    // wrappers accept the same JSON key.
    @JsonProperty("wfTasks")
    private WfTasks_v6 wfTasks_v6;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("wfTasks")
    public WfTasks_v6 getWfTasks() {
        return wfTasks_v6;
    }

    @JsonProperty("wfTasks")
    public void setWfTasks(WfTasks_v6 wfTasks_v6) {
        this.wfTasks_v6 = wfTasks_v6;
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
