/*
 * Lists rotations and flips; inDegrees maps the three clockwise turns to 90, 180 or 270 degrees.
 */
package com.drarotro.mobile.dmi.dmicore.utils.imageutils.imageresizer;

public enum ImageRotation {
    CW_90,
    CW_180,
    CW_270,
    FLIP_HORIZONTAL,
    FLIP_VERTICAL;

    public static int inDegrees(ImageRotation rotation){
        if(rotation == CW_90){
            return 90;
        }else
        if(rotation == CW_180){
            return 180;
        }else
        if(rotation == CW_270){
            return 270;
        }else{
            // Both flips, and a null argument, fall through to 0.
            return 0;
        }
    }
}
