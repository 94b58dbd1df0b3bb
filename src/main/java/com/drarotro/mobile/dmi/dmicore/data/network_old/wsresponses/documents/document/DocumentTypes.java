/*
 * Reads the <documentTypes> XML answer into a list of DocumentType entries.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;

@Root(name = "documentTypes")
public class DocumentTypes {

    /**
     * Inline means the entries are direct children of the root; since they are not required, an
     * answer with none leaves the list empty.
     */
    @ElementList(inline = true, required = false)
    protected ArrayList<DocumentType> documentTypes = new ArrayList<DocumentType>();

    public ArrayList<DocumentType> getDocumentTypes() {
        return documentTypes;
    }
}
