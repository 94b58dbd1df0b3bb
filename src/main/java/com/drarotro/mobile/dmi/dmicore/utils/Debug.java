/*
 * Gates Android logging behind the shared IS_DEBUG flag. Each static method forwards its message
 * to the matching Log level under APP_TAG only while IS_DEBUG is true, so nothing is logged by
 * default.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.util.Log;

public class Debug
{
    /**
     * This mutable static flag is read on every call, so changing it at runtime turns every method
     * on or off at once. It is a boxed Boolean, so setting it to null makes every method throw
     * when the value is unboxed.
     */
    public static Boolean IS_DEBUG = false;
    public static String APP_TAG = "DMI";
    public static String DEBUG_ADRESSE = "portal.dev.example";
    public static String DEBUG_LOGIN = "admin";
    public static String DEBUG_PASSWORD = "YOUR_DEBUG_PASSWORD";
    public static String DEBUG_PORT = "80";

    public static void d(String message){
        if (IS_DEBUG) { Log.d(APP_TAG, message); }
    }

    public static void e(String message){
        if (IS_DEBUG) { Log.e(APP_TAG, message); }
    }

    public static void i(String message){
        if (IS_DEBUG) { Log.i(APP_TAG, message); }
    }

    public static void v(String message){
        if (IS_DEBUG) { Log.v(APP_TAG, message); }
    }

    public static void w(String message){
        if (IS_DEBUG) { Log.w(APP_TAG, message); }
    }

    public static void println(String message){
        if (IS_DEBUG) { Log.println(0,APP_TAG,message); }
    }
}
