/*
 * Holds one agenda topic with its text, a short extra-time value, and an optional follow-up task
 * made of task text and the User it is assigned to; MeetingReport.toString turns each item into
 * one JSON entry.
 */
package com.drarotro.mobile.dmi.dmicore.models.utils;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User;

/**
 * This acts as a POJO to deliver an agenda item to the MeetingReport model
 *
 */
public class AgendaItem {

    private String topic;
    private short extraTime;
    private String content;
    private String taskContent;
    /**
     * When null the item has no task, and MeetingReport.toString emits an empty task list for it.
     */
    private User userTask;

    public AgendaItem(String topic, short extraTime, String content, String taskContent, User userTask) {
        this.topic = topic;
        this.extraTime = extraTime;
        this.content = content;
        this.taskContent = taskContent;
        this.userTask = userTask;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public short getExtraTime() {
        return extraTime;
    }

    public void setExtraTime(short extraTime) {
        this.extraTime = extraTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public User getUserTask() {
        return userTask;
    }

    public void setUserTask(User userTask) {
        this.userTask = userTask;
    }
    /**
     * Two items are equal when their topics match, whatever their other fields, so MeetingReport
     * finds, replaces and removes agenda items by topic.
     */
    @Override
    public boolean equals(Object obj) {
        return getTopic().equals(((AgendaItem)obj).getTopic());
    }
}
