/*
 * Checked exception carrying just a detail message and/or a cause, both stored by the Exception
 * superclass its constructors call.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class DocumentInfosException extends Exception {

    private static final long serialVersionUID = 1L;

    public DocumentInfosException() {
        super();
    }

    public DocumentInfosException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DocumentInfosException(String detailMessage) {
        super(detailMessage);
    }

    public DocumentInfosException(Throwable throwable) {
        super(throwable);
    }
}
