/*
 * Drives the app end to end under Robolectric against the DmsStore stub server held by ServerTest.
 * Each test logs in, works the screens through AppDriver and the helpers here, then checks what
 * reached the stub. The helpers find views by the start of their text, climb to a clickable
 * ancestor, and advance the shadow clock before taps and menu clicks. pick and share feed outside
 * files in through a picker result or a send intent.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.alert;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.first;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.next;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarotro.material.widget.Switch;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainonline.MainMenuActivity;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;
import com.drarotro.mobile.dmi.dmiopenbee.screens.SplashscreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import dmsstub.DmsStore;
import dmsstub.Main;

/** Adding documents and versions, the filing queue and submitting a document as a task. */
public class AddDocumentsJobsTest extends ServerTest {

    /**
     * Granted before each test; one test denies them to force the permission request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void modules() {
        // Turns on the DOCS, FILING and TASKS plugins in the stub and grants camera and storage,
        // so by default no test stops at a permission prompt.
        store.setPlugins(Arrays.asList("DOCS", "FILING", "TASKS"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** Picks a file in the activity's pending picker and returns the screen the app opens next. */
    private Activity pick(Activity activity, String fileName) throws Exception {
        // The picker must be the next started activity and a GET_CONTENT intent. Its result is
        // then delivered back to the activity that launched it.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(outsideFile(fileName)));
        return next(CollapsingMainActivity.class);
    }

    /** A file of another app, as the picker or a share hands it in. */
    private static Uri outsideFile(String fileName) throws Exception {
        // A fresh temp directory outside the app's data, so the launcher's in-app check does not
        // skip the file when it is shared. The bytes begin with a PDF header.
        File file = new File(Files.createTempDirectory("other-app").toFile(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4 offer".getBytes());
        }
        return Uri.fromFile(file);
    }

    private static void menu(Activity activity, int id) {
        // Each click first advances the shadow clock by two seconds, keeping clicks spaced in
        // time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(activity).clickMenuItem(id);
    }

    /** The value field of the add screen's metadata row titled so. */
    private static <T extends View> T field(Activity add, String title, Class<T> type) {
        View content = add.findViewById(R.id.metaDataContent);
        // The title must be visible under metaDataContent; otherwise find returns null and the
        // climb fails. The climb stops at the direct child of metaDataContent, the row, whose
        // first view of the asked type is the value field.
        View row = find(content, title);
        while (row.getParent() != content) {
            row = (View) row.getParent();
        }
        return first(row, type);
    }

    /** Taps the shown item (list row, drawer section, button) whose text starts so, once it shows. */
    private static void tap(View root, String text) {
        // The lambda returns false while the label is missing, so the wait goes on until the label
        // appears.
        assertTrue(AppDriver.waitFor(() -> {
            TextView label = find(root, text);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            for (View v = label; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                // The nearest ancestor inside a list wins and is clicked as an item at its
                // position; otherwise the nearest ancestor with a click listener is clicked.
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    return list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
            return false;
        }));
    }

    private static TextView find(View view, String text) {
        // Hidden subtrees are skipped. The search is depth-first in child order and the first
        // prefix match wins, so "Scan" would also match "Scan 001".
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** In the destination dialog the screen opened, enters the folder and files there. */
    private static void chooseDestination(Activity activity, String folder) {
        // The fragment is looked up by its tag in the framework fragment manager. After
        // validation, the looper is idled for 200 ms so posted work runs.
        assertTrue(AppDriver.waitFor(() -> activity.getFragmentManager().findFragmentByTag("DestinationChoiceDialog") != null));
        View dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("DestinationChoiceDialog")).getView();
        tap(dialog, folder);
        dialog.findViewById(R.id.btnValidateBrowse).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Logs in and opens the details of Projects/Welcome.pdf from the documents. */
    private Activity welcomeDetails() throws Exception {
        // Taps the Projects folder row, then the Welcome document in it; the details screen is the
        // activity that the tap started.
        Activity main = loginToMain();
        tap(screen(main), "Projects");
        tap(screen(main), "Welcome");
        return AppDriver.startNext();
    }

    @Test
    public void addANewVersionFromTheGallery() throws Exception {
        DmsStore.Doc welcome = store.documentsNamed("Projects", "Welcome").get(0);
        Activity details = welcomeDetails();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(details).contains("Welcome.pdf")));
        menu(details, R.id.add_version_gallery);
        Activity add = pick(details, "Welcome v2.pdf");
        menu(add, R.id.add_document_item);
        // The count must reach 2, so the upload has to add a version to Welcome rather than a new
        // document.
        assertTrue(AppDriver.waitFor(() -> store.versionCount(welcome) == 2));
    }

    @Test
    public void aNewVersionAskedBeforeStorageIsAllowedStaysANewVersion() throws Exception {
        DmsStore.Doc welcome = store.documentsNamed("Projects", "Welcome").get(0);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        Activity details = welcomeDetails();
        menu(details, R.id.add_version_gallery);
        // The gallery action must first request storage with code 77.
        assertEquals(77, shadowOf(details).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Delivers the grant as the system would after the prompt; the picker that follows must
        // still lead to a new version of Welcome.
        details.onRequestPermissionsResult(77, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Activity add = pick(details, "Welcome v2.pdf");
        menu(add, R.id.add_document_item);
        assertTrue(AppDriver.waitFor(() -> store.versionCount(welcome) == 2));
    }

    @Test
    public void addAPickedFileWithATypeAndItsMetadata() throws Exception {
        DmsStore.Type receipt = store.addType("Receipt");
        receipt.addMeta(store, "Shop", "VARCHAR", true);
        receipt.addMeta(store, "Category", "LIST", false, "Office", "Travel", "IT");
        receipt.addMeta(store, "Date", "DATE", false);
        receipt.addMeta(store, "Paid", "BOOLEAN", false);
        Activity main = loginToMain();
        main.findViewById(R.id.fab_addgellery).performClick();
        Activity add = pick(main, "Receipt.pdf");
        ((EditText) add.findViewById(R.id.descriptionEdittext)).setText("Train tickets");
        ((Switch) add.findViewById(R.id.switch_types)).setChecked(true);
        Spinner types = add.findViewById(R.id.indexTypesSpinner);
        // The spinner is ready once it counts three entries; index 2 is then selected and the
        // looper idled before the metadata fields are used.
        assertTrue(AppDriver.waitFor(() -> types.getCount() == 3));
        types.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The mandatory "Shop" is empty, then the title: each stops the upload.
        menu(add, R.id.add_document_item);
        assertEquals(add.getString(R.string.DOC_ADD_DOC_ERROR_METADATAS), ShadowToast.getTextOfLatestToast());
        field(add, "Shop", EditText.class).setText("Rail");
        field(add, "Category", Spinner.class).setSelection(1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        field(add, "Date", TextView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March. The date is shown unpadded as
        // "2025-3-5" and sent as "2025-03-05".
        picker.updateDate(2025, 2, 5);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-3-5", field(add, "Date", TextView.class).getText().toString());
        field(add, "Paid", CheckBox.class).setChecked(true);
        menu(add, R.id.add_document_item);
        // The missing title is reported as an alert rather than a toast, and only after the
        // metadata check passes.
        assertEquals(add.getString(R.string.DOC_ADD_DOC_ERROR_NAME_FIELD), alert());
        ((EditText) add.findViewById(R.id.editTextTitle)).setText("Tickets");
        menu(add, R.id.add_document_item);
        assertTrue(AppDriver.waitFor(() -> add.isFinishing()));
        AppDriver.backTo(main);
        // The list shows the typed title with the picked file's extension, and the stub files the
        // document in Home.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(main).contains("Tickets.pdf")));
        DmsStore.Doc doc = store.documentsNamed("Home", "Tickets").get(0);
        assertEquals("Train tickets", doc.description);
        assertEquals("Rail", store.metadataValue(doc, "Shop"));
        // Index 1 of Office, Travel, IT is Travel; the checked box is stored as "1".
        assertEquals("Travel", store.metadataValue(doc, "Category"));
        assertEquals("2025-03-05", store.metadataValue(doc, "Date"));
        assertEquals("1", store.metadataValue(doc, "Paid"));
    }

    @Test
    public void fileAQueuedDocumentWithItsTypeIntoAFolder() throws Exception {
        Activity main = loginToMain();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // Opens the drawer without animation and enters the filing queue section, where the stub's
        // queued "Scan 001" is listed.
        tap(screen(main), main.getString(R.string.MENU_FILING));
        tap(screen(main), "Scan 001");
        Activity add = AppDriver.startNext();
        ((Switch) add.findViewById(R.id.switch_types)).setChecked(true);
        Spinner types = add.findViewById(R.id.indexTypesSpinner);
        assertTrue(AppDriver.waitFor(() -> types.getCount() == 2));
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The type chosen at index 1 shows one text field, which the stub stores as Supplier.
        first(add.findViewById(R.id.metaDataContent), EditText.class).setText("Globex");
        menu(add, R.id.add_document_item);
        chooseDestination(add, "Invoices");
        assertTrue(AppDriver.waitFor(() -> !store.documentsNamed("Invoices", "Scan 001").isEmpty()));
        assertEquals("Globex", store.metadataValue(store.documentsNamed("Invoices", "Scan 001").get(0), "Supplier"));
        // After filing, the lookup with a null folder no longer finds the document.
        assertTrue(store.documentsNamed(null, "Scan 001").isEmpty());
    }

    @Test
    public void submitADocumentAsATaskToAUserAndAGroupForAll() throws Exception {
        DmsStore.Doc welcome = store.documentsNamed("Projects", "Welcome").get(0);
        Activity details = welcomeDetails();
        menu(details, R.id.details_submit_doc);
        Activity submit = AppDriver.startNext();
        AutoCompleteTextView recipients = first(submit.findViewById(R.id.chips_input), AutoCompleteTextView.class);
        assertTrue(AppDriver.waitFor(() -> recipients.getAdapter() != null));
        menu(submit, R.id.submit_validate);
        // Validating with no recipients stops with a toast.
        assertEquals(submit.getString(R.string.SUBMIT_TASK_ERROR_MISSING_RECIPIENTS), ShadowToast.getTextOfLatestToast());
        recipients.requestFocus();
        for (String name : new String[]{"Anna", "Accounting"}) {
            recipients.setText(name);
            // Each name must narrow the suggestions to exactly one; the drop-down is then shown
            // and that row tapped in the latest popup window.
            assertTrue(AppDriver.waitFor(() -> recipients.getAdapter().getCount() == 1));
            recipients.showDropDown();
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), name);
        }
        // With a group, who executes is asked: all of them.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.submit_radio_row).getVisibility());
        submit.findViewById(R.id.submit_execute_all).performClick();
        menu(submit, R.id.submit_validate);
        assertTrue(AppDriver.waitFor(() -> submit.isFinishing()));
        DmsStore.Task task = store.tasks().get(store.tasks().size() - 1);
        assertEquals(welcome.id, task.doc);
        assertEquals(submit.getString(R.string.SUBMIT_TASK_ACTION_INFOS), task.actionName);
        // One actor is the user and the second is the group, stored with a "group:" prefix.
        // Choosing execute-all is recorded as group strategy 1, and both checked users must count
        // as actors.
        assertEquals(2, task.actors.size());
        assertTrue(task.actors.get(1).startsWith("group:"));
        assertEquals(1, task.groupStrategy);
        assertTrue(store.isActor("asmith", task) && store.isActor("jdoe", task));
    }

    /** Shares a file to the app's launcher, logs in and returns the add screen the drawer opens. */
    private Activity share(String fileName) throws Exception {
        // The launcher receives ACTION_SEND with the file as EXTRA_STREAM. With no session it
        // opens the login screen, where the test logs in by hand.
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SplashscreenActivity.class).setAction(Intent.ACTION_SEND)
                .setType("application/pdf").putExtra(Intent.EXTRA_STREAM, outsideFile(fileName)));
        loginManually(AppDriver.startNext(), Main.LOGIN, Main.PASSWORD);
        next(MainMenuActivity.class); // the drawer, which opens the add screen
        return AppDriver.startNext();
    }

    @Test
    public void addAFileSharedFromAnotherApp() throws Exception {
        Activity add = share("Shared.pdf");
        ((EditText) add.findViewById(R.id.editTextTitle)).setText("Shared offer");
        menu(add, R.id.add_document_item);
        chooseDestination(add, "Projects");
        // The shared file must be filed in the chosen Projects folder under the typed title.
        assertTrue(AppDriver.waitFor(() -> !store.documentsNamed("Projects", "Shared offer").isEmpty()));
    }

    @Test
    public void aPickedFileWithoutExtensionIsRefused() throws Exception {
        Activity main = loginToMain();
        main.findViewById(R.id.fab_addgellery).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A picked file named "notes" has no extension, so the app alerts UI_ERROR_DOC_TYPE and no
        // add screen opens.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(outsideFile("notes")));
        assertTrue(AppDriver.waitFor(() -> alert() != null));
        assertEquals(main.getString(R.string.UI_ERROR_DOC_TYPE), alert());
        assertFalse(AppDriver.isNext(CollapsingMainActivity.class));
    }

    @Test
    public void addAPhotoAtASmallerSize() throws Exception {
        Activity main = loginToMain();
        main.findViewById(R.id.fab_addphoto).performClick();
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent writes to the path the app stored in preferences. The test puts a 400
        // x 300 JPEG there and returns OK with no data.
        String photo = PreferenceManager.getDefaultSharedPreferences(main).getString("file_path_image_to_add", null);
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Activity add = next(CollapsingMainActivity.class);
        ((EditText) add.findViewById(R.id.editTextTitle)).setText("Whiteboard");
        menu(add, R.id.add_document_item);
        assertTrue(AppDriver.waitFor(() -> alert() != null));
        AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the first size offered must give an upload 160 pixels wide, checked by decoding
        // the bytes the stub received.
        shadowOf(sizes).clickOnItem(0);
        sizes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(AppDriver.waitFor(() -> !store.documentsNamed("Home", "Whiteboard").isEmpty()));
        byte[] sent = store.content(store.documentsNamed("Home", "Whiteboard").get(0));
        assertEquals(160, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    @Test
    public void aSharedFileOfATypeWithAFilingRuleGoesWhereTheRuleShows() throws Exception {
        DmsStore.Type offer = store.addType("Offer");
        offer.addMeta(store, "Client", "VARCHAR", true);
        // The folder rule is "/Projects <Client>" and the name rule "<Client>". With Client Acme,
        // the confirm dialog's two-pair message holds the folder line /Projects/Acme and ends with
        // the name Acme.
        offer.setRule("/Projects <Client>", "<Client>");
        Activity add = share("Quote.pdf");
        ((EditText) add.findViewById(R.id.editTextTitle)).setText("Quote");
        ((Switch) add.findViewById(R.id.switch_types)).setChecked(true);
        Spinner types = add.findViewById(R.id.indexTypesSpinner);
        assertTrue(AppDriver.waitFor(() -> types.getCount() == 3));
        types.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        first(add.findViewById(R.id.metaDataContent), EditText.class).setText("Acme");
        menu(add, R.id.add_document_item);
        ConfirmDialog plan = (ConfirmDialog) ShadowDialog.getLatestDialog();
        String planned = ((TextView) plan.findViewById(R.id.message)).getText().toString();
        assertTrue(planned, planned.contains("\n/Projects/Acme\n") && planned.endsWith("\nAcme"));
        plan.getButtonAccept().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After accepting, the stub must hold a document named Acme in a folder named Acme.
        assertTrue(AppDriver.waitFor(() -> !store.documentsNamed("Acme", "Acme").isEmpty()));
    }
}
