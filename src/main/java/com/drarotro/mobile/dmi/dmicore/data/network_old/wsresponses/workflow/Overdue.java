/*
 * Wraps a single WfTask found under the wfTask key, plus a selected flag that a screen can toggle.
 * Unknown keys are held in a map and written back when the object is serialized.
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
public class Overdue {

    // Not annotated, so it starts false after a read unless a selected key is present. Jackson's
    // default detection of the public isSelected and setSelected pair handles that key under
    // default settings.
    private boolean isSelected;

    @JsonProperty("wfTask")
    private WfTask wfTask;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("wfTask")
    public WfTask getWfTask() {
        return wfTask;
    }

    @JsonProperty("wfTask")
    public void setWfTask(WfTask wfTask) {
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
