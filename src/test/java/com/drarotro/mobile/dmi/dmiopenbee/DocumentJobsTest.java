/*
 * Drives the document screens end to end under Robolectric against a stub server whose data each
 * test puts into store through DmsStore. A test seeds folders, documents, versions, metadata,
 * links or comments, opens a document's details, drives the screens with AppDriver, and then
 * checks both what the screens show and what the store holds. seedLease builds the shared fixture
 * and sets contract and tenant, which later steps read. openPreview and openFromLease chain
 * openDetails with a button press and wait for the screen that press starts. Screens finish their
 * work on the main looper, so steps idle it or wait with AppDriver.waitFor before reading results.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.click;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.next;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.row;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.settings;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.tap;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.text;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.VideoView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detailmain.DetailsMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.gallery.GalleryRecyclerActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.preview.PreviewActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.signature.SignatureActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentdetail.DocumentDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewfrag.DocumentPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.metadatafrag.MetadatasFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import dmsstub.DmsStore;

/**
 * Each test starts from the server state set by docsModule and builds only the documents it needs,
 * so tests share nothing but the constants below.
 */
public class DocumentJobsTest extends ServerTest {

    /**
     * Runs before every test, so every screen here sees a server offering only the documents
     * module and an app already holding both storage permissions.
     */
    @Before
    public void docsModule() {
        // A single plugin keeps the drawer and the document screens in their documents-only form.
        store.setPlugins(Arrays.asList("DOCS"));
        // The user has allowed the storage the screens ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * A minimal one-page PDF, enough for the reader to open and count pages; ISO-8859-1 turns each
     * character into exactly one byte.
     */
    static final byte[] PDF = ("%PDF-1.4\n1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n"
            + "2 0 obj\n<< /Type /Pages /Kids [3 0 R] /Count 1 >>\nendobj\n3 0 obj\n<< /Type /Page /Parent 2 0 R >>\nendobj\n"
            + "trailer\n<< /Root 1 0 R >>\n%%EOF\n").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);

    /**
     * Set by seedLease; it stays null in tests that never call it.
     */
    DmsStore.Type contract;
    /**
     * Kept because the metadata screens give each field the view id of its definition, so tests
     * find the tenant field with findViewById(tenant.id).
     */
    DmsStore.MetaDef tenant;

    /** A folder Contracts with Lease.pdf (a Contract with metadata, two versions, a comment, a link to Annex.pdf). */
    DmsStore.Doc seedLease() {
        // Every seeded document and comment is credited to this user, so the details screen shows
        // this user's display name as creator.
        DmsStore.User bob = store.addUser("bmartin", "secret", "Bob Martin", "bob@example.com");
        DmsStore.Folder folder = store.addFolder(DmsStore.HOME, "Contracts");
        contract = store.addType("Contract");
        // The true argument makes Tenant mandatory; anEmptyMandatoryMetadataIsRefused relies on
        // this, and Rent below is optional.
        tenant = contract.addMeta(store, "Tenant", "VARCHAR", true);
        DmsStore.MetaDef rent = contract.addMeta(store, "Rent", "VARCHAR", false);
        // addDocument makes version 1 and addVersion makes version 2, so the details screen shows
        // "2" as the version number.
        DmsStore.Doc lease = store.addDocument(folder.id, "Lease.pdf", PDF, bob);
        store.addVersion(lease, "Lease.pdf", PDF, bob.id);
        Map<Integer, String> values = new HashMap<>();
        values.put(tenant.id, "Acme");
        values.put(rent.id, "900");
        store.setMetadata(lease, contract, values);
        // The link points from the lease to Annex.pdf only; the linked documents count of the
        // lease is therefore 1.
        store.addLink(lease, store.addDocument(folder.id, "Annex.pdf", PDF, bob));
        store.addComment("document", lease.id, bob, "Signed by both parties", 0);
        return lease;
    }

    @Test
    public void detailsShowTypeCreatorVersionAndCounts() throws Exception {
        seedLease();
        // Details show the current version number and count the other versions in the history: 2
        // versions give "2" and "1 version(s)". The two metadata values, Tenant and Rent, give
        // "2".
        Activity details = openDetails("Contracts", "Lease.pdf");
        assertEquals("Contract", text(details, R.id.documentType));
        assertEquals("Bob Martin", text(details, R.id.documentCreator));
        assertEquals("2", text(details, R.id.documentVersion));
        // The last update is printed as day, month, year and time, for example 05/03/2024 14:30,
        // so only the shape is checked and not the value.
        assertTrue(text(details, R.id.documentLastUpdate).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        assertEquals("Signed by both parties", text(details, R.id.documentLastCommentContent));
        assertEquals("2", text(details, R.id.documentMetasNbr));
        assertEquals("1 version(s)", text(details, R.id.version_history_nbr));
        assertEquals("1 document(s)", text(details, R.id.linked_docs_nbr));
        // The system builds the screen again from its saved state, as after the process was killed.
        Activity again = Robolectric.buildActivity(CollapsingMainActivity.class, details.getIntent()).setup(new Bundle()).get();
        // The rebuilt screen loads its data again in the background, so the type is waited for
        // rather than read at once.
        assertTrue(AppDriver.waitFor(() -> "Contract".equals(text(again, R.id.documentType))));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void onATabletTheDetailsAndThePreviewShareTheScreen() throws Exception {
        seedLease();
        Activity details = openDetails("Contracts", "Lease.pdf");
        assertTrue(details.getFragmentManager().findFragmentById(R.id.right_container) instanceof DocumentDetailsFragment);
        assertTrue(details.getFragmentManager().findFragmentById(R.id.left_container) instanceof DocumentPreviewFragment);
        assertEquals("Contract", text(details, R.id.documentType));
        assertEquals("1 version(s)", text(details, R.id.version_history_nbr));
        // The reader view sits inside the left pane's fragment, so it is looked up from that
        // fragment's view and not from the activity.
        PDFReader reader = (PDFReader) details.getFragmentManager().findFragmentById(R.id.left_container).getView().findViewById(R.id.view);
        // The PDF is opened after the screen appears, so the document is polled for before its one
        // page is counted.
        assertTrue(AppDriver.waitFor(() -> reader.PDFGetDoc() != null));
        assertEquals(1, reader.PDFGetDoc().GetPageCount());
    }

    /** Opens the details of a document, waits for its file and opens it from the preview button. */
    Activity openPreview(String folder, String file) throws Exception {
        Activity details = openDetails(folder, file);
        // The main clock moves on one second while the screen fetches the file, so the preview
        // button acts on a document that is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.findViewById(R.id.fab_preview).performClick();
        return next(PreviewActivity.class);
    }

    /** A two-page PDF whose outline has "Terms" on page 1 and "Annexes" on page 2. */
    static final byte[] GUIDE = ("%PDF-1.4\n1 0 obj\n<< /Type /Catalog /Pages 2 0 R /Outlines 5 0 R >>\nendobj\n"
            + "2 0 obj\n<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>\nendobj\n"
            + "3 0 obj\n<< /Type /Page /Parent 2 0 R >>\nendobj\n4 0 obj\n<< /Type /Page /Parent 2 0 R >>\nendobj\n"
            + "5 0 obj\n<< /Type /Outlines /First 6 0 R /Last 7 0 R /Count 2 >>\nendobj\n"
            + "6 0 obj\n<< /Title (Terms) /Parent 5 0 R /Next 7 0 R /Dest [3 0 R /Fit] >>\nendobj\n"
            + "7 0 obj\n<< /Title (Annexes) /Parent 5 0 R /Prev 6 0 R /Dest [4 0 R /Fit] >>\nendobj\n"
            + "trailer\n<< /Root 1 0 R >>\n%%EOF\n").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);

    @Test
    public void aPdfOpensInThePreviewWhereItsOutlineAndThumbnailsTurnItsPages() throws Exception {
        // The guide has no creator; only opening it and turning its pages matter here.
        store.addDocument(store.addFolder(DmsStore.HOME, "Handbook").id, "Guide.pdf", GUIDE, null);
        Activity preview = openPreview("Handbook", "Guide.pdf");
        assertEquals("Guide.pdf", ((AppCompatActivity) preview).getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.readerlayout).getVisibility());
        assertEquals(2, ((PDFReader) preview.findViewById(R.id.view)).PDFGetDoc().GetPageCount());
        // The bookmarks menu item fills the outline drawer from the PDF outline.
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.prev_bookmarks));
        AbsListView outline = (AbsListView) preview.findViewById(R.id.OutlineList_drawer);
        assertTrue(AppDriver.waitFor(() -> row(outline, "Annexes") >= 0));
        // Annexes is the second outline entry, so position and id 1 are passed along with its row
        // view.
        outline.performItemClick(outline.getChildAt(row(outline, "Annexes")), 1, 1);
        // Page numbers start at 0: Annexes points to the second page, so the reader moves to page
        // 1.
        assertEquals(1, PDFReader.getPageno());
        // The thumbnails are children of the first child of the thumbs container, one for each
        // page in page order.
        ViewGroup thumbs = (ViewGroup) ((ViewGroup) preview.findViewById(R.id.thumbs)).getChildAt(0);
        thumbs.getChildAt(0).performClick();
        assertEquals(0, PDFReader.getPageno());
    }

    @Test
    public void annotatedPdfIsUploadedAsANewVersion() throws Exception {
        DmsStore.Doc lease = seedLease();
        Activity preview = openPreview("Contracts", "Lease.pdf");
        PDFReader reader = (PDFReader) preview.findViewById(R.id.view);
        // Annotation mode, then the ink tool, a finger stroke, and validation together leave one
        // ink annotation on the first page.
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.prev_addannot));
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.prev_ink));
        AppDriver.draw(reader);
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.prev_valid));
        assertEquals(1, reader.PDFGetDoc().GetPage(0).GetAnnotations().size());
        // Leaving an annotated PDF asks, through ConfirmDialog, whether to keep the changes;
        // accepting uploads the file.
        preview.onBackPressed();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // seedLease leaves two versions, so a third one proves the annotated file reached the
        // server.
        assertTrue(AppDriver.waitFor(() -> store.versionCount(lease) == 3));
        assertTrue(AppDriver.waitFor(preview::isFinishing));
    }

    @Test
    public void anImageOpensInTheFoldersSlideshowAndItsGrid() throws Exception {
        // An image does not open PreviewActivity: the preview button adds a fragment tagged
        // "slideshow" to the details screen itself.
        FragmentActivity details = (FragmentActivity) openDetails("Projects", "Logo.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.findViewById(R.id.fab_preview).performClick();
        assertTrue(AppDriver.waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("slideshow") != null));
        View slideshow = details.getSupportFragmentManager().findFragmentByTag("slideshow").getView();
        assertTrue(AppDriver.texts(slideshow).contains("Logo.png"));
        // The gallery button starts the grid of the folder's images as its own activity.
        slideshow.findViewById(R.id.btn_gallery).performClick();
        FragmentActivity gallery = (FragmentActivity) next(GalleryRecyclerActivity.class);
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> grid.getChildCount() > 0));
        View first = grid.getChildAt(0);
        // The tap lands at the middle of the first cell: a cell with left 0 and width 200 gives x
        // = 100.
        float x = first.getLeft() + first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The grid gets raw touch events, a down and then an up 50 ms later, as a short finger
        // tap, because it offers no performItemClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(AppDriver.waitFor(() -> gallery.getSupportFragmentManager().findFragmentByTag("slideshow") != null));
        // Tapping a cell opens the same slideshow fragment inside the gallery, on that image.
        assertTrue(AppDriver.texts(gallery.getSupportFragmentManager().findFragmentByTag("slideshow").getView()).contains("Logo.png"));
    }

    @Test
    public void aFileWithNoViewerGoesToAnotherApp() throws Exception {
        store.addDocument(store.addFolder(DmsStore.HOME, "Notes").id, "Minutes.txt",
                "Minutes of the meeting".getBytes(java.nio.charset.StandardCharsets.UTF_8), null);
        // The plain text file has no viewer in the app, so the preview button hands it to the
        // system chooser.
        Activity details = openDetails("Notes", "Minutes.txt");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.findViewById(R.id.fab_preview).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real view intent, and the type comes from the .txt file.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
    }

    /** Opens the details of Lease.pdf and from there the screen of one of its rows. */
    Activity openFromLease(int row) throws Exception {
        Activity details = openDetails("Contracts", "Lease.pdf");
        // The one-second idle lets the details load before the row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.findViewById(row).performClick();
        return next(DetailsMainActivity.class);
    }

    @Test
    public void aLinkedVideoOpensItsDetailsAndPlaysInThePreview() throws Exception {
        DmsStore.Doc lease = seedLease();
        // Only the file name's extension is checked later, so the video bytes can be any 2048
        // bytes.
        store.addLink(lease, store.addDocument(lease.folder, "Visit.mp4", new byte[2048], null));
        Activity links = openFromLease(R.id.linked_docs_ll);
        // tap waits for the row and respects the list's one-second double-tap guard.
        tap((AbsListView) links.findViewById(android.R.id.list), "Visit.mp4");
        Activity details = loaded(next(CollapsingMainActivity.class));
        assertTrue(AppDriver.texts(details).contains("Visit.mp4"));
        // Links go one way: Visit.mp4 is linked from the lease but links nothing itself, so its
        // count is 0.
        assertEquals("0 document(s)", text(details, R.id.linked_docs_nbr));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.findViewById(R.id.fab_preview).performClick();
        Activity preview = next(PreviewActivity.class);
        // Video and audio use the media layout of the preview and not the PDF reader.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.medialayout).getVisibility());
        VideoView video = (VideoView) preview.findViewById(R.id.videoView);
        // The video path is set once the file is fetched, so it is polled for before its extension
        // is checked.
        assertTrue(AppDriver.waitFor(() -> shadowOf(video).getVideoPath() != null));
        assertTrue(shadowOf(video).getVideoPath().endsWith(".mp4"));
    }

    @Test
    public void metadataAreShownEditedAndSaved() throws Exception {
        DmsStore.Doc lease = seedLease();
        Activity metas = openFromLease(R.id.preview_metas_ll);
        // The fields are built after the metadata arrive, so the test waits until the Tenant view
        // exists and is an EditText.
        assertTrue(AppDriver.waitFor(() -> metas.findViewById(tenant.id) instanceof EditText));
        EditText tenantField = (EditText) metas.findViewById(tenant.id);
        assertEquals("Acme", tenantField.getText().toString());
        tenantField.setText("Globex");
        // The validate menu item sends every field; Rent is sent unchanged and keeps 900.
        metas.onOptionsItemSelected(new RoboMenuItem(R.id.metadatas_valide));
        assertTrue(AppDriver.waitFor(() -> "Globex".equals(store.metadataValue(lease, "Tenant"))));
        assertEquals("900", store.metadataValue(lease, "Rent"));
        // After a save the app goes back to the document's details screen, which loads again.
        loaded(next(CollapsingMainActivity.class));
    }

    @Test
    public void anEmptyMandatoryMetadataIsRefused() throws Exception {
        DmsStore.Doc lease = seedLease();
        Activity metas = openFromLease(R.id.preview_metas_ll);
        assertTrue(AppDriver.waitFor(() -> metas.findViewById(tenant.id) instanceof EditText));
        ((EditText) metas.findViewById(tenant.id)).setText(" ");
        metas.onOptionsItemSelected(new RoboMenuItem(R.id.metadatas_valide));
        // A condition that never holds makes the wait run its full 10 s, so any upload would have
        // time to reach the store before the store is checked.
        AppDriver.waitFor(() -> false);
        // The refusal shows as a toast and the stored Tenant stays Acme.
        assertEquals(metas.getString(R.string.ERROR_FIELDS_MISSING), ShadowToast.getTextOfLatestToast());
        assertEquals("Acme", store.metadataValue(lease, "Tenant"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void onATabletMetadataAreEditedInTheRightPane() throws Exception {
        DmsStore.Doc lease = seedLease();
        Activity details = openDetails("Contracts", "Lease.pdf");
        // On the tablet the metadata row replaces the right pane with MetadatasFragment instead of
        // starting an activity.
        details.findViewById(R.id.preview_metas_ll).performClick();
        assertTrue(AppDriver.waitFor(() -> details.getFragmentManager().findFragmentById(R.id.right_container) instanceof MetadatasFragment
                && details.findViewById(tenant.id) instanceof EditText));
        ((EditText) details.findViewById(tenant.id)).setText("Globex");
        // The menu item goes to the details activity, which hosts the metadata pane.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.metadatas_valide));
        assertTrue(AppDriver.waitFor(() -> "Globex".equals(store.metadataValue(lease, "Tenant"))));
    }

    @Test
    public void anEarlierVersionIsListedAndOpens() throws Exception {
        DmsStore.Doc lease = seedLease();
        // With four versions the history lists the three earlier ones, so the adapter count is 3.
        store.addVersion(lease, "Lease.pdf", GUIDE, lease.creator); // the third of four, the only one of two pages
        store.addVersion(lease, "Lease.pdf", PDF, lease.creator);
        Activity versions = openFromLease(R.id.version_history_ll);
        AbsListView list = (AbsListView) versions.findViewById(android.R.id.list);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        list.setSelection(2); // the last row, below the screen's end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Version 3 is the guide, so the two-page count below proves the chosen version opened and
        // not the current one.
        tap(list, "Ver. 3");
        Activity preview = next(PreviewActivity.class);
        // The chosen version is saved to a file of its own, whose name ends in -version.pdf.
        assertTrue(preview.getIntent().getStringExtra("filePATH").endsWith("-version.pdf"));
        assertEquals(2, ((PDFReader) preview.findViewById(R.id.view)).PDFGetDoc().GetPageCount());
    }

    @Test
    public void theUsersSignatureIsDrawnAndKeptButNotAnEmptyOne() throws Exception {
        // The signature is set from the settings row setup_sign of the main screen after login.
        click(settings(loginToMain()), "setup_sign");
        Activity signature = next(SignatureActivity.class);
        View validate = signature.findViewById(R.id.btnValideDefSignature);
        // Validation stays disabled until something is drawn, which keeps an empty signature from
        // being saved.
        assertFalse(validate.isEnabled());
        AppDriver.draw(signature.findViewById(R.id.taskSignatureImage));
        assertTrue(validate.isEnabled());
        validate.performClick();
        // A non-empty user_sign.png file and the cleared empty flag show the drawing was kept.
        assertTrue(new File(Helper.getSignatureDownloadDirectory(signature) + "/user_sign.png").length() > 0);
        assertFalse(DMIApplications.getPrivateSharedPrefs(signature).getBoolean("user_signview_empty", true));
        assertTrue(signature.isFinishing());
    }
}
