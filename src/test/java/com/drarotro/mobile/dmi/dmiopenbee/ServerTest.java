/*
 * Gives each Robolectric test a fresh DmsServer seeded by Main.seed, plus helpers that drive the
 * app from launch through manual login to the main drawer and to a document's details screen.
 * startServer runs before each test and stopServer after it. The helpers rely on port having been
 * set by startServer, and on AppDriver to start the next activity and to poll conditions. Static
 * fields carry the clock offset and the port from one test to the next, because the app's own
 * static state also lasts for the whole JVM.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewfrag.DocumentPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmiopenbee.screens.SplashscreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

import dmsstub.DmsServer;
import dmsstub.DmsStore;
import dmsstub.Main;

/** Base of the job tests: the stand-in DMS server on a free port, seeded as the start command seeds it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /**
     * Data the server answers from, made anew for each test. Tests change it before launching the
     * app to shape what the app sees, and read it afterwards to check what the app sent.
     */
    protected DmsStore store;
    protected DmsServer server;
    protected int port;
    /**
     * Grows by an hour per test, so the offset passed to advanceBy is 3600000 ms in the first
     * test, 7200000 in the second, and so on.
     */
    private static long clockStart;
    /** One port for every test of a JVM: the app's Retrofit services keep the address they were first made with. */
    private static int fixedPort;

    @Before
    public void startServer() throws Exception {
        // The app's static state outlives an activity, and Robolectric keeps it between tests.
        Navigation.setAuthToken(null);
        // Taps within a second of the last one (static times) are ignored: each test's clock
        // starts an hour after the previous one's.
        clockStart += 3600000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(clockStart));
        store = Main.seed(new DmsStore());
        server = new DmsServer(store);
        // Asks for the port the previous test kept (the static default 0 before the first test)
        // and stores the port that start returns for the next test.
        port = fixedPort = server.start(fixedPort);
    }

    /**
     * JUnit runs this even when the test fails. The three steps go in this order: cancel
     * downloads, let pending requests finish, then stop the server.
     */
    @After
    public void stopServer() {
        // A download still running retries without end once the server is gone, holding the
        // background executor that every later test's requests wait for.
        DMIApplications.cancelDownloadRequests();
        // A request still running when the server stops answers with an error into the next test's
        // start, before its application exists: the app's last requests are answered here first.
        AppDriver.waitFor(server::isQuiet);
        server.stop();
    }

    /** Starts the app from its launcher and returns the login screen. */
    protected Activity launch() throws Exception {
        // The splash screen is the app's entry point; startNext then returns the activity the
        // splash screen starts on its own.
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SplashscreenActivity.class));
        return AppDriver.startNext();
    }

    /** Fills the manual login screen (no SSL) and presses connect. */
    protected void loginManually(Activity login, String user, String password) {
        // Opens the manual connection form. Its fields are then filled with the loopback address
        // and the server's port, so the app talks to the server this class started.
        login.findViewById(R.id.first_manuel_connexion_btn).performClick();
        ((EditText) login.findViewById(R.id.manuelTextAddress)).setText("127.0.0.1");
        ((EditText) login.findViewById(R.id.manuelTextPort)).setText(String.valueOf(port));
        ((CheckBox) login.findViewById(R.id.manuel_checkbox_ssl)).setChecked(false);
        ((EditText) login.findViewById(R.id.manuelTextEmail)).setText(user);
        ((EditText) login.findViewById(R.id.manuelTextPassword)).setText(password);
        login.findViewById(R.id.manuel_linear_connexion_btn).performClick();
    }

    /** Launches the app, logs in as the seeded user and returns the main drawer. */
    protected Activity loginToMain() throws Exception {
        loginManually(launch(), Main.LOGIN, Main.PASSWORD);
        // The activity started after a successful login. The app must log in, or next has nothing
        // to return.
        return AppDriver.next();
    }

    /** Waits until the details screen shows the document's details and has its file. */
    static Activity loaded(Activity details) {
        // The details screen has two layouts. Only the one with a DocumentPreviewFragment in the
        // left container needs the looper moved past the 3 s delay; 4 s leaves a second of margin.
        if (details.getFragmentManager().findFragmentById(R.id.left_container) instanceof DocumentPreviewFragment) {
            // The tablet's preview pane downloads the file 3 s after it is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        // The view and the path are looked up once; the condition below then polls their current
        // state.
        TextView version = (TextView) details.findViewById(R.id.documentVersion);
        String path = Navigation.getCurrentDocumentFilePath();
        // All three must hold together: a version shown, a non-empty file on disk, and no download
        // progress left in Navigation. If waitFor gives up it returns false and the assertion
        // fails.
        assertTrue(AppDriver.waitFor(() -> version.getText().length() > 0 && new File(path).length() > 0
                && Navigation.getCurrentDownloadProgress() == null));
        return details;
    }

    /** Logs in and opens a document's details from the documents section: folder, then file. */
    protected Activity openDetails(String folder, String file) throws Exception {
        Activity main = loginToMain();
        AbsListView list = (AbsListView) main.findViewById(R.id.listViewContainer).findViewById(android.R.id.list);
        // Taps the folder first so that the list shows its files; the second tap then finds the
        // file's row in the same list view.
        AppDriver.tap(list, folder);
        AppDriver.tap(list, file);
        return loaded(AppDriver.next(CollapsingMainActivity.class));
    }
}
