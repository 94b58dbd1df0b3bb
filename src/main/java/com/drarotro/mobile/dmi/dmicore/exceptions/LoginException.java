/*
 * Offers two constructors: one takes a message and a cause, the other only the cause. With the
 * cause alone, Throwable builds the message from the cause's toString.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

/**
 * Checked exception for a failure of the login flow or of the server version request.
 */
public class LoginException extends Exception {

    private static final long serialVersionUID = 1L;

    public LoginException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public LoginException(Throwable throwable) {
        super(throwable);
    }
}
