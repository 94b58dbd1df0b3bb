/*
 * Maps the users answer into a list of User entries, one per array entry.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * List of users: {"users":[{"user":{...}}]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Users {

    @JsonProperty("users")
    private List<User> users = new ArrayList<>();

    public List<User> getUsers() {
        return users;
    }

    /**
     * Replaces the whole list; passing null makes getUsers return null.
     */
    public void setUsers(List<User> users) {
        this.users = users;
    }
}
