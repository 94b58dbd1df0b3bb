package com.drarotro.mobile.dmi.dmicore.utils.calendar.util;

import com.drarotro.mobile.dmi.dmicore.utils.Debug;

/**
 * android.util.Log with the same (tag, message) calls, written only while Debug.IS_DEBUG is on.
 */
public class Log {

    public static void v(String tag, String msg) {
        if (Debug.IS_DEBUG) android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (Debug.IS_DEBUG) android.util.Log.d(tag, String.valueOf(msg));
    }
}
