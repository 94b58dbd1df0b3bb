/*
 * Adding half the width or height to getX or getY gives where the view's centre is drawn now;
 * ArcAnimator takes this as its start point.
 */
package com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator;

import android.view.View;

/**
 * Centre of a view in its parent's coordinates, translation included.
 */
public class Utils {

    public static float centerX(View view) {
        return view.getX() + view.getWidth() / 2f;
    }

    public static float centerY(View view) {
        return view.getY() + view.getHeight() / 2f;
    }
}
