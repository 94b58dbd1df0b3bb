/*
 * Horizontal 0 to 100 bar that starts animating without a value; its setProgress override leaves
 * indeterminate mode on the first call, so every value, 0 included, is then shown as a filled
 * share.
 */
package com.drarotro.material.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal bar that runs indeterminate until the first progress value arrives, then shows it.
 */
public class ProgressBarIndeterminateDeterminate extends ProgressBarDeterminate {

    public ProgressBarIndeterminateDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (isIndeterminate())
            setIndeterminate(false);
        super.setProgress(progress);
    }
}
