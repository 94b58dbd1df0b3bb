/*
 * Switches the app between its online and offline screens when a connectivity broadcast arrives,
 * but only while DMIApplications reports an activity as visible. onReceive checks the Wi-Fi and
 * mobile networks and writes the result into the shared offline flags in Navigation. It then calls
 * startModeOnline or startModeOffline, and both of those do nothing when
 * Navigation.getCurrentActivity() returns 1. The flags are set before the launch, so the started
 * screen already sees the new state.
 */
package com.drarotro.mobile.dmi.dmicore.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainofline.MainOfflineActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

/**
 * ConnectivityReceiver for managing network state
 */
public class ConnectivityReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts that arrive while no activity is visible are ignored, so no screen is started
        // and the Navigation flags keep their previous values.
        if (DMIApplications.isActivityVisible()) {
            if (isWifiEnabled(context)) {
                Navigation.setShowOfflineMessage(true);
                Navigation.setOffline(false);
                startModeOnline(context);
            } else {
                Navigation.setOffline(true);
                startModeOffline(context);
            }
        }
    }

    /**
     * Check if a wifi or mobile network is connected or connecting
     * @param context Context
     * @return true if connected or connecting
     */
    private boolean isWifiEnabled(Context context) {
        ConnectivityManager conMngr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device lacks, and the null checks
        // below treat that as not connected; a network that is still connecting already counts as
        // online.
        NetworkInfo wifi = conMngr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = conMngr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isConnected;
        if ((wifi != null && wifi.isConnectedOrConnecting()) || (mobile != null && mobile.isConnectedOrConnecting())) {
            isConnected = true;
        } else {
            isConnected = false;
        }

        if (!isConnected) {
            return false;
        }

        return true;
    }

    /**
     * Start the offline activity
     *
     * @param mContext Context
     */
    public static void startModeOffline(Context mContext) {
        if (Navigation.getCurrentActivity() != 1) {
            // NEW_TASK is needed because the context may not be an activity; together with
            // CLEAR_TASK it replaces the whole current task with the offline screen, and
            // NO_HISTORY keeps that screen off the back stack once the user leaves it.
            Intent intent = new Intent(mContext, MainOfflineActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }

    /**
     * Start the splashscreen activity of active app by its package
     *
     * @param mContext Context
     */
    public static void startModeOnline(Context mContext) {
        if (Navigation.getCurrentActivity() != 1) {
            try {
                // The class name is the current app package plus a fixed suffix, e.g. package a.b
                // gives a.b.screens.SplashscreenActivity; if that class cannot be loaded, the
                // exception is printed and nothing is started.
                Intent intent = new Intent(mContext, Class.forName(DMIApplications.getCurrentAppPakage(mContext) + ".screens.SplashscreenActivity"))
                        .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Check if airplane mode is on
     * @param context Context
     * @return true if airplane enable
     * */
    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting reads as 0, so airplane mode is reported off unless the stored value
        // is nonzero.
        return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
