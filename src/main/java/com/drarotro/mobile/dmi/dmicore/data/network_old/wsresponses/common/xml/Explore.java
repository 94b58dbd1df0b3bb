/*
 * Simple XML binding for an <explore> element that holds a wrapped <folders> list of this
 * package's Folder and a wrapped <documents> list of Documenttts. Both wrapper elements are
 * required by default.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "explore")
public class Explore {

    @ElementList
    private ArrayList<Folder> folders = new ArrayList<>();
    @ElementList
    private ArrayList<Documenttts> documents = new ArrayList<>();

    public void setFolders(ArrayList<Folder> folders) {
        this.folders = folders;
    }

    public ArrayList<Folder> getFolders() {
        // When the field is null this returns a fresh empty list that is not stored, so anything
        // added to it is lost.
        return folders != null ? folders : new ArrayList<Folder>();
    }

    public void setDocuments(ArrayList<Documenttts> documents) {
        this.documents = documents;
    }

    public List<Documenttts> getDocuments() {
        return documents != null ? documents : new ArrayList<Documenttts>();
    }
}
