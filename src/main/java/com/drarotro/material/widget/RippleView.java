/*
 * Frame layout whose foreground is the theme's selectable item background, which a frame layout
 * draws above its children, so touch feedback appears over the content.
 */
package com.drarotro.material.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that shows the theme's ripple over its content when touched.
 */
public class RippleView extends FrameLayout {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
    }
}
