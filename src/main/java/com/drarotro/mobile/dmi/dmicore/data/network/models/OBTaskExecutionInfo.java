/*
 * Serializable model that groups a task action info, a task check and a task into one object, with
 * an open map for extra named values. Every field starts null except the map, and each setter
 * simply replaces what its getter returns.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OBTaskExecutionInfo implements Serializable{
    private OBTaskActionInfo taskActionInfo;
    private OBTaskCheck taskCheck;
    private OBTask task;

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    /**
     * Created at declaration, so setAdditionalProperty never meets a null map. A repeated name
     * overwrites the earlier value, because a HashMap keeps one entry per key.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public OBTaskActionInfo getTaskActionInfo() {
        return taskActionInfo;
    }

    public void setTaskActionInfo(OBTaskActionInfo taskActionInfo) {
        this.taskActionInfo = taskActionInfo;
    }

    public OBTaskCheck getTaskCheck() {
        return taskCheck;
    }

    public void setTaskCheck(OBTaskCheck taskCheck) {
        this.taskCheck = taskCheck;
    }

    public OBTask getTask() {
        return task;
    }

    public void setTask(OBTask task) {
        this.task = task;
    }
}
