package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialSection;
import com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainonline.MainMenuActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.listtask.TasksListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainJobsTest extends ServerTest {

    /** The visible texts under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    private static MaterialSection section(int index) {
        return MaterialNavigationDrawer.getListSections().get(MaterialNavigationDrawer.getSectionPositionByIndex(index));
    }

    private static List<Integer> sectionIndexes() {
        List<Integer> out = new ArrayList<>();
        for (MaterialSection s : MaterialNavigationDrawer.getListSections()) {
            out.add(s.getIndex());
        }
        return out;
    }

    /** Waits for the next screen the app starts and opens it. */
    private static Activity next() throws Exception {
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return AppDriver.startNext();
    }

    @Test
    public void drawerShowsTheServersModulesTheAccountAndTheCounts() throws Exception {
        store.setPlugins(Arrays.asList("DOCS", "FILING", "DATAROOM"));
        Activity main = loginToMain();
        List<String> menu = texts(main.findViewById(R.id.sections));
        for (int title : new int[]{R.string.DB_NOTIF_DOC, R.string.FAVORITES_TITLE, R.string.MENU_NOTIFS_DOCS, R.string.MENU_FILING, R.string.MENU_DATAROOMS, R.string.TASK_TITLE}) {
            assertTrue(menu.contains(main.getString(title)));
        }
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 8, 9), sectionIndexes());
        assertEquals(5, MaterialNavigationDrawer.getCurrentSectionIndex());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof ListDocumentsFragment);
        assertEquals("John Doe", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        // The seed gives one task and one queued scan to the user.
        assertTrue(AppDriver.waitFor(() -> texts(section(9).getView()).contains("1") && texts(section(6).getView()).contains("1")));
    }

    @Test
    public void withoutModulesTheDrawerOpensTheNotificationsAndGoesWhereItIsSent() throws Exception {
        Activity main = loginToMain();
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 9), sectionIndexes());
        assertFalse(texts(main.findViewById(R.id.sections)).contains(main.getString(R.string.MENU_DATAROOMS)));
        assertEquals(1, MaterialNavigationDrawer.getCurrentSectionIndex());
        DMIApplications.startMainMenuActivity(main, 9);
        Activity tasks = next();
        assertEquals(9, MaterialNavigationDrawer.getCurrentSectionIndex());
        assertTrue(tasks.getFragmentManager().findFragmentById(R.id.frame_container) instanceof TasksListFragment);
    }

    @Test
    public void searchFromTheDocumentsSectionReopensItInSearchMode() throws Exception {
        store.setPlugins(Arrays.asList("DOCS"));
        loginToMain();
        AppDriver.start(new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), MainMenuActivity.class)
                .putExtra(SearchManager.QUERY, "Invoice"));
        assertEquals("Invoice", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("query", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("search_mode", false));
        Activity again = next();
        assertEquals(5, MaterialNavigationDrawer.getCurrentSectionIndex());
        assertTrue(again.getFragmentManager().findFragmentById(R.id.frame_container) instanceof ListDocumentsFragment);
    }
}
