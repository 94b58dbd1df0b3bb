/*
 * Checked exception type; every constructor passes its optional message and underlying throwable
 * up to Exception without other work.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class MainMenuException extends Exception {

    private static final long serialVersionUID = 1L;

    public MainMenuException() {
        super();
    }

    public MainMenuException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MainMenuException(String detailMessage) {
        super(detailMessage);
    }

    public MainMenuException(Throwable throwable) {
        super(throwable);
    }
}
