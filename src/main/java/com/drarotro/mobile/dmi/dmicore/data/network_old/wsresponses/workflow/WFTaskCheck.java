/*
 * Models a task-check object with uriTask, idTask, kind and a list of Select entries, each bound
 * by an explicit JSON key; WFTaskCheck2 wraps it under the wfTaskCheck key. Output follows the
 * uriTask, idTask, kind, select order rather than field order. Null fields are skipped, and
 * unknown keys survive in a map.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "uriTask",
        "idTask",
        "kind",
        "select"
})
public class WFTaskCheck implements Serializable {

    @JsonProperty("idTask")
    private String idTask;
    @JsonProperty("kind")
    private String kind;
    // Starts as an empty list, so a reply without select gives an empty list rather than null. A
    // JSON null still reaches setSelect and leaves the field null.
    @JsonProperty("select")
    private List<Select> select = new ArrayList<Select>();
    @JsonProperty("uriTask")
    private String uriTask;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("idTask")
    public String getIdTask() {
        return idTask;
    }

    @JsonProperty("idTask")
    public void setIdTask(String idTask) {
        this.idTask = idTask;
    }

    @JsonProperty("kind")
    public String getKind() {
        return kind;
    }

    @JsonProperty("kind")
    public void setKind(String kind) {
        this.kind = kind;
    }

    @JsonProperty("select")
    public List<Select> getSelect() {
        return select;
    }

    // Stores the caller's list itself, so later changes to that list show through getSelect.
    @JsonProperty("select")
    public void setSelect(List<Select> select) {
        this.select = select;
    }

    @JsonProperty("uriTask")
    public String getUriTask() {
        return uriTask;
    }

    @JsonProperty("uriTask")
    public void setUriTask(String uriTask) {
        this.uriTask = uriTask;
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
