/*
 * Non-serializable holder filled by its constructor with a task action info, a task check and a
 * task status, plus an open map for extra named values; setters can replace any of the three
 * afterwards.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.util.HashMap;
import java.util.Map;

public class OBTaskExecutionInfoParams{
    private OBTaskActionInfo taskActionInfo;
    private OBTaskCheck taskCheck;
    private OBTaskStatus task;


    public OBTaskExecutionInfoParams(OBTaskActionInfo taskActionInfo, OBTaskCheck taskCheck, OBTaskStatus task) {
        this.taskActionInfo = taskActionInfo;
        this.taskCheck = taskCheck;
        this.task = task;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    /**
     * Declared with an initializer, so it is non-null from construction on; putting a name that
     * already exists replaces the earlier value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public OBTaskActionInfo getTaskActionInfo() {
        return taskActionInfo;
    }

    public void setTaskActionInfo(OBTaskActionInfo taskActionInfo) {
        this.taskActionInfo = taskActionInfo;
    }

    /**
     * Returns the stored OBTaskCheck typed as Object, so callers must cast it before using its
     * members.
     */
    public Object getTaskCheck() {
        return taskCheck;
    }

    public void setTaskCheck(OBTaskCheck taskCheck) {
        this.taskCheck = taskCheck;
    }

    public OBTaskStatus getTask() {
        return task;
    }

    public void setTask(OBTaskStatus task) {
        this.task = task;
    }
}
