/*
 * Checked exception with no extra fields; each constructor delegates to the matching Exception
 * constructor for message and cause.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class DataroomException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataroomException() {
        super();
    }

    public DataroomException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DataroomException(String detailMessage) {
        super(detailMessage);
    }

    public DataroomException(Throwable throwable) {
        super(throwable);
    }
}
