package com.drarotro.mobile.dmi.dmiopenbee.screens;

import android.content.Intent;
import android.os.Bundle;

import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainonline.MainMenuActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.splash.SplashActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

/**
 * The launcher: goes on to the main drawer when a session is open (an auth token is held),
 * otherwise to the login screen. With EXIT set it only closes.
 */
public class SplashscreenActivity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra("EXIT", false)) {
            Class<?> next = Navigation.getAuthToken() != null ? MainMenuActivity.class : LoginActivity.class;
            startActivity(new Intent(this, next));
        }
        finish();
    }
}
