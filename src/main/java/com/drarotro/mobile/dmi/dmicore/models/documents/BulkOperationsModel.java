/*
 * Holds a selection of documents and folders gathered for one bulk action, together with an int
 * code for that action, and reports how many items are selected. Both lists start empty and the
 * getters hand back the live lists, so items added through them are counted at once.
 */
package com.drarotro.mobile.dmi.dmicore.models.documents;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;

import java.util.ArrayList;

public class BulkOperationsModel{


    ArrayList<Document_> bulkDocuments = new ArrayList<>();
    ArrayList<Folder_> bulkFolders = new ArrayList<>();
    /**
     * Starts at 0; this class gives the codes no meaning.
     */
    int bulkOperation = 0;

    public ArrayList<Document_> getBulkDocuments() {
        return bulkDocuments;
    }

    public void setBulkDocuments(ArrayList<Document_> bulkDocuments) {
        this.bulkDocuments = bulkDocuments;
    }

    public ArrayList<Folder_> getBulkFolders() {
        return bulkFolders;
    }

    public void setBulkFolders(ArrayList<Folder_> bulkFolders) {
        this.bulkFolders = bulkFolders;
    }

    public int getBulkOperation() {
        return bulkOperation;
    }

    public void setBulkOperation(int bulkOperation) {
        this.bulkOperation = bulkOperation;
    }

    public int getBulkSize() {
        // Example: 2 folders and 3 documents give 5. A list set to null makes this throw.
        return bulkFolders.size() + bulkDocuments.size();
    }


}
