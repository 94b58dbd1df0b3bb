/*
 * Alias class for RippleView in this package; it inherits the theme's selectable background drawn
 * over its child.
 */
package com.drarotro.material.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.drarotro.material.widget.RippleView;

/**
 * Clickable container with a touch ripple over its child; the same container as RippleView.
 */
public class MaterialRippleLayout extends RippleView {

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
