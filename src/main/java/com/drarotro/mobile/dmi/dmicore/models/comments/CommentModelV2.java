/*
 * Pairs a top comment with the list of its replies; neither one is checked against the other.
 */
package com.drarotro.mobile.dmi.dmicore.models.comments;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment with the comments that answer it.
 */
public class CommentModelV2 {

    private Comment comment;
    /**
     * Starts empty. setListResponses replaces the list object itself, so passing null makes
     * getListResponses return null.
     */
    private List<Comment> listResponses = new ArrayList<>();

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public List<Comment> getListResponses() {
        return listResponses;
    }

    public void setListResponses(List<Comment> listResponses) {
        this.listResponses = listResponses;
    }
}
