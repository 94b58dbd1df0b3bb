/*
 * Maps one favourite-folder XML element to three fields exposed through plain getters and setters.
 * Favorites holds these objects in its favoritesFolders list.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class FavoriteFolder {
    @Element
    private int idFavorite;

    @Element
    private int idFolder;

    /**
     * Read as CDATA text. All three elements are required, so a missing one fails parsing.
     */
    @Element(data = true)
    private String folderName;

    public int getIdFavorite() {
        return idFavorite;
    }

    public void setIdFavorite(int idFavorite) {
        this.idFavorite = idFavorite;
    }

    public int getIdFolder() {
        return idFolder;
    }

    public void setIdFolder(int idFolder) {
        this.idFolder = idFolder;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
