package com.drarotro.mobile.dmi.dmicore.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Breadcrumb container: a LinearLayout whose added and removed children fade and slide in place
 * instead of jumping.
 */
public class AnimatedLinearLayout extends LinearLayout {

    public AnimatedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutTransition(new LayoutTransition());
    }
}
