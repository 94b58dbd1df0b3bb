package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dmsstub.DmsStore;

public class DocumentJobsTest extends ServerTest {

    @Before
    public void docsModule() throws Exception {
        store.setPlugins(Arrays.asList("DOCS"));
        // Taps within a second of the last one are ignored; the last tap time is static and
        // outlives a test while the clock starts again.
        for (Class<?> c : new Class<?>[]{ListDocumentsFragment.class, DocumentsActions.class, CollapsingMainActivity.class}) {
            Field f = c.getDeclaredField("mLastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        }
        ShadowLog.stream = System.out;
    }

    static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(textsOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    static int rowOf(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the row showing the text, then taps it a second after the last tap. */
    static void tap(AbsListView list, String text) {
        assertTrue(text, AppDriver.waitFor(() -> rowOf(list, text) >= 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int i = rowOf(list, text);
        list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
    }

    /** Logs in and opens a document's details from the documents section: folder, then file. */
    Activity openDetails(String folder, String file) throws Exception {
        Activity main = loginToMain();
        AbsListView list = (AbsListView) main.findViewById(R.id.listViewContainer).findViewById(android.R.id.list);
        tap(list, folder);
        tap(list, file);
        Activity details = AppDriver.startNext();
        assertNotNull(details);
        return details;
    }

    static final byte[] PDF = ("%PDF-1.4\n1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n"
            + "2 0 obj\n<< /Type /Pages /Kids [3 0 R] /Count 1 >>\nendobj\n3 0 obj\n<< /Type /Page /Parent 2 0 R >>\nendobj\n"
            + "trailer\n<< /Root 1 0 R >>\n%%EOF\n").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);

    DmsStore.Type contract;
    DmsStore.MetaDef tenant, rent;

    /** A folder Contracts with Lease.pdf (a Contract with metadata, two versions, a comment, a link to Annex.pdf). */
    DmsStore.Doc seedLease() {
        DmsStore.User bob = store.addUser("bmartin", "secret", "Bob Martin", "bob@example.com");
        DmsStore.Folder folder = store.addFolder(DmsStore.HOME, "Contracts");
        contract = store.addType("Contract");
        tenant = contract.addMeta(store, "Tenant", "VARCHAR", true);
        rent = contract.addMeta(store, "Rent", "VARCHAR", false);
        DmsStore.Doc lease = store.addDocument(folder.id, "Lease.pdf", PDF, bob);
        store.addVersion(lease, "Lease.pdf", PDF, bob.id);
        Map<Integer, String> values = new HashMap<>();
        values.put(tenant.id, "Acme");
        values.put(rent.id, "900");
        store.setMetadata(lease, contract, values);
        store.addLink(lease, store.addDocument(folder.id, "Annex.pdf", PDF, bob));
        store.addComment("document", lease.id, bob, "Signed by both parties", 0);
        return lease;
    }

    @Test
    public void detailsShowTypeCreatorVersionAndCounts() throws Exception {
        seedLease();
        Activity details = openDetails("Contracts", "Lease.pdf");
        TextView version = (TextView) details.findViewById(R.id.documentVersion);
        assertTrue(AppDriver.waitFor(() -> version.getText().length() > 0));
        assertEquals("Contract", text(details, R.id.documentType));
        assertEquals("Bob Martin", text(details, R.id.documentCreator));
        assertEquals("2", text(details, R.id.documentVersion));
        assertEquals("Signed by both parties", text(details, R.id.documentLastCommentContent));
        assertEquals("2", text(details, R.id.documentMetasNbr));
        assertEquals("1 version(s)", text(details, R.id.version_history_nbr));
        assertEquals("1 document(s)", text(details, R.id.linked_docs_nbr));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
