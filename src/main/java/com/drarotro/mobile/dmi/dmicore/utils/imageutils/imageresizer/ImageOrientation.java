/*
 * Picks landscape when width is at least height, so a square image counts as landscape.
 */
package com.drarotro.mobile.dmi.dmicore.utils.imageutils.imageresizer;

public enum ImageOrientation {
    PORTRAIT, LANDSCAPE;

    public static ImageOrientation getOrientation(int width, int height) {
        return width >= height ? LANDSCAPE : PORTRAIT;
    }
}
