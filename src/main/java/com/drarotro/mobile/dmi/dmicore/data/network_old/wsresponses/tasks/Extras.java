/*
 * Keeps every key of a task's extras object in a map, since the class declares no fixed fields.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra values of a task, kept as read.
 */
public class Extras {

    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Writes each map entry back as a top-level key when serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Receives each JSON key with its value; a repeated key overwrites the earlier value.
     */
    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
