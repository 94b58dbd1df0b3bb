/*
 * Robolectric tests that drive the tasks section of the app against the stub document server whose
 * in-memory store comes from ServerTest. Each test seeds or edits tasks in that store, walks the
 * screens by clicking views, then checks the store or the rows shown. The helpers chain together:
 * openTasks logs in and waits for the to-do list, tapRow and followedTaskSheet open a task,
 * roundTrip or AppDriver.startNext take the screen the app started, and pane, pick and rows read
 * or set the views inside it. Started-activity intents sit in one queue that roundTrip, started
 * and the AppDriver starters consume in order, so each screen must be taken before the next
 * request is read. Some state is static and outlives a single screen: the drawer toolbar's menu,
 * Navigation's current documents and WFTaskActivity's PDF-ready flag.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.alert;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.first;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.section;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.signature.SignatureActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wfsignature.WFSetSignatureActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import dmsstub.DmsStore;
import dmsstub.Main;

/** Issue 15: the tasks section, task execution, workflow steps and signing. */
public class TasksJobsTest extends ServerTest {

    /** Logs in and opens drawer section 9 (tasks); returns the main screen once the to-do list is loaded. */
    private Activity openTasks() throws Exception {
        // Login comes from the ServerTest base.
        Activity main = loginToMain();
        section(9).getView().performClick();
        // The list fills asynchronously, and rows returns an empty list until the recycler view
        // exists and is visible. A size above zero therefore means at least one task row has been
        // laid out.
        assertTrue(AppDriver.waitFor(() -> rows(main, R.id.todo_tasks_recycler_view).size() > 0));
        return main;
    }

    /** Starts the screen the app asked for, lets the test act on it, and returns its result to the caller. */
    private static void roundTrip(Activity caller, Consumer<Activity> act) throws Exception {
        // Takes the oldest intent the app asked to start, so the caller must have triggered that
        // start just before. The same intent object is later passed as the request to
        // receiveResult.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = AppDriver.start(intent);
        act.accept(screen);
        // The lambda is expected to end the screen. Waiting on isFinishing makes the result code
        // and result intent final before they are read.
        assertTrue(AppDriver.waitFor(screen::isFinishing));
        // Hands the screen's result back to the caller as an activity result, which is what makes
        // the caller react, for example refetching its list after a filter is applied.
        shadowOf(caller).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Picks a day in the date picker the screen shows, then accepts the time picker that follows. */
    private static void pickDate(long time) {
        // Calendar months count from zero, and DatePickerDialog.updateDate takes the same
        // zero-based month, so the fields pass through without adjustment.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // The looper is idled first so that the dialog the click posted has been shown and is the
        // one getLatestDialog returns.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the time picker appear before it is fetched as the latest dialog. It is cast
        // to AlertDialog, which TimePickerDialog extends, and accepted with its preset time.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A final idle runs whatever accepting the time posted, such as the filter screen opening
        // its next picker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app asked for that screen (other requests, such as permissions, are passed over). */
    private static boolean started(Class<? extends Activity> screen) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each call consumes one queued intent. Because && binds tighter than ||, this reads i !=
        // null && (match || recurse). Intents that don't match, including ones with no component,
        // are dropped and the next one is checked, until one matches (true) or the queue is empty
        // (false). A false result leaves the queue drained, and under waitFor each retry sees only
        // what arrived since the last try.
        return i != null && (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()) || started(screen));
    }

    /** Taps the row of the named task in a list. */
    private static void tapRow(Activity a, int listId, String name) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the list's double-tap guard
        // indexOf counts the laid-out children in the same order getChildAt uses. The name must be
        // on screen: otherwise indexOf gives -1, getChildAt returns null and the click throws.
        list.getChildAt(rows(a, listId).indexOf(name)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the to-follow tab and taps the named task; returns the action sheet's actions. */
    private static LinearLayout followedTaskSheet(Activity main, String name) {
        ((TabLayout) main.findViewById(R.id.tasks_list_tablayout)).getTabAt(1).select();
        // Tab index 1 is the to-follow list, and the wait covers its asynchronous load.
        assertTrue(AppDriver.waitFor(() -> rows(main, R.id.tofollow_tasks_recycler_view).contains(name)));
        tapRow(main, R.id.tofollow_tasks_recycler_view, name);
        // The sheet is looked up by its fragment tag, so it must already have been added during
        // the idle that follows the row tap.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("OBTaskActionSheet");
        return (LinearLayout) sheet.getDialog().findViewById(R.id.linearLayout_body);
    }

    /** Taps the action of a sheet that reads so. */
    private static void tapAction(LinearLayout actions, int text) {
        // The action is matched by its displayed, localized text rather than by an id. The idle
        // then runs what the tap posted.
        AppDriver.clickText(actions, actions.getContext().getString(text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A task the seeded user follows (initiated) with Anna as actor. */
    private DmsStore.Task followed(String name, String status) {
        // The task sits on the same document as the seeded "Approve invoice" task, passes the
        // logged-in seed user as the third argument and gets one actor string of the form "user:"
        // plus a user id. Groups elsewhere use "group:" plus an id.
        DmsStore.Task t = store.addTask(name, "Check", store.doc(store.taskNamed("Approve invoice").doc), store.userByLogin(Main.LOGIN),
                "user:" + store.userByLogin("asmith").id);
        // The status is set after creation because addTask takes none.
        t.status = status;
        return t;
    }

    /** The view of the pane the app put in the screen's content container (form, chooser). */
    private static View pane(Activity a) {
        // Uses the platform fragment manager, not the support one, since the form and chooser
        // panes live in frame_container. A null result means no pane yet, which the callers' waits
        // treat as not ready.
        Fragment f = a.getFragmentManager().findFragmentById(R.id.frame_container);
        return f == null ? null : f.getView();
    }

    /** Picks the entry of a chooser's spinner whose row shows that text in the given view. */
    private static void pick(Spinner spinner, int textId, String text) {
        // Each row view is built fresh from the adapter with no recycled view, so its text can be
        // read without the spinner being laid out. Every matching index is selected: with
        // duplicate texts the last one wins, and with no match the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            View item = spinner.getAdapter().getView(i, null, spinner);
            if (((TextView) item.findViewById(textId)).getText().toString().equals(text)) {
                spinner.setSelection(i);
            }
        }
        // Idling delivers the selection to the spinner's listener before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The task names of the rows a list shows. */
    private static List<String> rows(Activity a, int listId) {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // A missing or hidden list reads as empty, which keeps waits false while the list is still
        // loading or has been swapped out.
        if (list == null || list.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Only children the RecyclerView has laid out are read, so tasks scrolled off screen are
        // not in the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.task_name)).getText().toString());
        }
        return out;
    }

    @Test
    public void todoListSortsAndSearchesMyOpenTasks() throws Exception {
        Activity main = openTasks();
        // By default the welcome review comes before "Approve invoice".
        assertEquals(Arrays.asList("Review the welcome page", "Approve invoice"), rows(main, R.id.todo_tasks_recycler_view));
        Menu menu = MaterialNavigationDrawer.mToolbar.getMenu();
        // Sorting goes through the static drawer toolbar's menu. The list reorders asynchronously,
        // hence the wait for the name order to flip.
        menu.performIdentifierAction(R.id.tasks_sort_task_name, 0);
        assertTrue(AppDriver.waitFor(() -> rows(main, R.id.todo_tasks_recycler_view).get(0).equals("Approve invoice")));
        ((SearchView) menu.findItem(R.id.item_search).getActionView()).setQuery("WELCOME", false);
        // The query is upper case yet matches "welcome", so the search compares names without
        // regard to case.
        assertTrue(AppDriver.waitFor(() -> rows(main, R.id.todo_tasks_recycler_view).equals(Arrays.asList("Review the welcome page"))));
    }

    @Test
    public void filterByStatusAndExecuteDateRefetchesTheList() throws Exception {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
        long day = 86400000L;
        DmsStore.Task review = store.taskNamed("Review the welcome page");
        review.status = "DONE";
        // The review is finished one day ago, while the audit below is finished ten days ago.
        review.executed = System.currentTimeMillis() - day;
        DmsStore.Task audit = store.addTask("Old audit", "Check", store.doc(review.doc), null, review.actors.get(0));
        audit.status = "DONE";
        audit.executed = System.currentTimeMillis() - 10 * day;
        Activity main = openTasks();
        MaterialNavigationDrawer.mToolbar.getMenu().performIdentifierAction(R.id.item_filter, 0);
        roundTrip(main, filter -> {
            // Each chip tap toggles a status. The expected list below holds only a DONE task, so
            // the filter ends up selecting finished tasks.
            filter.findViewById(R.id.chip_status_processing).performClick();
            filter.findViewById(R.id.chip_status_done).performClick();
            // Tapping the start row opens the start picker, and once it is accepted the app opens
            // the end picker, hence two pickDate calls in a row.
            filter.findViewById(R.id.row_filter_execute_date_from).performClick();
            // The range runs from three days ago to one day ahead. The review (one day ago) falls
            // inside it and the audit (ten days ago) falls outside.
            pickDate(System.currentTimeMillis() - 3 * day); // the end picker follows the start one
            pickDate(System.currentTimeMillis() + day);
            filter.findViewById(R.id.filter_footer_btn_apply).performClick();
        });
        // Only the review passes both the status filter and the date filter once the applied
        // result reaches the list.
        assertTrue(AppDriver.waitFor(() -> rows(main, R.id.todo_tasks_recycler_view).equals(Arrays.asList("Review the welcome page"))));
        assertEquals("2", ((TextView) main.findViewById(R.id.cart_badge)).getText().toString());
    }

    @Test
    public void followedTaskSheetOpensTheDocumentAndCommentsRelaunchesAndPurges() throws Exception {
        // Two followed tasks: one still processing, one done so that it can be purged.
        followed("Check the budget", "PROCESSING");
        followed("Old audit", "DONE");
        Activity main = openTasks();
        tapAction(followedTaskSheet(main, "Check the budget"), R.string.ACTIONSHEET_VIEW_DOCUMENT);
        // started drains the intent queue, and waitFor retries it until the document screen's
        // intent shows up.
        assertTrue(AppDriver.waitFor(() -> started(CollapsingMainActivity.class)));
        // The opened document is read from Navigation's static current documents.
        assertEquals("Invoice 2024-001", Navigation.getCurrent_documents().getDocument().getName());
        // A fresh sheet is opened before each action by tapping the row again.
        tapAction(followedTaskSheet(main, "Check the budget"), R.string.ACTIONSHEET_VIEW_COMMENTS);
        // No wait is needed here: the comments screen is started directly by the tap.
        assertTrue(started(OBCommentActivity.class));
        tapAction(followedTaskSheet(main, "Check the budget"), R.string.ACTIONSHEET_RELAUNCH_EMAIL);
        // Relaunching the email is confirmed only by a toast, compared with the localized
        // end-of-send text.
        assertTrue(AppDriver.waitFor(() -> main.getString(R.string.TASK_ACTION_SEND_EMAIL_END_INFO).equals(ShadowToast.getTextOfLatestToast())));
        tapAction(followedTaskSheet(main, "Old audit"), R.string.ACTIONSHEET_PURGE_TASK);
        // Purging removes the done task both from the to-follow list and from the store, where
        // taskNamed then returns null.
        assertTrue(AppDriver.waitFor(() -> rows(main, R.id.tofollow_tasks_recycler_view).equals(Arrays.asList("Check the budget"))));
        assertEquals(null, store.taskNamed("Old audit"));
    }

    @Test
    public void changingTheActorOfAFollowedTask() throws Exception {
        DmsStore.Task budget = followed("Check the budget", "PROCESSING");
        DmsStore.User me = store.userByLogin(Main.LOGIN);
        // expireOn is 1 ms after the epoch, long past, so the task counts as overdue. The seeded
        // user is both its initiator and its actor, which places it in the to-do list.
        store.addTask("Sort the mail", "Check", store.doc(budget.doc), me, "user:" + me.id).expireOn = 1; // overdue: a sheet in "to do"
        Activity main = openTasks();
        MaterialNavigationDrawer.mToolbar.getMenu().performIdentifierAction(R.id.item_filter, 0);
        roundTrip(main, filter -> {
            filter.findViewById(R.id.chip_status_processing).performClick();
            // The processing and late chips are toggled so that only the overdue task remains in
            // the to-do list.
            filter.findViewById(R.id.chip_status_late).performClick();
            filter.findViewById(R.id.filter_footer_btn_apply).performClick();
        });
        assertTrue(AppDriver.waitFor(() -> rows(main, R.id.todo_tasks_recycler_view).equals(Arrays.asList("Sort the mail"))));
        tapRow(main, R.id.todo_tasks_recycler_view, "Sort the mail");
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        DialogFragment todo = (DialogFragment) fm.findFragmentByTag("OBTaskActionSheet");
        View actions = todo.getDialog().findViewById(R.id.linearLayout_body);
        assertTrue(AppDriver.withText(actions, main.getString(R.string.ACTIONSHEET_RELAUNCH_EMAIL)) != null);
        assertTrue(AppDriver.withText(actions, main.getString(R.string.ACTIONSHEET_CHANGE_ACTOR)) == null); // the to-follow list's only
        // The to-do sheet is dismissed and its removal awaited, so that the next tag lookup finds
        // the to-follow sheet rather than this one.
        todo.dismiss();
        assertTrue(AppDriver.waitFor(() -> fm.findFragmentByTag("OBTaskActionSheet") == null));
        tapAction(followedTaskSheet(main, "Check the budget"), R.string.ACTIONSHEET_CHANGE_ACTOR);
        roundTrip(main, change -> {
            RecyclerView users = (RecyclerView) change.findViewById(R.id.users_recycler_view);
            // More than one user row must load before picking.
            assertTrue(AppDriver.waitFor(() -> users.getChildCount() > 1));
            // The apply button stays disabled until a user is chosen.
            assertFalse(change.findViewById(R.id.apply_change_actor_btn).isEnabled());
            for (int i = 0; i < users.getChildCount(); i++) {
                // The clicked row is the logged-in seed user, as the final assertion on
                // budget.actors shows.
                if (((TextView) users.getChildAt(i).findViewById(R.id.user_name)).getText().toString().equals("John Doe")) {
                    users.getChildAt(i).performClick();
                }
            }
            change.findViewById(R.id.apply_change_actor_btn).performClick();
        });
        // The actor list is replaced by a single entry for the chosen user.
        assertEquals(Arrays.asList("user:" + store.userByLogin(Main.LOGIN).id), budget.actors);
    }

    @Test
    public void validatingAPlainTaskAsksItsMetadataAndTheNextActor() throws Exception {
        DmsStore.Task review = store.taskNamed("Review the welcome page");
        // The "Task" taxonomy plus a required text input make validation go through the metadata
        // form first.
        review.taxonomy = "Task";
        review.addInput(store, "Remarks", "text", true);
        // The following step starts WAITING, has two actors, and is linked to the review through
        // next. Validation must then ask which actor takes it.
        DmsStore.Task publish = store.addTask("Publish the welcome page", "Publish", store.doc(review.doc), null,
                review.actors.get(0), "user:" + store.userByLogin("asmith").id);
        publish.status = "WAITING";
        review.next.add(publish.id);
        Activity main = openTasks();
        tapRow(main, R.id.todo_tasks_recycler_view, "Review the welcome page");
        roundTrip(main, execute -> {
            execute.findViewById(R.id.task_execute_btn_validate).performClick();
            // The form is a pane in frame_container and loads asynchronously.
            assertTrue(AppDriver.waitFor(() -> pane(execute) != null && pane(execute).findViewById(R.id.metaDataContent).isShown()));
            first(pane(execute), EditText.class).setText("Looks good");
            pane(execute).findViewById(R.id.btnValidate).performClick();
            // After the metadata is accepted, the same pane shows the actor chooser with one group
            // row for the single next step.
            assertTrue(AppDriver.waitFor(() -> pane(execute).findViewById(R.id.listGroupeActors) != null
                    && ((ListView) pane(execute).findViewById(R.id.listGroupeActors)).getChildCount() == 1));
            // The actor spinner's rows show the user name in R.id.title.
            pick(first(pane(execute), Spinner.class), R.id.title, "Anna Smith");
            pane(execute).findViewById(R.id.btnValidate).performClick();
        });
        assertEquals("DONE", review.status);
        // The next step turns PROCESSING with the chosen user as its first actor.
        assertEquals(Arrays.asList("PROCESSING", "user:" + store.userByLogin("asmith").id), Arrays.asList(publish.status, publish.actors.get(0)));
    }

    /** Validates the plain task "Review the welcome page" (its inputs set by the caller); returns its screen once the metadata form shows. */
    private Activity metadataForm() throws Exception {
        // Inputs must be added before this runs, because the form is built from the store when the
        // screen loads.
        store.taskNamed("Review the welcome page").taxonomy = "Task";
        Activity main = openTasks();
        tapRow(main, R.id.todo_tasks_recycler_view, "Review the welcome page");
        // startNext is used instead of roundTrip, so the result never reaches the main screen.
        // These tests check only the store.
        Activity execute = AppDriver.startNext();
        execute.findViewById(R.id.task_execute_btn_validate).performClick();
        assertTrue(AppDriver.waitFor(() -> pane(execute) != null && pane(execute).findViewById(R.id.metaDataContent).isShown()));
        return execute;
    }

    @Test
    public void storedDatesAreSentBackUnchanged() throws Exception {
        DmsStore.Task review = store.taskNamed("Review the welcome page");
        DmsStore.MetaDef due = review.addInput(store, "Due", "datetime", true);
        DmsStore.MetaDef signed = review.addInput(store, "Signed on", "date", true);
        // The two stored values use different shapes, a date-time string and a slash-separated
        // date, to check that neither is reformatted on the way back.
        review.inputValues.put(due.id, "2024-03-05T14:30:00");
        review.inputValues.put(signed.id, "04/03/2024");
        Activity execute = metadataForm();
        // Validating without editing sends the stored values as they were; the wait is on the
        // store because the screen's result is not collected.
        pane(execute).findViewById(R.id.btnValidate).performClick();
        assertTrue(AppDriver.waitFor(() -> review.status.equals("DONE")));
        assertEquals(Arrays.asList("2024-03-05T14:30:00", "04/03/2024"), Arrays.asList(review.inputValues.get(due.id), review.inputValues.get(signed.id)));
    }

    @Test
    public void anEmptyUserGroupFieldListsTheUsers() throws Exception {
        DmsStore.Task review = store.taskNamed("Review the welcome page");
        // A required user_group input with no stored value, so the form offers a spinner listing
        // the users.
        DmsStore.MetaDef reviewer = review.addInput(store, "Reviewer", "user_group", true);
        Activity execute = metadataForm();
        pick(first(pane(execute), Spinner.class), R.id.title, "Anna Smith");
        pane(execute).findViewById(R.id.btnValidate).performClick();
        assertTrue(AppDriver.waitFor(() -> review.status.equals("DONE")));
        // The chosen user is stored in the "user:" plus id form.
        assertEquals("user:" + store.userByLogin("asmith").id, review.inputValues.get(reviewer.id));
    }

    @Test
    public void aStoredGroupIsSentOnlyByItsOwnUserGroupField() throws Exception {
        DmsStore.Task review = store.taskNamed("Review the welcome page");
        // Two optional user_group fields, and only the first gets a stored group value.
        DmsStore.MetaDef team = review.addInput(store, "Team", "user_group", false);
        DmsStore.MetaDef deputy = review.addInput(store, "Deputy", "user_group", false);
        String group = "group:" + store.addGroup("Editors").id;
        review.inputValues.put(team.id, group);
        Activity execute = metadataForm();
        pane(execute).findViewById(R.id.btnValidate).performClick();
        assertTrue(AppDriver.waitFor(() -> review.status.equals("DONE")));
        // The group value returns only through its own field, while the other field comes back as
        // an empty string.
        assertEquals(Arrays.asList(group, ""), Arrays.asList(review.inputValues.get(team.id), review.inputValues.get(deputy.id)));
    }

    @Test
    public void refusingAPlainTaskRejectsItOnTheServer() throws Exception {
        DmsStore.Task review = store.taskNamed("Review the welcome page");
        review.taxonomy = "Task";
        review.addInput(store, "Remarks", "text", true);
        Activity main = openTasks();
        tapRow(main, R.id.todo_tasks_recycler_view, "Review the welcome page");
        roundTrip(main, execute -> {
            Menu menu = ((Toolbar) execute.findViewById(R.id.toolbar)).getMenu();
            // Waiting on the preview item also makes sure the task's document has loaded before
            // its name is checked.
            assertTrue(AppDriver.waitFor(() -> menu.findItem(R.id.task_viewPreview).isVisible())); // the PDF preview is ready
            assertEquals("Welcome", ((TextView) execute.findViewById(R.id.row_document_name_value)).getText().toString());
            execute.findViewById(R.id.task_execute_btn_refuse).performClick();
            assertTrue(AppDriver.waitFor(() -> pane(execute) != null && pane(execute).findViewById(R.id.metaDataContent).isShown()));
            // Refusing reuses the same form and button id, but the button then reads as the reject
            // action.
            Button refuse = pane(execute).findViewById(R.id.btnValidate);
            assertEquals(execute.getString(R.string.WF_ACTION_REJECT), refuse.getText().toString());
            first(pane(execute), EditText.class).setText("Out of date");
            refuse.performClick();
        });
        // A refusal is stored as REJECT.
        assertEquals("REJECT", review.status);
        // The returned result makes the list refetch, and the rejected task drops out of it.
        assertTrue(AppDriver.waitFor(() -> rows(main, R.id.todo_tasks_recycler_view).equals(Arrays.asList("Approve invoice"))));
    }

    @Test
    public void aTaskExecutedMeanwhileIsRefusedByTheServer() throws Exception {
        DmsStore.Task review = store.taskNamed("Review the welcome page");
        review.taxonomy = "Task";
        Activity main = openTasks();
        tapRow(main, R.id.todo_tasks_recycler_view, "Review the welcome page");
        Activity execute = AppDriver.startNext();
        // The status is changed after the screen opened, so the screen still offers validation.
        review.status = "DONE"; // done from another device
        execute.findViewById(R.id.task_execute_btn_validate).performClick();
        assertTrue(AppDriver.waitFor(() -> alert() != null));
        // The server's refusal surfaces as an alert with the invalid-parameter message.
        assertEquals(execute.getString(R.string.ERROR_INVALID_REQUEST_PARAMETER), alert());
        // The failed request leaves the screen open.
        assertFalse(execute.isFinishing());
    }

    @Test
    public void validatingAWorkflowStepAsksTheMetadataAndTheNextActor() throws Exception {
        Activity main = openTasks();
        tapRow(main, R.id.todo_tasks_recycler_view, "Approve invoice");
        roundTrip(main, wf -> {
            // The validate button becomes enabled only once the step has loaded, hence the wait
            // before clicking.
            assertTrue(AppDriver.waitFor(() -> wf.findViewById(R.id.btnValidate).isEnabled()));
            wf.findViewById(R.id.btnValidate).performClick();
            assertTrue(AppDriver.waitFor(() -> pane(wf) != null && pane(wf).findViewById(R.id.metaDataContent).isShown()));
            // Validating with the required field still empty raises the fields-missing alert right
            // away, without going to the server.
            pane(wf).findViewById(R.id.btnValidate).performClick();
            assertEquals(wf.getString(R.string.ERROR_FIELDS_MISSING), alert());
            // The first text field of the form gets the value that makes validation pass.
            first(pane(wf), EditText.class).setText("1200");
            pane(wf).findViewById(R.id.btnValidate).performClick();
            assertTrue(AppDriver.waitFor(() -> pane(wf).findViewById(R.id.listGroupeActors) != null
                    && ((ListView) pane(wf).findViewById(R.id.listGroupeActors)).getChildCount() == 1));
            pick(first(pane(wf), Spinner.class), R.id.title, "Anna Smith");
            pane(wf).findViewById(R.id.btnValidate).performClick();
        });
        // "Pay invoice" is the seeded step that follows "Approve invoice".
        DmsStore.Task pay = store.taskNamed("Pay invoice");
        assertEquals("DONE", store.taskNamed("Approve invoice").status);
        assertEquals(Arrays.asList("PROCESSING", "user:" + store.userByLogin("asmith").id), Arrays.asList(pay.status, pay.actors.get(0)));
    }

    @Test
    public void anOlderServerValidatesTheStepThroughTheWorkflowPath() throws Exception {
        // The stub reports an older server version, which sends validation through the workflow
        // path.
        store.setVersion("6.9.0");
        Navigation.setCurrentWFTaskDocument(null); // the step an earlier session opened
        Activity main = openTasks();
        tapRow(main, R.id.todo_tasks_recycler_view, "Approve invoice");
        Activity wf = AppDriver.startNext();
        // The wait covers the app storing the step in Navigation again and enabling the validate
        // button.
        assertTrue(AppDriver.waitFor(() -> Navigation.getCurrentWFTaskDocument() != null && wf.findViewById(R.id.btnValidate).isEnabled()));
        wf.findViewById(R.id.btnValidate).performClick();
        // In this path the pane goes straight to the actor chooser, with no metadata form first.
        assertTrue(AppDriver.waitFor(() -> pane(wf) != null && ((ListView) pane(wf).findViewById(R.id.listGroupeActors)).getChildCount() == 1));
        pick(first(pane(wf), Spinner.class), R.id.title, "Anna Smith");
        pane(wf).findViewById(R.id.btnValidate).performClick();
        // Without roundTrip, the end of the screen is awaited directly.
        assertTrue(AppDriver.waitFor(wf::isFinishing));
        DmsStore.Task pay = store.taskNamed("Pay invoice");
        assertEquals("DONE", store.taskNamed("Approve invoice").status);
        assertEquals(Arrays.asList("PROCESSING", "user:" + store.userByLogin("asmith").id), Arrays.asList(pay.status, pay.actors.get(0)));
    }

    @Test
    public void aStepWithBranchesStartsTheChosenOneWithItsActor() throws Exception {
        DmsStore.Doc bill = store.doc(store.taskNamed("Approve invoice").doc);
        String john = "user:" + store.userByLogin(Main.LOGIN).id;
        String anna = "user:" + store.userByLogin("asmith").id;
        DmsStore.Task route = store.addWorkflowTask("Claim", "Route claim", bill, true, john);
        route.kind = "ONE";
        DmsStore.Task accept = store.addWorkflowTask("Claim", "Accept claim", bill, false, john, anna);
        DmsStore.Task refuse = store.addWorkflowTask("Claim", "Refuse claim", bill, false, john, anna);
        // The routing step has two possible next steps, and validation offers them in
        // listTasksSpinner.
        route.next.addAll(Arrays.asList(accept.id, refuse.id));
        Activity main = openTasks();
        tapRow(main, R.id.todo_tasks_recycler_view, "Route claim");
        roundTrip(main, wf -> {
            assertTrue(AppDriver.waitFor(() -> wf.findViewById(R.id.btnValidate).isEnabled()));
            wf.findViewById(R.id.btnValidate).performClick();
            assertTrue(AppDriver.waitFor(() -> pane(wf) != null && ((Spinner) pane(wf).findViewById(R.id.listTasksSpinner)).getCount() == 2));
            // Branch rows show their name in R.id.taskName, while actor rows use R.id.title.
            pick((Spinner) pane(wf).findViewById(R.id.listTasksSpinner), R.id.taskName, "Refuse claim");
            pick((Spinner) pane(wf).findViewById(R.id.listActorsSpinner), R.id.title, "Anna Smith");
            pane(wf).findViewById(R.id.btnValidate).performClick();
        });
        // Only the chosen branch starts, with the picked actor as its sole actor; the other stays
        // WAITING.
        assertEquals(Arrays.asList("DONE", "WAITING", "PROCESSING"), Arrays.asList(route.status, accept.status, refuse.status));
        assertEquals(Arrays.asList(anna), refuse.actors);
    }

    @Test
    public void aNextStepWithoutAChosenActorIsRefused() throws Exception {
        DmsStore.Doc bill = store.doc(store.taskNamed("Approve invoice").doc);
        String john = "user:" + store.userByLogin(Main.LOGIN).id;
        DmsStore.Task check = store.addWorkflowTask("Contract", "Check contract", bill, true, john);
        check.next.add(store.addWorkflowTask("Contract", "Sign contract", bill, false, john, "user:" + store.userByLogin("asmith").id).id);
        // The second next step's only actor is a newly added group, so the chooser lists two actor
        // groups.
        check.next.add(store.addWorkflowTask("Contract", "File contract", bill, false, "group:" + store.addGroup("Nobody").id).id);
        Activity main = openTasks();
        tapRow(main, R.id.todo_tasks_recycler_view, "Check contract");
        Activity wf = AppDriver.startNext();
        assertTrue(AppDriver.waitFor(() -> wf.findViewById(R.id.btnValidate).isEnabled()));
        wf.findViewById(R.id.btnValidate).performClick();
        assertTrue(AppDriver.waitFor(() -> pane(wf) != null && ((ListView) pane(wf).findViewById(R.id.listGroupeActors)).getChildCount() == 2));
        // Validating without picking actors raises the fields-missing alert, and the step stays
        // PROCESSING.
        pane(wf).findViewById(R.id.btnValidate).performClick();
        assertEquals(wf.getString(R.string.ERROR_FIELDS_MISSING), alert());
        assertEquals("PROCESSING", check.status);
    }

    /** Opens a new signable step on the invoice, with or without a stored user signature; returns the step's screen once its preview is ready. */
    private WFTaskActivity signableStep(String name, boolean userSignature) throws Exception {
        // The step is added as a new workflow step on the invoice's document, with the seeded user
        // as its actor.
        store.addWorkflowTask("Invoice approval", name, store.doc(store.taskNamed("Approve invoice").doc), true, "user:" + store.userByLogin(Main.LOGIN).id);
        Activity main = openTasks();
        tapRow(main, R.id.todo_tasks_recycler_view, name);
        WFTaskActivity wf = (WFTaskActivity) AppDriver.startNext();
        if (userSignature) {
            // The signature file is written after the screen starts, because its directory is
            // derived from the activity. Its fixed name user_sign.png is where a stored user
            // signature is expected.
            try (FileOutputStream out = new FileOutputStream(Helper.getSignatureDownloadDirectory(wf) + "/user_sign.png")) {
                // A 120×40 ARGB bitmap. PNG is lossless, so the quality argument of 100 has no
                // effect.
                Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out); // the user's stored signature
            }
        }
        // initPDFToSign is a static flag set once the PDF is ready for signing, and it is awaited
        // together with the validate button.
        assertTrue(AppDriver.waitFor(() -> WFTaskActivity.initPDFToSign && wf.findViewById(R.id.btnValidate).isEnabled()));
        return wf;
    }

    /** Draws on the signature pad the app opened and validates it. */
    private static Activity drawAndValidate() {
        // Takes the signature pad screen from the started-activity queue.
        Activity signature = AppDriver.next(SignatureActivity.class);
        AppDriver.draw(signature.findViewById(R.id.taskSignatureImage));
        signature.findViewById(R.id.btnValideDefSignature).performClick();
        // The pad screen is returned so that callers can derive its signature directory.
        return signature;
    }

    @Test
    public void signingTheWorkflowDocumentMergesTheSignatureOnValidation() throws Exception {
        WFTaskActivity wf = signableStep("Sign invoice", true);
        DmsStore.Doc bill = store.doc(store.taskNamed("Sign invoice").doc);
        // The version count before signing is the baseline, since a merged signature is stored as
        // one new version.
        int versions = store.versionCount(bill);
        // The menu selection is called directly on the activity instead of through a toolbar
        // click.
        wf.onOptionsItemSelected(new RoboMenuItem(R.id.wf_add_usersignature));
        Activity sign = AppDriver.startNext();
        // With a stored user signature, the app goes straight to the placement screen.
        assertTrue(sign instanceof WFSetSignatureActivity);
        sign.findViewById(R.id.validSingatureBtn).performClick();
        assertTrue(sign.isFinishing());
        wf.findViewById(R.id.btnValidate).performClick();
        // Validating the step merges the signature, which adds exactly one version to the
        // document.
        assertTrue(AppDriver.waitFor(() -> store.versionCount(bill) == versions + 1));
        assertEquals("DONE", store.taskNamed("Sign invoice").status);
    }

    @Test
    public void aNewSignatureIsDrawnPlacedAndMergedOnValidation() throws Exception {
        WFTaskActivity wf = signableStep("Sign invoice", false);
        DmsStore.Doc bill = store.doc(store.taskNamed("Sign invoice").doc);
        int versions = store.versionCount(bill);
        wf.onOptionsItemSelected(new RoboMenuItem(R.id.wf_add_newsignature));
        drawAndValidate();
        // After drawing, the app opens the placement screen for the new signature.
        Activity place = AppDriver.next(WFSetSignatureActivity.class);
        // The placement screen receives the drawn pad's file through the SIGNPath extra.
        assertTrue(place.getIntent().getStringExtra("SIGNPath").endsWith("/signature.png"));
        place.findViewById(R.id.validSingatureBtn).performClick();
        wf.findViewById(R.id.btnValidate).performClick();
        assertTrue(AppDriver.waitFor(() -> store.versionCount(bill) == versions + 1));
    }

    @Test
    public void fastSignatureStampsTheDocumentWhereItAsks() throws Exception {
        WFTaskActivity wf = signableStep("Stamp invoice", true);
        DmsStore.Doc bill = store.doc(store.taskNamed("Stamp invoice").doc);
        int versions = store.versionCount(bill);
        // Fast signing with a stored signature opens no placement screen, so the step is validated
        // right after the menu action.
        wf.onOptionsItemSelected(new RoboMenuItem(R.id.wf_add_fastsignature));
        wf.findViewById(R.id.btnValidate).performClick();
        assertTrue(AppDriver.waitFor(() -> store.versionCount(bill) == versions + 1));
    }

    @Test
    public void fastSigningWithoutAUserSignatureHasOneDrawnFirst() throws Exception {
        WFTaskActivity wf = signableStep("Stamp invoice", false);
        DmsStore.Doc bill = store.doc(store.taskNamed("Stamp invoice").doc);
        int versions = store.versionCount(bill);
        wf.onOptionsItemSelected(new RoboMenuItem(R.id.wf_add_fastsignature));
        // Without a stored signature, fast signing first opens the signature pad.
        Activity signature = drawAndValidate();
        // The drawn signature is saved as a non-empty fast_sign.png in the pad screen's signature
        // directory before the step is validated.
        assertTrue(new File(Helper.getSignatureDownloadDirectory(signature) + "/fast_sign.png").length() > 0);
        wf.findViewById(R.id.btnValidate).performClick();
        assertTrue(AppDriver.waitFor(() -> store.versionCount(bill) == versions + 1));
    }
}
