package com.drarotro.mobile.dmi.dmicore.models.utils;

/**
 * Common view of a meeting attendee
 *
 */

public abstract class Attendee {

    /**
     * Subclasses supply these values; the report reads the e-mail of each selected attendee.
     */
    public abstract String getEmail();
    public abstract String getName();
    public abstract String getPhoto();

}
