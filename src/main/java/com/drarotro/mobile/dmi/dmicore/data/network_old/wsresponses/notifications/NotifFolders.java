/*
 * Maps the foldersNotifications response to a list of folder notifications, exposed through plain
 * accessors.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "foldersNotifications")
public class NotifFolders {

    /**
     * Inline entries sit directly under the root with no wrapper. When none appear, the initial
     * empty list is left in place.
     */
    @ElementList(inline = true, required = false)
    private ArrayList<FolderNotification> notifsFolders = new ArrayList<FolderNotification>();

    public void setNotifsFolders(ArrayList<FolderNotification> notifsFolders) {
        this.notifsFolders = notifsFolders;
    }

    public ArrayList<FolderNotification> getNotifsFolders() {
        return notifsFolders;
    }
}
