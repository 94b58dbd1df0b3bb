/*
 * Serializable wrapper around one group's uri, numeric id and name, kept in the inner OBGroup_
 * bean.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;

public class OBGroup implements Serializable {

    /**
     * Null until setGroup runs.
     */
    private OBGroup_ group;

    public OBGroup_ getGroup() {
        return group;
    }

    public void setGroup(OBGroup_ group) {
        this.group = group;
    }

    /**
     * As a non-static inner class, each OBGroup_ needs an enclosing OBGroup instance and carries a
     * reference to it when serialized.
     */
    public class OBGroup_ implements Serializable
    {

        private String uri;
        private int idGroup;
        private String name;

        public String getUri() {
            return uri;
        }

        public int getIdGroup() {
            return idGroup;
        }

        public String getName() {
            return name;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setIdGroup(int idGroup) {
            this.idGroup = idGroup;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
