package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.folder;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Success reply to a folder creation; AddFolderFail is its error counterpart.
 */
@Root
public class AddFolder {

    /**
     * Required, so a reply without idFolder cannot be read as this class.
     */
    @Element
    protected int idFolder;

    /**
     * Récupère la valeur de la propriété idFolder.
     * 
     */
    public int getIdFolder() {
        return idFolder;
    }

    /**
     * Définit la valeur de la propriété idFolder.
     * 
     */
    public void setIdFolder(int value) {
        this.idFolder = value;
    }

}
