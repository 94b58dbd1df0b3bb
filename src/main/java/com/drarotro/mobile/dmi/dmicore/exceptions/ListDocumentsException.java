/*
 * Checked exception adding nothing to Exception; the constructors let callers supply a message, a
 * cause, both, or neither.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class ListDocumentsException extends Exception {

    private static final long serialVersionUID = 1L;

    public ListDocumentsException() {
        super();
    }

    public ListDocumentsException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ListDocumentsException(String detailMessage) {
        super(detailMessage);
    }

    public ListDocumentsException(Throwable throwable) {
        super(throwable);
    }
}
