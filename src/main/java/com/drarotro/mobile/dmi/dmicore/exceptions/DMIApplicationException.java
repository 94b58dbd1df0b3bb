/*
 * Checked exception type whose constructors only forward an optional detail message and underlying
 * cause to Exception, adding no state of its own.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class DMIApplicationException extends Exception {

    private static final long serialVersionUID = 1L;

    public DMIApplicationException() {
        super();
    }

    public DMIApplicationException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DMIApplicationException(String detailMessage) {
        super(detailMessage);
    }

    public DMIApplicationException(Throwable throwable) {
        super(throwable);
    }
}
