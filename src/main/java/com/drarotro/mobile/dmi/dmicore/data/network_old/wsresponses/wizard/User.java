/*
 * Holds one member entry of a data room, filled by Jackson or built in code through a constructor.
 * Which fields are set depends on the constructor used: a registered user carries only
 * userContent, and an invitee only fullname, email and phone. Permissions stay null until Jackson
 * or setPermissions provides them.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.UserContent;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A data-room member: a registered user ("user") or an invited person known only by fullname,
 * email and phone, with the permissions granted (ADMIN, SHARE, EDIT, DOWNLOAD...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {

    @JsonProperty("permissions")
    private List<String> permissions;
    @JsonProperty("user")
    private UserContent userContent;
    @JsonProperty("fullname")
    private String fullname;
    @JsonProperty("email")
    private String email;
    @JsonProperty("phone")
    private String phone;

    /**
     * Used by Jackson, which then fills the fields by key.
     */
    public User() {
    }

    public User(UserContent userContent) {
        this.userContent = userContent;
    }

    /**
     * Invitee form; userContent stays null.
     */
    public User(String fullname, String email, String phone) {
        this.fullname = fullname;
        this.email = email;
        this.phone = phone;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    /**
     * Stores the given list itself, so later changes to it show through getPermissions.
     */
    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public UserContent getUserContent() {
        return userContent;
    }

    public String getFullname() {
        return fullname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
