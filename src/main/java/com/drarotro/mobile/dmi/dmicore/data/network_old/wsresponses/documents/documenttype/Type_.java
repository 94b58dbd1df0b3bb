/*
 * Holds one document type read from JSON: its id and name as text, its metadata definitions and an
 * optional filing rule. Rule and Grammar are nested objects under "rule" and "grammar"; when
 * either key is missing the matching field is null, while metadatas stays an empty list. The id
 * and name have setters, so a type can also be filled in code.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A document type: id, name, metadata definitions and the filing rule.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Type_ implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("metadatas")
    private List<Metadata> metadatas = new ArrayList<>();
    /**
     * Null when the type has no rule.
     */
    @JsonProperty("rule")
    private Rule rule;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Metadata> getMetadatas() {
        return metadatas;
    }

    public Rule getRule() {
        return rule;
    }

    /**
     * Filing rule: when active, the grammar gives the destination path (tree) and the file name,
     * both with <tag> placeholders.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Rule implements Serializable {

        @JsonProperty("active")
        private boolean active;
        @JsonProperty("grammar")
        private Grammar grammar;

        /**
         * Reads as false when the active key is missing.
         */
        public boolean getActive() {
            return active;
        }

        public Grammar getGrammar() {
            return grammar;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Grammar implements Serializable {

        /**
         * Both are templates kept as text; nothing here fills in the <tag> placeholders.
         */
        @JsonProperty("tree")
        private String tree;
        @JsonProperty("name")
        private String name;

        public String getTree() {
            return tree;
        }

        public String getName() {
            return name;
        }
    }
}
