/*
 * Hands a plain string list to ArrayAdapter with the platform's stock spinner layouts, so both the
 * closed spinner and its drop-down show each string as it is.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.documents;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over plain strings (the values of a LIST metadata); the selected item is the
 * string itself.
 */
public class SimpleSpinnerAdapter extends ArrayAdapter<String> {

    public SimpleSpinnerAdapter(Context context, List<String> values) {
        super(context, android.R.layout.simple_spinner_item, values);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
