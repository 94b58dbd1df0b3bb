/*
 * Reads a refused <deleteFromFavorite> answer, identified by its required error element.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.favorites;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "deleteFromFavorite")
public class DeleteFromFavoriteFail {

    @Element
    protected int error;
}
