/*
 * Serializable payload for a task action: a list of OBUserAction entries, two id strings and a map
 * of extra properties.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OBTaskActionInfo implements Serializable {

    /**
     * Null until set, unlike additionalProperties, which starts as an empty map.
     */
    private List<OBUserAction> userAction = null;
    private String idTaskToValidateMetadata;
    private String idDocument;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public List<OBUserAction> getUserAction() {
        return userAction;
    }

    public void setUserAction(List<OBUserAction> userAction) {
        this.userAction = userAction;
    }

    public String getIdTaskToValidateMetadata() {
        return idTaskToValidateMetadata;
    }

    public void setIdTaskToValidateMetadata(String idTaskToValidateMetadata) {
        this.idTaskToValidateMetadata = idTaskToValidateMetadata;
    }

    public String getIdDocument() {
        return idDocument;
    }

    public void setIdDocument(String idDocument) {
        this.idDocument = idDocument;
    }

    /**
     * Returns the live map, so changes made through it alter this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * put replaces any earlier value stored under the same name, and HashMap accepts a null value
     * as is.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
