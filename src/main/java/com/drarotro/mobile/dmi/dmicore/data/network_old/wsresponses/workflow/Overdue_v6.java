/*
 * Counterpart of Overdue that reads the wfTask key into a WfTask_v6. It keeps the same selected
 * flag and the same map of unrecognised keys for round-tripping.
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
        "wfTask"
})
public class Overdue_v6 {

    private boolean isSelected;

    // Java name and JSON key differ: the annotations map this wfTask_v6 field to wfTask, and
    // renaming the key would break reads of existing replies.
    @JsonProperty("wfTask")
    private WfTask_v6 wfTask_v6;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("wfTask")
    public WfTask_v6 getWfTask() {
        return wfTask_v6;
    }

    @JsonProperty("wfTask")
    public void setWfTask(WfTask_v6 wfTask_v6) {
        this.wfTask_v6 = wfTask_v6;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
