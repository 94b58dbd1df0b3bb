/*
 * Declares no members; SharingMeetingReport stores one as its selected lounge.
 */
package com.drarotro.mobile.dmi.dmicore.models.utils;

public class Lounge {
}
