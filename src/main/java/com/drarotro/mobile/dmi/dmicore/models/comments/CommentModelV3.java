package com.drarotro.mobile.dmi.dmicore.models.comments;

import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pairs one OBComment with its list of OBComment replies; being Serializable, serializing it also
 * serializes both fields, which must be serializable too.
 */
public class CommentModelV3 implements Serializable {

    private OBComment comment;  // le commentaire
    private List<OBComment> listResponses;


    /********************
     * GETTERS / SETTERS
     * ******************/
    public OBComment getComment() {
        return comment;
    }

    public void setComment(OBComment comment) {
        this.comment = comment;
    }

    public List<OBComment> getListResponses() {
        // A missing list yields a fresh empty ArrayList on every call, so additions to it are not
        // kept; use setListResponses to attach replies.
        if (listResponses == null) {
            return new ArrayList<>();
        }
        return listResponses;
    }

    public void setListResponses(List<OBComment> listResponses) {
        this.listResponses = listResponses;
    }
}
