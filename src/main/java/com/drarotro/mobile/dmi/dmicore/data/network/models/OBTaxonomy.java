/*
 * Serializable record of one taxonomy: an integer id, a name, three alias strings and an untyped
 * extras value. Each is read and written through a plain getter and setter pair, with no checks on
 * the values.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;

public class OBTaxonomy implements Serializable{
    /**
     * Primitive int, so it reads 0 until set rather than null; a caller can't tell an unset id
     * from a real 0.
     */
    private int idTaxonomy;
    private String name;
    private String notificationRenderAlias;
    private String taskEventAlias;
    private String previewRenderAlias;
    /**
     * Typed Object, so it can hold any deserialised shape. Because the class is Serializable, Java
     * serialisation of this object throws NotSerializableException if the value stored here is not
     * serialisable itself.
     */
    private Object extras;
    public int getIdTaxonomy() {
        return idTaxonomy;
    }

    public void setIdTaxonomy(int idTaxonomy) {
        this.idTaxonomy = idTaxonomy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotificationRenderAlias() {
        return notificationRenderAlias;
    }

    public void setNotificationRenderAlias(String notificationRenderAlias) {
        this.notificationRenderAlias = notificationRenderAlias;
    }

    public String getTaskEventAlias() {
        return taskEventAlias;
    }

    public void setTaskEventAlias(String taskEventAlias) {
        this.taskEventAlias = taskEventAlias;
    }

    public String getPreviewRenderAlias() {
        return previewRenderAlias;
    }

    public void setPreviewRenderAlias(String previewRenderAlias) {
        this.previewRenderAlias = previewRenderAlias;
    }

    public Object getExtras() {
        return extras;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }
}
