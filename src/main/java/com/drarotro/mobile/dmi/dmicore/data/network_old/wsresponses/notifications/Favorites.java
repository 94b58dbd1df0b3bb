/*
 * Maps the displayFavorites response to two lists, one of favourite folders and one of favourite
 * documents. Callers read and replace each list through its accessors, which do nothing beyond
 * that.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * lists of favourite folders and documents
 */
@Root(name = "displayFavorites")
public class Favorites {

    /**
     * Not inline, so the entries sit inside a wrapper element named favoritesFolders. If that
     * wrapper is absent, parsing leaves the initial empty list in place rather than null.
     */
    @ElementList(required = false)
    private ArrayList<FavoriteFolder> favoritesFolders = new ArrayList<FavoriteFolder>();

    /**
     * Same rule, with the wrapper element spelled favoritesdocuments in this exact lowercase form.
     */
    @ElementList(required = false)
    private ArrayList<FavoriteDocument> favoritesdocuments = new ArrayList<FavoriteDocument>();

    public ArrayList<FavoriteFolder> getFavoritesFolders() {
        return favoritesFolders;
    }

    public void setFavoritesFolders(ArrayList<FavoriteFolder> favoritesFolders) {
        this.favoritesFolders = favoritesFolders;
    }

    public void setFavoritesdocuments(ArrayList<FavoriteDocument> favoritesdocuments) {
        this.favoritesdocuments = favoritesdocuments;
    }

    public ArrayList<FavoriteDocument> getFavoritesdocuments() {
        return favoritesdocuments;
    }
}
