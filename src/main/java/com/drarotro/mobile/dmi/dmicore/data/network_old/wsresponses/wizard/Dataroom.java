/*
 * Jackson reads a data room answer into this object and its nested Owner and User entries,
 * skipping any key it does not know. Dataroom, Owner and User all implement Serializable, so a
 * data room can be written whole with Java serialization. setName is the only mutator.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A data room: id, name, root folder (id_folder), owner, members with their permissions, last
 * update and number of comments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dataroom implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("owner")
    private Owner owner;
    /**
     * Raw server text, not parsed here.
     */
    @JsonProperty("last_update")
    private String last_update;
    /**
     * Count kept as a string; callers must parse it before doing arithmetic.
     */
    @JsonProperty("comment_number")
    private String comment_number;
    /**
     * Primitive, so a missing "id_folder" key leaves it at 0.
     */
    @JsonProperty("id_folder")
    private int id_folder;
    /**
     * Starts as an empty list, so getUsers returns an empty list rather than null when the answer
     * has no "users" key.
     */
    @JsonProperty("users")
    private List<User> users = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getComment_number() {
        return comment_number;
    }

    public int getId_folder() {
        return id_folder;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * Owner of a data room.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Owner implements Serializable {

        /**
         * Numeric user id; a missing key gives 0.
         */
        @JsonProperty("idUser")
        private int idUser;
        @JsonProperty("name")
        private String name;
        @JsonProperty("photoLarge")
        private String photoLarge;
        @JsonProperty("photoSmall")
        private String photoSmall;

        public int getIdUser() {
            return idUser;
        }

        public String getName() {
            return name;
        }

        public String getPhotoLarge() {
            return photoLarge;
        }

        public String getPhotoSmall() {
            return photoSmall;
        }
    }
}
