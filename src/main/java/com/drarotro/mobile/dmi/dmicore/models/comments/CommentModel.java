/*
 * Groups one Discussion with a list of Discussion replies to it, filled through setters.
 */
package com.drarotro.mobile.dmi.dmicore.models.comments;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.Discussion;

import java.util.ArrayList;
import java.util.List;

public class CommentModel {

    private Discussion comment;  // le commentaire
    private List<Discussion> listResponses;


    /********************
     * GETTERS / SETTERS
     * ******************/
    public Discussion getComment() {
        return comment;
    }

    public void setComment(Discussion comment) {
        this.comment = comment;
    }

    public List<Discussion> getListResponses() {
        // When no list was set, a new empty list is returned each call, so items added to it are
        // lost; store replies with setListResponses instead.
        if (listResponses == null) {
            return new ArrayList<>();
        }
        return listResponses;
    }

    public void setListResponses(List<Discussion> listResponses) {
        this.listResponses = listResponses;
    }
}
