/*
 * Tests the dataroom features against the seeded server store. The rooms method turns on the DOCS
 * and DATAROOM modules and adds two datarooms whose owner and READ collaborator are swapped, so
 * the logged-in user can delete one and only read the other. Each test logs in, reaches the list
 * through datarooms, and acts through the action sheet, details screen or wizard. It then waits
 * with waitTicking for the screen and checks the store through StoreQueries. The backup test also
 * installs Device providers, so the app reads contact and calendar rows the test controls.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.click;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.clickText;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.nested;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.section;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.waitTicking;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.datarooms.DataroomDetailsActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.views.dialog.AddNewCollabDialog;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dmsstub.DmsStore;
import dmsstub.StoreQueries;

/** Datarooms (drawer section 8, shown when the server reports the DATAROOM module), their details and the wizard. */
public class DataroomsJobsTest extends ServerTest {

    /**
     * Set in rooms before every test.
     */
    private DmsStore.User john, anna;
    private DmsStore.Dataroom board;

    @Before
    public void rooms() throws Exception {
        // DATAROOM makes the drawer show section 8; both modules are set before any login.
        store.setPlugins(Arrays.asList("DOCS", "DATAROOM"));
        john = store.userByLogin("jdoe");
        anna = store.userByLogin("asmith");
        // Board has john as owner and anna as a READ collaborator. It is listed first, so it is
        // row 0 in the tests.
        board = store.addDataroom("Board", john, collab(anna, "READ"));
        // The one document in Board's folder, shown when Board is opened.
        store.addDocument(board.folder, "Minutes.txt", "Minutes of the board".getBytes(), john);
        // The second dataroom swaps the roles: john only reads it, so its action sheet offers no
        // delete.
        store.addDataroom("Audit 2024", anna, collab(john, "READ"));
    }

    private static DmsStore.Collab collab(DmsStore.User u, String... permissions) {
        // Only the user id and the given permissions are filled in here.
        DmsStore.Collab c = new DmsStore.Collab();
        c.user = u.id;
        c.permissions.addAll(Arrays.asList(permissions));
        return c;
    }

    @Test
    public void dataroomsAreListedSearchedAndOpened() throws Exception {
        Activity main = loginToMain();
        RecyclerView list = datarooms(main);
        // The list keeps the order in which the datarooms were added.
        assertTrue(waitTicking(() -> names(list).equals(Arrays.asList("Board", "Audit 2024"))));

        SearchView search = (SearchView) MaterialNavigationDrawer.mToolbar.getMenu().findItem(R.id.search).getActionView();
        // The filter ignores case, since the lower-case query matches the capitalised name.
        search.setQuery("audit", false);
        assertTrue(waitTicking(() -> names(list).equals(Arrays.asList("Audit 2024"))));
        // Clearing the query brings both back.
        search.setQuery("", false);
        assertTrue(waitTicking(() -> names(list).size() == 2));

        // Row 0 is Board, and opening it lists its folder's document.
        list.getChildAt(0).performClick();
        assertTrue(waitTicking(() -> AppDriver.texts(main).contains("Minutes.txt")));
    }

    @Test
    public void dataroomDetailsShowItsInformationAndDeleteIt() throws Exception {
        // A comment on Board's folder, which the details screen shows among its last comments.
        store.addComment("folder", board.folder, anna, "Agenda is ready", 0);
        Activity main = loginToMain();
        RecyclerView list = datarooms(main);
        list.getChildAt(0).findViewById(R.id.menu_overflow).performClick();
        clickText(sheet(main), "Voir les informations");
        // Peeked before startNext takes it, because receiveResult below needs the intent that
        // started the details.
        Intent intent = Shadows.shadowOf(main).peekNextStartedActivity();
        Activity details = AppDriver.startNext();
        assertTrue(details instanceof DataroomDetailsActivity);
        assertTrue(waitTicking(() -> AppDriver.texts(details).containsAll(Arrays.asList("Board", "John Doe", "Agenda is ready"))));
        // Board's participants layout holds exactly one entry.
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.row_participants_flex_layout)).getChildCount());

        details.findViewById(R.id.row_action_delete_btn).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        // Deleting finishes the details screen.
        assertTrue(waitTicking(details::isFinishing));
        assertEquals(Arrays.asList("Audit 2024"), StoreQueries.datarooms(store));
        // Main gets the details' result code and data through its shadow, as when the details
        // screen closes; the list is checked only after that.
        Shadows.shadowOf(main).receiveResult(intent, Shadows.shadowOf(details).getResultCode(), Shadows.shadowOf(details).getResultIntent());
        assertTrue(waitTicking(() -> names(list).equals(Arrays.asList("Audit 2024"))));
    }

    @Test
    public void theActionSheetDeletesOnlyTheDataroomsTheUserOwnsOrAdministers() throws Exception {
        Activity main = loginToMain();
        RecyclerView list = datarooms(main);
        // Row 1 is the dataroom the user only reads.
        list.getChildAt(1).findViewById(R.id.menu_overflow).performClick();
        assertTrue(withText(sheet(main), "Voir les informations") != null);
        assertTrue(withText(sheet(main), "Supprimer la dataroom") == null); // Audit 2024: READ only
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        ((DialogFragment) fm.findFragmentByTag("DATAROOM")).dismiss();
        assertTrue(waitTicking(() -> fm.findFragmentByTag("DATAROOM") == null));

        list.getChildAt(0).findViewById(R.id.menu_overflow).performClick();
        // Row 0 is Board, which the user owns, so delete is offered.
        clickText(sheet(main), "Supprimer la dataroom");
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        assertTrue(waitTicking(() -> names(list).equals(Arrays.asList("Audit 2024"))));
        assertEquals(Arrays.asList("Audit 2024"), StoreQueries.datarooms(store));
    }

    @Test
    public void aDataroomsCommentsOpenFromItsDetailsAndTakeANewOne() throws Exception {
        store.addComment("folder", board.folder, anna, "Agenda is ready", 0);
        Activity details = boardDetails(loginToMain());
        assertTrue(waitTicking(() -> AppDriver.texts(details).contains("Agenda is ready")));
        details.findViewById(R.id.row_last_comments_btn).performClick();
        ShadowChoreographer.setPaused(true); // see CommentsJobsTest.openComments
        // The screen the comments button asked for.
        Activity comments = AppDriver.startNext();
        assertTrue(comments instanceof OBCommentActivity);
        assertTrue(CommentsJobsTest.shows(comments, "Agenda is ready", true));
        comments.findViewById(R.id.text_input_comment).performClick();
        ((EditText) comments.findViewById(R.id.text_input_comment)).setText("Noted");
        comments.findViewById(R.id.btn_send).performClick();
        assertTrue(CommentsJobsTest.shows(comments, "Noted", true));
        // The new comment is stored on Board's folder, after the seeded one.
        assertEquals(Arrays.asList("Agenda is ready", "Noted"), StoreQueries.comments(store, "folder", board.folder));
    }

    @Test
    public void aDataroomIsCreatedWithTheWizard() throws Exception {
        Activity main = loginToMain();
        // The add button is looked up from the list's root view, since it lies outside the list.
        datarooms(main).getRootView().findViewById(R.id.fab_addDataroom).performClick();
        Activity wizard = AppDriver.startNext();
        assertTrue(wizard instanceof WizardActivity);
        View next = wizard.findViewById(R.id.id_valid_name_btn);
        assertTrue(waitTicking(next::hasOnClickListeners)); // the steps are built once the users have come
        assertFalse(next.isEnabled());          // no name, no next step
        EditText name = wizard.findViewById(R.id.id_dataroom_name);
        name.setText("Board");                  // a name of the user's already: refused, the wizard stays
        // All three steps are pressed with the taken name, which the server refuses.
        next.performClick();
        wizard.findViewById(R.id.id_valid_collabs_btn).performClick();
        wizard.findViewById(R.id.id_valid_dataroomconfig_btn).performClick();
        // Once server.isQuiet holds, the refused creation must have left the wizard open.
        assertTrue(AppDriver.waitFor(server::isQuiet));
        assertFalse(wizard.isFinishing());
        name.setText("Project X");
        // A non-empty name enables the first step's button.
        assertTrue(next.isEnabled());
        next.performClick();

        AutoCompleteTextView registered = wizard.findViewById(R.id.collab_name_edittext);
        registered.setText("Anna");
        // Picks the first suggestion with null views and position 0, so the listener works from
        // the position alone.
        registered.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Opens the dialog for a collaborator without an account.
        wizard.findViewById(R.id.addCollab_btn).performClick();
        AddNewCollabDialog external = (AddNewCollabDialog) ShadowDialog.getLatestDialog();
        external.getNameTextView().setText("Eve Martin");
        external.getemailTextView().setText("eve.martin@");
        external.getButtonAdd().performClick();
        // An incomplete address brings up an alert, and the dialog stays open.
        assertEquals(wizard.getString(R.string.ERROR_INVALID_EMAIL), AppDriver.alert());
        external.getemailTextView().setText("eve.martin@example.com");
        external.getButtonAdd().performClick();
        assertFalse(external.isShowing());
        wizard.findViewById(R.id.id_valid_collabs_btn).performClick();
        wizard.findViewById(R.id.id_valid_dataroomconfig_btn).performClick();

        assertTrue(waitTicking(() -> StoreQueries.datarooms(store).contains("Project X")));
        List<String> users = new ArrayList<>();
        for (DmsStore.Collab c : StoreQueries.dataroom(store, "Project X").users) {
            users.add(c.user + " " + c.fullname + " " + c.email + " " + c.permissions);
        }
        // Each entry reads user, full name, email and permissions. The registered collaborator has
        // its id with an empty name and email, hence three spaces, while the external one has user
        // 0 with a name and email; both get DOWNLOAD.
        assertEquals(Arrays.asList(anna.id + "   [DOWNLOAD]", "0 Eve Martin eve.martin@example.com [DOWNLOAD]"), users);
    }

    @Test
    public void aDataroomIsCreatedFromTheDestinationDialog() throws Exception {
        Activity main = loginToMain();
        clickText(CommentsJobsTest.welcomeSheet((FragmentActivity) main), "Déplacer");
        // Déplacer opens the destination dialog, a framework fragment, not a support one.
        assertTrue(waitTicking(() -> main.getFragmentManager().findFragmentByTag("DestinationChoiceDialog") != null));
        android.app.DialogFragment destination = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("DestinationChoiceDialog");
        // Waits until the destination list shows the datarooms.
        assertTrue(waitTicking(() -> withText(destination.getView(), "Board") != null));
        // The dialog's add button starts the wizard.
        destination.getView().findViewById(R.id.btnAddNew).performClick();
        Activity wizard = AppDriver.startNext();
        assertTrue(waitTicking(wizard.findViewById(R.id.id_valid_name_btn)::hasOnClickListeners));
        ((EditText) wizard.findViewById(R.id.id_dataroom_name)).setText("Deliveries");
        wizard.findViewById(R.id.id_valid_name_btn).performClick();
        wizard.findViewById(R.id.id_valid_collabs_btn).performClick();
        wizard.findViewById(R.id.id_valid_dataroomconfig_btn).performClick();
        // Accepting the three steps with no collaborators finishes the wizard once the room is
        // created.
        assertTrue(waitTicking(wizard::isFinishing));
        assertTrue(StoreQueries.datarooms(store).contains("Deliveries"));
    }

    @Test
    public void aDataroomIsRenamedAndACollaboratorRemovedFromItsDetails() throws Exception {
        Activity details = boardDetails(loginToMain());
        // Modify opens the wizard on Board.
        details.findViewById(R.id.row_action_modify_btn).performClick();
        Activity wizard = AppDriver.startNext();
        EditText name = wizard.findViewById(R.id.id_dataroom_name);
        // The wizard fills in the current name once it has loaded the dataroom.
        assertTrue(waitTicking(() -> name.getText().toString().equals("Board")));
        name.setText("Board 2025");
        wizard.findViewById(R.id.id_valid_name_btn).performClick();
        assertTrue(AppDriver.texts(wizard).contains("Anna Smith"));
        // Removes the only collaborator listed.
        wizard.findViewById(R.id.collab_remove_btn).performClick();
        assertFalse(AppDriver.texts(wizard).contains("Anna Smith"));
        wizard.findViewById(R.id.id_valid_collabs_btn).performClick();
        wizard.findViewById(R.id.id_valid_dataroomconfig_btn).performClick();
        assertTrue(waitTicking(() -> StoreQueries.datarooms(store).contains("Board 2025")));
        // The renamed room is left with no collaborators.
        assertTrue(StoreQueries.dataroom(store, "Board 2025").users.isEmpty());
    }

    @Test
    public void contactsAndCalendarAreBackedUpAndOnlyWhatChangedIsSentAgain() throws Exception {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Granted before login, since the backup reads contacts and calendar and works with files.
        app.grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALENDAR,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Device contacts = new Device();
        // MatrixCursor takes each row as values for the projection's columns in order, so a row
        // must have as many values as the app asks for columns. This row is a contact with a phone
        // number.
        contacts.rows.add(new Object[]{1L, "Alice Martin", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "+33 1 23 45 67 89"});
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        // An empty calendar, which still yields one backup file.
        ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, new Device());
        Activity main = loginToMain();

        backUp(main);
        // Backup files go into a folder named after Build.MODEL; the calendar file is the one
        // awaited.
        assertTrue(waitTicking(() -> store.documentsNamed(Build.MODEL, "backupCalendar").size() == 1));
        DmsStore.Doc vcf = store.documentsNamed(Build.MODEL, "backupContacts").get(0);
        DmsStore.Doc ics = store.documentsNamed(Build.MODEL, "backupCalendar").get(0);
        // The first backup creates a dataroom named after the user.
        assertTrue(StoreQueries.datarooms(store).contains("Sauvegarde-John Doe"));

        // Adding a contact changes only the contacts export.
        contacts.rows.add(new Object[]{2L, "Bruno Petit", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "bruno@example.com"});
        backUp(main);
        // The contacts file gets a second version while the unchanged calendar keeps one, and no
        // second backup dataroom is made.
        assertTrue(waitTicking(() -> store.versionCount(vcf) == 2));
        assertEquals(1, store.versionCount(ics));
        assertEquals(1, Collections.frequency(StoreQueries.datarooms(store), "Sauvegarde-John Doe"));
    }

    /** Settings, security, backup: the wizard's three steps with what it proposes. */
    private void backUp(Activity main) throws Exception {
        // Settings, then security, then the edit_backup preference, which starts the wizard.
        click(nested(main, "security"), "edit_backup");
        Activity wizard = AppDriver.startNext();
        // The first step's button shows once the wizard has loaded.
        assertTrue(waitTicking(() -> wizard.findViewById(R.id.id_valid_data_btn).isShown()));
        wizard.findViewById(R.id.id_valid_data_btn).performClick();
        // The proposed destination is the backup dataroom's name.
        assertEquals("Sauvegarde-John Doe", ((EditText) wizard.findViewById(R.id.id_destination_textview)).getText().toString());
        wizard.findViewById(R.id.id_valid_dest_btn).performClick();
        wizard.findViewById(R.id.id_valid_backupconfig_bnt).performClick();
        assertTrue(waitTicking(wizard::isFinishing));
    }

    /** The device's contacts or calendar: the rows it answers, with the columns asked for. */
    public static class Device extends ContentProvider {
        /**
         * The test may add rows between backups, and every query returns all of them.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The URI, selection, arguments and sort are ignored: each query gets every row, with
            // the projection as columns.
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] row : rows) {
                c.addRow(row);
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider serve queries once registered.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Writes change nothing: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Section 8, once its list is shown. */
    private static RecyclerView datarooms(Activity main) {
        // Section 8 is the dataroom list.
        section(8).getView().performClick();
        // The container appears once the fragment transaction has run, and the rows once the
        // server's answer is bound.
        assertTrue(waitTicking(() -> main.findViewById(R.id.mListContainer) != null));
        RecyclerView list = main.findViewById(R.id.mListContainer).findViewById(android.R.id.list);
        assertTrue(waitTicking(() -> list.getChildCount() > 0));
        return list;
    }

    /** The first dataroom's (Board's) details, from its action sheet. */
    private static Activity boardDetails(Activity main) {
        // Row 0 is Board.
        datarooms(main).getChildAt(0).findViewById(R.id.menu_overflow).performClick();
        clickText(sheet(main), "Voir les informations");
        return AppDriver.startNext();
    }

    /** The dataroom action sheet, once shown. */
    private static View sheet(Activity main) {
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        // Waits for the sheet fragment tagged DATAROOM, whose views are in the dialog's own
        // window.
        assertTrue(waitTicking(() -> fm.findFragmentByTag("DATAROOM") != null));
        return ((DialogFragment) fm.findFragmentByTag("DATAROOM")).getDialog().getWindow().getDecorView();
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the name of each laid-out row, in on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.dataroom_name)).getText().toString());
        }
        return out;
    }
}
