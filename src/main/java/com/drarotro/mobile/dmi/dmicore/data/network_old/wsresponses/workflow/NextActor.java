/*
 * Jackson unwraps each entry of a task's nextActors list into this holder, whose Actor gives the
 * id and name of one candidate.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A possible actor of the next task: {"actor":{"id":..., "name":...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NextActor implements Serializable {

    /**
     * Null when the entry lacks an "actor" object.
     */
    @JsonProperty("actor")
    private Actor actor;

    public Actor getActor() {
        return actor;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Actor implements Serializable {

        /**
         * Id kept as text and returned unchanged.
         */
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
