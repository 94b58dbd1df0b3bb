/*
 * Splits a workflow task list response into two JSON arrays, inTime and overdue, and Jackson binds
 * each to a list of its own element type. Unknown top-level keys are kept in a map and written
 * back out on serialization.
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
public class WfTasks {

    // Both lists start empty, so a response that lacks either key gives an empty list from the
    // getter rather than null.
    @JsonProperty("inTime")
    private List<InTime> inTime = new ArrayList<InTime>();
    @JsonProperty("overdue")
    private List<Overdue> overdue = new ArrayList<Overdue>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The inTime
     */
    @JsonProperty("inTime")
    public List<InTime> getInTime() {
        return inTime;
    }

    /**
     * 
     * @param inTime
     *     The inTime
     */
    @JsonProperty("inTime")
    public void setInTime(List<InTime> inTime) {
        this.inTime = inTime;
    }

    /**
     * 
     * @return
     *     The overdue
     */
    @JsonProperty("overdue")
    public List<Overdue> getOverdue() {
        return overdue;
    }

    /**
     * 
     * @param overdue
     *     The overdue
     */
    @JsonProperty("overdue")
    public void setOverdue(List<Overdue> overdue) {
        this.overdue = overdue;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map of keys that matched neither list, and the any-getter writes them
        // back beside the two lists.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        // A repeated unknown key keeps only its last value.
        this.additionalProperties.put(name, value);
    }

}
