/*
 * Declares four boolean document flags as getter and setter pairs, implemented by
 * AppDocumentsHelper and exposed through DataManager.
 */
package com.drarotro.mobile.dmi.dmicore.data.documentsManager;

public interface DocumentsHelper {

    boolean getActionDocuments();

    void setActionDocuments(boolean in);

    void setRefresh(boolean isrefresh);

    boolean isRefresh();

    void setExternalRefresh(boolean isExternalRefresh);

    boolean isExternalRefresh();

    boolean isAddedVersion();

    void setAddedVersion(boolean b);

}
