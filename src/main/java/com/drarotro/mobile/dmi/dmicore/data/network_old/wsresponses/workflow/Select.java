/*
 * Jackson reads one next task of a workflow step together with the actors that may take it, each
 * actor as a NextActor. Unknown keys are ignored at both levels.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A next task to choose an actor for: {"task":{"id":..., "name":..., "nextActors":[...]}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Select implements Serializable {

    /**
     * Null when the "task" object is missing.
     */
    @JsonProperty("task")
    private Task task;

    public Task getTask() {
        return task;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Task implements Serializable {

        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        /**
         * Empty by default, so looping over a task without "nextActors" runs zero times instead of
         * hitting null.
         */
        @JsonProperty("nextActors")
        private List<NextActor> nextActors = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<NextActor> getNextActors() {
            return nextActors;
        }
    }
}
