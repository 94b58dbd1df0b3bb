/*
 * Framework button created with the theme's borderless button style, so it has no raised
 * background and only the standard touch feedback.
 */
package com.drarotro.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Borderless button: text on a transparent background with the framework's touch feedback.
 */
public class ButtonFlat extends Button {

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.borderlessButtonStyle);
    }
}
