/*
 * Framework check box under the kit's own class name; it only forwards the constructor arguments.
 */
package com.drarotro.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Check box of the widget kit. Checking and the CompoundButton listener come from the framework.
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
