/*
 * Simple XML binding for an <item> element with an optional numeric id and an optional text value
 * read as CDATA. An absent id stays 0 and an absent value stays null.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class Item {

    @Element(required = false)
    private int idItem;
    @Element(required = false, data = true)
    private String metadataListValue;

    public int getIdItem() {
        return idItem;
    }

    public void setIdItem(int idItem) {
        this.idItem = idItem;
    }

    public String getMetadataListValue() {
        return metadataListValue;
    }

    public void setMetadataListValue(String metadataListValue) {
        this.metadataListValue = metadataListValue;
    }
}
