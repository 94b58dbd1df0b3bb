/*
 * Reads one favorite-document XML element whose idFavorite, idDocument and documentName children
 * are all required, so reading fails if one is missing.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class FavoriteDocument {
    @Element
    protected int idFavorite;

    @Element
    protected int idDocument;

    @Element(data = true)
    protected String documentName;
}
