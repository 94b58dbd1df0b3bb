/*
 * Checked exception; callers can wrap a lower-level throwable, give a message, or both, and each
 * constructor forwards them to Exception.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class MeetingReportException extends Exception {

    private static final long serialVersionUID = 1L;

    public MeetingReportException() {
        super();
    }

    public MeetingReportException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MeetingReportException(String detailMessage) {
        super(detailMessage);
    }

    public MeetingReportException(Throwable throwable) {
        super(throwable);
    }
}
