/*
 * Models one workflow task as read from JSON: its uri, numeric id, workflow, name, ok and ko
 * messages, signable flag, due, done and remaining time, a metadata list and a linked Document_.
 * Each field is bound by an explicit key and exposed through a plain getter and setter pair, which
 * Jackson uses for reading and writing. Keys not listed are kept in a map and written back, and
 * output follows the listed order rather than field order.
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
 * Fields are declared alphabetically but written in this order. With NON_NULL, null String,
 * Double, list and Document_ fields are dropped, while idTask and signable are always written
 * because they are primitives.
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
public class WfTask_600 {

    @JsonProperty("document")
    private Document_ document;
    // doneDate and dueDate are kept as the raw strings of the reply, and nothing in this class
    // parses or checks their format.
    @JsonProperty("doneDate")
    private String doneDate;
    @JsonProperty("dueDate")
    private String dueDate;
    // A primitive int, so a reply without idTask leaves 0. Under Jackson's default settings a JSON
    // null is also turned into 0.
    @JsonProperty("idTask")
    private int idTask;
    @JsonProperty("msgKo")
    private String msgKo;
    @JsonProperty("msgOk")
    private String msgOk;
    @JsonProperty("name")
    private String name;
    // Defaults to false when the key is missing, and is written on output even when false.
    @JsonProperty("signable")
    private boolean signable;
    // Starts empty, so a missing metadatas key yields an empty list. An explicit null replaces it
    // with null through setMetadatas.
    @JsonProperty("metadatas")
    private List<Metadata> metadatas = new ArrayList<>();
    // A boxed Double, so an absent timeLeft stays null and is omitted on write. A value such as
    // 2.5 is kept exactly as sent, with no unit applied here.
    @JsonProperty("timeLeft")
    private Double timeLeft;
    @JsonProperty("uri")
    private String uri;
    @JsonProperty("workflow")
    private String workflow;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("dueDate")
    public String getDueDate() {
        return dueDate;
    }

    @JsonProperty("dueDate")
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    @JsonProperty("idTask")
    public int getIdTask() {
        return idTask;
    }

    @JsonProperty("idTask")
    public void setIdTask(int idTask) {
        this.idTask = idTask;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("timeLeft")
    public Double getTimeLeft() {
        return timeLeft;
    }

    @JsonProperty("timeLeft")
    public void setTimeLeft(Double timeLeft) {
        this.timeLeft = timeLeft;
    }

    @JsonProperty("uri")
    public String getUri() {
        return uri;
    }

    @JsonProperty("uri")
    public void setUri(String uri) {
        this.uri = uri;
    }

    @JsonProperty("workflow")
    public String getWorkflow() {
        return workflow;
    }

    @JsonProperty("workflow")
    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    @JsonProperty("msgOk")
    public String getMsgOk() {
        return msgOk;
    }

    @JsonProperty("msgOk")
    public void setMsgOk(String msgOk) {
        this.msgOk = msgOk;
    }

    @JsonProperty("msgKo")
    public String getMsgKo() {
        return msgKo;
    }

    @JsonProperty("msgKo")
    public void setMsgKo(String msgKo) {
        this.msgKo = msgKo;
    }

    @JsonProperty("signable")
    public boolean isSignable() {
        return signable;
    }

    @JsonProperty("signable")
    public void setSignable(boolean signable) {
        this.signable = signable;
    }

    @JsonProperty("doneDate")
    public String getDoneDate() {
        return doneDate;
    }

    @JsonProperty("doneDate")
    public void setDoneDate(String doneDate) {
        this.doneDate = doneDate;
    }

    @JsonProperty("metadatas")
    public List<Metadata> getMetadatas() {
        return metadatas;
    }

    @JsonProperty("metadatas")
    public void setMetadatas(List<Metadata> metadatas) {
        this.metadatas = metadatas;
    }

    @JsonProperty("document")
    public Document_ getDocument() {
        return document;
    }

    @JsonProperty("document")
    public void setDocument(Document_ document) {
        this.document = document;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
