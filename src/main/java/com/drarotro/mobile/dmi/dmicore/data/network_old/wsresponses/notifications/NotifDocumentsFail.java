package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares the "documentsNotifications" root with NotifDocuments; the required error element sets it
 * apart.
 */
@Root(name = "documentsNotifications")
public class NotifDocumentsFail {

    @Element
    protected int error;

    /**
     * Récupère la valeur de la propriété error.
     * 
     */
    public int getError() {
        return error;
    }

    /**
     * Définit la valeur de la propriété error.
     * 
     */
    public void setError(int value) {
        this.error = value;
    }

}
