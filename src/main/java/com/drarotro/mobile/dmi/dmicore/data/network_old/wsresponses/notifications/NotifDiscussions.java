/*
 * Maps the discussionsNotifications response to a list of discussion notifications, which callers
 * read and replace through plain accessors.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "discussionsNotifications")
public class NotifDiscussions {

    /**
     * Inline, so each entry is a direct child of the root with no wrapper element. When there are
     * no entries, the initial empty list stays.
     */
    @ElementList(inline = true, required = false)
    private ArrayList<DiscussNotification> notifsDiscussions = new ArrayList<DiscussNotification>();

    public ArrayList<DiscussNotification> getNotifsDiscussions() {
        return notifsDiscussions;
    }

    public void setNotifsDiscussions(ArrayList<DiscussNotification> notifsDiscussions) {
        this.notifsDiscussions = notifsDiscussions;
    }
}
