/*
 * Maps a JSON object whose "TOKEN" key carries a string to a plain Java holder through Jackson.
 * Any other keys sit in a map that the any-getter writes back out as sibling properties, and a
 * null token is left out on output.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "TOKEN"
})
public class AuthToken {
    @JsonProperty("TOKEN")
    private String token;

    // Holds keys other than "TOKEN". The setter below replaces this whole map with the one passed
    // in rather than adding an entry.
    private Map<String, Object> additionnalProperties = new HashMap<>();

    @JsonProperty("TOKEN")
    public String getToken() {
        return token;
    }

    @JsonProperty("TOKEN")
    public void setToken(String token) {
        this.token = token;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionnalProperties() {
        return this.additionnalProperties;
    }

    @JsonAnySetter
    public void setAdditionnalProperties(Map<String, Object> aditionnalProperties) {
        this.additionnalProperties = aditionnalProperties;
    }

}
