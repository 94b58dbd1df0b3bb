/*
 * Progress bar built with the theme's default circular style and forced indeterminate, so it just
 * spins while visible and ignores progress values.
 */
package com.drarotro.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning circle shown while something loads; callers only show and hide it.
 */
public class ProgressBarCircularIndeterminate extends ProgressBar {

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
