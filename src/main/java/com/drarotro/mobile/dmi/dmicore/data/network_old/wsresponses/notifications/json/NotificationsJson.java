/*
 * Top-level holder for the "notifications" array, where Jackson turns each element into a
 * NotificationJson. Any other top-level key lands in the side map through the any-setter and is
 * written back through the any-getter.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "notifications"
})
public class NotificationsJson {

    // Starts as an empty list, so a response without the key yields an empty list rather than
    // null. The setter swaps in whatever list it is given, an explicit null included, and NON_NULL
    // then leaves a null list out on output.
    @JsonProperty("notifications")
    private List<NotificationJson> notifications = new ArrayList<NotificationJson>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The notifications
     */
    @JsonProperty("notifications")
    public List<NotificationJson> getNotifications() {
        return notifications;
    }

    /**
     * 
     * @param notifications
     *     The notifications
     */
    @JsonProperty("notifications")
    public void setNotifications(List<NotificationJson> notifications) {
        this.notifications = notifications;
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
