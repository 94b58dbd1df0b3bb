/*
 * Builds the offline main screen as a navigation drawer with one user account, a settings entry
 * and a documents entry backed by the offline document list. onCreate records the screen in
 * Navigation and locks phones to portrait, and init fills the account from the session data in
 * DMIApplications before adding the sections. init then starts a thread that changes the account
 * photo after a one-second delay and asks the drawer to redraw on the UI thread. Back leaves
 * through onExitApp to the login screen, and onResume and onPause report visibility to
 * DMIApplications.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainofline;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialAccount;
import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialAccountListener;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocumentoffline.ListDocumentsOfflineFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingfrag.SettingFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

public class MainOfflineActivity extends MaterialNavigationDrawer implements MaterialAccountListener {

    /**
     * Set in init before thread t is started, because t reads it to change the photo.
     */
    MaterialAccount account;
    SharedPreferences prefs;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Navigation.setCurrentActivity(4);

        // Tablets keep their normal orientation handling; only phones are forced to portrait.
        if (!Helper.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // portrait on phones
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Navigation.setCurrentActivity(4);

        // Each value starts as an empty string and is replaced only by a non-null session value,
        // so MaterialAccount never receives null.
        String SessionUserName = "";
        String SessionUserEmail = "";
        String SessionUserPHOTO = "";


        if (DMIApplications.getUserName() != null) {
            SessionUserEmail = DMIApplications.getUserName(); // no login email é o mesmo que username...
        }

        // getUserInfos is null-checked before its fields are read, so a session without user infos
        // still builds an account with the user name as email.
        if (DMIApplications.getUserInfos() != null) {
            if (DMIApplications.getUserInfos().getName() != null) {
                SessionUserName = DMIApplications.getUserInfos().getName();
            }
            if (DMIApplications.getUserInfos().getPhotoLarge() != null) {
                SessionUserPHOTO = DMIApplications.getUserInfos().getPhotoLarge();
            }
        }

        //Create Account
        account = new MaterialAccount(SessionUserName, SessionUserEmail, SessionUserPHOTO);
        if (Helper.isAvalableFunctionality(6)) {
        }
        addAccount(account);

        //Settings
        addParamSection(newSection(getResources().getString(R.string.MENU_SETTINGS), getResources().getDrawable(R.drawable.menu_settings), new SettingFragment(), 0));
        addDivisorToSectionToParamsSection();

         //Docs
        addSection(newSection(getResources().getString(R.string.MENU_NOTIFS_DOCS), getResources().getDrawable(R.drawable.menu_documents), new ListDocumentsOfflineFragment(), 5).setSectionColor(getResources().getColor(R.color.colorPrimaryDark)));

        // Started last so the account and sections already exist when the delayed update runs.
        t.start();
    }

    /**
     * Sleeps one second, then changes the account photo off the UI thread and hands
     * notifyAccountDataChanged to runOnUiThread, because drawer views may only be touched there.
     * An interrupt during the sleep skips the update and only prints the stack trace.
     */
    Thread t = new Thread(new Runnable() {
        public void run() {
            try {
                Thread.sleep(1000);
                account.setPhotoURL("");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyAccountDataChanged();
                    }
                });
                Log.w("PHOTO", "user account photo setted");

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    });

    @Override
    public void onAccountOpening(MaterialAccount account) {
    }

    @Override

    public void onChangeAccount(MaterialAccount newAccount) {
    }

    @Override
    public void onBackPressed() {
        // Back never pops fragments on this screen; it always leaves through onExitApp.
        onExitApp();

    }

    @Override
    protected void onResume() {
        // The Navigation code is set before super.onResume here, and after it in MainMenuActivity.
        Navigation.setCurrentActivity(4);

        super.onResume();
        // Paired with DMIApplications.activityPaused in onPause.
        DMIApplications.setActivityVisible(true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        DMIApplications.activityPaused();
    }


    public void onExitApp() {
        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK clears the whole task, so
        // LoginActivity starts as its only activity and receives the EXIT extra.
        Intent intent = new Intent(MainOfflineActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("EXIT", true);
        startActivity(intent);
        finish();
    }

}
