/*
 * Wraps one comment's fields, held in the inner OBComment_ object, together with a status flag.
 * Both levels are plain Serializable beans with getters and setters and no logic.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;

public class OBComment implements Serializable
{

    private OBComment_ comment;
    /**
     * Starts true, so a comment built without calling setmStatut reports true.
     */
    private boolean mStatut=true;

    public OBComment_ getComment() {
        return comment;
    }

    public void setComment(OBComment_ comment) {
        this.comment = comment;
    }

    public boolean ismStatut() {
        return mStatut;
    }

    public void setmStatut(boolean mStatut) {
        this.mStatut = mStatut;
    }

    /**
     * Not static, so each OBComment_ needs an enclosing OBComment to be created, keeps a reference
     * to it and is serialized along with it.
     */
    public class OBComment_ implements Serializable
    {

        private String uri;
        /**
         * Defaults to 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int id;
        private OBUser author;
        private String content;
        private String responseTo;
        private String creationDate;


        public String getUri() {
            return uri;
        }

        public int getId() {
            return id;
        }

        public OBUser getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getResponseTo() {
            return responseTo;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAuthor(OBUser author) {
            this.author = author;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setResponseTo(String responseTo) {
            this.responseTo = responseTo;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

    }

}
