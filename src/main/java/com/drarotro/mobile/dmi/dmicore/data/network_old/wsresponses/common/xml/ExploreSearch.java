/*
 * Simple XML binding for an <exploreSearch> element with a wrapped <folders> list and a wrapped
 * <documents> list. Unlike Explore, its entries use the Folder and Document types from the
 * utils.items package instead of this package's types.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.items.Document;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.items.Folder;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "exploreSearch")
public class ExploreSearch {

    @ElementList
    private ArrayList<Folder> folders = new ArrayList<>();
    @ElementList
    private ArrayList<Document> documents = new ArrayList<>();

    public void setFolders(ArrayList<Folder> folders) {
        this.folders = folders;
    }

    public ArrayList<Folder> getFolders() {
        // A null field gives a new, unstored empty list on each call, and getDocuments behaves the
        // same way.
        return folders != null ? folders : new ArrayList<Folder>();
    }

    public void setDocuments(ArrayList<Document> documents) {
        this.documents = documents;
    }

    public List<Document> getDocuments() {
        return documents != null ? documents : new ArrayList<Document>();
    }
}
