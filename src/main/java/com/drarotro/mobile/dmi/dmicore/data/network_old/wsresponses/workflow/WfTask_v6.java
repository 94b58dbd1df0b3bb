/*
 * Holds one task object read from a JSON workflow response through Jackson data binding. Each
 * known key is bound through the annotated setters, and any key with no matching property goes
 * into a map instead of failing the read. When the object is written back out, the known non-null
 * properties come out in the fixed order listed below, and the collected extra keys come out
 * alongside them. No value is validated or converted, and dates stay as raw strings.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NON_NULL drops null reference fields on output. idTask and signable are primitives, so they are
 * always written, as 0 and false when the input never set them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "uri",
        "idTask",
        "workflow",
        "name",
        "msgOk",
        "msgKo",
        "signable",
        "dueDate",
        "timeLeft",
        "doneDate",
        "metadatas",
        "document"
})
public class WfTask_v6 {

    @JsonProperty("uri")
    private String uri;
    @JsonProperty("idTask")
    private int idTask;
    @JsonProperty("workflow")
    private String workflow;
    @JsonProperty("name")
    private String name;
    @JsonProperty("msgOk")
    private String msgOk;
    @JsonProperty("msgKo")
    private String msgKo;
    @JsonProperty("signable")
    private boolean signable;
    // dueDate is kept as the raw string from the response. Nothing here parses it as a date, so
    // any format check falls to callers.
    @JsonProperty("dueDate")
    private String dueDate;
    // timeLeft is a boxed Double, so an absent value stays null and is then left out on output,
    // unlike the primitive fields.
    @JsonProperty("timeLeft")
    private Double timeLeft;
    @JsonProperty("doneDate")
    private String doneDate;
    // The list starts empty, so getMetadatas returns an empty list rather than null when the key
    // is absent. An explicit null in the input still replaces the list through setMetadatas.
    @JsonProperty("metadatas")
    private List<Metadata> metadatas = new ArrayList<Metadata>();
    @JsonProperty("document")
    private Document_ document;
    // Receives every input key that matches none of the annotated properties, through
    // setAdditionalProperties. It has no JsonProperty and is not in the property order, so it is
    // never written under its own name; only its entries are written.
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The dueDate
     */
    @JsonProperty("dueDate")
    public String getDueDate() {
        return dueDate;
    }

    /**
     * 
     * @param dueDate
     *     The dueDate
     */
    @JsonProperty("dueDate")
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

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
     *     The name
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The timeLeft
     */
    @JsonProperty("timeLeft")
    public Double getTimeLeft() {
        return timeLeft;
    }

    /**
     * 
     * @param timeLeft
     *     The timeLeft
     */
    @JsonProperty("timeLeft")
    public void setTimeLeft(Double timeLeft) {
        this.timeLeft = timeLeft;
    }

    /**
     * 
     * @return
     *     The uri
     */
    @JsonProperty("uri")
    public String getUri() {
        return uri;
    }

    /**
     * 
     * @param uri
     *     The uri
     */
    @JsonProperty("uri")
    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * 
     * @return
     *     The workflow
     */
    @JsonProperty("workflow")
    public String getWorkflow() {
        return workflow;
    }

    /**
     * 
     * @param workflow
     *     The workflow
     */
    @JsonProperty("workflow")
    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    /**
     * 
     * @return
     *     The msgOk
     */
    @JsonProperty("msgOk")
    public String getMsgOk() {
        return msgOk;
    }

    /**
     * 
     * @param msgOk
     *     The msgOk
     */
    @JsonProperty("msgOk")
    public void setMsgOk(String msgOk) {
        this.msgOk = msgOk;
    }

    /**
     * 
     * @return
     *     The msgKo
     */
    @JsonProperty("msgKo")
    public String getMsgKo() {
        return msgKo;
    }

    /**
     * 
     * @param msgKo
     *     The msgKo
     */
    @JsonProperty("msgKo")
    public void setMsgKo(String msgKo) {
        this.msgKo = msgKo;
    }

    /**
     * 
     * @return
     *     The signable
     */
    @JsonProperty("signable")
    public boolean isSignable() {
        return signable;
    }

    /**
     * 
     * @param signable
     *     The signable
     */
    @JsonProperty("signable")
    public void setSignable(boolean signable) {
        this.signable = signable;
    }

    /**
     * 
     * @return
     *     The doneDate
     */
    @JsonProperty("doneDate")
    public String getDoneDate() {
        return doneDate;
    }

    /**
     * 
     * @param doneDate
     *     The doneDate
     */
    @JsonProperty("doneDate")
    public void setDoneDate(String doneDate) {
        this.doneDate = doneDate;
    }

    /**
     * 
     * @return
     *     The metadatas
     */
    @JsonProperty("metadatas")
    public List<Metadata> getMetadatas() {
        // Returns the live list rather than a copy, so anything a caller adds changes what this
        // object later serializes.
        return metadatas;
    }

    /**
     * 
     * @param metadatas
     *     The metadatas
     */
    @JsonProperty("metadatas")
    public void setMetadatas(List<Metadata> metadatas) {
        // Stores the reference as given, including null, which NON_NULL then leaves out on output.
        this.metadatas = metadatas;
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

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map. On output each entry becomes a top-level key of this task object,
        // beside the known properties.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        // Called once per unknown key. A repeated key overwrites the earlier value, so only the
        // last one is kept.
        this.additionalProperties.put(name, value);
    }

}
