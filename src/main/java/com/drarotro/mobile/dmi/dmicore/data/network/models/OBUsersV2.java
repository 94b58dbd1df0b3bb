/*
 * Serializable wrapper around a list of OBUserV2 entries, each of which wraps one user record; the
 * list is null until set, and the setter stores the caller's list itself.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.ArrayList;

public class OBUsersV2 implements Serializable{
    private ArrayList<OBUserV2> users;

    public ArrayList<OBUserV2> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<OBUserV2> users) {
        this.users = users;
    }
}
