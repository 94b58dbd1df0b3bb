/*
 * Drives the login screen against the server stub that ServerTest supplies, through the manual,
 * e-mail, address, demo and strong-authentication routes. Each test launches the app with launch()
 * or loginToMain(), fills EditTexts found by resource id and clicks the screen's buttons. It then
 * follows the next activity the app starts through AppDriver.next(), or polls a label with
 * AppDriver.waitFor when the server's answer arrives later. Server-side conditions, such as users,
 * directory entries and an HTTPS listener on port 443, are set on store and server before the
 * screen is launched, so the first request already sees them.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.text;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainonline.MainMenuActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.dialog.InputDialog;
import com.drarotro.mobile.dmi.dmiopenbee.screens.SplashscreenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import dmsstub.Main;

/**
 * Uses the store, server and port fields and the launch, loginManually and loginToMain helpers
 * inherited from ServerTest; it keeps no fields of its own.
 */
public class LoginJobsTest extends ServerTest {

    /** Types the e-mail and password on the first screen and presses connect. */
    private static void loginByEmail(Activity login, String email) {
        ((EditText) login.findViewById(R.id.firstEditTextEmail)).setText(email);
        ((EditText) login.findViewById(R.id.firstEditTextPassword)).setText(Main.PASSWORD);
        // The password is always Main.PASSWORD, so only the e-mail decides which directory entry,
        // chooser or address screen follows the click.
        login.findViewById(R.id.firstConnexionBtn).performClick();
    }

    @Test
    public void manualLoginOpensTheDrawerAndIsOfferedAgainNextTime() throws Exception {
        // loginToMain must end on the drawer. The loop then drains every start still recorded
        // after it and fails on any further MainMenuActivity, so one login opens the drawer
        // exactly once.
        assertTrue(loginToMain() instanceof MainMenuActivity);
        // getNextStartedActivity removes each intent it returns, so the loop ends when none is
        // left; String.valueOf turns a null component into text instead of throwing.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse("drawer started twice", String.valueOf(started.getComponent()).contains(MainMenuActivity.class.getName()));
        }
        Navigation.setAuthToken(null); // a later start, with the session gone
        // With the token cleared, a fresh launch lands on the login screen again, and the manual
        // form is expected to be prefilled from the earlier successful login.
        Activity again = launch();
        again.findViewById(R.id.first_manuel_connexion_btn).performClick();
        assertEquals("127.0.0.1", ((EditText) again.findViewById(R.id.manuelTextAddress)).getText().toString());
        assertEquals(String.valueOf(port), ((EditText) again.findViewById(R.id.manuelTextPort)).getText().toString());
        assertEquals(Main.LOGIN, ((EditText) again.findViewById(R.id.manuelTextEmail)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        Activity login = launch();
        // The refusal comes back from the server asynchronously, so the label is polled rather
        // than read once.
        loginManually(login, Main.LOGIN, "wrong");
        String bad = login.getString(R.string.ERROR_BAD_CREDENTIALS);
        assertTrue(AppDriver.waitFor(() -> bad.equals(text(login, R.id.manuel_login_label))));
        // A failed login must leave the user on a live LoginActivity rather than finishing it.
        assertTrue(login instanceof LoginActivity && !login.isFinishing());
    }

    @Test
    public void emptyFieldsAndInvalidAddressAreRefused() throws Exception {
        Activity login = launch();
        // An empty login is refused before any request is made, which is why the label can be read
        // at once without waiting.
        loginManually(login, "", Main.PASSWORD);
        assertEquals(login.getString(R.string.ERROR_FIELDS_MISSING), text(login, R.id.manuel_login_label));
        ((EditText) login.findViewById(R.id.manuelTextEmail)).setText(Main.LOGIN);
        ((EditText) login.findViewById(R.id.manuelTextAddress)).setText("dms_host!");
        // The login is now filled, but the address contains a character a URL host cannot hold, so
        // the check stops at the invalid-URL error, again synchronously.
        login.findViewById(R.id.manuel_linear_connexion_btn).performClick();
        assertEquals(login.getString(R.string.ERROR_INVALID_URL), text(login, R.id.manuel_login_label));
        // Going back and connecting from the first screen with its fields still empty shows the
        // same missing-fields error on that screen's own label.
        login.findViewById(R.id.manuel_linear_back_btn).performClick();
        login.findViewById(R.id.firstConnexionBtn).performClick();
        assertEquals(login.getString(R.string.ERROR_FIELDS_MISSING), text(login, R.id.first_login_label));
    }

    @Test
    public void emailLoginFindsTheServerInTheDirectory() throws Exception {
        // Every e-mail test starts an HTTPS listener on port 443 first, and the directory entry
        // maps the e-mail to a server name and host.
        server.startHttps(443);
        store.addUser("jd", Main.PASSWORD, "John Doe", "john.doe+dms@example.com");
        // A single entry for the e-mail lets the app log in directly without a chooser, and the
        // entry's name becomes the title of the server preference in settings.
        store.addDirectoryEntry("john.doe+dms@example.com", "Local DMS", "127.0.0.1");
        loginByEmail(launch(), "john.doe+dms@example.com");
        Activity main = AppDriver.next();
        assertTrue(main instanceof MainMenuActivity);
        assertEquals("Local DMS", AppDriver.settings(main).findPreference("server").getTitle().toString());
    }

    @Test
    public void splashGoesToTheLoginScreenFirstAndToTheDrawerWithASession() throws Exception {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        // A first start shows the first layout of the login screen, not the manual or address
        // layouts.
        assertEquals(View.VISIBLE, login.findViewById(R.id.id_login_first_layout).getVisibility());
        loginManually(login, Main.LOGIN, Main.PASSWORD);
        // Consumes the drawer started by the login, so the splash's own start is the next one
        // AppDriver reads.
        AppDriver.next();
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SplashscreenActivity.class));
        // With a session now stored, the splash sends the user straight to the drawer instead of
        // the login screen.
        assertTrue(AppDriver.startNext() instanceof MainMenuActivity);
    }

    @Test
    public void severalServersAreOfferedAndThePickedOneLogsIn() throws Exception {
        server.startHttps(443);
        store.addDirectoryEntry("john.doe@example.com", "Local DMS", "127.0.0.1");
        // Two entries for one e-mail make the app show a chooser dialog tagged "dialog" instead of
        // logging in.
        store.addDirectoryEntry("john.doe@example.com", "Other DMS", "localhost");
        Activity login = launch();
        loginByEmail(login, "john.doe@example.com");
        assertTrue(AppDriver.waitFor(() -> login.getFragmentManager().findFragmentByTag("dialog") != null));
        DialogFragment chooser = (DialogFragment) login.getFragmentManager().findFragmentByTag("dialog");
        ListView list = (ListView) chooser.getDialog().findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // performItemClick needs the row view, its position and its id. Position 1 is the second
        // entry, so the address and server title afterwards must come from that entry, not the
        // first.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getItemIdAtPosition(1));
        Activity main = AppDriver.next();
        assertTrue(main instanceof MainMenuActivity);
        assertEquals("localhost", DMIApplications.getAddress());
        assertEquals("Other DMS", AppDriver.settings(main).findPreference("server").getTitle().toString());
    }

    @Test
    public void addressScreenScansThePortsOrSendsToTheManualScreen() throws Exception {
        server.startHttps(443);
        Activity login = launch();
        loginByEmail(login, "john.doe@example.com"); // not in the directory
        // An e-mail with no directory entry leads to the address layout, which is shown only once
        // the lookup has returned.
        assertTrue(AppDriver.waitFor(() -> login.findViewById(R.id.id_login_adresse_layout).isShown()));
        ((EditText) login.findViewById(R.id.adressEditTextAddress)).setText("127.0.0.2"); // nothing listens there
        // Nothing answers at this host, so the port search fails and the app moves to the manual
        // layout with the search error on its label.
        login.findViewById(R.id.adress_linear_connexion_btn).performClick();
        String noPort = login.getString(R.string.LOGIN_ERROR_SEARCH_PORT);
        assertTrue(AppDriver.waitFor(() -> noPort.equals(text(login, R.id.manuel_login_label))));
        assertTrue(login.findViewById(R.id.id_login_manuel_layout).isShown());
        login.findViewById(R.id.manuel_linear_back_btn).performClick();
        // Connecting again with the same e-mail returns to the address layout, so the second
        // attempt starts from the same place as the first.
        login.findViewById(R.id.firstConnexionBtn).performClick();
        assertTrue(AppDriver.waitFor(() -> login.findViewById(R.id.id_login_adresse_layout).isShown()));
        ((EditText) login.findViewById(R.id.adressEditTextAddress)).setText("127.0.0.1");
        login.findViewById(R.id.adress_linear_connexion_btn).performClick();
        assertTrue(AppDriver.next() instanceof MainMenuActivity);
        // This time the port search reaches the HTTPS listener, and the stored port is its number
        // as a string.
        assertEquals("443", DMIApplications.getPort());
    }

    @Test
    public void demoButtonLogsInToTheDemoHost() throws Exception {
        server.startHttps(443);
        // The store needs a user named demo for the demo button's login to succeed. The asserted
        // address shows the login went to the demo host rather than to anything typed.
        store.addUser("demo", "DEMO_PASSWORD_PLACEHOLDER", "Demo", "demo@example.com");
        Activity login = launch();
        login.findViewById(R.id.firstDemoBtn).performClick();
        assertTrue(AppDriver.next() instanceof MainMenuActivity);
        assertEquals("demo-a.example", DMIApplications.getAddress());
    }

    @Test
    public void strongAuthenticationAsksForTheCodeSentByMail() throws Exception {
        // A strongAuth of MAIL makes the server ask for a code after the password. The code dialog
        // is reached through the static LoginActivity.inputCodeDialog.
        store.addUser("kim", Main.PASSWORD, "Kim Lee", "kim@example.com").strongAuth = "MAIL";
        Activity login = launch();
        loginManually(login, "kim", Main.PASSWORD);
        assertTrue(AppDriver.waitFor(() -> LoginActivity.inputCodeDialog != null && LoginActivity.inputCodeDialog.isShowing()));
        InputDialog first = LoginActivity.inputCodeDialog;
        first.getInputTextView().setText("wrong");
        // The second action button sends the typed code; a wrong one is refused and the manual
        // label shows the secure-login error.
        first.getbuttonAction2().performClick();
        String error = login.getString(R.string.LOGIN_SECURE_ERROR);
        assertTrue(AppDriver.waitFor(() -> error.equals(text(login, R.id.manuel_login_label))));
        login.findViewById(R.id.manuel_linear_connexion_btn).performClick();
        // Connecting again must open a new dialog, so comparing it with first by identity proves
        // that a fresh one was shown.
        assertTrue(AppDriver.waitFor(() -> LoginActivity.inputCodeDialog != first && LoginActivity.inputCodeDialog.isShowing()));
        InputDialog second = LoginActivity.inputCodeDialog;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // resend is allowed once per 15 s
        // The first action button asks for the code to be sent again, which replaces the dialog
        // once more.
        second.getbuttonAction1().performClick();
        assertTrue(AppDriver.waitFor(() -> LoginActivity.inputCodeDialog != second && LoginActivity.inputCodeDialog.isShowing()));
        // The right code is read from the store that generated it, and sending it completes the
        // login on the drawer.
        LoginActivity.inputCodeDialog.getInputTextView().setText(store.getStrongAuthCode("kim"));
        LoginActivity.inputCodeDialog.getbuttonAction2().performClick();
        assertTrue(AppDriver.next() instanceof MainMenuActivity);
    }
}
