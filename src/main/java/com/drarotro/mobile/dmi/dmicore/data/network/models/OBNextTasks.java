/*
 * Write-only wrapper; next stays null until setNext is called.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.List;

/**
 * Actors chosen for the next tasks: {"next":[{"idTask":..., "idUser":...}]}.
 */
public class OBNextTasks implements Serializable {

    private List<OBNextTask> next;

    public void setNext(List<OBNextTask> next) {
        this.next = next;
    }
}
