package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmiopenbee.screens.SplashscreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartGoesFromTheSplashToTheLoginScreen() throws Exception {
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SplashscreenActivity.class));
        Activity login = AppDriver.startNext();
        assertTrue(login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.id_login_first_layout).getVisibility());
        System.out.println(AppDriver.texts(login));
    }
}
