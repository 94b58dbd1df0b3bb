/*
 * Groups notifications of one int type in two lists, one of Notification objects and one of
 * NotificationJson_ entries, both starting empty.
 */
package com.drarotro.mobile.dmi.dmicore.models.notifications;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json.NotificationJson_;

import java.util.ArrayList;

public class NotifsModel {

    int notifType;
    ArrayList<Notification> notif = new ArrayList<>();
    ArrayList<NotificationJson_> notif_v2 = new ArrayList<>();

    /**
     * Returns the live list, so callers' changes show up here; the setters replace the list
     * reference.
     */
    public ArrayList<Notification> getNotif() {
        return notif;
    }

    public void setNotif(ArrayList<Notification> notif) {
        this.notif = notif;
    }
    public int getNotifType() {
        return notifType;
    }

    public void setNotifType(int notifType) {
        this.notifType = notifType;
    }

    public ArrayList<NotificationJson_> getNotif_v2() {
        return notif_v2;
    }

    public void setNotif_v2(ArrayList<NotificationJson_> notif_v2) {
        this.notif_v2 = notif_v2;
    }
}
