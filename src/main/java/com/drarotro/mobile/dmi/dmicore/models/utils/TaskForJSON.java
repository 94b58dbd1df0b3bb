/*
 * Immutable value: the constructor sets all three fields once, with no null checks, and afterwards
 * they are only read.
 */
package com.drarotro.mobile.dmi.dmicore.models.utils;

/**
 * Task of a meeting-report agenda item as sent to the server: what to do, the id of the user
 * who must do it, and the due date ("" when none).
 */
public class TaskForJSON {

    private String content;
    /**
     * User id kept as text and passed through unchanged.
     */
    private String idUser;
    private String dueDate;

    public TaskForJSON(String content, String idUser, String dueDate) {
        this.content = content;
        this.idUser = idUser;
        this.dueDate = dueDate;
    }

    public String getContent() {
        return content;
    }

    public String getIdUser() {
        return idUser;
    }

    public String getDueDate() {
        return dueDate;
    }
}
