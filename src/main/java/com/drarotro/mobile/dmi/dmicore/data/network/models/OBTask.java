/*
 * Serializable model of one task: identity and status, date strings, linked document and users,
 * assignment group, action name and offered actions. Nested classes hold string and int constants
 * for status, actions and group strategy. Three comparators sort task lists by name, by action
 * name or by expiry. logObject writes a few fields to the Android log.
 */
package com.drarotro.mobile.dmi.dmicore.data.network.models;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class OBTask implements Serializable
{

    // IDENTITY
    private int idTask;
    private String name;
    private String status;

    // DATES
    private String beginDate;
    /**
     * Dates are kept as unparsed strings; OBTaskExpireOnComparator orders expireOn as text and
     * treats "" as no date.
     */
    private String expireOn;
    private String executeDate;

    // REFERENCES
    private OBDocument document;
    private OBUser executingUser;

    // ACTORS & ASSIGNATION
    private OBUser assignedUser;
    private ArrayList<String> actors;
    private OBTaxonomy taxonomy;
    private String taskGroup;
    /**
     * Defaults to 0 when unset, which matches neither TaskGroupStrategy constant, 1 or 2.
     */
    private int taskGroupStrategy;

    private OBUser initiator;

    // TECHNICAL
    private String actionName;
    /**
     * Typed as Object, so callers must cast to whatever concrete type they expect.
     */
    private Object extras;

    private ArrayList<String> availableActions;

    //** GETTERS **/
    public int getIdTask() {
        return idTask;
    }

    public OBUser getAssignedUser() {
        return assignedUser;
    }

    public ArrayList<String> getActors() {
        return actors;
    }

    public OBTaxonomy getTaxonomy() {
        return taxonomy;
    }

    public String getTaskGroup() {
        return taskGroup;
    }

    public int getTaskGroupStrategy() {
        return taskGroupStrategy;
    }

    public String getStatus() {
        return status;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getExpireOn() {
        return expireOn;
    }

    public String getExecuteDate() {
        return executeDate;
    }

    public OBUser getExecutingUser() {
        return executingUser;
    }

    public OBDocument getDocument() {
        return document;
    }

    public String getName() {
        return name;
    }

    public Object getExtras() {
        return extras;
    }

    public OBUser getInitiator() {
        return initiator;
    }

    public String getActionName() {
        return actionName;
    }

    public ArrayList<String> getAvailableActions() {
        return availableActions;
    }

    //** SETTERS **/
    public void setIdTask(int idTask) {
        this.idTask = idTask;
    }

    public void setAssignedUser(OBUser assignedUser) {
        this.assignedUser = assignedUser;
    }

    public void setActors(ArrayList<String> actors) {
        this.actors = actors;
    }

    public void setTaxonomy(OBTaxonomy taxonomy) {
        this.taxonomy = taxonomy;
    }

    public void setTaskGroup(String taskGroup) {
        this.taskGroup = taskGroup;
    }

    public void setTaskGroupStrategy(int taskGroupStrategy) {
        this.taskGroupStrategy = taskGroupStrategy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setExpireOn(String expireOn) {
        this.expireOn = expireOn;
    }

    public void setExecuteDate(String executeDate) {
        this.executeDate = executeDate;
    }

    public void setExecutingUser(OBUser executingUser) {
        this.executingUser = executingUser;
    }

    public void setDocument(OBDocument document) {
        this.document = document;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public void setInitiator(OBUser initiator) {
        this.initiator = initiator;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setAvailableActions(ArrayList<String> availableActions) {
        this.availableActions = availableActions;
    }

    /**
     * Writes id, name, action name and status at verbose level under the tag OBTask; null fields
     * print as "null" through string concatenation, and the other fields are not logged.
     */
    public void logObject ()  {
        Log.v("OBTask", "idTask = " + this.getIdTask());
        Log.v("OBTask", "name = " + this.getName());
        Log.v("OBTask", "actionName = " + this.getActionName());
        Log.v("OBTask", "status = " + this.getStatus());
    }

    /**
     * Status Enumeration
     */

    public static class Status {
        /**
         * Plain String constants rather than an enum type, so status values are compared as text
         * and nothing stops an unlisted status.
         */
        public static final String PROCESSING = "PROCESSING";
        public static final String LATE = "LATE";
        public static final String AWAITING_ANOTHER_USER = "AWAITING_ANOTHER_USER";
        public static final String DONE = "DONE";
        public static final String REJECT = "REJECT";

    }

    /**
     * TaskAction Enumeration
     */

    public static class TaskAction {
        /**
         * The constant values carry an _ACTION suffix that the field names drop, for example
         * TASK_ACTION_REJECT holds "REJECT_ACTION".
         */
        public static final String TASK_ACTION_CHANGE_ACTOR = "CHANGE_ACTOR_ACTION";
        public static final String TASK_ACTION_REJECT = "REJECT_ACTION";
        public static final String TASK_ACTION_VALIDATE = "VALIDATE_ACTION";
        public static final String TASK_ACTION_PURGE = "PURGE_ACTION";
        public static final String TASK_ACTION_SEND_EMAIL = "SEND_EMAIL_ACTION";
    }

    /**
     * TaskGroupStrategy Enumeration
     */

    public static class TaskGroupStrategy {
        public static final int EVERY_USER_MUST_PROCESS = 1;
        public static final int ONE_USER_MUST_PROCESS = 2;
    }

    /**
     * Comparators
     */

    /**
     * Tri suivant le nom de la tache : A--Z
     */

    public static class OBTaskNameComparator implements Comparator<OBTask> {
        @Override
        public int compare(OBTask mTask1, OBTask mTask2) {
            // compareToIgnoreCase ignores case, so "alpha" sorts before "Beta"; both names must be
            // non-null or the call throws NullPointerException.
            return (mTask1.getName().compareToIgnoreCase(mTask2.getName()));

        }
    }

    /**
     * Tri suivant le nom de l'action a effectuer : A--Z
     */

    public static class OBTaskActionNameComparator implements Comparator<OBTask> {
        @Override
        public int compare(OBTask mTask1, OBTask mTask2) {
            // Same ordering as the name comparator, applied to actionName, which must also be
            // non-null on both tasks.
            return (mTask1.getActionName().compareToIgnoreCase(mTask2.getActionName()));

        }
    }

    /**
     * Tri suivant la date d'expiration, la plus recente d'abord ; les taches sans date passent en tete
     */

    public static class OBTaskExpireOnComparator implements Comparator<OBTask> {
        @Override
        public int compare(OBTask mTask1, OBTask mTask2) {
            // An empty expireOn on the first task returns -1 when the second has one, putting the
            // undated task first; two empty values compare equal as 0.
            if (mTask1.getExpireOn().equals(""))   {
                return ((!mTask2.getExpireOn().equals(""))? -1 : 0);
            }
            // Reached only when the first task has a value, so an empty second value returns 1 and
            // moves the second task ahead.
            if (mTask2.getExpireOn().equals(""))   {
                return ((!mTask1.getExpireOn().equals(""))? 1 : 0);
            }
            // The arguments are swapped to give descending text order: with "A" on the first task
            // and "B" on the second, the result is positive, so "B" sorts first. This matches
            // newest-first only when the strings sort like their dates, and a null expireOn throws
            // here or above.
            return (mTask2.getExpireOn().compareToIgnoreCase(mTask1.getExpireOn()));

        }
    }

}
