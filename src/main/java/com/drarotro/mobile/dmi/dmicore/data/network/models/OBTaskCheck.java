/*
 * Serializable task check result with the task uri and id as strings, a kind string, a list of
 * OBSelect entries, an OBNextTasks link and a map of extra properties.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OBTaskCheck implements Serializable {

    private String uriTask;
    private String idTask;
    private String kind;
    /**
     * Starts null; next is likewise null until setNext runs.
     */
    private ArrayList<OBSelect> select = null;
    private OBNextTasks next;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public OBNextTasks getNext() {
        return next;
    }

    public void setNext(OBNextTasks next) {
        this.next = next;
    }

    public String getUriTask() {
        return uriTask;
    }

    public void setUriTask(String uriTask) {
        this.uriTask = uriTask;
    }

    public String getIdTask() {
        return idTask;
    }

    public void setIdTask(String idTask) {
        this.idTask = idTask;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public ArrayList<OBSelect> getSelect() {
        return select;
    }

    public void setSelect(ArrayList<OBSelect> select) {
        this.select = select;
    }

    /**
     * Returns the live map rather than a copy, so callers share it and can change its contents.
     */
    public Map<String, Object> getAdditionalProperties()  {
        return this.additionalProperties;
    }

    /**
     * Adding an existing name overwrites the old value; HashMap also accepts a null name or value.
     */
    public void setAdditionalProperty(String name, Object value)    {
        this.additionalProperties.put(name, value);
    }

}
