/*
 * Wraps one WFTaskCheck under the wfTaskCheck key, so a reply shaped as {"wfTaskCheck": {...}}
 * reads into this class. Other keys are kept in a map and written back on output.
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
        "wfTaskCheck"
})
public class WFTaskCheck2 {

    // Null until the wfTaskCheck key is read or setWfTaskCheck is called. While it is null,
    // NON_NULL leaves it out of the output.
    @JsonProperty("wfTaskCheck")
    private WFTaskCheck wfTaskCheck;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("wfTaskCheck")
    public WFTaskCheck getWfTaskCheck() {
        return wfTaskCheck;
    }

    @JsonProperty("wfTaskCheck")
    public void setWfTaskCheck(WFTaskCheck wfTaskCheck) {
        this.wfTaskCheck = wfTaskCheck;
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
