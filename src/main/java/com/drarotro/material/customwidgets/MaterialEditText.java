/*
 * Plain framework edit text under a kit class name; it only passes the context and attributes to
 * the framework constructor.
 */
package com.drarotro.material.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Edit text of the metadata and search forms (the framework's material edit text).
 */
public class MaterialEditText extends EditText {

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
