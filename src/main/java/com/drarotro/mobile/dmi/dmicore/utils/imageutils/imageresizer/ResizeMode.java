/*
 * Four resize choices: automatic, fit to width, fit to height, or exact fit.
 */
package com.drarotro.mobile.dmi.dmicore.utils.imageutils.imageresizer;

public enum ResizeMode {
    AUTOMATIC,
    FIT_TO_WIDTH,
    FIT_TO_HEIGHT,
    FIT_EXACT
}
