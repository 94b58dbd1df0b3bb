/*
 * Progress bar built with the horizontal style and a maximum of 100, so a progress value reads as
 * a percentage.
 */
package com.drarotro.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar showing a progress from 0 to 100 (setProgress).
 */
public class ProgressBarDeterminate extends ProgressBar {

    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
