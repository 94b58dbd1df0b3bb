/*
 * Drives the main screen, its navigation drawer and the settings under Robolectric against the
 * stub server, starting each test logged in and online. Tests choose the server's modules through
 * store, read the drawer sections by index with sectionIndexes and AppDriver.section, and walk the
 * settings through AppDriver.settings, nested and click. The passcode helpers type, key, storedPin
 * and setPin enter PINs digit by digit on the pad and read the PIN back from private preferences.
 * Other tests switch the network off and on with AppDriver.network and follow the app as it moves
 * between the online drawer, the offline drawer, the splash screen and login.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.click;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.nested;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.section;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialSection;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainofline.MainOfflineActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainonline.MainMenuActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.passcode.PasscodeActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingfrag.SettingFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingpref.SettingNestedPreferenceFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.listtask.TasksListFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.ServerPreferenceRow;
import com.drarotro.mobile.dmi.dmiopenbee.screens.SplashscreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tests read shared state such as the drawer's static sections, the preferences and the auth
 * token, and depend on online running first.
 */
public class MainJobsTest extends ServerTest {

    /**
     * Runs before every test, so each one starts with the online drawer whatever the previous test
     * left.
     */
    @Before
    public void online() {
        Navigation.setOffline(false);
    }

    /**
     * Returns the indexes of the drawer's sections in list order; an index names a section, while
     * its position in the list depends on which sections exist.
     */
    private static List<Integer> sectionIndexes() {
        List<Integer> out = new ArrayList<>();
        for (MaterialSection s : MaterialNavigationDrawer.getListSections()) {
            out.add(s.getIndex());
        }
        return out;
    }

    @Test
    public void drawerShowsTheServersModulesTheAccountAndTheCounts() throws Exception {
        store.setPlugins(Arrays.asList("DOCS", "FILING", "DATAROOM"));
        Activity main = loginToMain();
        List<String> menu = AppDriver.texts(main.findViewById(R.id.sections));
        // Each title must appear somewhere among the drawer's texts; order is checked by the
        // indexes below.
        for (int title : new int[]{R.string.DB_NOTIF_DOC, R.string.FAVORITES_TITLE, R.string.MENU_NOTIFS_DOCS, R.string.MENU_FILING, R.string.MENU_DATAROOMS, R.string.TASK_TITLE}) {
            assertTrue(menu.contains(main.getString(title)));
        }
        // With these three modules every index but 7 is present.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 8, 9), sectionIndexes());
        // The drawer opens on section 5, which shows the document list.
        assertEquals(5, MaterialNavigationDrawer.getCurrentSectionIndex());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof ListDocumentsFragment);
        assertEquals("John Doe", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        // The seed gives one task and one queued scan to the user.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(section(9).getView()).contains("1") && AppDriver.texts(section(6).getView()).contains("1")));
    }

    @Test
    public void withoutModulesTheDrawerOpensTheNotificationsAndGoesWhereItIsSent() throws Exception {
        Activity main = loginToMain();
        // With no module only the indexes 0 to 4 and 9 remain, and the drawer opens on 1, the
        // notifications.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 9), sectionIndexes());
        assertFalse(AppDriver.texts(main.findViewById(R.id.sections)).contains(main.getString(R.string.MENU_DATAROOMS)));
        assertEquals(1, MaterialNavigationDrawer.getCurrentSectionIndex());
        // Sending 9 starts the main screen again on the tasks section, as a notification would.
        DMIApplications.startMainMenuActivity(main, 9);
        Activity tasks = AppDriver.next();
        assertEquals(9, MaterialNavigationDrawer.getCurrentSectionIndex());
        assertTrue(tasks.getFragmentManager().findFragmentById(R.id.frame_container) instanceof TasksListFragment);
    }

    @Test
    public void searchFromTheDocumentsSectionReopensItInSearchMode() throws Exception {
        store.setPlugins(Arrays.asList("DOCS"));
        loginToMain();
        // A search intent sent to the main screen stores the query and search mode in the default
        // preferences, then starts the screen again.
        AppDriver.start(new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), MainMenuActivity.class)
                .putExtra(SearchManager.QUERY, "Invoice"));
        assertEquals("Invoice", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("query", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("search_mode", false));
        Activity again = AppDriver.next();
        // The restarted screen opens the documents section, 5, with the list in search mode.
        assertEquals(5, MaterialNavigationDrawer.getCurrentSectionIndex());
        assertTrue(again.getFragmentManager().findFragmentById(R.id.frame_container) instanceof ListDocumentsFragment);
    }

    @Test
    public void settingsShowTheAccountAndKeepTheStartModuleForTheNextStart() throws Exception {
        Activity main = loginToMain();
        PreferenceFragment settings = settings(main);
        assertEquals("John Doe", settings.findPreference("user").getTitle().toString());
        // The server row shows the host the session is connected to.
        assertEquals("127.0.0.1", ((ServerPreferenceRow) settings.findPreference("server")).getmAdresse());
        // The about row reads the app name followed by " v1.0".
        assertTrue(AppDriver.texts(settings.getView()).contains(main.getString(R.string.GEN_APP_NAME) + " v1.0"));
        click(settings, "starting_module");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's rows follow the drawer's positions, so the tasks row is found by turning
        // index 9 into its position.
        int tasks = MaterialNavigationDrawer.getSectionPositionByIndex(9);
        dialog.getListView().performItemClick(dialog.getListView().getAdapter().getView(tasks, null, dialog.getListView()), tasks, tasks);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> !dialog.isShowing());
        // The choice is saved on the positive button and shown as the row's summary.
        assertEquals(main.getString(R.string.TASK_TITLE), settings.findPreference("starting_module").getSummary().toString());
        click(settings, "starting_module");
        // The main screen is saved and built again while the dialog is open; the settings fragment
        // must come back in the frame.
        Activity turned = AppDriver.rotate(main); // the device turns while the list is open
        assertTrue(AppDriver.waitFor(() -> turned.getFragmentManager().findFragmentById(R.id.frame_container) instanceof SettingFragment));
        DMIApplications.setRestartApp(true); // as the app's start (DMIApplication.onCreate) sets it
        // A new start goes through the splash screen, which starts the main screen on the kept
        // module, 9.
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SplashscreenActivity.class));
        assertTrue(AppDriver.startNext() instanceof MainMenuActivity);
        assertEquals(9, MaterialNavigationDrawer.getCurrentSectionIndex());
        AppDriver.network(false); // the offline drawer has fewer sections than the position kept
        Activity offline = AppDriver.next();
        // No offline section matches the kept module, so the summary is empty.
        assertEquals("", settings(offline).findPreference("starting_module").getSummary().toString());
    }

    @Test
    public void settingsResetHelpOpenHelpAndSupportThenLogOut() throws Exception {
        Activity main = loginToMain();
        PreferenceFragment settings = settings(main);
        SharedPreferences tours = PreferenceManager.getDefaultSharedPreferences(main);
        // The flag is cleared first so that reset_help can be seen turning it back on.
        tours.edit().putBoolean(Constants.KEY_AUTO_DISPLAY_OB_POPUP_HELP_BACKUP_WIZARD, false).commit();
        click(settings, "reset_help");
        assertTrue(tours.getBoolean(Constants.KEY_AUTO_DISPLAY_OB_POPUP_HELP_BACKUP_WIZARD, false));
        click(settings, "online_help");
        // Online help opens a browser view whose address carries the server's host as its url
        // parameter.
        Intent help = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertTrue(help.getDataString().contains("url=127.0.0.1"));
        click(settings, "contact_support");
        // Contact support starts a chooser whose wrapped intent is the mail, addressed to the
        // support mailbox.
        Intent mail = Shadows.shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // A file in the documents folder stands for a kept download; logging out must delete it.
        File kept = new File(Helper.getAppDirectory(main) + "/documents/Welcome_7.pdf");
        kept.getParentFile().mkdirs();
        assertTrue(kept.createNewFile());
        click(settings, "log_out");
        assertTrue(AppDriver.waitFor(() -> !kept.exists()));
        assertTrue(AppDriver.next() instanceof LoginActivity);
        // Logging out also drops the session token and returns to the login screen.
        assertNull(Navigation.getAuthToken());
    }

    @Test
    public void cacheSettingsClearTheFilesAndTurnTheCacheOff() throws Exception {
        Activity main = loginToMain();
        // The kept file is made before the cache screen opens so clear_cache has something to
        // delete.
        File kept = new File(Helper.getAppDirectory(main) + "/documents/Welcome_7.pdf");
        kept.getParentFile().mkdirs();
        assertTrue(kept.createNewFile());
        PreferenceFragment cache = nested(main, "cache");
        click(cache, "clear_cache");
        assertTrue(AppDriver.waitFor(() -> !kept.exists()));
        // Clearing deletes the files but leaves the cache on; only enable_cache turns it off,
        // which also unchecks its box.
        assertTrue(DMIApplications.IsCacheEnabled());
        click(cache, "enable_cache");
        assertFalse(DMIApplications.IsCacheEnabled());
        assertFalse(((CheckBoxPreference) cache.findPreference("enable_cache")).isChecked());
    }

    /** Taps the digits of a PIN on the passcode pad. */
    private static void type(Activity pad, String pin) {
        // Each digit is pressed on the button labelled with it, found fresh on each press.
        for (char digit : pin.toCharArray()) {
            key(pad.findViewById(R.id.passcodeView), String.valueOf(digit)).performClick();
        }
        // Running the looper once lets the pad check the PIN before the next one is typed.
        AppDriver.waitFor(() -> true);
    }

    /**
     * Searches depth first for the button whose label is the digit; null when no button matches.
     */
    private static View key(View view, String digit) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(digit)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), digit);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The PIN is read from the private preferences under "passcode"; null means no PIN is set.
     */
    private static String storedPin() {
        return DMIApplications.getPrivateSharedPrefs(RuntimeEnvironment.getApplication()).getString("passcode", null);
    }

    /** Sets a PIN from the security settings (typed twice) and comes back to the drawer. */
    private static void setPin(Activity main, String pin) throws Exception {
        // A new PIN is typed once and then again to confirm it, after which the pad closes.
        click(nested(main, "security"), "create_remove_passcode");
        Activity pad = AppDriver.next();
        type(pad, pin);
        type(pad, pin);
        assertTrue(pad.isFinishing());
        assertEquals(pin, storedPin());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main); // the drawer is in front again
    }

    @Test
    public void passcodeUnlocksTheSecuritySettingsAndIsChangedThenRemoved() throws Exception {
        Activity main = loginToMain();
        setPin(main, "1234");
        // With a PIN set, the security row asks for the PIN before it opens.
        click(settings(main), "security");
        Activity pad = AppDriver.next();
        type(pad, "9999");
        // A wrong PIN keeps the pad open and shows the wrong-PIN message.
        assertTrue(AppDriver.texts(pad.findViewById(R.id.passcodeView)).contains(pad.getString(R.string.PASSCODE_WRONG)));
        type(pad, "1234");
        // The right PIN starts the main screen again, showing the security settings.
        Activity unlocked = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> unlocked.getFragmentManager().findFragmentById(R.id.frame_container) instanceof SettingNestedPreferenceFragment));
        PreferenceFragment security = (PreferenceFragment) unlocked.getFragmentManager().findFragmentById(R.id.frame_container);
        assertNull(security.findPreference("edit_backup")); // no backup without the dataroom module
        // Changing the PIN takes the current one, then the new one twice.
        click(security, "edit_passcode");
        pad = AppDriver.next();
        type(pad, "1234");
        type(pad, "5678");
        type(pad, "5678");
        assertEquals("5678", storedPin());
        click(security, "create_remove_passcode");
        // Removing the PIN takes the current one once and clears the stored value.
        type(AppDriver.next(), "5678");
        assertNull(storedPin());
    }

    @Test
    public void screenOnAsksForThePinAndTheThirdWrongOneLogsOut() throws Exception {
        Activity main = loginToMain();
        setPin(main, "1234");
        // When the screen turns on, the app asks for the PIN.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Activity pad = AppDriver.next();
        assertTrue(pad instanceof PasscodeActivity);
        type(pad, "1111");
        // One wrong PIN followed by the right one unlocks and returns to the main screen.
        type(pad, "1234");
        assertTrue(AppDriver.next() instanceof MainMenuActivity);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        pad = AppDriver.next();
        type(pad, "1111");
        type(pad, "2222");
        // After two wrong PINs the pad is still waiting; the third logs out and returns to login.
        assertFalse(pad.isFinishing());
        type(pad, "3333");
        assertTrue(AppDriver.next() instanceof LoginActivity);
        assertNull(Navigation.getAuthToken());
    }

    /**
     * Reads the file names from the list's adapter items, in adapter order, including rows not on
     * screen.
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((ExploreModel) list.getAdapter().getItem(i)).getFile().getName());
        }
        return out;
    }

    @Test
    public void withoutNetworkTheDownloadedFilesAreListedUntilTheNetworkIsBack() throws Exception {
        Activity main = loginToMain();
        File dir = new File(Helper.getAppDirectory(main) + "/documents");
        dir.mkdirs();
        // Files kept by the document screens, named <name>_id<document id>.<extension>.
        for (String name : new String[]{"Welcome_id7.pdf", "Logo_id8.png", "Agenda_id9.txt"}) {
            // Only the names matter, so each file holds 64 zero bytes.
            Files.write(new File(dir, name).toPath(), new byte[64]);
        }
        AppDriver.network(false);
        Activity offline = AppDriver.next();
        assertTrue(offline instanceof MainOfflineActivity);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the list fills after its pull-to-refresh
        ListView list = (ListView) offline.findViewById(android.R.id.list);
        // The offline list starts sorted by name: Agenda, Logo, Welcome.
        assertEquals(Arrays.asList("Agenda_id9.txt", "Logo_id8.png", "Welcome_id7.pdf"), names(list));
        // Sorting by type orders by extension, pdf before png before txt, giving Welcome, Logo,
        // Agenda; the list view is looked up again after the sort.
        offline.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.doc_sort_type));
        list = (ListView) offline.findViewById(android.R.id.list);
        assertEquals(Arrays.asList("Welcome_id7.pdf", "Logo_id8.png", "Agenda_id9.txt"), names(list));
        SearchView search = (SearchView) MaterialNavigationDrawer.mToolbar.getMenu().findItem(R.id.doc_search).getActionView();
        // The filter ignores case, so LOGO matches Logo_id8.png only.
        search.setQuery("LOGO", false);
        AppDriver.waitFor(() -> true);
        assertEquals(Arrays.asList("Logo_id8.png"), names((ListView) offline.findViewById(android.R.id.list)));
        // An empty query brings back all three files, still in type order.
        search.setQuery("", false);
        AppDriver.waitFor(() -> true);
        list = (ListView) offline.findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // The first row, Welcome_id7.pdf, opens with its local path in the filePATH extra.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(open.getStringExtra("filePATH").endsWith("Welcome_id7.pdf"));
        // Once the network is back, the app goes through the splash screen to the online main
        // screen and leaves offline mode.
        AppDriver.network(true);
        assertTrue(AppDriver.next() instanceof SplashscreenActivity);
        assertTrue(AppDriver.startNext() instanceof MainMenuActivity);
        assertFalse(Navigation.isOffline());
    }

    @Test
    public void securitySettingsEncryptOrDecryptTheKeptFilesAndOfferTheBackupWithDatarooms() throws Exception {
        // The dataroom module is what makes the security settings offer the backup.
        store.setPlugins(Arrays.asList("DATAROOM"));
        Activity main = loginToMain();
        // The content is plain text, so the encrypted file can be told apart by comparing bytes.
        byte[] pdf = "%PDF-1.4 kept for reading offline".getBytes("UTF-8");
        File dir = new File(Helper.getDocumentsDownloadDirectory(main));
        dir.mkdirs();
        File plain = new File(dir, "Welcome_id7.pdf");
        File encrypted = new File(dir, "Welcome_id7_enc.pdf");
        Files.write(plain.toPath(), pdf);
        PreferenceFragment security = nested(main, "security"); // encryption is on after a login
        // A kept plain file is replaced by one with _enc before its extension.
        assertTrue(encrypted.exists() && !plain.exists());
        assertFalse(Arrays.equals(pdf, Files.readAllBytes(encrypted.toPath())));
        assertNotNull(security.findPreference("edit_backup"));
        // Turning encryption off writes the plain file back with exactly its first bytes and
        // removes the encrypted one.
        click(security, "enable_encryption");
        assertTrue(plain.exists() && !encrypted.exists());
        assertArrayEquals(pdf, Files.readAllBytes(plain.toPath()));
        // Turning it on again encrypts the file once more.
        click(security, "enable_encryption");
        assertTrue(encrypted.exists() && !plain.exists());
        click(security, "enable_alternative_method");
        // The alternative method switch is stored in the private preferences.
        assertTrue(DMIApplications.getPrivateSharedPrefs(main).getBoolean("enable_alternative_method", false));
    }
}
