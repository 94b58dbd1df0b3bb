/*
 * Builds the online main screen as a navigation drawer holding the session user's account, a
 * settings entry, three notification sections, favorites, tasks and optional documents, filing and
 * dataroom sections. Which optional sections appear depends on DMIApplications.DOCSLisenceExist
 * and on the plugin names in Helper.getPluginString. init also starts a thread that sets the
 * account photo after a one-second delay and redraws the account on the UI thread. Back behaves
 * differently offline, where it restarts the app's splash screen, and online, where it depends on
 * the fragment shown in frame_container.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainonline;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialAccount;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialAccountListener;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.datarooms.DataroomsListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.favorites.FavoritesListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.filings.FilingListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingfrag.SettingFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingpref.SettingNestedPreferenceFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.listtask.TasksListFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

public class MainMenuActivity extends MaterialNavigationDrawer implements MaterialAccountListener {


    /**
     * Filled in init from user infos and read later by thread t, so it must be set before t
     * starts.
     */
    String SessionUserPicture = "";

    /**
     * After a one-second sleep the photo is applied only when both mAccount and SessionUserPicture
     * are non-null; otherwise the thread ends without changes. The redraw goes through
     * runOnUiThread because drawer views may only be touched there.
     */
    Thread t = new Thread(new Runnable() {
        public void run() {
            try {
                Thread.sleep(1000);
                    if (mAccount != null && SessionUserPicture !=null) {
                        mAccount.setPhotoURL(SessionUserPicture);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyAccountDataChanged();

                            }
                        });
                        Log.w("PHOTO", "user account photo setted");
                    }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    });
    MaterialAccount mAccount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Navigation.setCurrentActivity(2);

    }

    @Override
    public void init(Bundle savedInstanceState) {

        Navigation.setCurrentActivity(2);

        String SessionUserName = "";
        // The email defaults to the login user name and is replaced below only by a non-empty
        // email from user infos.
        String SessionUserEmail = DMIApplications.getUserName(); // no login email é o mesmo que username...


        // User infos are read only when this check passes, and inside the block getUserInfos is
        // not null-checked before its getters are called.
        if (Helper.isAvalableFunctionality(6)) {
            if (DMIApplications.getUserInfos().getName() != null && !DMIApplications.getUserInfos().getName().isEmpty()) {
                SessionUserName = DMIApplications.getUserInfos().getName();
            }
            if (DMIApplications.getUserInfos().getEmail() != null && !DMIApplications.getUserInfos().getEmail().isEmpty()) {
                SessionUserEmail = DMIApplications.getUserInfos().getEmail();
            }
            // Example: an empty large photo with a non-null small photo uses the small one; when
            // neither is set, SessionUserPicture keeps its initial value.
            if (DMIApplications.getUserInfos().getPhotoLarge() != null && !DMIApplications.getUserInfos().getPhotoLarge().isEmpty()) {
                SessionUserPicture = DMIApplications.getUserInfos().getPhotoLarge();
            } else if (DMIApplications.getUserInfos().getPhotoSmall() != null) {
                SessionUserPicture = DMIApplications.getUserInfos().getPhotoSmall();
            }
        }

        //Create Account
        MaterialAccount account = new MaterialAccount( SessionUserName, SessionUserEmail, SessionUserPicture);
        addAccount(account);

        // Settings goes into the separate params area, followed by its own divisor.
        addParamSection(newSection(getResources().getString(R.string.MENU_SETTINGS), getResources().getDrawable(R.drawable.menu_settings), new SettingFragment(), 0));
        addDivisorToSectionToParamsSection();

        // The three notification sections each get their own NotificationsFragment instance and
        // are told apart only by the numbers 1, 2 and 3.
        addHeader(getResources().getString(R.string.MENU_HEADER_NOTIFS));
        //Notifs

        addSection(newSection(getResources().getString(R.string.DB_NOTIF_DOC), null, new NotificationsFragment(), 1));

        addSection(newSection(getResources().getString(R.string.DB_NOTIF_FOLDER), null, new NotificationsFragment(), 2));
        addSection(newSection(getResources().getString(R.string.DB_NOTIF_DISCUSSION), null, new NotificationsFragment(), 3));



        //Favorites


            addDivisorToSection();
            // Favorites is always added; every later group is preceded by a divisor of its own.
            addSection(newSection(getResources().getString(R.string.FAVORITES_TITLE), getResources().getDrawable(R.drawable.menu_favorite), new FavoritesListFragment(), 4));


        //Docs
        if (DMIApplications.DOCSLisenceExist()) {
            addDivisorToSection();

            addSection(newSection(getResources().getString(R.string.MENU_NOTIFS_DOCS), getResources().getDrawable(R.drawable.menu_documents), new ListDocumentsFragment(), 5).setSectionColor(getResources().getColor(R.color.colorPrimaryDark)));
        }


        //Filing
        if (Helper.getPluginString().contains("FILING")) {
            addDivisorToSection();

            addSection(newSection(getResources().getString(R.string.MENU_FILING), getResources().getDrawable(R.drawable.menu_classify), new FilingListFragment(), 6).setSectionColor(getResources().getColor(R.color.colorPrimaryDark)));
        }
        //Dataroom
        if (Helper.getPluginString().contains("DATAROOM")) {
            addDivisorToSection();

            // Unlike documents and filing, the dataroom section gets no section colour.
            addSection(newSection(getResources().getString(R.string.MENU_DATAROOMS), getResources().getDrawable(R.drawable.menu_dataroom), new DataroomsListFragment(), 8));
        }

        //Task
        addDivisorToSection();
        // Tasks are always added, and always as the last section.
        addSection(newSection(getResources().getString(R.string.TASK_TITLE), getResources().getDrawable(R.drawable.menu_workflow), new TasksListFragment(), 9));

        // Started only after all sections exist, so the delayed photo update finds a complete
        // drawer.
        t.start();

    }

    @Override
    public void onAccountOpening(MaterialAccount account) {
    }

    @Override

    public void onChangeAccount(MaterialAccount newAccount) {
    }


    @Override
    public void onBackPressed() {

        // Offline, the activity finishes first and then opens SplashscreenActivity, looked up by
        // name from the current app package plus ".screens.SplashscreenActivity". If that class is
        // missing, only the trace is printed and the activity is already finished.
        if (Navigation.isOffline()) {
            finish();
            try {
                Intent intent = new Intent(MainMenuActivity.this, Class.forName(DMIApplications.getCurrentAppPakage(this) + ".screens.SplashscreenActivity")).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces the flags set by addFlags above; both set
                // FLAG_ACTIVITY_CLEAR_TOP, so the intent ends up with that flag alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra("EXIT", true);
                startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {

            Fragment ContentFragment = this.getFragmentManager().findFragmentById(R.id.frame_container);

            // The document list handles back itself; a ListDocumentsException is only printed and
            // the activity stays open.
            if (ContentFragment instanceof ListDocumentsFragment) {
                try {
                    ((ListDocumentsFragment) ContentFragment).onBackPressed();
                } catch (ListDocumentsException e) {
                    e.printStackTrace();
                }


            } else if (ContentFragment instanceof SettingNestedPreferenceFragment) {

                // Nested settings pop one fragment while the back stack has entries and fall back
                // to the default back handling when it is empty.
                if (MainMenuActivity.this.getFragmentManager().getBackStackEntryCount() == 0) {
                    super.onBackPressed();
                } else {
                    MainMenuActivity.this.getFragmentManager().popBackStack();

                }


            } else {

                // Any other fragment, including a missing one, closes the activity.
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Navigation.setCurrentActivity(2);
        // Paired with DMIApplications.activityPaused in onPause.
        DMIApplications.activityResumed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        DMIApplications.activityPaused();
    }


}
