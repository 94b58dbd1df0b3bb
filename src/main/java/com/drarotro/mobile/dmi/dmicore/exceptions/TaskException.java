/*
 * Checked exception with four constructors that pass message and cause, when given, straight to
 * the Exception superclass.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class TaskException extends Exception {

    private static final long serialVersionUID = 1L;

    public TaskException() {
        super();
    }

    public TaskException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TaskException(String detailMessage) {
        super(detailMessage);
    }

    public TaskException(Throwable throwable) {
        super(throwable);
    }
}
