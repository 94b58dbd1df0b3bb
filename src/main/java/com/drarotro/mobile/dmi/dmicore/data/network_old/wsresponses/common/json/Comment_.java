/*
 * Jackson maps each key named in @JsonProperty to its field, and ignoreUnknown skips any other
 * keys. There are only getters, so an instance is read-only after parsing.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One comment, the "comment" object of Comment. responseTo is the id of the comment it answers
 * ("0" for a top-level comment).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comment_ implements Serializable {

    @JsonProperty("uri")
    private String uri;
    /**
     * id is an int while responseTo is a String, so comparing them needs a conversion.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("author")
    private User author;
    @JsonProperty("content")
    private String content;
    @JsonProperty("responseTo")
    private String responseTo;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    @JsonProperty("creationDate")
    private String creationDate;

    public String getUri() {
        return uri;
    }

    public int getId() {
        return id;
    }

    public User getAuthor() {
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
}
