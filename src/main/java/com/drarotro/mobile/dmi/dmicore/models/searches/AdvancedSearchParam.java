/*
 * Adds only a type to BasicNameValuePair; the name and value are fixed at construction and read
 * with getName and getValue.
 */
package com.drarotro.mobile.dmi.dmicore.models.searches;

import org.apache.http.message.BasicNameValuePair;

/**
 * One criterion of an advanced search (name, content, documentType, owner, createAfter...) and
 * its value, sent as a query parameter.
 */
public class AdvancedSearchParam extends BasicNameValuePair {

    public AdvancedSearchParam(String name, String value) {
        super(name, value);
    }
}
