/*
 * Jackson binding for a JSON object with two string keys: "STRONG_AUTH" is read into AuthType and
 * "VALUE" into value, and both are written back in that order with nulls left out. The any-getter
 * writes every entry of the extra map as more top-level keys.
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
        "STRONG_AUTH",
        "VALUE"
})
public class StrongAuth {
    @JsonProperty("STRONG_AUTH")
    private String AuthType;
    @JsonProperty("VALUE")
    private String value;

    // Holds extra keys. setAdditionnalProperties swaps in the whole map it is given rather than
    // adding an entry.
    private Map<String, Object> additionnalProperties = new HashMap<>();

    @JsonProperty("STRONG_AUTH")
    public String getAuthType() {
        return AuthType;
    }

    @JsonProperty("STRONG_AUTH")
    public void setAuthType(String authType) {
        this.AuthType = authType;
    }

    @JsonProperty("VALUE")
    public String getValue() {
        return value;
    }

    @JsonProperty("VALUE")
    public void setValue(String value) {
        this.value = value;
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
