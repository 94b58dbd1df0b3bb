/*
 * Checked exception type that stores nothing itself; message and wrapped throwable are kept by
 * Exception through its forwarding constructors.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class SearchDocumentException extends Exception {

    private static final long serialVersionUID = 1L;

    public SearchDocumentException() {
        super();
    }

    public SearchDocumentException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SearchDocumentException(String detailMessage) {
        super(detailMessage);
    }

    public SearchDocumentException(Throwable throwable) {
        super(throwable);
    }
}
