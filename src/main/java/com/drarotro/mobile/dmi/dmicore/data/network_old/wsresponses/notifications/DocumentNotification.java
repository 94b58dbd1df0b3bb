/*
 * Maps one documentNotification XML element, as read by the Simple XML framework, to five plain
 * fields whose getters and setters only store and return values. NotifDocuments collects these
 * objects in its list. Every field is a required element, so parsing fails when any of the five
 * children is missing instead of leaving a default.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "documentNotification")
public class DocumentNotification {

    @Element
    private int idNotif;

    @Element
    private int idDocument;

    @Element
    private int idFolder;

    @Element
    private int status;

    /**
     * Written out as a CDATA section, so markup characters in the text need no escaping.
     */
    @Element(data = true)
    private String content;


    public int getIdNotif() {
        return idNotif;
    }

    public void setIdNotif(int idNotif) {
        this.idNotif = idNotif;
    }

    public int getIdDocument() {
        return idDocument;
    }

    public void setIdDocument(int idDocument) {
        this.idDocument = idDocument;
    }

    public int getIdFolder() {
        return idFolder;
    }

    public void setIdFolder(int idFolder) {
        this.idFolder = idFolder;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
