/*
 * Checked exception with a fixed serialVersionUID and constructors that forward any detail message
 * and wrapped throwable to Exception unchanged.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class DocumentPropertiesException extends Exception {

    private static final long serialVersionUID = 1L;

    public DocumentPropertiesException() {
        super();
    }

    public DocumentPropertiesException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DocumentPropertiesException(String detailMessage) {
        super(detailMessage);
    }

    public DocumentPropertiesException(Throwable throwable) {
        super(throwable);
    }
}
