/*
 * Collects the state of one meeting report and renders it as labelled text, with the agenda
 * serialized to JSON by Jackson. Subject, times and length live on each instance, while the
 * agenda, both attendee lists and the selected workspace are static, so every instance and every
 * caller share them until they are replaced. Agenda items are added, replaced and removed in that
 * shared list through the static helpers, which match items by topic through AgendaItem.equals.
 * toString reads both kinds of state, so a lounge must be selected before it is called.
 */
package com.drarotro.mobile.dmi.dmicore.models.utils;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Workspace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This models to use a single source for the whole relevant (state) of entire the meeting report
 */
public class MeetingReport {

    private String subject;
    private String startTime;
    private int lengthTime;
    /**
     * Static, so there is one agenda for the whole process rather than one per report; setAgenda
     * swaps the list object itself.
     */
    private static List<AgendaItem> agenda = new ArrayList<>();
    private static List<Attendee> attendees = new ArrayList<>();
    private static List<Attendee> selectedAttendees = new ArrayList<>();
    /**
     * Public and static, so it can be read or replaced directly as well as through its accessors.
     */
    public static Workspace selectedLounge;
    private long startTimeInMillis;
    private String endTime;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getLengthTime() {
        return lengthTime;
    }

    public void setLengthTime(int lengthTime) {
        this.lengthTime = lengthTime;
    }

    /**
     * A null agenda yields a fresh empty list on each call, so items added to that result are not
     * kept.
     */
    public static List<AgendaItem> getAgenda() {
        return agenda!=null ? agenda : new ArrayList<AgendaItem>();
    }

    public static void setAgenda(List<AgendaItem> agenda) {
        MeetingReport.agenda = agenda;
    }

    public static List<Attendee> getAttendees() {
        return attendees!=null ? attendees : new ArrayList<Attendee>();
    }

    public static void setAttendees(List<Attendee> attendees) {
        MeetingReport.attendees = attendees;
    }

    /**
     * Removes the first attendee equal to the argument; when the stored list is null this only
     * touches a throwaway empty list.
     */
    public static void removeAttendee(Attendee attendee) {
        MeetingReport.getAttendees().remove(attendee);
    }

    public static void addAgendaItem(AgendaItem agendaItem) {
        agenda.add(agendaItem);
    }

    public static void removeAgendaItem(AgendaItem agendaItem) {
        agenda.remove(agendaItem);
    }

    /**
     * Replaces the first item whose topic matches: with [Budget, Plan] and a new Plan item, index
     * 1 is swapped. An item whose topic is not present is ignored, so this cannot rename a topic.
     */
    public static void updateAgendaItem(AgendaItem agendaItem) {
        if(agenda.indexOf(agendaItem)>=0)
            agenda.set(agenda.indexOf(agendaItem),agendaItem);
    }

    public static Workspace getSelectedLounge() {
        return selectedLounge;
    }

    public static void setSelectedLounge(Workspace selectedLounge) {
        MeetingReport.selectedLounge = selectedLounge;
    }

    public long getStartTimeInMillis() {
        return startTimeInMillis;
    }

    public void setStartTimeInMillis(long startTimeInMillis) {
        this.startTimeInMillis = startTimeInMillis;
    }

    public static List<Attendee> getSelectedAttendees() {
        return selectedAttendees;
    }

    public static void setSelectedAttendees(List<Attendee> selectedAttendees) {
        MeetingReport.selectedAttendees = selectedAttendees;
    }


    @Override
    public String toString() {

        String result = "<<<<<<<<<<<<<<<<=========================Debut  Meeting report content" +" ==========================>>>>>>>>>>>>>>>>>>>";
        // The folder id is read through the selected workspace, so that workspace must be set
        // before this runs.
        result += "\nidFolder="+getSelectedLounge().getWorkspace().getIdFolder();
        result += "\nname="+ getSubject();
        result += "\nstart="+ getStartTime();
        result += "\nemails=";

        // Each email is followed by " ; ", so emails A and B produce "A ; B ; ".
        for (Attendee attendee: getSelectedAttendees())
        {
            result+=attendee.getEmail() + " ; " ;
        }

        List<AgendaItemForJSON> itemsJSON = new ArrayList<>();
        // Stays "[]" if Jackson cannot write the list, after the stack trace is printed.
        String items="[]";

        for (AgendaItem item: getAgenda())
        {
            String topic = item.getTopic();
            List<TaskForJSON> tasks = new ArrayList<>();;

            String contentTopic = item.getContent();

            //Task linked to the topic
            if(item.getUserTask()!=null)
            {
                // The task carries the assignee's user id converted to text.
                TaskForJSON task = new TaskForJSON(item.getTaskContent(), String.valueOf(item.getUserTask().getUserContent().getIdUser()), "");
                tasks.add(task);
            }

            AgendaItemForJSON itemJSON = new AgendaItemForJSON();
            itemJSON.setTitle(item.getTopic());
            itemJSON.setContent(item.getContent());
            itemJSON.setTasks(tasks);

            itemsJSON.add(itemJSON);

        }


        ObjectMapper mapper = new ObjectMapper();
        JsonNode node = mapper.convertValue(itemsJSON, JsonNode.class);

        try {
            items = mapper.writeValueAsString(itemsJSON);
        } catch (JsonGenerationException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        result +="\nitems="+ items;

        result +="\n<<<<<<<<<<<<<<<<=========================Fin  Meeting report content" +" ==========================>>>>>>>>>>>>>>>>>>>";
        return result;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
