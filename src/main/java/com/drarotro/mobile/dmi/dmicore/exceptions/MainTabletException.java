/*
 * Checked exception holding no state beyond Exception, which receives the detail message and cause
 * from each forwarding constructor.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class MainTabletException extends Exception {

    private static final long serialVersionUID = 1L;

    public MainTabletException() {
        super();
    }

    public MainTabletException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MainTabletException(String detailMessage) {
        super(detailMessage);
    }

    public MainTabletException(Throwable throwable) {
        super(throwable);
    }
}
