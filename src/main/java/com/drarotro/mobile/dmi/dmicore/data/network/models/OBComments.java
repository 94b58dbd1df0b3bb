/*
 * Serializable holder for a list of OBComment; the list stays null until setComments runs and is
 * returned as stored.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.ArrayList;

public class OBComments implements Serializable
{

    private ArrayList<OBComment> comments ;

    public ArrayList<OBComment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<OBComment> comments) {
        this.comments = comments;
    }
}
