/*
 * Reads one <folderNotification> XML element with a notification id, a folder id, a status code
 * and text content, all required.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "folderNotification")
public class FolderNotification {

    @Element
    private int idNotif;

    @Element
    private int idFolder;

    /**
     * Kept as a raw int; nothing here names its values.
     */
    @Element
    private int status;

    @Element(data = true)
    private String content;

    public int getIdNotif() {
        return idNotif;
    }

    public int getIdFolder() {
        return idFolder;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
