/*
 * Binds the same two JSON keys as WfTasks, inTime and overdue, but to lists of the _v6 element
 * types. The two classes therefore read top-level responses of the same shape into different
 * element models.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "inTime",
        "overdue"
})
public class WfTasks_v6 {

    // The Java field names carry a _v6 suffix, while the wire names come from the JsonProperty
    // annotations. Renaming a field or an accessor leaves the JSON key unchanged, but changing an
    // annotation value changes it.
    @JsonProperty("inTime")
    private List<InTime_v6> inTime_v6 = new ArrayList<InTime_v6>();
    @JsonProperty("overdue")
    private List<Overdue_v6> overdue_v6 = new ArrayList<Overdue_v6>();
    // Collects every key other than inTime and overdue through the any-setter. The any-getter
    // writes these keys back beside the two lists.
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The inTime_v6
     */
    @JsonProperty("inTime")
    public List<InTime_v6> getInTime() {
        // Returns the live list, not a copy, so a caller's changes show up in later serialization.
        return inTime_v6;
    }

    /**
     * 
     * @param inTime_v6
     *     The inTime_v6
     */
    @JsonProperty("inTime")
    public void setInTime(List<InTime_v6> inTime_v6) {
        this.inTime_v6 = inTime_v6;
    }

    /**
     * 
     * @return
     *     The overdue_v6
     */
    @JsonProperty("overdue")
    public List<Overdue_v6> getOverdue() {
        return overdue_v6;
    }

    /**
     * 
     * @param overdue_v6
     *     The overdue_v6
     */
    @JsonProperty("overdue")
    public void setOverdue(List<Overdue_v6> overdue_v6) {
        this.overdue_v6 = overdue_v6;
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
