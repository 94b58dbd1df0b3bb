/*
 * Holds a list of OBGroup wrappers, which stays null until setGroups is called.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.util.ArrayList;

public class OBGroups
{

    private ArrayList<OBGroup> groups;

    public ArrayList<OBGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<OBGroup> groups) {
        this.groups = groups;
    }

}
