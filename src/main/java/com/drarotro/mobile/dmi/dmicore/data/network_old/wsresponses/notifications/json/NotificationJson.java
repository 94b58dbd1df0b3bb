/*
 * Wraps a single nested object found under the "notification" key, which Jackson parses into a
 * NotificationJson_, and keeps any other keys in a side map. On output, NON_NULL drops the
 * notification key when the field is null, and the property order puts it first.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "notification"
})
public class NotificationJson {

    @JsonProperty("notification")
    private NotificationJson_ notificationJson_;
    // Receives every key other than notification through the any-setter. The any-getter returns
    // this same map, so those keys are written back unchanged in content.
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The notification
     */
    @JsonProperty("notification")
    public NotificationJson_ getNotificationJson() {
        return notificationJson_;
    }

    /**
     * 
     * @param notificationJson_
     *     The notification
     */
    @JsonProperty("notification")
    public void setNotificationJson(NotificationJson_ notificationJson_) {
        this.notificationJson_ = notificationJson_;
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
