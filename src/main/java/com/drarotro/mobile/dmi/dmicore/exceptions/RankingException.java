/*
 * Checked exception whose constructors only relay an optional message and cause to Exception, so
 * throwers must declare it.
 */
package com.drarotro.mobile.dmi.dmicore.exceptions;

public class RankingException extends Exception {

    private static final long serialVersionUID = 1L;

    public RankingException() {
        super();
    }

    public RankingException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public RankingException(String detailMessage) {
        super(detailMessage);
    }

    public RankingException(Throwable throwable) {
        super(throwable);
    }
}
