/*
 * Serializable result holding three separate lists: folders, documents and permissions.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.ArrayList;

public class OBFoldersDocuments implements Serializable
{

    /**
     * All three lists start null, so callers must null-check before iterating; the getters return
     * the stored lists, so edits to them change this object.
     */
    private ArrayList<OBFolder> folders = null;
    private ArrayList<OBDocument> documents = null;
    private ArrayList<OBPermissions> permissions = null;

    public ArrayList<OBPermissions> getPermissions() {
        return permissions;
    }

    public void setPermissions(ArrayList<OBPermissions> permissions) {
        this.permissions = permissions;
    }


    public ArrayList<OBFolder> getFolders()
    {
        return folders;
    }

    public void setFolders(ArrayList<OBFolder> folders)
    {
        this.folders = folders;
    }

    public ArrayList<OBDocument> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<OBDocument> documents) {
        this.documents = documents;
    }
}
