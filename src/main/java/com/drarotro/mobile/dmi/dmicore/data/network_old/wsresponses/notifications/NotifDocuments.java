/*
 * Maps the documentsNotifications response to a list of DocumentNotification entries, exposed
 * through plain accessors.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "documentsNotifications")
public class NotifDocuments {

    /**
     * Inline, so each documentNotification element sits directly under the root. When none are
     * present, the initial empty list is kept.
     */
    @ElementList(inline = true,required = false)
    private ArrayList<DocumentNotification> notifsDocuments = new ArrayList<DocumentNotification>();

    public void setNotifsDocuments(ArrayList<DocumentNotification> notifsDocuments) {
        this.notifsDocuments = notifsDocuments;
    }

    public ArrayList<DocumentNotification> getNotifsDocuments() {
        return notifsDocuments;
    }
}
