/*
 * Simple XML binding for a <documents> element whose Documenttts entries sit directly inside it,
 * with no wrapper list element, and may be absent.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "documents")
public class Documents {

    @ElementList(inline = true, required = false)
    protected List<Documenttts> listDocument = new ArrayList<>();

    /**
     * Gets the value of listDocument property.
     */
    public List<Documenttts> getListDocument() {
        // Stores the new list so that later callers see any entries they add.
        if (listDocument == null) {
            listDocument = new ArrayList<Documenttts>();
        }
        return this.listDocument;
    }

}
