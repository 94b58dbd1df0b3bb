package com.drarotro.mobile.dmi.dmicore.models.utils;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.List_;

import java.util.ArrayList;

/**
 * This class build a model to be used in build custom attribute/property (together with values) of document
 */

public class DocumentLists {
    private int idDocument;
    /**
     * Starts as an empty list, so the getter returns non-null unless null is set. The getter
     * returns the list itself, not a copy.
     */
    private ArrayList<List_> documentList = new ArrayList<>();

    public int getIdDocument() {
        return idDocument;
    }

    public void setIdDocument(int idDocument) {
        this.idDocument = idDocument;
    }

    public ArrayList<List_> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(ArrayList<List_> documentList) {
        this.documentList = documentList;
    }
}
