/*
 * Jackson reads one task answer into this object and a nested Document, skipping unknown keys.
 * Primitive flags are false when their key is absent, while the boxed timeLeft stays null. Because
 * metadatas starts empty, a missing key never yields a null list. Callers can therefore tell a
 * missing time from zero. Only getters are exposed, so nothing changes after reading.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Metadata;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A workflow task read by id: labels of the validate/refuse buttons, whether the document must be
 * signed, and the document with its signature zone. Ids are kept as text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WfTaskById implements Serializable {

    @JsonProperty("idTask")
    private String idTask;
    @JsonProperty("workflow")
    private String workflow;
    @JsonProperty("name")
    private String name;
    @JsonProperty("msgOk")
    private String msgOk;
    @JsonProperty("msgKo")
    private String msgKo;
    /**
     * An absent key reads the same as an explicit false.
     */
    @JsonProperty("signable")
    private boolean signable;
    @JsonProperty("dueDate")
    private String dueDate;
    /**
     * Boxed so that a missing value is null rather than 0.0; unboxing it without a null check
     * throws NullPointerException.
     */
    @JsonProperty("timeLeft")
    private Double timeLeft;
    @JsonProperty("metadatas")
    private List<Metadata> metadatas = new ArrayList<>();
    /**
     * Null when the answer has no "document" object.
     */
    @JsonProperty("document")
    private Document document;

    public String getIdTask() {
        return idTask;
    }

    public String getWorkflow() {
        return workflow;
    }

    public String getName() {
        return name;
    }

    public String getMsgOk() {
        return msgOk;
    }

    public String getMsgKo() {
        return msgKo;
    }

    public boolean getSignable() {
        return signable;
    }

    public String getDueDate() {
        return dueDate;
    }

    public Double getTimeLeft() {
        return timeLeft;
    }

    public List<Metadata> getMetadatas() {
        return metadatas;
    }

    public Document getDocument() {
        return document;
    }

    /**
     * The task's document; signature holds the coordinates of the signature zone.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Document implements Serializable {

        @JsonProperty("idDocument")
        private String idDocument;
        @JsonProperty("name")
        private String name;
        @JsonProperty("extension")
        private String extension;
        /**
         * The coordinates arrive packed in one string, and this class does not split them.
         */
        @JsonProperty("signature")
        private String signature;
        /**
         * Checksum text as sent; it is neither computed nor checked here.
         */
        @JsonProperty("md5")
        private String md5;
        /**
         * False when the key is absent.
         */
        @JsonProperty("favorite")
        private boolean favorite;

        public String getIdDocument() {
            return idDocument;
        }

        public String getName() {
            return name;
        }

        public String getExtension() {
            return extension;
        }

        public String getSignature() {
            return signature;
        }

        public String getMd5() {
            return md5;
        }

        public boolean getFavorite() {
            return favorite;
        }
    }
}
