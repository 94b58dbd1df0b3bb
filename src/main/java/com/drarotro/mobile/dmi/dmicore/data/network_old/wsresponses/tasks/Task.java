/*
 * Maps one task record from JSON with Jackson: an id, the assigned and executing users, a list of
 * actor strings, a taxonomy, grouping fields, a status, beginDate, expireOn and executeDate, the
 * related document, a name, an action and an extras object. Each field carries its key on the
 * field and on its accessors, so both directions use the same name. Unknown keys fall into a side
 * map through the any-setter and come back out through the any-getter. NON_NULL drops null object
 * and string fields from output, while the two int fields are always written.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The listed order fixes only how known keys are written. Parsing matches keys by name in any
 * order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "idTask",
    "assignedUser",
    "actors",
    "taxonomy",
    "taskGroup",
    "taskGroupStrategy",
    "status",
    "beginDate",
    "expireOn",
    "executeDate",
    "executingUser",
    "document",
    "name",
    "action",
    "extras"
})
public class Task {

    // Primitive, so a missing idTask reads as 0, and a zero id cannot be told apart from an absent
    // one.
    @JsonProperty("idTask")
    private int idTask;
    @JsonProperty("assignedUser")
    private User assignedUser;
    // Declared as ArrayList, so Jackson builds an ArrayList directly. Unlike the side map, this
    // field is not initialised, so a missing key leaves it null.
    @JsonProperty("actors")
    private ArrayList<String> actors;
    @JsonProperty("taxonomy")
    private Taxonomy taxonomy;
    @JsonProperty("taskGroup")
    private String taskGroup;
    // Primitive like idTask, so an absent value reads as 0.
    @JsonProperty("taskGroupStrategy")
    private int taskGroupStrategy;
    @JsonProperty("status")
    private String status;
    // beginDate, expireOn and executeDate are held as the raw strings from the JSON. No format is
    // checked or parsed here.
    @JsonProperty("beginDate")
    private String beginDate;
    @JsonProperty("expireOn")
    private String expireOn;
    @JsonProperty("executeDate")
    private String executeDate;
    @JsonProperty("executingUser")
    private User executingUser;
    // Uses Document_ from the common JSON package, not the Simple XML Document class in
    // utils.items.
    @JsonProperty("document")
    private Document_ document;
    // Jackson sets this value directly through the annotated field, because the class offers only
    // a getter for it.
    @JsonProperty("name")
    private String name;
    @JsonProperty("action")
    private String action;
    @JsonProperty("extras")
    private Extras extras;
    // Catch-all for unmatched keys. It starts empty, so getAdditionalProperties never returns
    // null.
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The idTask
     */
    @JsonProperty("idTask")
    public int getIdTask() {
        return idTask;
    }

    /**
     * 
     * @param idTask
     *     The idTask
     */
    @JsonProperty("idTask")
    public void setIdTask(int idTask) {
        this.idTask = idTask;
    }

    /**
     * 
     * @return
     *     The assignedUser
     */
    @JsonProperty("assignedUser")
    public User getAssignedUser() {
        return assignedUser;
    }

    /**
     * 
     * @param assignedUser
     *     The assignedUser
     */
    @JsonProperty("assignedUser")
    public void setAssignedUser(User assignedUser) {
        this.assignedUser = assignedUser;
    }

    /**
     * 
     * @return
     *     The actors
     */
    @JsonProperty("actors")
    public ArrayList<String> getActors() {
        return actors;
    }

    /**
     * 
     * @param actors
     *     The actors
     */
    @JsonProperty("actors")
    public void setActors(ArrayList<String> actors) {
        this.actors = actors;
    }

    /**
     * 
     * @return
     *     The taxonomy
     */
    @JsonProperty("taxonomy")
    public Taxonomy getTaxonomy() {
        return taxonomy;
    }

    /**
     * 
     * @param taxonomy
     *     The taxonomy
     */
    @JsonProperty("taxonomy")
    public void setTaxonomy(Taxonomy taxonomy) {
        this.taxonomy = taxonomy;
    }

    /**
     * 
     * @return
     *     The taskGroup
     */
    @JsonProperty("taskGroup")
    public String getTaskGroup() {
        return taskGroup;
    }

    /**
     * 
     * @param taskGroup
     *     The taskGroup
     */
    @JsonProperty("taskGroup")
    public void setTaskGroup(String taskGroup) {
        this.taskGroup = taskGroup;
    }

    /**
     * 
     * @return
     *     The taskGroupStrategy
     */
    @JsonProperty("taskGroupStrategy")
    public int getTaskGroupStrategy() {
        return taskGroupStrategy;
    }

    /**
     * 
     * @param taskGroupStrategy
     *     The taskGroupStrategy
     */
    @JsonProperty("taskGroupStrategy")
    public void setTaskGroupStrategy(int taskGroupStrategy) {
        this.taskGroupStrategy = taskGroupStrategy;
    }

    /**
     * 
     * @return
     *     The status
     */
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The beginDate
     */
    @JsonProperty("beginDate")
    public String getBeginDate() {
        return beginDate;
    }

    /**
     * 
     * @param beginDate
     *     The beginDate
     */
    @JsonProperty("beginDate")
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * 
     * @return
     *     The expireOn
     */
    @JsonProperty("expireOn")
    public String getExpireOn() {
        return expireOn;
    }

    /**
     * 
     * @param expireOn
     *     The expireOn
     */
    @JsonProperty("expireOn")
    public void setExpireOn(String expireOn) {
        this.expireOn = expireOn;
    }

    /**
     * 
     * @return
     *     The executeDate
     */
    @JsonProperty("executeDate")
    public String getExecuteDate() {
        return executeDate;
    }

    /**
     * 
     * @param executeDate
     *     The executeDate
     */
    @JsonProperty("executeDate")
    public void setExecuteDate(String executeDate) {
        this.executeDate = executeDate;
    }

    /**
     * 
     * @return
     *     The executingUser
     */
    @JsonProperty("executingUser")
    public User getExecutingUser() {
        return executingUser;
    }

    /**
     * 
     * @param executingUser
     *     The executingUser
     */
    @JsonProperty("executingUser")
    public void setExecutingUser(User executingUser) {
        this.executingUser = executingUser;
    }

    /**
     * 
     * @return
     *     The document
     */
    @JsonProperty("document")
    public Document_ getDocument() {
        return document;
    }

    /**
     * 
     * @param document
     *     The document
     */
    @JsonProperty("document")
    public void setDocument(Document_ document) {
        this.document = document;
    }

    /**
     * 
     * @return
     *     The name
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     *
     * @return
     *     The action
     */
    @JsonProperty("action")
    public String getAction() {
        return action;
    }

    /**
     *
     * @param action
     *     The action
     */
    @JsonProperty("action")
    public void setAction(String action) {
        this.action = action;
    }

    /**
     *
     * @return
     *     The extras
     */
    @JsonProperty("extras")
    public Extras getExtras() {
        return extras;
    }

    /**
     *
     * @param extras
     *     The extras
     */
    @JsonProperty("extras")
    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    // Returns the live map rather than a copy, so a caller's edits reach later serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Uses a plain HashMap put, so a key repeated in the input keeps its last value.
    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
