/*
 * The single constructor needs both a message and the cause, so every instance keeps the
 * underlying failure.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

/**
 * Checked exception wrapping a failure of the contacts, calendar or photos backup.
 */
public class BackupException extends Exception {

    private static final long serialVersionUID = 1L;

    public BackupException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
