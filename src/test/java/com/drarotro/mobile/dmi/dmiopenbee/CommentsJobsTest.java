/*
 * Tests comments end to end. The server's store is seeded, and the app is driven through the
 * drawer to a document's comment screen or to the replies fragment. After each send, edit or
 * delete, the test waits for the list on screen, then checks what the store holds through
 * StoreQueries. The welcome field ties the two sides: each test sets it before comments() reads
 * that document's comments. shows, ownMenu and welcomeSheet are static, so DataroomsJobsTest
 * reuses them.
 */
package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.clickText;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.row;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.section;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.tap;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.waitTicking;
import static com.drarotro.mobile.dmi.dmiopenbee.AppDriver.withText;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;

import dmsstub.DmsStore;
import dmsstub.StoreQueries;

/** Comments and replies on a document, from its action sheet and from its details screen. */
public class CommentsJobsTest extends ServerTest {

    @Test
    public void commentsOnADocumentAreListedAddedEditedAndDeleted() throws Exception {
        // Set first, because comments() reads the comments of this document.
        welcome = store.documentsNamed("Projects", "Welcome").get(0);
        // A last argument of 0 adds a top-level comment; the reply test passes a comment's id
        // there instead.
        store.addComment("document", welcome.id, store.userByLogin("asmith"), "Please check page 2", 0);
        Activity comments = openComments();
        assertTrue(shows(comments, "Please check page 2", true));

        EditText input = comments.findViewById(R.id.text_input_comment);
        View send = comments.findViewById(R.id.btn_send);
        input.performClick();
        assertFalse(send.isEnabled());          // an empty comment cannot be sent
        input.setText("Looks good");
        send.performClick();
        assertTrue(shows(comments, "Looks good", true));
        // The store lists comments in the order they were added.
        assertEquals(Arrays.asList("Please check page 2", "Looks good"), comments());

        // Picking edit loads the comment into the same input, so the next send updates it instead
        // of adding one.
        ownMenu(comments, "Looks good", R.id.edit_comment);
        input.setText("Looks great");
        send.performClick();
        assertTrue(shows(comments, "Looks great", true));
        assertEquals(Arrays.asList("Please check page 2", "Looks great"), comments());

        ownMenu(comments, "Looks great", R.id.delete_comment);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        // Waits until the list has loaded and no longer holds the text.
        assertTrue(shows(comments, "Looks great", false));
        assertEquals(Arrays.asList("Please check page 2"), comments());
    }

    @Test
    public void repliesToACommentAreListedAddedEditedAndDeleted() throws Exception {
        welcome = store.documentsNamed("Projects", "Welcome").get(0);
        DmsStore.User anna = store.userByLogin("asmith");
        // The id of the new comment becomes the topic of the reply below.
        int topic = StoreQueries.id(store.addComment("document", welcome.id, anna, "Please check page 2", 0));
        store.addComment("document", welcome.id, anna, "The second paragraph", topic);
        FragmentActivity comments = (FragmentActivity) openCommentsFromDetails();
        assertTrue(shows(comments, "The second paragraph", true));
        View replies = replies(comments);
        // The reply shows both in the comment list and in the replies fragment opened on it.
        assertTrue(shows(replies, "The second paragraph", true));

        EditText input = replies.findViewById(R.id.text_input_comment);
        View send = replies.findViewById(R.id.btn_send);
        input.performClick();
        assertFalse(send.isEnabled());          // an empty reply cannot be sent
        input.setText("Done");
        send.performClick();
        assertTrue(shows(replies, "Done", true));
        // The store listing prefixes replies with their topic's id; for example, topic 7 gives
        // "reply to 7: Done".
        String done = "reply to " + topic + ": ";
        assertEquals(Arrays.asList("Please check page 2", done + "The second paragraph", done + "Done"), comments());

        ownMenu(replies, "Done", R.id.edit_comment);
        input.setText("Done, thanks");
        send.performClick();
        assertTrue(shows(replies, "Done, thanks", true));
        // Index 2 is the edited reply, whose place in the listing does not change.
        assertEquals(done + "Done, thanks", comments().get(2));

        comments.onBackPressed();               // back to the list, refreshed
        assertTrue(shows(comments, "Done, thanks", true));

        // The replies fragment is opened again, since going back left the earlier one.
        replies = replies(comments);
        assertTrue(shows(replies, "Done, thanks", true));
        ownMenu(replies, "Done, thanks", R.id.delete_comment);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getButtonAccept().performClick();
        assertTrue(shows(replies, "Done, thanks", false));
        // What remains is the topic and the first reply.
        assertEquals(2, comments().size());
    }

    /** "Répondre" under the comment: its replies screen. */
    private static View replies(FragmentActivity comments) {
        // clickText takes the first "Répondre" in depth-first order, that is, the first comment's.
        clickText(comments.findViewById(R.id.listcomments), "Répondre");
        // The fragment transaction and its layout need frames, and these run only as waitTicking
        // moves the clock while the choreographer is paused.
        assertTrue(waitTicking(() -> comments.getSupportFragmentManager().findFragmentByTag("CommentResponseFragment") != null));
        return comments.getSupportFragmentManager().findFragmentByTag("CommentResponseFragment").getView();
    }

    private DmsStore.Doc welcome;

    private List<String> comments() {
        return StoreQueries.comments(store, "document", welcome.id);
    }

    /** Main drawer, Documents, Projects, the menu of Welcome.pdf, "Voir les commentaires". */
    private Activity openComments() throws Exception {
        // Set before loginToMain runs, so the store already reports DOCS when the app logs in.
        store.setPlugins(Arrays.asList("DOCS"));
        clickText(welcomeSheet((FragmentActivity) loginToMain()), "Voir les commentaires");
        // The comment screen sets its input's maximum height on every layout pass, which asks for the
        // next one: frames run only as the test's clock moves (see shows()), not all at once.
        ShadowChoreographer.setPaused(true);
        // The click above asked for the comment screen, and startNext takes that intent from the
        // queue.
        Activity comments = AppDriver.startNext();
        assertTrue(comments instanceof OBCommentActivity);
        return comments;
    }

    /** Documents, Projects, Welcome.pdf: the details screen's comments action. */
    private Activity openCommentsFromDetails() throws Exception {
        store.setPlugins(Arrays.asList("DOCS"));
        // The menu item is fired through the shadow, as a toolbar tap would fire it.
        shadowOf(openDetails("Projects", "Welcome.pdf")).clickMenuItem(R.id.details_getcomments);
        ShadowChoreographer.setPaused(true);
        Activity comments = AppDriver.startNext();
        assertTrue(comments instanceof OBCommentActivity);
        return comments;
    }

    /** Documents, Projects, the menu of Welcome.pdf: the document's action sheet. */
    static View welcomeSheet(FragmentActivity main) {
        // Section 5 is Documents; the Projects folder is then tapped in its list.
        section(5).getView().performClick();
        ListView list = (ListView) main.findViewById(R.id.listViewContainer).findViewById(android.R.id.list);
        tap(list, "Projects");
        // Welcome.pdf appears once the folder's contents have loaded.
        assertTrue(AppDriver.waitFor(() -> row(list, "Welcome.pdf") >= 0));
        list.getChildAt(row(list, "Welcome.pdf")).findViewById(R.id.menu_overflow).performClick();
        AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("DOCUMENT") != null);
        // The sheet lives in its dialog's own window, so its views sit under that window's decor
        // view, not the activity's.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DOCUMENT")).getDialog().getWindow().getDecorView();
    }

    /** Waits until the shown list of comments holds the text, or no longer does, letting frames run. */
    static boolean shows(Activity a, String text, boolean shown) {
        return shows(a.getWindow().getDecorView(), text, shown);
    }

    static boolean shows(View screen, String text, boolean shown) {
        return waitTicking(() -> {
            List<String> texts = AppDriver.texts(screen.findViewById(R.id.listcomments));
            // An empty list counts as neither shown nor hidden, so waiting for a text to vanish
            // cannot pass before the comments have loaded.
            return !texts.isEmpty() && texts.contains(text) == shown;
        });
    }

    /** Opens the menu of the user's own comment holding the text and picks an item. */
    static void ownMenu(Activity a, String text, int item) {
        ownMenu(a.getWindow().getDecorView(), text, item);
    }

    static void ownMenu(View screen, String text, int item) {
        View v = withText(screen, text);
        View button;
        // Climbs from the text to the comment row that holds the menu button.
        while ((button = v.findViewById(R.id.comment_addResponseBtn)) == null) {
            v = (View) v.getParent();
        }
        // The button must be visible, as it is on the user's own comments.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never tapped; its listener is called directly with the menu item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }
}
