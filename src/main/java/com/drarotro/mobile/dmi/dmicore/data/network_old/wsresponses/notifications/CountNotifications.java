package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Notification counters, each kept as the raw string sent.
 */
@Root(name = "count")
public class CountNotifications {

    /**
     * Optional, so a missing counter is null rather than "0". Callers must handle null and parse
     * the text before doing arithmetic.
     */
    @Element(required = false)
    protected String countFolderNotifications;

    @Element(required = false)
    protected String countDocumentNotifications;

    @Element(required = false)
    protected String countDiscussionNotifications;

    /**
     * Read as sent; nothing here checks it against the other three counters.
     */
    @Element(required = false)
    protected String countTotalNotifications;

    /**
     * Récupère la valeur de la propriété countFolderNotifications.
     * 
     */
    public String getCountFolderNotifications() {
        return countFolderNotifications;
    }

    /**
     * Définit la valeur de la propriété countFolderNotifications.
     * 
     */
    public void setCountFolderNotifications(String value) {
        this.countFolderNotifications = value;
    }

    /**
     * Récupère la valeur de la propriété countDocumentNotifications.
     * 
     */
    public String getCountDocumentNotifications() {
        return countDocumentNotifications;
    }

    /**
     * Définit la valeur de la propriété countDocumentNotifications.
     * 
     */
    public void setCountDocumentNotifications(String value) {
        this.countDocumentNotifications = value;
    }

    /**
     * Récupère la valeur de la propriété countDiscussionNotifications.
     * 
     */
    public String getCountDiscussionNotifications() {
        return countDiscussionNotifications;
    }

    /**
     * Définit la valeur de la propriété countDiscussionNotifications.
     * 
     */
    public void setCountDiscussionNotifications(String value) {
        this.countDiscussionNotifications = value;
    }

    /**
     * Récupère la valeur de la propriété countTotalNotifications.
     * 
     */
    public String getCountTotalNotifications() {
        return countTotalNotifications;
    }

    /**
     * Définit la valeur de la propriété countTotalNotifications.
     * 
     */
    public void setCountTotalNotifications(String value) {
        this.countTotalNotifications = value;
    }

}
