/*
 * Getters only; metadatas stays null when the answer has no metadatas key.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.List;

/**
 * An action the user must perform to execute a task, e.g. METADATA_INPUT with the metadata
 * fields to fill.
 */
public class OBUserAction implements Serializable {

    private String type;
    private List<OBMetadata> metadatas;

    public String getType() {
        return type;
    }

    public List<OBMetadata> getMetadatas() {
        return metadatas;
    }
}
