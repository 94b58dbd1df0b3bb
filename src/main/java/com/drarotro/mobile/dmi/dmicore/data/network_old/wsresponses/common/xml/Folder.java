/*
 * Simple XML binding for a <folder> element with an id, a name read as CDATA and a favorite flag,
 * all optional. The two-argument constructor builds one in code, and the no-argument one leaves
 * every field at its default.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "folder")
public class Folder {

    /**
     * A missing element leaves the int at 0. For example,
     * <folder><folderName>A</folderName></folder> gives idFolder 0 and isFavorite 0.
     */
    @Element(required = false)
    protected int idFolder;
    @Element(required = false, data = true)
    protected String folderName;
    @Element(required = false)
    protected int isFavorite;

    public Folder() {

    }

    public Folder(int idFolder, String folderName) {
        this.idFolder = idFolder;
        this.folderName = folderName;
    }

    public int getIdFolder() {
        return idFolder;
    }

    /**
     * Défini la propriété idFolder.
     */
    public void setIdFolder(int value) {
        this.idFolder = value;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Défini la propriété folderName.
     * 
     */
    public void setFolderName(String value) {
        this.folderName = value;


    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int value) {
        this.isFavorite = value;
    }
}
