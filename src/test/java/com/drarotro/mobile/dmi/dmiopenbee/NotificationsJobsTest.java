/*
 * Covers the notification sections of the drawer: listing, opening what a notification points to,
 * and deleting by swipe or by multi-selection. Notifications are created in the store through
 * StoreQueries.notifyFollowers before login, so each list is already filled when the drawer first
 * loads it. The @Before method makes one user follow two documents so that those notifications
 * reach him. Rows are read as pairs of pre-title and item text, and waits use waitTicking because
 * lists and counts fill after server round trips.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.section;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.waitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dmsstub.DmsStore;
import dmsstub.StoreQueries;

/** Notifications of what changed on what the user follows (drawer sections 1 to 3). */
public class NotificationsJobsTest extends ServerTest {

    /**
     * john follows and receives the notifications; anna acts and is the author shown in each row.
     */
    private DmsStore.User john, anna;
    private DmsStore.Doc welcome, logo;

    @Before
    public void follow() {
        john = store.userByLogin("jdoe");
        anna = store.userByLogin("asmith");
        // documentsNamed returns a list, and get(0) takes its first match in the Projects folder.
        welcome = store.documentsNamed("Projects", "Welcome").get(0);
        logo = store.documentsNamed("Projects", "Logo").get(0);
        // "d" is used with document ids, as "f" is with a folder id below; following is what lets
        // notifyFollowers reach john.
        store.addFavorite(john, "d", welcome.id);
        store.addFavorite(john, "d", logo.id);
    }

    @Test
    public void notificationsAreListedAndOpenTheirDocumentFolderOrDiscussion() throws Exception {
        StoreQueries.notifyFollowers(store, anna, "documents", welcome, null, null, "modified");
        StoreQueries.notifyFollowers(store, anna, "documents", logo, null, null, "deleted");
        // The document is marked removed after its notification exists, so its row still shows but
        // opening it fails.
        logo.removed = true;
        DmsStore.Comment c = store.addComment("document", welcome.id, anna, "New figures", 0);
        // A comment notification carries the comment and appears in section 3.
        StoreQueries.notifyFollowers(store, anna, "comments", welcome, null, c, "commented on");
        DmsStore.Folder invoices = StoreQueries.folder(store, "Invoices");
        store.addFavorite(john, "f", invoices.id);
        // Following the folder first is what lets this folder notification reach john.
        StoreQueries.notifyFollowers(store, anna, "folders", null, invoices, null, "created a folder in");
        Activity main = loginToMain();

        section(1).getView().performClick();
        ListView list = list(main);
        // Section 1 lists document notifications only, each row giving the document name, then the
        // action text.
        assertEquals(Arrays.asList("Welcome", "Anna Smith modified Welcome", "Logo", "Anna Smith deleted Logo"), rows(list));
        while (nextIntent() != null) {
            // the storage permission request of the notifications screen
        }
        list.performItemClick(list.getChildAt(1), 1, 0);     // a removed document does not open
        assertEquals(main.getString(R.string.ERROR_DOCUMENT_REMOVED),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The removed document opens only an error dialog and starts no activity.
        assertNull(nextIntent());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A live document opens its detail activity.
        assertEquals(CollapsingMainActivity.class.getName(), nextIntent().getComponent().getClassName());

        section(3).getView().performClick();
        assertTrue(waitTicking(() -> rows(list(main)).contains("Anna Smith commented on Welcome")));
        list(main).performItemClick(list(main).getChildAt(0), 0, 0);
        Intent comments = nextIntent();
        assertEquals(OBCommentActivity.class.getName(), comments.getComponent().getClassName());
        // A comment notification opens the comment screen with the document's id in mID.
        assertEquals(welcome.id, comments.getIntExtra("mID", 0));
        section(2).getView().performClick();
        assertTrue(waitTicking(() -> rows(list(main)).contains("Anna Smith created a folder in Invoices")));
        list(main).performItemClick(list(main).getChildAt(0), 0, 0);
        // A folder notification opens the folder's contents in place, so one of its files shows in
        // the activity.
        assertTrue(waitTicking(() -> AppDriver.texts(main).contains("Invoice 2024-001.pdf")));
    }

    @Test
    public void notificationsAreDeletedOneBySwipeOrSeveralBySelection() throws Exception {
        for (String what : new String[]{"modified", "signed", "moved"}) {
            StoreQueries.notifyFollowers(store, anna, "documents", welcome, null, null, what);
        }
        StoreQueries.notifyFollowers(store, anna, "documents", logo, null, null, "modified");
        Activity main = loginToMain();
        // Three notifications on Welcome and one on Logo give section 1 a count of 4.
        assertTrue(waitTicking(() -> AppDriver.texts(section(1).getView()).contains("4")));
        section(1).getView().performClick();
        ListView list = list(main);

        // Rows follow creation order, so row 1 is the signed notification, and swiping it deletes
        // it on the server.
        swipe(list, 1);
        assertTrue(waitTicking(() -> !StoreQueries.notifications(store, john).contains("Anna Smith signed Welcome")));
        assertEquals(3, list.getAdapter().getCount());

        // A long click on row 0 starts selection and a click on row 2 adds to it. After the swipe
        // these are the first modified notification and the one on Logo, so only the moved one
        // should remain.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 0);
        NotificationsFragment.mActionMode_notif.getMenu().performIdentifierAction(R.id.notifs_delete_selected, 0);
        assertTrue(waitTicking(() -> StoreQueries.notifications(store, john).equals(Arrays.asList("Anna Smith moved Welcome"))));
        assertTrue(waitTicking(() -> rows(list(main)).equals(Arrays.asList("Welcome", "Anna Smith moved Welcome"))));
        MaterialNavigationDrawer.mDrawerLayout.openDrawer(Gravity.START, false);
        // With the drawer open, the count on section 1 must fall from 4 to 1.
        assertTrue(waitTicking(() -> AppDriver.texts(section(1).getView()).contains("1")));
    }

    private static ListView list(Activity main) {
        ListView list = main.findViewById(R.id.notifsListContainer).findViewById(android.R.id.list);
        // Fails the test if the list never gets rows; callers call this again after switching
        // sections instead of reusing an earlier list.
        assertTrue(waitTicking(() -> list.getChildCount() > 0));
        return list;
    }

    /** The texts of the rows shown. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only the rows laid out as children, not the whole adapter; the pre-title is
            // trimmed.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.notif_preTitle)).getText().toString().trim());
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.notif_itemname)).getText().toString());
        }
        return out;
    }

    private static Intent nextIntent() {
        // Removes and returns the next activity start recorded by the shadow application, or null
        // when none is left.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Swipes the row to the right across most of the list's width. */
    private static void swipe(ListView list, int position) {
        int[] at = new int[2];
        list.getChildAt(position).getLocationOnScreen(at);
        // The touch runs through the vertical middle of the row, at its position on screen.
        float y = at[1] + list.getChildAt(position).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Offsets from the row's left edge: down at 10, moves at 60 and 200, up at three quarters
        // of the width. For a 400-pixel list the up lands at 300.
        int[] xs = {10, 60, 200, list.getWidth() * 3 / 4};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the down time t and come 100 ms apart; the last argument is a meta
            // state of 0.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, action, at[0] + xs[i], y, 0));
        }
    }
}
