/*
 * Holds per-instance sharing options for a meeting report: the recipients, a chosen Lounge and
 * whether to send a secure link.
 */
package com.drarotro.mobile.dmi.dmicore.models.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Data used when sharing a meeting report
 *
 * @see MeetingReport
 */
public class SharingMeetingReport {

    private List<Attendee> attendees;
    private Lounge selectedLounge;
    private boolean sendSecureLink;

    public boolean isSendSecureLink() {
        return sendSecureLink;
    }

    public void setSendSecureLink(boolean sendSecureLink) {
        this.sendSecureLink = sendSecureLink;
    }

    /**
     * A null list yields a new empty list that is not stored, so adding to it has no lasting
     * effect; use setAttendees instead.
     */
    public List<Attendee> getAttendees() {
        return attendees!=null ? attendees : new ArrayList<Attendee>();
    }

    public void setAttendees(List<Attendee> attendees) {
        this.attendees = attendees;
    }

    public Lounge getSelectedLounge() {
        return selectedLounge;
    }

    public void setSelectedLounge(Lounge selectedLounge) {
        this.selectedLounge = selectedLounge;
    }

}
