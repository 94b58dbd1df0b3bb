package com.drarotro.mobile.dmi.dmicore.utils;

import android.app.Activity;

/**
 * Holds the activity that camera captures are started from; the capture itself is
 * FileUtils.capturePhoto(Activity).
 */
public class PhotoCaptureHelper {

    private Activity mActivity;

    public PhotoCaptureHelper(Activity activity) {
        mActivity = activity;
    }
}
