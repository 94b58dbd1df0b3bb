/*
 * Binds a JSON object with a user key to a UserContent value and presents it as an Attendee. The
 * name, email and photo that Attendee callers ask for are read through from that content, and
 * equality is decided by the content alone. Keys other than user are kept in a map and written
 * back on output.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.drarotro.mobile.dmi.dmicore.models.utils.Attendee;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user"
})
public class User extends Attendee {

    @JsonProperty("user")
    private UserContent userContent;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperties(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("user")
    public UserContent getUserContent() {
        return userContent;
    }

    @JsonProperty("user")
    public void setUseContent(UserContent userContent) {
        this.userContent = userContent;
    }

    // The instanceof test makes null and every non-User unequal. Two User objects are equal when
    // their UserContent values are equal, whatever their extra keys hold.
    @Override
    public boolean equals(Object o) {
        if (o instanceof User) {
            return this.getUserContent().equals(((User) o).getUserContent());
        }
        return false;
    }

    @Override
    public String getName() {
        return getUserContent().getName();
    }

    @Override
    public String getEmail() {
        return getUserContent().getEmail();
    }

    // This reads the field directly rather than through getUserContent, and it answers with the
    // small photo of the content.
    @Override
    public String getPhoto() {
        return this.userContent.getPhotoSmall();
    }
}
