/*
 * Checked exception, so callers must catch or declare it; all four constructors pass an optional
 * message and cause straight to Exception.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class AddDocumentException extends Exception {

    private static final long serialVersionUID = 1L;

    public AddDocumentException() {
        super();
    }

    public AddDocumentException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AddDocumentException(String detailMessage) {
        super(detailMessage);
    }

    public AddDocumentException(Throwable throwable) {
        super(throwable);
    }

}
