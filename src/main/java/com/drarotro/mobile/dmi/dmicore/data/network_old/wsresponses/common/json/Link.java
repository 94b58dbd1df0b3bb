/*
 * Wraps a single linked document so that each entry of the "links" array in Documents maps to one
 * Link holding a Link_.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Wraps one linked document under the "link" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Link implements Serializable {

    @JsonProperty("link")
    private Link_ link;

    public Link_ getLink() {
        return link;
    }
}
