/*
 * Maps the filing-queue answer: a Queue object under "queue" that holds a list of DocumentQueue
 * entries.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Filing queue: {"queue":{"documents":[{"document":{...}}]}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Classifying {

    /**
     * Null when the answer has no queue key.
     */
    @JsonProperty("queue")
    private Queue queue;

    public Queue getQueue() {
        return queue;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Queue {

        /**
         * Starts empty, so a queue without a documents key gives an empty list.
         */
        @JsonProperty("documents")
        private List<DocumentQueue> documents = new ArrayList<>();

        public List<DocumentQueue> getDocuments() {
            return documents;
        }
    }
}
