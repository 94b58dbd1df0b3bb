/*
 * Simple XML binding for a <folders> element holding an optional wrapped list of this package's
 * Folder.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "folders")
public class Folders {

    @ElementList(required = false)
    protected List<Folder> listFolders = new ArrayList<>();

    /**
     * Gets the value of listFolders property.
     */
    public List<Folder> getListFolders() {
        // Creates and stores an empty list, so callers never get null.
        if (listFolders == null) {
            listFolders = new ArrayList<Folder>();
        }
        return listFolders;
    }
}
