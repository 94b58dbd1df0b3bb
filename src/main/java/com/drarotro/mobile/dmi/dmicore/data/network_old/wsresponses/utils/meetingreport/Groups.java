/*
 * Maps the groups answer into a list of Group wrappers, one per array entry.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * List of groups: {"groups":[{"group":{...}}]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Groups {

    /**
     * Starts empty, so a missing groups key gives an empty list.
     */
    @JsonProperty("groups")
    private List<Group> groups = new ArrayList<>();

    public List<Group> getGroups() {
        return groups;
    }
}
