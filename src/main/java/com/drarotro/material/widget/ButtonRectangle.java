/*
 * Framework button created with the theme's default button style attribute; it adds no behaviour
 * of its own.
 */
package com.drarotro.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Raised rectangular button (the framework's default button style).
 */
public class ButtonRectangle extends Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
    }
}
