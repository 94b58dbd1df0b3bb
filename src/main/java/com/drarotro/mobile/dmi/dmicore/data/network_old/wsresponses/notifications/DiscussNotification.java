/*
 * Reads one <discussionNotification> XML element: a notification id, the id of the document or
 * folder, and the comment text.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A new comment on a document or a folder (the other id is absent).
 */
@Root(name = "discussionNotification")
public class DiscussNotification {

    @Element
    private int idNotif;

    /**
     * Not required, so a missing id stays 0; that is how the absent one of the two ids shows.
     */
    @Element(required = false)
    private int idDocument;

    @Element(required = false)
    private int idFolder;

    @Element(data = true)
    private String content;

    public int getIdNotif() {
        return idNotif;
    }

    public int getIdDocument() {
        return idDocument;
    }

    public int getIdFolder() {
        return idFolder;
    }

    public String getContent() {
        return content;
    }
}
