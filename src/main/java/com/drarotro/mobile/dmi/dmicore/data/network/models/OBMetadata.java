/*
 * Setters let the entered value and other fields be written back onto the object. items has a
 * getter only, so it is set only by deserialization and stays null when absent. Each item is
 * itself an OBMetadata, so fields can nest to any depth.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.List_;

import java.io.Serializable;
import java.util.List;

/**
 * A metadata field of a task form. Metadatas of type "object" group other fields in items.
 */
public class OBMetadata implements Serializable {

    private String id;
    private String name;
    private String type;
    private boolean mandatory;
    private String value;
    private List_ list;
    private List<OBMetadata> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The getter for this boolean uses the get prefix rather than is.
     */
    public boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List_ getList() {
        return list;
    }

    public void setList(List_ list) {
        this.list = list;
    }

    public List<OBMetadata> getItems() {
        return items;
    }
}
