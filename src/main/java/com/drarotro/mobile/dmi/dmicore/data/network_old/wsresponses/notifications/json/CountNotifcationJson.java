package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts are primitive ints, so a key missing from the input leaves its count at 0 rather than
 * null, and an absent key cannot be told apart from a zero count.
 */
public class CountNotifcationJson {

    @JsonProperty("folder")
    private int folder;
    @JsonProperty("document")
    private int document;
    /**
     * This field binds to the key "commment" exactly as written here and in both accessors. Only
     * the annotation value is matched against the JSON, not the Java name comment, so a change
     * must keep all three annotations in step.
     */
    @JsonProperty("commment")
    private int comment;
    @JsonProperty("reminder")
    private int reminder;
    @JsonProperty("wf_notifications")
    private int wf_notifications;
    @JsonProperty("wf_tasks")
    private int wf_tasks;
    @JsonProperty("queue")
    private int queue;
    @JsonProperty("todolist")
    private int todolist;
    /**
     * Catch-all for keys that match no annotation, filled one entry at a time by
     * setAdditionalProperties. It starts empty rather than null, so the any-getter always has a
     * map to return.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The folder
     */
    @JsonProperty("folder")
    public int getFolder() {
        return folder;
    }

    /**
     * 
     * @param folder
     *     The folder
     */
    @JsonProperty("folder")
    public void setFolder(int folder) {
        this.folder = folder;
    }

    /**
     * 
     * @return
     *     The document
     */
    @JsonProperty("document")
    public int getDocument() {
        return document;
    }

    /**
     * 
     * @param document
     *     The document
     */
    @JsonProperty("document")
    public void setDocument(int document) {
        this.document = document;
    }

    /**
     * 
     * @return
     *     The comment
     */
    @JsonProperty("commment")
    public int getComment() {
        return comment;
    }

    /**
     * 
     * @param comment
     *     The comment
     */
    @JsonProperty("commment")
    public void setComment(int comment) {
        this.comment = comment;
    }

    /**
     * 
     * @return
     *     The reminder
     */
    @JsonProperty("reminder")
    public int getReminder() {
        return reminder;
    }

    /**
     * 
     * @param reminder
     *     The reminder
     */
    @JsonProperty("reminder")
    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    /**
     *
     * @return
     *     The wf_notifications
     */
    @JsonProperty("wf_notifications")
    public int getWf_notifications() {
        return wf_notifications;
    }

    /**
     *
     * @param wf_notifications
     *     The wf_notifications
     */
    @JsonProperty("wf_notifications")
    public void setWf_notifications(int wf_notifications) {
        this.wf_notifications = wf_notifications;
    }

    /**
     *
     * @return
     *     The wf_tasks
     */
    @JsonProperty("wf_tasks")
    public int getWf_tasks() {
        return wf_tasks;
    }

    /**
     *
     * @param wf_tasks
     *     The wf_tasks
     */
    @JsonProperty("wf_tasks")
    public void setWf_tasks(int wf_tasks) {
        this.wf_tasks = wf_tasks;
    }

    /**
     *
     * @return
     *     The queue
     */
    @JsonProperty("queue")
    public int getQueue() {
        return queue;
    }

    /**
     *
     * @param queue
     *     The queue
     */
    @JsonProperty("queue")
    public void setQueue(int queue) {
        this.queue = queue;
    }

    /**
     * 
     * @return
     *     The todolist
     */
    @JsonProperty("todolist")
    public int getTodolist() {
        return todolist;
    }

    /**
     * 
     * @param todolist
     *     The todolist
     */
    @JsonProperty("todolist")
    public void setTodolist(int todolist) {
        this.todolist = todolist;
    }

    /**
     * Returns the live map rather than a copy, so entries a caller adds or removes show up in
     * later serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Uses a plain HashMap put, so a key repeated in the input keeps only its last value.
     */
    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
