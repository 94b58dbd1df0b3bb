/*
 * Getters only, so field values come only from deserialization or Java serialization.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;

/**
 * Document of a task. signature holds the coordinates of the signature zone when the document
 * must be signed (signable).
 */
public class OBDocument implements Serializable {

    private int idDocument;
    private String name;
    private String extension;
    private String md5;
    /**
     * A count of comments, not their texts.
     */
    private int comments;
    private String signature;
    private boolean signable;
    private boolean favorite;

    public int getIdDocument() {
        return idDocument;
    }

    public String getName() {
        return name;
    }

    public String getExtension() {
        return extension;
    }

    public String getMd5() {
        return md5;
    }

    public int getComments() {
        return comments;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isSignable() {
        return signable;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
