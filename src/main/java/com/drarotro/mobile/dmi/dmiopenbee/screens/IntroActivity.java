/*
 * Lets SplashActivity's onCreate run, then finishes at once, so this activity never stays on
 * screen.
 */
package com.drarotro.mobile.dmi.dmiopenbee.screens;

import android.os.Bundle;

import com.drarotro.mobile.dmi.dmicore.ui.activities.splash.SplashActivity;

/**
 * Opened with a cleared task when the user backs out of the login screen: closes the app.
 */
public class IntroActivity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
