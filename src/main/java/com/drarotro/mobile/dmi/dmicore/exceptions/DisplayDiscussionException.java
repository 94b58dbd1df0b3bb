/*
 * Checked exception that a method must declare or catch; its four constructors hand message and
 * wrapped cause directly to Exception.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class DisplayDiscussionException extends Exception {

    private static final long serialVersionUID = 1L;

    public DisplayDiscussionException() {
        super();
    }

    public DisplayDiscussionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DisplayDiscussionException(String detailMessage) {
        super(detailMessage);
    }

    public DisplayDiscussionException(Throwable throwable) {
        super(throwable);
    }
}
