/*
 * Jackson binding for a JSON object holding a single "folder" entry of type Folder_. Unknown keys
 * do not make deserialization fail: they are kept in the extra-properties map, which the
 * any-getter writes back beside "folder" on output. A null folder is dropped. The class is
 * Serializable, so Java serialization only succeeds when the map and the nested Folder_ hold
 * serializable values.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "folder"
})
public class Folder implements Serializable {

    @JsonProperty("folder")
    private Folder_ folder;

    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("folder")
    public Folder_ getFolder() {
        return folder;
    }

    @JsonProperty("folder")
    public void setFolder(Folder_ document) {
        this.folder = document;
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
