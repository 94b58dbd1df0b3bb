/*
 * Fixed in the constructor with no getter, so it is read only through serialization.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;

/**
 * Status given to a task when it is executed: {"status":...}.
 */
public class OBTaskStatus implements Serializable {

    private String status;

    public OBTaskStatus(String status) {
        this.status = status;
    }
}
