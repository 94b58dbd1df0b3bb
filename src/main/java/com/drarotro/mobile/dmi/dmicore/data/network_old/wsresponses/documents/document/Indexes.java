/*
 * Reads the <indexes> XML answer into a list of Index entries.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;

@Root(name = "indexes")
public class Indexes {

    /**
     * Inline children of the root; when none are present the list stays empty.
     */
    @ElementList(inline = true, required = false)
    protected ArrayList<Index> indexes = new ArrayList<Index>();

    public ArrayList<Index> getIndexes() {
        return indexes;
    }
}
