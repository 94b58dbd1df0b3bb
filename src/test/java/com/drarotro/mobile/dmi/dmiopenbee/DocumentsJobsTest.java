/*
 * Runs the document module end to end under Robolectric against a stub document server, checking
 * browsing, search, create, rename, delete, move, copy, favourites, share and offline download.
 * Each test seeds the server's store, logs in through openDocuments, then drives real views such
 * as list rows, action sheets, dialogs and toolbar menus. It then polls with waitTicking until the
 * static views of ListDocumentsFragment, FavoritesListFragment or the destination dialog show the
 * expected names. The private helpers at the end read and drive those shared static views, so they
 * all need openDocuments to have set main and loaded the list first.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.alert;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.section;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.waitTicking;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.models.documents.ExploreModel;
import com.drarotro.mobile.dmi.dmicore.models.favorites.FavoriteModel;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.favorites.FavoritesListFragment;
import com.drarotro.mobile.dmi.dmicore.services.document.OBNotificationDownloadService;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.searches.AdvancedSearchActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;
import com.drarotro.mobile.dmi.dmicore.views.dialog.InputDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dmsstub.DmsStore;
import dmsstub.Main;

/**
 * The store, server and loginToMain used below are not declared here and come from ServerTest; the
 * default home folder they serve holds four entries, Projects and Invoices among them, which the
 * size and order assertions rely on.
 */
public class DocumentsJobsTest extends ServerTest {

    /**
     * The activity reached after login, set by openDocuments and read by every helper; it stays
     * null until a test calls openDocuments or openAdvancedSearch.
     */
    private Activity main;

    @Before
    public void documentsModule() {
        // Only the documents plugin is enabled by default; the share test replaces this list to
        // add SHARE before it logs in.
        store.setPlugins(Arrays.asList("DOCS"));
        // Navigation keeps these settings in static state that survives between tests in the same
        // run, so each test is reset to the same view and sort mode before it logs in; the sort
        // test's index 4 assertion depends on this sort mode.
        Navigation.setCurrent_mode_view(0);
        Navigation.setCurrent_sort_document_mode(2);
        // An opened favourite folder (destination mode) and a lost network outlive their test.
        Navigation.setExploreListMode(2);
        Navigation.setOffline(false);
    }

    @Test
    public void browseFoldersAndBreadcrumbBack() throws Exception {
        // Each wait below polls until the list loads, because folder contents arrive from the
        // server asynchronously and an assertion right after the tap would see the previous
        // folder.
        openDocuments();
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
        assertEquals(Arrays.asList("Welcome", "Logo"), listed());
        assertEquals(Arrays.asList("Accueil", "Projects"), breadcrumb());

        // The first crumb leads back to the home folder, so only one crumb must remain afterwards.
        crumb(0).performClick();
        assertTrue(waitTicking(() -> listed().contains("Invoices")));
        assertEquals(Arrays.asList("Accueil"), breadcrumb());

        tap("Invoices");
        assertTrue(waitTicking(() -> listed().contains("Invoice 2024-001")));
        // Back inside a folder must step up to its parent rather than close the activity, which
        // the isFinishing check confirms.
        main.onBackPressed();
        assertTrue(waitTicking(() -> listed().contains("Projects")));
        assertEquals(Arrays.asList("Accueil"), breadcrumb());
        assertFalse(main.isFinishing());
    }

    @Test
    public void sortByNameGridViewAndPullToRefresh() throws Exception {
        store.addDocument(DmsStore.HOME, "Agenda.pdf", new byte[]{1}, null);
        openDocuments();
        // Under the sort mode set in the @Before, the added document is the fifth of five rows, at
        // index 4; after the name sort it comes first and the other names follow alphabetically,
        // ignoring case.
        assertEquals("Agenda", listed().get(4));
        android.app.Fragment documents = main.getFragmentManager().findFragmentById(R.id.frame_container);
        documents.onOptionsItemSelected(new RoboMenuItem(R.id.doc_sort_name));
        assertEquals(Arrays.asList("Agenda", "asmith", "Invoices", "jdoe", "Projects"), listed());

        store.addFolder(DmsStore.HOME, "Zeta");
        // Zeta is added to the store after the list has loaded, so it appears only if the pull
        // gesture really triggers a reload from the server.
        pull((ViewGroup) ListDocumentsFragment.mView.findViewById(R.id.refreshList));
        assertTrue(waitTicking(() -> listed().contains("Zeta")));

        documents.onOptionsItemSelected(new RoboMenuItem(R.id.doc_viewMode_grid1));
        assertTrue(ListDocumentsFragment.mView.findViewById(R.id.gridViewContainer).isShown());
        assertFalse(ListDocumentsFragment.mView.findViewById(R.id.listViewContainer).isShown());
        // The grid adapter counts 6 entries: the four default folders, Agenda and the refreshed
        // Zeta.
        assertEquals(6, ListDocumentsFragment.mGridView.getAdapter().getCount());
    }

    @Test
    public void simpleSearchAndTheWildcardRetry() throws Exception {
        openDocuments();
        search("invoice");
        assertTrue(waitTicking(() -> listed().equals(Arrays.asList("Invoice 2024-001"))));

        // A search with no match must show the empty view with a retry button, and the button's
        // label must carry the last search text; the next two searches check that the label
        // follows each new term.
        search("welc");
        assertTrue(waitTicking(() -> ListDocumentsFragment.obSearchEmptyView.getVisibility() == View.VISIBLE));
        assertTrue(listed().isEmpty());
        View retry = ListDocumentsFragment.obSearchEmptyView.findViewById(R.id.empty_view_btn);
        assertTrue(((TextView) retry.findViewById(R.id.empty_view_btn_text)).getText().toString().contains("welc"));
        search("salary $");
        assertTrue(waitTicking(() -> ((TextView) retry.findViewById(R.id.empty_view_btn_text)).getText().toString().contains("salary $")));
        search("welc");
        assertTrue(waitTicking(() -> ((TextView) retry.findViewById(R.id.empty_view_btn_text)).getText().toString().contains("welc")));
        // The retry search finds Welcome where the plain search for the same text found nothing.
        retry.performClick();
        assertTrue(waitTicking(() -> listed().equals(Arrays.asList("Welcome"))));
        tap("Welcome"); // a result opened, then closed
        AppDriver.next(CollapsingMainActivity.class);
        AppDriver.backTo(main);

        // After a result was opened and closed, back must leave the search results for the folder
        // list, and the list must still show Projects once the server has gone quiet, so no late
        // search response may replace it.
        main.onBackPressed();
        assertTrue(waitTicking(() -> listed().contains("Projects")));
        assertTrue(AppDriver.waitFor(server::isQuiet));
        assertTrue(listed().contains("Projects"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void advancedSearchFromTheSearchBarShowsItsResultsInTheList() throws Exception {
        Activity advanced = openAdvancedSearch();
        ((EditText) advanced.findViewById(R.id.id_search_name)).setText("invoice");
        ((CompoundButton) advanced.findViewById(R.id.id_search_includeFolderSwitch)).setChecked(true);
        // Starting the search closes the advanced screen, and its results are shown in the main
        // document list; with folders included, the Invoices folder is listed before the matching
        // document.
        advanced.findViewById(R.id.id_search_startBtn).performClick();
        assertTrue(advanced.isFinishing());
        assertTrue(waitTicking(() -> listed().equals(Arrays.asList("Invoices", "Invoice 2024-001"))));
    }

    @Test
    public void advancedSearchKeepsOnlyTheChosenKindOfDocument() throws Exception {
        Activity advanced = openAdvancedSearch();
        advanced.findViewById(R.id.id_search_docType).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog kinds = ShadowAlertDialog.getLatestAlertDialog();
        // ListView child indexes equal list positions here because the whole kind list fits on
        // screen, so each click toggles the item at that position.
        for (int unchecked : new int[]{0, 2, 3}) { // all, office, media: PDF stays
            kinds.getListView().performItemClick(kinds.getListView().getChildAt(unchecked), unchecked, unchecked);
        }
        // The main looper is idled after the kind dialog opens and after it is confirmed, so the
        // dialog and the chosen kinds are in place before the search starts.
        kinds.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        advanced.findViewById(R.id.id_search_startBtn).performClick();
        assertTrue(waitTicking(() -> listed().equals(Arrays.asList("Welcome", "Invoice 2024-001"))));
    }

    @Test
    public void createAFolderFromTheAddButtonButNotTwice() throws Exception {
        openDocuments();
        // The second name differs only in case, so it must be refused as an existing folder: the
        // alert shows the error and the home list stays at 5 entries, the four default ones plus
        // Contracts.
        for (String name : new String[]{"Contracts", "contracts"}) {
            ListDocumentsFragment.mView.findViewById(R.id.fab_add).performClick();
            InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
            dialog.getTitleTextView().setText(name);
            dialog.getButtonAccept().performClick();
            assertTrue(waitTicking(() -> listed().contains("Contracts")));
        }
        assertTrue(waitTicking(() -> main.getString(R.string.ERROR_FOLDER_ALREADY_EXIST).equals(alert())));
        assertEquals(5, listed().size());
    }

    @Test
    public void renameAFolderAndADocumentFromTheirActionSheets() throws Exception {
        openDocuments();
        // The folder is renamed first and then opened under its new name, so the document rename
        // runs inside a folder reached by its new name.
        sheetAction("Projects", R.string.ACTIONSHEET_FOLDER_RENAME);
        InputDialog folder = (InputDialog) ShadowDialog.getLatestDialog();
        folder.getTitleTextView().setText("Plans");
        folder.getButtonAccept().performClick();
        assertTrue(waitTicking(() -> listed().contains("Plans") && !listed().contains("Projects")));
        tap("Plans");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
        sheetAction("Welcome", R.string.ACTIONSHEET_DOCUMENT_RENAME);
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.getTitleTextView().setText("Hello");
        rename.getButtonAccept().performClick();
        assertTrue(waitTicking(() -> listed().contains("Hello")));
        assertFalse(listed().contains("Welcome"));
    }

    @Test
    public void deleteAFolderAfterConfirming() throws Exception {
        // A name with a dollar sign checks that deletion works for names holding that character;
        // Invoices, deleted next, is a folder that still holds a document.
        store.addFolder(DmsStore.HOME, "Costs in $");
        openDocuments();
        sheetAction("Costs in $", R.string.ACTIONSHEET_FOLDER_DELETE);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        assertTrue(waitTicking(() -> !listed().contains("Costs in $") && listed().contains("Projects")));
        sheetAction("Invoices", R.string.ACTIONSHEET_FOLDER_DELETE);
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.getButtonAccept().performClick();
        assertTrue(waitTicking(() -> !listed().contains("Invoices") && listed().contains("Projects")));
    }

    @Test
    public void deleteSeveralFromTheMultiSelectionLeavesAnEmptyFolder() throws Exception {
        openDocuments();
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
        ListView list = ListDocumentsFragment.mListView;
        // A long click on row 0 (Welcome) starts the selection mode, the tap on row 1 (Logo) adds
        // it, and deleting both must leave the folder showing its empty view.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        tap(listed().get(1));
        ListDocumentsFragment.mActionMode.getMenu().performIdentifierAction(R.id.doc_context_delete, 0);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        assertTrue(waitTicking(() -> listed().isEmpty() && ListDocumentsFragment.mObEmptyView.isShown()));
    }

    @Test
    public void moveADocumentThroughTheDestinationDialog() throws Exception {
        openDocuments();
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
        sheetAction("Welcome", R.string.ACTIONSHEET_DOCUMENT_MOVE);
        // The destination dialog loads its folders from the server, so its rows are polled for
        // rather than read at once.
        assertTrue(waitTicking(() -> destinationRow("Invoices") != null));
        destinationRow("Invoices").performClick();
        // Opening Invoices in the dialog shows its contents, with file extensions, before the move
        // into it is confirmed.
        assertTrue(waitTicking(() -> destinationRow("Invoice 2024-001.pdf") != null));
        destination().getView().findViewById(R.id.btnValidateBrowse).performClick();
        // After the move the dialog closes and the current folder keeps only Logo; the lines after
        // it check that Welcome landed in Invoices.
        assertTrue(waitTicking(() -> destination() == null && listed().equals(Arrays.asList("Logo"))));

        crumb(0).performClick();
        assertTrue(waitTicking(() -> listed().contains("Invoices")));
        tap("Invoices");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
    }

    @Test
    public void moveSeveralFromTheMultiSelection() throws Exception {
        openDocuments();
        ListView list = ListDocumentsFragment.mListView;
        // Row 2 of the home list is Projects, as the final assertions show, so Projects and
        // Invoices are the two items moved.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 2);
        tap("Invoices");
        ListDocumentsFragment.mActionMode.getMenu().performIdentifierAction(R.id.doc_context_move, 0);
        assertTrue(waitTicking(() -> destinationRow("jdoe") != null));
        // With several items selected, the dialog header uses the move-elements title.
        assertEquals(main.getString(R.string.POPUP_FOLDER_TITLE_MOVE_ELEMENTS),
                ((TextView) destination().getView().findViewById(R.id.header_choose_folder)).getText().toString());
        destinationRow("jdoe").performClick();
        // The chosen destination folder is empty, so the dialog shows its empty view before the
        // move is confirmed.
        assertTrue(waitTicking(() -> destination().getView().findViewById(R.id.id_empty_list_view).isShown()));
        destination().getView().findViewById(R.id.btnValidateBrowse).performClick();
        assertTrue(waitTicking(() -> destination() == null && listed().equals(Arrays.asList("jdoe", "asmith"))));
        tap("jdoe");
        assertTrue(waitTicking(() -> listed().equals(Arrays.asList("Projects", "Invoices"))));
    }

    @Test
    public void movingOntoADocumentOfTheSameNameIsRefused() throws Exception {
        // A same-named PDF is placed in Drafts so the move of Welcome there meets a name clash.
        DmsStore.Folder drafts = store.addFolder(DmsStore.HOME, "Drafts");
        store.addDocument(drafts.id, "Welcome.pdf", new byte[]{1}, null);
        openDocuments();
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
        sheetAction("Welcome", R.string.ACTIONSHEET_DOCUMENT_MOVE);
        assertTrue(waitTicking(() -> destinationRow("Drafts") != null));
        destinationRow("Drafts").performClick();
        assertTrue(waitTicking(() -> destinationRow("Welcome.pdf") != null));
        destination().getView().findViewById(R.id.btnValidateBrowse).performClick();
        // The refused move raises the duplicate alert but leaves the dialog open with its confirm
        // button enabled, and the source folder keeps both documents.
        assertTrue(waitTicking(() -> main.getString(R.string.ERROR_DOCUMENT_ALREADY_EXIST).equals(alert())));
        assertTrue(destination().getView().findViewById(R.id.btnValidateBrowse).isEnabled());
        assertEquals(Arrays.asList("Welcome", "Logo"), listed());
    }

    @Test
    public void copyAFolderIntoOneMadeInTheDestinationDialog() throws Exception {
        openDocuments();
        sheetAction("Projects", R.string.ACTIONSHEET_FOLDER_COPY);
        assertTrue(waitTicking(() -> destinationRow("Invoices") != null));
        // The new folder is created inside the folder the dialog is showing, home, and the dialog
        // lists it so it can be chosen as the copy target.
        destination().getView().findViewById(R.id.btnAddNew).performClick();
        InputDialog add = (InputDialog) ShadowDialog.getLatestDialog();
        add.getTitleTextView().setText("Archive");
        add.getButtonAccept().performClick();
        assertTrue(waitTicking(() -> destinationRow("Archive") != null));
        destinationRow("Archive").performClick();
        assertTrue(waitTicking(() -> destination().getView().findViewById(R.id.id_empty_list_view).isShown()));
        destination().getView().findViewById(R.id.btnValidateBrowse).performClick();
        assertTrue(waitTicking(() -> destination() == null));

        crumb(0).performClick();
        // A copy leaves the original in place, so home must show both Archive and Projects;
        // Archive then holds a copy of Projects with its documents.
        assertTrue(waitTicking(() -> listed().contains("Archive") && listed().contains("Projects")));
        tap("Archive");
        assertTrue(waitTicking(() -> listed().equals(Arrays.asList("Projects"))));
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
    }

    @Test
    public void favouritesAddedFromTheSheetsAreListedAndRemovedTogether() throws Exception {
        openDocuments();
        sheetAction("Projects", R.string.ACTIONSHEET_FOLDER_ADD_FAVORITE);
        // The star is checked on the list row, so starred polls until the row is redrawn after the
        // server answers.
        assertTrue(waitTicking(() -> starred("Projects")));
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
        sheetAction("Welcome", R.string.ACTIONSHEET_DOCUMENT_ADD_FAVORITE);
        assertTrue(waitTicking(() -> starred("Welcome")));

        // section(4) opens the favourites list, which must hold both items added above, folder
        // first.
        section(4).getView().performClick();
        assertTrue(waitTicking(() -> favourites().equals(Arrays.asList("Projects", "Welcome"))));
        android.app.Fragment favourites = main.getFragmentManager().findFragmentById(R.id.frame_container);
        // The files filter leaves only the document; the all filter then restores both before the
        // multi-selection.
        favourites.onOptionsItemSelected(new RoboMenuItem(R.id.favoris_files));
        assertEquals(Arrays.asList("Welcome"), favourites());
        favourites.onOptionsItemSelected(new RoboMenuItem(R.id.favoris_all));
        ListView list = (ListView) main.findViewById(android.R.id.list);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // Time is advanced past the list's double-tap guard so the click after the long click is
        // not swallowed.
        later();
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Both favourites are selected, so the one delete action must empty the favourites list.
        FavoritesListFragment.mActionModeFavorite.getMenu().performIdentifierAction(R.id.favorites_delete_selected, 0);
        assertTrue(waitTicking(() -> favourites().isEmpty()));
    }

    @Test
    public void aFavouriteFolderOpensInTheDocumentList() throws Exception {
        DmsStore.Folder reports = store.addFolder(DmsStore.HOME, "Reports");
        store.addDocument(reports.id, "Q1.pdf", new byte[]{1}, null);
        // The favourite is created straight in the store for the logged-in user, so the test
        // starts with one favourite folder without using the sheets.
        store.addFavorite(store.userByLogin(Main.LOGIN), "f", reports.id);
        openDocuments();
        section(4).getView().performClick();
        assertTrue(waitTicking(() -> favourites().equals(Arrays.asList("Reports"))));
        later();
        ListView list = (ListView) main.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(waitTicking(() -> listed().equals(Arrays.asList("Q1"))));
        // A favourite folder opens in the document list with the home crumb before it, as if it
        // had been browsed to.
        assertEquals(Arrays.asList("Accueil", "Reports"), breadcrumb());
    }

    @Test
    public void favouriteRenameAndDeleteFromTheDetailsMenu() throws Exception {
        openDocuments();
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
        tap("Welcome");
        Activity details = AppDriver.startNext();
        TextView version = (TextView) details.findViewById(R.id.documentVersion);
        // Waiting for the version text makes sure the details have loaded from the server before
        // the toolbar menu is used.
        assertTrue(waitTicking(() -> version.getText().length() > 0));
        Menu menu = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu();

        // The first toggle adds the document as a favourite, so the menu item's title changes to
        // the remove wording.
        menu.performIdentifierAction(R.id.details_changefavoritestate, 0);
        String remove = main.getString(R.string.DOC_FAVORITES_REMOVE);
        assertTrue(waitTicking(() -> remove.equals(menu.findItem(R.id.details_changefavoritestate).getTitle().toString())));

        // later() lets 1.1 seconds pass before each menu action, as tap does, so successive
        // actions are not taken for a double tap.
        later();
        menu.performIdentifierAction(R.id.details_rename, 0);
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.getTitleTextView().setText("Hello");
        rename.getButtonAccept().performClick();
        CollapsingToolbarLayout title = (CollapsingToolbarLayout) details.findViewById(R.id.collapsing_toolbar);
        // Only the base name is typed, yet the title shows Hello.pdf: the rename keeps the
        // extension.
        assertTrue(waitTicking(() -> "Hello.pdf".equals(String.valueOf(title.getTitle()))));
        AppDriver.backTo(main); // a look at the list, then back to the details
        assertTrue(waitTicking(() -> listed().contains("Hello") && !listed().contains("Welcome")));

        later();
        // Deleting from the details menu closes the details, and the deleted document must also
        // leave the folder list and the favourites list.
        menu.performIdentifierAction(R.id.details_delete, 0);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        assertTrue(waitTicking(details::isFinishing));
        AppDriver.backTo(main);
        assertTrue(waitTicking(() -> listed().equals(Arrays.asList("Logo"))));
        section(4).getView().performClick();
        // The favourites adapter is checked for null first because the favourites fragment builds
        // it after the section opens.
        assertTrue(waitTicking(() -> FavoritesListFragment.favoriteAdapter != null && favourites().isEmpty()));
    }

    @Test
    public void shareHandsTheDownloadedFileToTheChooser() throws Exception {
        store.setPlugins(Arrays.asList("DOCS", "SHARE"));
        // A mail-like activity answering ACTION_SEND for any type is registered so the share
        // intent has a target to resolve to.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(mail);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("*/*");
        packages.addIntentFilterForActivity(mail, send);
        openDocuments();
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
        sheetAction("Welcome", R.string.ACTIONSHEET_DOCUMENT_SHARE);
        Intent[] chooser = new Intent[1];
        // getNextStartedActivity hands out each started intent once, so the first chooser found is
        // kept in the array while later polls see other intents or null.
        assertTrue(waitTicking(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            chooser[0] = next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : chooser[0];
            return chooser[0] != null;
        }));
        Intent shared = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", shared.getType());
        Uri file = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream names a file in the download directory, saved under the document name
        // with an id suffix and its extension.
        File local = new File(Helper.getDocumentsDownloadDirectory(main), file.getLastPathSegment());
        assertTrue(local.getName().matches("Welcome_id\\d+\\.pdf"));
        // The bytes are read as ISO-8859-1, which maps every byte to one character, so the text
        // search works on the binary PDF.
        assertTrue(new String(Files.readAllBytes(local.toPath()), "ISO-8859-1").contains("Welcome to the DMS"));
    }

    @Test
    public void downloadForOfflineInTheBackgroundThenFoundOffline() throws Exception {
        openDocuments();
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
        sheetAction("Welcome", R.string.ACTIONSHEET_DOCUMENT_DOWNLOAD);
        // The download action only starts a service; the test builds that intent service itself
        // and runs handleIntent synchronously, so the file is fetched within the test.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OBNotificationDownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(OBNotificationDownloadService.class, download).create().handleIntent();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        String done = main.getString(R.string.APP_NOTIF_DOWNLOAD_COMPLETE);
        // Exactly one notification must be posted, carrying the download-complete text.
        assertTrue(waitTicking(() -> shadowOf(notifications).getAllNotifications().size() == 1
                && done.equals(shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString())));
        // The filter matches only files named after Welcome with an id suffix, so exactly one kept
        // copy is expected.
        File[] kept = new File(Helper.getDocumentsDownloadDirectory(main)).listFiles((dir, name) -> name.matches("Welcome_id\\d+\\.pdf"));
        assertEquals(1, kept.length);
        assertTrue(new String(Files.readAllBytes(kept[0].toPath()), "ISO-8859-1").contains("Welcome to the DMS"));

        // Losing the network must start the offline activity; it is polled for among started
        // intents and started once found, kept in the array like the chooser above.
        AppDriver.network(false);
        Activity[] offline = new Activity[1];
        assertTrue(waitTicking(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            offline[0] = next != null && next.getComponent().getClassName().endsWith("MainOfflineActivity") ? AppDriver.start(next) : offline[0];
            return offline[0] != null;
        }));
        ListView list = (ListView) offline[0].findViewById(android.R.id.list);
        // The offline list must show just the kept file, matched by its file name.
        assertTrue(waitTicking(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && ((ExploreModel) list.getAdapter().getItem(0)).getFile().getName().equals(kept[0].getName())));
    }

    @Test
    public void blankNamesAndACancelledDeleteChangeNothing() throws Exception {
        openDocuments();
        ListDocumentsFragment.mView.findViewById(R.id.fab_add).performClick();
        InputDialog add = (InputDialog) ShadowDialog.getLatestDialog();
        // The accept button stays disabled while the name is empty or only spaces, so neither a
        // blank folder nor a blank rename can be submitted.
        assertFalse(add.getButtonAccept().isEnabled());
        add.getTitleTextView().setText("   ");
        assertFalse(add.getButtonAccept().isEnabled());
        add.getButtonCancel().performClick();

        sheetAction("Projects", R.string.ACTIONSHEET_FOLDER_RENAME);
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        // The rename dialog opens prefilled with the current name.
        assertEquals("Projects", rename.getTitleTextView().getText().toString());
        rename.getTitleTextView().setText(" ");
        assertFalse(rename.getButtonAccept().isEnabled());
        rename.getButtonCancel().performClick();
        assertFalse(rename.isShowing());

        sheetAction("Projects", R.string.ACTIONSHEET_FOLDER_DELETE);
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.getButtonCancel().performClick();
        assertFalse(confirm.isShowing());
        // After the cancelled delete, Projects must still open and show its documents.
        tap("Projects");
        assertTrue(waitTicking(() -> listed().contains("Welcome")));
    }

    // ---- helpers ----

    private void openDocuments() throws Exception {
        // The wait ensures the home list has loaded, so the helpers below find its rows and
        // positions.
        main = loginToMain();
        assertTrue(waitTicking(() -> listed().contains("Projects")));
    }

    /** Opens the toolbar's search, types the text and submits it from the keyboard. */
    private void search(String text) {
        ((MaterialNavigationDrawer) main).getToolbar().getMenu().performIdentifierAction(R.id.doc_search, 0);
        // The search field is reached through fixed child positions of the search view's first
        // child, so a layout change there breaks this helper.
        assertTrue(MaterialNavigationDrawer.mSearchView.isSearchOpen());
        EditText field = (EditText) ((ViewGroup) MaterialNavigationDrawer.mSearchView.getChildAt(0)).getChildAt(1);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** From the documents, the search bar's advanced-search button. */
    private Activity openAdvancedSearch() throws Exception {
        openDocuments();
        ((MaterialNavigationDrawer) main).getToolbar().getMenu().performIdentifierAction(R.id.doc_search, 0);
        ViewGroup bar = (ViewGroup) MaterialNavigationDrawer.mSearchView.getChildAt(0);
        // The advanced-search button is taken as the last child of the search bar.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Activity advanced = AppDriver.startNext();
        assertTrue(advanced instanceof AdvancedSearchActivity);
        return advanced;
    }

    /** The names the document list shows, in order. */
    private List<String> listed() {
        List<String> out = new ArrayList<>();
        ListView list = ListDocumentsFragment.mListView;
        // An empty list is returned while the fragment or its adapter is not yet there, so
        // waitTicking predicates can poll from before the list loads.
        if (list == null || list.getAdapter() == null) {
            return out;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ExploreModel m = (ExploreModel) list.getAdapter().getItem(i);
            // Type "1" marks a folder entry; any other type is read as a document, whose name is
            // shown without its extension.
            out.add(m.getType().equals("1") ? m.getFolder().getFolder().getName() : m.getDocument().getDocument().getName());
        }
        return out;
    }

    /** Whether the document list marks the item as a favourite. */
    private boolean starred(String item) {
        ListView list = ListDocumentsFragment.mListView;
        int pos = listed().indexOf(item);
        // ListView keeps children only for visible rows, so the list position is turned into a
        // child index by subtracting the first visible position; an unknown item gives null and
        // thus false.
        View row = pos < 0 ? null : list.getChildAt(pos - list.getFirstVisiblePosition());
        return row != null && row.findViewById(R.id.doc_favorite_check).getVisibility() == View.VISIBLE;
    }

    /** The names the favourites list shows. */
    private List<String> favourites() {
        List<String> out = new ArrayList<>();
        // The adapter is rechecked on each pass because the favourites fragment may not have built
        // it yet, which yields an empty list.
        for (int i = 0; FavoritesListFragment.favoriteAdapter != null && i < FavoritesListFragment.favoriteAdapter.getCount(); i++) {
            FavoriteModel f = FavoritesListFragment.favoriteAdapter.getFavoriteByPosition(i);
            out.add(f.isFolder() ? f.getFolder().getFolder().getName() : f.getDocument().getDocument().getName());
        }
        return out;
    }

    /** Taps the row of the named item (past the list's one-second double-tap guard). */
    private void tap(String item) {
        later();
        ListView list = ListDocumentsFragment.mListView;
        int pos = listed().indexOf(item);
        // A fresh row view is built from the adapter, so the click works even for a row that is
        // not on screen; an unknown name gives position -1 and fails here.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    private static void later() {
        // 1100 ms is the one-second guard plus a margin of 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Opens the row's action sheet (its overflow button) and taps the action labelled so. */
    private void sheetAction(String item, int label) {
        ListView list = ListDocumentsFragment.mListView;
        int pos = listed().indexOf(item);
        // The overflow button is looked up on the visible child, converted the same way as in
        // starred.
        list.getChildAt(pos - list.getFirstVisiblePosition()).findViewById(R.id.menu_overflow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet fragment is found by a tag chosen with the same type check as listed(); the
        // idle before it lets the sheet's fragment transaction commit.
        String tag = ((ExploreModel) list.getAdapter().getItem(pos)).getType().equals("1") ? "FOLDER" : "DOCUMENT";
        Fragment sheet = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        AppDriver.clickText(sheet.getView().findViewById(R.id.linearLayout_body), main.getString(label));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment destination() {
        // Returns null when no destination dialog is shown, which the move and copy tests use to
        // detect that the dialog closed.
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("DestinationChoiceDialog");
    }

    /** The destination dialog's shown row with the name; null when there is none. */
    private View destinationRow(String name) {
        if (destination() == null || destination().getView() == null) {
            return null;
        }
        ViewGroup rows = (ViewGroup) destination().getView().findViewById(android.R.id.list);
        // Rows are searched only while the list is shown, so null is returned while the dialog
        // shows its empty view instead.
        for (int i = 0; rows.isShown() && i < rows.getChildCount(); i++) {
            TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.folder_itemname);
            if (t != null && t.getText().toString().equals(name)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Pulls the list down by a finger's swipe and lets go. */
    private static void pull(ViewGroup layout) {
        // All events share one timestamp; the finger goes down at y 10, then moves in 50-pixel
        // steps from 60 to 810, sixteen moves in all, and is lifted at 810, an 800-pixel pull.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 810; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 810, 0));
    }

    private ViewGroup crumbs() {
        // The breadcrumb holds one child per crumb, home first.
        return (ViewGroup) ListDocumentsFragment.mView.findViewById(R.id.ScrollLinearBreadcrumb);
    }

    private List<String> breadcrumb() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < crumbs().getChildCount(); i++) {
            out.add(((TextView) crumbs().getChildAt(i).findViewById(R.id.breadcrumbtitle)).getText().toString());
        }
        return out;
    }

    private View crumb(int i) {
        // The clickable part of a crumb is a button inside its child view, not the child itself.
        return crumbs().getChildAt(i).findViewById(R.id.breadcrumb_actionbutton);
    }
}
