/*
 * Simple XML binding for a <listItems> element whose Item entries appear directly inside it, none
 * required.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "listItems")
public class ListItems {

    @ElementList(required = false, inline = true)
    private List<Item> lisItems = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Item> getLisItems() {
        return lisItems;
    }

    public void setLisItems(List<Item> lisItems) {
        this.lisItems = lisItems;
    }
}
