/*
 * Maps the error form of discussionsNotifications. It uses the same root name as NotifDiscussions
 * but needs an integer error child holding the code.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <h1>NotifDiscussionsFail</h1>
 * The NotifDiscussions fail object
 */
@Root(name = "discussionsNotifications")
public class NotifDiscussionsFail {

    @Element
    private int error;

    public void setError(int error) {
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
