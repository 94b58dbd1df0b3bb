/*
 * Serializable wrapper whose single field holds a user record of the inner class OBUserV2_. That
 * record carries identity, contact, language, photo, type, folder and group data, and a set of
 * notification setting strings. Reads go through getUser() and then the inner getters; the wrapper
 * itself adds no logic. Because OBUserV2_ is a non-static inner class, each record keeps a hidden
 * reference to an enclosing OBUserV2. It can only be created through such an instance, and it is
 * serialised together with it.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import java.io.Serializable;
import java.util.ArrayList;

public class OBUserV2 implements Serializable{
    /**
     * Null until setUser is called or a deserialiser fills it, so callers reading nested values
     * must check it first.
     */
    private OBUserV2_ user;

    public OBUserV2_ getUser() {
        return user;
    }

    public void setUser(OBUserV2_ user) {
        this.user = user;
    }
    /**
     * Non-static inner class, so constructing it directly needs an outer instance (outer.new
     * OBUserV2_()). Java serialisation of it also writes that outer object, which works because
     * both classes implement Serializable.
     */
    public class OBUserV2_ implements Serializable{
        private String uri;
        private String idUser;
        private String name;
        private String email;
        private String phone;
        private String language;
        private String photoSmall;
        private String photoLarge;
        private String type;
        /**
         * A single folder object kept apart from the list below; nothing in this class ties the
         * two together.
         */
        private OBUserFolder userFolder;
        /**
         * Despite the Ids in its name, the list holds full OBUserFolder objects, not id strings.
         * It is null, not empty, until set.
         */
        private ArrayList<OBUserFolder> userFoldersIds;
        /**
         * Null until set. setGroups stores the caller's list itself, not a copy, so later changes
         * to that list show through getGroups.
         */
        private ArrayList<OBGroup> groups;

        /**
         * Each notification setting is stored as a free string; this class applies no check or
         * conversion to its value.
         */
        private String notificationWorkflow;
        private String notificationTask;
        private String notificationOverdueTask;
        private String notificationReminder;
        private String notificationSubscription;
        private String notificationDiscussion;

        public String getUri() {
            return uri;
        }

        public String getIdUser() {
            return idUser;
        }

        public String getName() {
            return name;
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

        public String getPhotoLarge() {
            return photoLarge;
        }

        public String getType() {
            return type;
        }

        public OBUserFolder getUserFolder() {
            return userFolder;
        }

        public ArrayList<OBUserFolder> getUserFoldersIds() {
            return userFoldersIds;
        }

        public ArrayList<OBGroup> getGroups() {
            return groups;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setIdUser(String idUser) {
            this.idUser = idUser;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setPhotoSmall(String photoSmall) {
            this.photoSmall = photoSmall;
        }

        public void setPhotoLarge(String photoLarge) {
            this.photoLarge = photoLarge;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserFolder(OBUserFolder userFolder) {
            this.userFolder = userFolder;
        }

        public void setUserFoldersIds(ArrayList<OBUserFolder> userFoldersIds) {
            this.userFoldersIds = userFoldersIds;
        }

        public void setGroups(ArrayList<OBGroup> groups) {
            this.groups = groups;
        }

        public String getNotificationWorkflow() {
            return notificationWorkflow;
        }

        public void setNotificationWorkflow(String notificationWorkflow) {
            this.notificationWorkflow = notificationWorkflow;
        }

        public String getNotificationTask() {
            return notificationTask;
        }

        public void setNotificationTask(String notificationTask) {
            this.notificationTask = notificationTask;
        }

        public String getNotificationOverdueTask() {
            return notificationOverdueTask;
        }

        public void setNotificationOverdueTask(String notificationOverdueTask) {
            this.notificationOverdueTask = notificationOverdueTask;
        }

        public String getNotificationReminder() {
            return notificationReminder;
        }

        public void setNotificationReminder(String notificationReminder) {
            this.notificationReminder = notificationReminder;
        }

        public String getNotificationSubscription() {
            return notificationSubscription;
        }

        public void setNotificationSubscription(String notificationSubscription) {
            this.notificationSubscription = notificationSubscription;
        }

        public String getNotificationDiscussion() {
            return notificationDiscussion;
        }

        public void setNotificationDiscussion(String notificationDiscussion) {
            this.notificationDiscussion = notificationDiscussion;
        }
    }
}
