/*
 * On each screen-on broadcast, asks DMIApplications.checkIfAppIsLocked whether the lock screen
 * must be shown, passing the drawer's current section index, unless Navigation reports current
 * activity 17.
 */
package com.drarotro.mobile.dmi.dmicore.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

/**
 * receiverScreen for management of LockScreen Access
 */
public class receiverScreen extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            Log.d("mamahow", "screen on");
            if (Navigation.getCurrentActivity() != 17) {
                try {
                    DMIApplications.checkIfAppIsLocked(context, intent, false, MaterialNavigationDrawer.getCurrentSectionIndex(), null);
                } catch (Exception e) {
                    // If the check throws with the receiver's context, it is retried once with the
                    // application context, and a second failure is silently dropped.
                    try {
                        Context mContext = DMIApplications.getAppContext();
                        DMIApplications.checkIfAppIsLocked(mContext, intent, false, MaterialNavigationDrawer.getCurrentSectionIndex(), null);
                    } catch (Exception e2) {

                    }
                }
            }
        }
    }

}
