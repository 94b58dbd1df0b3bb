/*
 * Starts the launcher against the server ServerTest sets up, prints the login screen, and logs in
 * with Main's credentials. It then prints the login screen again and, if the app asked for one,
 * the next screen.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import android.app.Activity;

import org.junit.Test;

import dmsstub.Main;

/**
 * The start command (see README): the stand-in DMS server with the start seed, the launcher under
 * Robolectric, then a login as the seeded user; prints what each screen it reaches shows. Not part
 * of the test suite (its name matches no test pattern); run it with -Dtest=AppStart.
 */
public class AppStart extends ServerTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in DMS server on http://127.0.0.1:" + port + ", user " + Main.LOGIN + " / " + Main.PASSWORD);
        Activity login = launch();
        show(login);
        loginManually(login, Main.LOGIN, Main.PASSWORD);
        // Waits without asserting, so a failed login still prints the login screen below.
        AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        show(login);
        Activity main = AppDriver.startNext();
        if (main != null) {
            // A condition that is never true makes waitFor run its full ten seconds, letting the
            // main screen load before it is printed.
            AppDriver.waitFor(() -> false);
            show(main);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + AppDriver.texts(activity));
    }
}
