/*
 * Setters only, with no getters, so the values leave the object only through serialization.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;

/**
 * The actor chosen for a next task, sent when executing a task.
 */
public class OBNextTask implements Serializable {

    private String idTask;
    private String idUser;

    public void setIdTask(String idTask) {
        this.idTask = idTask;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }
}
