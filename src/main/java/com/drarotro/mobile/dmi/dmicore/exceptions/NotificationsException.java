/*
 * Checked exception with the standard four constructors, each forwarding its optional detail
 * message and cause unchanged to Exception.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class NotificationsException extends Exception {

    private static final long serialVersionUID = 1L;

    public NotificationsException() {
        super();
    }

    public NotificationsException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NotificationsException(String detailMessage) {
        super(detailMessage);
    }

    public NotificationsException(Throwable throwable) {
        super(throwable);
    }
}
