/*
 * Holds one user as read from JSON: identity, contact details, profile pictures, type, personal
 * folder, groups and four notification settings. Every scalar is a String, including idUser and
 * the notification settings, so nothing is parsed here. Setters exist only for idUser, name and
 * both photos, so code can build or adjust a user while the other values keep what the server
 * sent. User extends this class and Version uses it for the connected user.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.UserFolder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user, the "user" object of the users list (same keys as OBUserV2.OBUserV2_). The id is kept
 * as text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserContent implements Serializable {

    @JsonProperty("uri")
    private String uri;
    /**
     * Kept as a String, not parsed into a number.
     */
    @JsonProperty("idUser")
    private String idUser;
    @JsonProperty("name")
    private String name;
    @JsonProperty("email")
    private String email;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("language")
    private String language;
    @JsonProperty("photoSmall")
    private String photoSmall;
    @JsonProperty("photoLarge")
    private String photoLarge;
    @JsonProperty("type")
    private String type;
    /**
     * Null when the user has no userFolder key.
     */
    @JsonProperty("userFolder")
    private UserFolder userFolder;
    /**
     * Starts empty, so a missing groups key gives an empty list rather than null.
     */
    @JsonProperty("groups")
    private List<Group> groups = new ArrayList<>();
    /**
     * The four notification settings are text values; nothing here checks or converts them.
     */
    @JsonProperty("notificationWorkflow")
    private String notificationWorkflow;
    @JsonProperty("notificationReminder")
    private String notificationReminder;
    @JsonProperty("notificationSubscription")
    private String notificationSubscription;
    @JsonProperty("notificationDiscussion")
    private String notificationDiscussion;

    public String getUri() {
        return uri;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getLanguage() {
        return language;
    }

    public String getPhotoSmall() {
        return photoSmall;
    }

    public void setPhotoSmall(String photoSmall) {
        this.photoSmall = photoSmall;
    }

    public String getPhotoLarge() {
        return photoLarge;
    }

    public void setPhotoLarge(String photoLarge) {
        this.photoLarge = photoLarge;
    }

    public String getType() {
        return type;
    }

    public UserFolder getUserFolder() {
        return userFolder;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public String getNotificationWorkflow() {
        return notificationWorkflow;
    }

    public String getNotificationReminder() {
        return notificationReminder;
    }

    public String getNotificationSubscription() {
        return notificationSubscription;
    }

    public String getNotificationDiscussion() {
        return notificationDiscussion;
    }
}
