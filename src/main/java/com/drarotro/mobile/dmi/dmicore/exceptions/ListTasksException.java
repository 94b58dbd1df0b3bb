/*
 * Checked exception whose four constructors simply delegate message and cause handling to
 * Exception, so it must be caught or declared.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class ListTasksException extends Exception {

    private static final long serialVersionUID = 1L;

    public ListTasksException() {
        super();
    }

    public ListTasksException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ListTasksException(String detailMessage) {
        super(detailMessage);
    }

    public ListTasksException(Throwable throwable) {
        super(throwable);
    }
}
