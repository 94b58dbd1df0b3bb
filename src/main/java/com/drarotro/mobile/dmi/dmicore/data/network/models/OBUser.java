/*
 * OBUserV2_ is an inner class, so the constructor creates a throwaway OBUserV2 as its enclosing
 * instance.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

/**
 * A user inside a comment or a task (author, assigned or executing user, initiator); same keys as
 * the "user" object of OBUserV2.
 */
public class OBUser extends OBUserV2.OBUserV2_ {

    public OBUser() {
        new OBUserV2().super();
    }
}
