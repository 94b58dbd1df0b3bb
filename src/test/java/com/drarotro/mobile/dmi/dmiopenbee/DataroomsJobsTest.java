package com.drarotro.mobile.dmi.dmiopenbee;

import static com.drarotro.mobile.dmi.dmiopenbee.CommentsJobsTest.clickText;
import static com.drarotro.mobile.dmi.dmiopenbee.CommentsJobsTest.frames;
import static com.drarotro.mobile.dmi.dmiopenbee.CommentsJobsTest.section;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.drarotro.mobile.dmi.dmicore.ui.activities.datarooms.DataroomDetailsActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.views.dialog.AddNewCollabDialog;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dmsstub.DmsStore;
import dmsstub.StoreQueries;

/** Datarooms (drawer section 8, shown when the server reports the DATAROOM module), their details and the wizard. */
public class DataroomsJobsTest extends ServerTest {

    private DmsStore.User john, anna;
    private DmsStore.Dataroom board;

    @Before
    public void rooms() throws Exception {
        store.setPlugins(Arrays.asList("DOCS", "DATAROOM"));
        john = store.userByLogin("jdoe");
        anna = store.userByLogin("asmith");
        board = store.addDataroom("Board", john, collab(anna, "READ"));
        store.addDocument(board.folder, "Minutes.txt", "Minutes of the board".getBytes(), john);
        store.addDataroom("Audit 2024", anna, collab(john, "READ"));
    }

    private static DmsStore.Collab collab(DmsStore.User u, String... permissions) {
        DmsStore.Collab c = new DmsStore.Collab();
        c.user = u.id;
        c.permissions.addAll(Arrays.asList(permissions));
        return c;
    }

    @Test
    public void dataroomsAreListedSearchedAndOpened() throws Exception {
        Activity main = loginToMain();
        RecyclerView list = datarooms(main);
        assertTrue(frames(() -> names(list).equals(Arrays.asList("Board", "Audit 2024"))));

        SearchView search = (SearchView) MaterialNavigationDrawer.mToolbar.getMenu().findItem(R.id.search).getActionView();
        search.setQuery("audit", false);
        assertTrue(frames(() -> names(list).equals(Arrays.asList("Audit 2024"))));
        search.setQuery("", false);
        assertTrue(frames(() -> names(list).size() == 2));

        list.getChildAt(0).performClick();
        assertTrue(frames(() -> AppDriver.texts(main).contains("Minutes.txt")));
    }

    @Test
    public void dataroomDetailsShowItsInformationAndDeleteIt() throws Exception {
        store.addComment("folder", board.folder, anna, "Agenda is ready", 0);
        Activity main = loginToMain();
        RecyclerView list = datarooms(main);
        list.getChildAt(0).findViewById(R.id.menu_overflow).performClick();
        clickText(sheet(main), "Voir les informations");
        Intent intent = Shadows.shadowOf(main).peekNextStartedActivity();
        Activity details = AppDriver.startNext();
        assertTrue(details instanceof DataroomDetailsActivity);
        assertTrue(frames(() -> AppDriver.texts(details).containsAll(Arrays.asList("Board", "John Doe", "Agenda is ready"))));
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.row_participants_flex_layout)).getChildCount());

        details.findViewById(R.id.row_action_delete_btn).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        assertTrue(frames(details::isFinishing));
        assertEquals(Arrays.asList("Audit 2024"), StoreQueries.datarooms(store));
        Shadows.shadowOf(main).receiveResult(intent, Shadows.shadowOf(details).getResultCode(), Shadows.shadowOf(details).getResultIntent());
        assertTrue(frames(() -> names(list).equals(Arrays.asList("Audit 2024"))));
    }

    @Test
    public void aDataroomIsCreatedWithTheWizard() throws Exception {
        Activity main = loginToMain();
        datarooms(main).getRootView().findViewById(R.id.fab_addDataroom).performClick();
        Activity wizard = AppDriver.startNext();
        assertTrue(wizard instanceof WizardActivity);
        View next = wizard.findViewById(R.id.id_valid_name_btn);
        assertTrue(frames(() -> WizardActivity.getAllUsers() != null));
        assertFalse(next.isEnabled());          // no name, no next step
        ((EditText) wizard.findViewById(R.id.id_dataroom_name)).setText("Project X");
        assertTrue(next.isEnabled());
        next.performClick();

        AutoCompleteTextView registered = wizard.findViewById(R.id.collab_name_edittext);
        registered.setText("Anna");
        registered.getOnItemClickListener().onItemClick(null, null, 0, 0);
        wizard.findViewById(R.id.addCollab_btn).performClick();
        AddNewCollabDialog external = (AddNewCollabDialog) ShadowDialog.getLatestDialog();
        external.getNameTextView().setText("Eve Martin");
        external.getemailTextView().setText("eve.martin@");
        external.getButtonAdd().performClick();
        assertEquals(wizard.getString(R.string.ERROR_INVALID_EMAIL), alert());
        external.getemailTextView().setText("eve.martin@example.com");
        external.getButtonAdd().performClick();
        assertFalse(external.isShowing());
        wizard.findViewById(R.id.id_valid_collabs_btn).performClick();
        wizard.findViewById(R.id.id_valid_dataroomconfig_btn).performClick();

        assertTrue(frames(() -> StoreQueries.datarooms(store).contains("Project X")));
        List<String> users = new ArrayList<>();
        for (DmsStore.Collab c : StoreQueries.dataroom(store, "Project X").users) {
            users.add(c.user + " " + c.fullname + " " + c.email + " " + c.permissions);
        }
        assertEquals(Arrays.asList(anna.id + "   [DOWNLOAD]", "0 Eve Martin eve.martin@example.com [DOWNLOAD]"), users);
    }

    @Test
    public void aDataroomIsRenamedAndACollaboratorRemovedFromItsDetails() throws Exception {
        Activity main = loginToMain();
        datarooms(main).getChildAt(0).findViewById(R.id.menu_overflow).performClick();
        clickText(sheet(main), "Voir les informations");
        Activity details = AppDriver.startNext();
        details.findViewById(R.id.row_action_modify_btn).performClick();
        Activity wizard = AppDriver.startNext();
        EditText name = wizard.findViewById(R.id.id_dataroom_name);
        assertTrue(frames(() -> name.getText().toString().equals("Board")));
        name.setText("Board 2025");
        wizard.findViewById(R.id.id_valid_name_btn).performClick();
        assertTrue(AppDriver.texts(wizard).contains("Anna Smith"));
        wizard.findViewById(R.id.collab_remove_btn).performClick();
        assertFalse(AppDriver.texts(wizard).contains("Anna Smith"));
        wizard.findViewById(R.id.id_valid_collabs_btn).performClick();
        wizard.findViewById(R.id.id_valid_dataroomconfig_btn).performClick();
        assertTrue(frames(() -> StoreQueries.datarooms(store).contains("Board 2025")));
        assertTrue(StoreQueries.dataroom(store, "Board 2025").users.isEmpty());
    }

    /** The message of the alert shown last. */
    private static String alert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Section 8, once its list is shown. */
    private static RecyclerView datarooms(Activity main) {
        section(8);
        assertTrue(frames(() -> main.findViewById(R.id.mListContainer) != null));
        RecyclerView list = main.findViewById(R.id.mListContainer).findViewById(android.R.id.list);
        assertTrue(frames(() -> list.getChildCount() > 0));
        return list;
    }

    /** The dataroom action sheet, once shown. */
    private static View sheet(Activity main) {
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        assertTrue(frames(() -> fm.findFragmentByTag("DATAROOM") != null));
        return ((DialogFragment) fm.findFragmentByTag("DATAROOM")).getDialog().getWindow().getDecorView();
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.dataroom_name)).getText().toString());
        }
        return out;
    }
}
