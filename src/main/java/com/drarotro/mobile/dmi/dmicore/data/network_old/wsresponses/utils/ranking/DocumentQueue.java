/*
 * Jackson reads one queue entry into this wrapper, turning the "document" object into a
 * QueueDocument and skipping unknown keys at both levels. The selection flag is not mapped from
 * any annotated key; only the list sets it.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One document waiting in the filing queue, under the "document" key, plus the local selection
 * flag of the filing list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentQueue {

    /**
     * Null when the entry has no "document" key, and getQueueDocument then returns null.
     */
    @JsonProperty("document")
    private QueueDocument queueDocument;
    /**
     * Starts false; setSelected is its only writer.
     */
    private boolean selected;

    public QueueDocument getQueueDocument() {
        return queueDocument;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The queued file; its id names it in /ws/v2/file/{id} and /ws/v2/queue/{id}/classify.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class QueueDocument {

        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        @JsonProperty("mimeType")
        private String mimeType;
        /**
         * Creation date kept as the raw server text; nothing here parses it.
         */
        @JsonProperty("dateCreate")
        private String dateCreate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getDateCreate() {
            return dateCreate;
        }
    }
}
