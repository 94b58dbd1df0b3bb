/*
 * Maps a displayFavorites element that carries an error code. It shares its root name with
 * Favorites, and its error child is required.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <h1>FavoritesFail</h1>
 * Fail object to get favourites
 */
@Root(name = "displayFavorites")
public class FavoritesFail {

    @Element
    protected int error;

	public int getError() {
		return error;
	}

	public void setError(int value) {
		this.error = value;
	}

}
