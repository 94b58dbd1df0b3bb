/*
 * Framework auto-complete field under its own class name; every behaviour, including completion
 * from its adapter, is the framework's.
 */
package com.drarotro.material.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Auto-complete field of the wizard's collaborator search.
 */
public class CustomAutoCompleteTextView extends AutoCompleteTextView {

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
