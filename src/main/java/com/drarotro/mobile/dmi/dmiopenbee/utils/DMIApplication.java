/*
 * Keeps the application context in a static field during onCreate, so getAppContext returns it
 * from anywhere afterward, and null before onCreate runs.
 */
package com.drarotro.mobile.dmi.dmiopenbee.utils;

import android.content.Context;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;

public class DMIApplication extends DMIApplications {
    private static Context context;

    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        setRestartApp(true);
        initHelpOverlay(context, isFirstTime(context));
    }

    public static Context getAppContext() {
        return context;
    }
}
