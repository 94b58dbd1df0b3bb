/*
 * Holder filled in one constructor call with a task action info, an OBNextTasks and an
 * OBTaskStatus, plus a mutable map of extra named values. Unlike OBTaskExecutionInfo, it is not
 * Serializable.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.util.HashMap;
import java.util.Map;

public class OBTaskExecutionInfoActorParams {
    private OBTaskActionInfo taskActionInfo;
    /**
     * Holds an OBNextTasks despite its name; getObNextTasks and setObNextTasks are the only
     * accessors for it.
     */
    private OBNextTasks taskCheck;
    private OBTaskStatus task;


    public OBTaskExecutionInfoActorParams(OBTaskActionInfo taskActionInfo, OBNextTasks taskCheck, OBTaskStatus task) {
        this.taskActionInfo = taskActionInfo;
        this.taskCheck = taskCheck;
        this.task = task;
    }

    public OBNextTasks getObNextTasks() {
        return taskCheck;
    }

    public void setObNextTasks(OBNextTasks obNextTasks) {
        this.taskCheck = obNextTasks;
    }
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    /**
     * Initialised at declaration, so the map exists before the constructor body runs and
     * setAdditionalProperty can always put into it; putting an existing name replaces its value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public OBTaskActionInfo getTaskActionInfo() {
        return taskActionInfo;
    }

    public void setTaskActionInfo(OBTaskActionInfo taskActionInfo) {
        this.taskActionInfo = taskActionInfo;
    }

    public OBTaskStatus getTask() {
        return task;
    }

    public void setTask(OBTaskStatus task) {
        this.task = task;
    }
}
