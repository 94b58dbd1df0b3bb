package com.pchmn.materialchips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for MaterialChipsInput's ChipView (not served by any registry): a label (android:text)
 * in a rounded chip whose background and label colours can be set, reporting taps.
 */
public class ChipView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        // Only TextView attributes are read in this stub, so app:label, app:backgroundColor and
        // the library's other chip attributes have no effect.
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        background.setCornerRadius(16 * dp);
        background.setColor(0xFFE0E0E0);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
    }

    public void setOnChipClicked(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setChipBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setLabelColor(int color) {
        setTextColor(color);
    }
}
