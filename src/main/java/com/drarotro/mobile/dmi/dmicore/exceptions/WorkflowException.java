/*
 * Checked exception that adds no fields; each constructor hands its detail message and underlying
 * cause directly to Exception.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class WorkflowException extends Exception {

    private static final long serialVersionUID = 1L;

    public WorkflowException() {
        super();
    }

    public WorkflowException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public WorkflowException(String detailMessage) {
        super(detailMessage);
    }

    public WorkflowException(Throwable throwable) {
        super(throwable);
    }
}
