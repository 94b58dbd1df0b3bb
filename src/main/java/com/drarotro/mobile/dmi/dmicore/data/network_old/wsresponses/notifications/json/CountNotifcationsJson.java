/*
 * Maps the badge-counter answer, whose counters sit in one CountNotifcationJson object under
 * "count".
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Badge counters: {"count":{"folder":n,"document":n,"commment":n,...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountNotifcationsJson {

    /**
     * Null when the answer lacks the count key.
     */
    @JsonProperty("count")
    private CountNotifcationJson count;

    public CountNotifcationJson getCount() {
        return count;
    }
}
