/*
 * Draws a filled oval as the background with the icon on top, centred and never scaled up.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round coloured badge with an icon in its middle (file type, folder, notification kind).
 */
public class CircularContactView extends ImageView {

    public CircularContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    /**
     * Shows the drawable over a circle filled with the given colour (a colour value, not a
     * resource id).
     */
    public void setImageResource(int drawableRes, int backgroundColor) {
        // The oval fills the view's bounds, so a non-square view gets an ellipse.
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(backgroundColor);
        // Replaces whatever background the layout set.
        setBackground(circle);
        // Calls ImageView's one-argument overload, not this method.
        setImageResource(drawableRes);
    }
}
