/*
 * Plain bean filled through setters. Every field, including tasks, stays null until it is set, so
 * getTasks returns null when setTasks was never called.
 */
package com.drarotro.mobile.dmi.dmicore.models.utils;

import java.util.List;

/**
 * Agenda item of a meeting report as sent to the server: {title, content, tasks}.
 */
public class AgendaItemForJSON {

    private String title;
    private String content;
    private List<TaskForJSON> tasks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TaskForJSON> getTasks() {
        return tasks;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setTasks(List<TaskForJSON> tasks) {
        this.tasks = tasks;
    }
}
