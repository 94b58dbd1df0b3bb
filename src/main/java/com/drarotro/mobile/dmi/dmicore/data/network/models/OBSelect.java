/*
 * Getters only, on both the wrapper and OBSelectTask. nextActors is null when the key is absent.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.List;

/**
 * A next task to choose an actor for: {"task":{"id":..., "name":..., "nextActors":[...]}}.
 */
public class OBSelect implements Serializable {

    private OBSelectTask task;

    public OBSelectTask getTask() {
        return task;
    }

    public static class OBSelectTask implements Serializable {

        private String id;
        private String name;
        private List<OBNextActor> nextActors;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<OBNextActor> getNextActors() {
            return nextActors;
        }
    }
}
