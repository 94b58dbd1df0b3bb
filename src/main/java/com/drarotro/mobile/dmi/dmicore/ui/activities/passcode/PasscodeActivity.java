/*
 * Shows a passcode keypad that checks, sets or removes the app passcode, depending on the mode
 * read from Navigation, and then decides where the user goes next. onCreate loads any stored
 * passcode into the PasscodeView and installs a listener on it. A failed entry raises an attempt
 * counter kept in private preferences, so the count survives across launches. A successful entry
 * resets that counter, updates the in-memory and stored passcode, and opens the next screen
 * according to the intent's unlock action.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.passcode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.services.tasks.ClearFilesCache;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingpref.SettingNestedPreferenceFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.passcode.PasscodeView;

public class PasscodeActivity extends BaseActivity {
    SharedPreferences prefsPrivateMode;
    int destinationSection;
    private int passcodeMode;
    /**
     * Read from the "set_unlock_action" extra. With 1 the main menu opens at destinationSection,
     * with 2 the unlock-security flag is set and the menu opens at section 0, and with any other
     * value the screen just closes.
     */
    int unlockAction = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Navigation.setCurrentActivity(17);
        setContentView(R.layout.passcode_layout);
        Intent mIntent = getIntent();
        prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(this);
        passcodeMode = Navigation.getPasscodeMode();
        unlockAction = mIntent.getIntExtra("set_unlock_action", 0);
        // Falls back to the drawer's current section when the intent carries no destination.
        destinationSection = mIntent.getIntExtra("DESTINATION_SECTION", MaterialNavigationDrawer.getCurrentSectionIndex());

        final PasscodeView passcodeView = (PasscodeView)findViewById(R.id.passcodeView);
        boolean passcodeExist = (prefsPrivateMode.getString("passcode", null)==null)? false : true;

        if(passcodeExist){
            passcodeView.setLocalPasscode(prefsPrivateMode.getString("passcode", null));
        }
        // With no in-memory passcode and a mode other than 1 (set up), there is nothing to check,
        // so the screen closes at once and no listener is installed.
        if(String.valueOf(DMIApplications.getPasscode()).equals("") && passcodeMode != 1){
            onBackPressed();
        }
        else {
            passcodeView.setListener(new PasscodeView.PasscodeViewListener() {
                @Override
                public void onFail() {
                    passcodeView.clearChar();
                    PasscodeView.refreshPasscodeLabel(PasscodeActivity.this);
                    // The counter defaults to 1. Fails one, two and three store 2, 3 and 4, so the
                    // third wrong entry passes the check, clears the cached files and disconnects.
                    int passcodeTime = prefsPrivateMode.getInt("passcode_time",1);
                    passcodeTime++;
                    SharedPreferences.Editor editor = prefsPrivateMode.edit();
                    editor.putInt("passcode_time",passcodeTime);
                    editor.commit();
                    if(passcodeTime>3){
                        // Clear save files
                        new ClearFilesCache().execute("");
                        DMIApplications.disconnect(PasscodeActivity.this, false);
                    }
                }

                @Override
                public void onSuccess(String number) {
                    // The attempt count goes back to 1 on any success, before the mode is applied.
                    SharedPreferences.Editor editor = prefsPrivateMode.edit();
                    editor.putInt("passcode_time",1);
                    editor.commit();
                    // will call disable passcode
                    if (passcodeMode==2) {
                        // Mode 2 removes the passcode both in memory and in storage.
                        DMIApplications.setPasscode("");
                        editor.putString("passcode",null);
                        editor.commit();
                    } else if (passcodeMode==1 || passcodeMode==3) {
                        // Just setup pass code
                        DMIApplications.setPasscode(String.valueOf(number));
                        // Modes 1 and 3 save the entered digits as the new passcode.
                        editor.putString("passcode",String.valueOf(number));
                        editor.commit();
                    }
                    // Refreshes the settings passcode view only while that fragment's static field
                    // is set.
                    if(SettingNestedPreferenceFragment.createRemovePasscode!=null){
                        SettingNestedPreferenceFragment.initPasscodeView(PasscodeActivity.this);
                    }
                    // what action to do after success, 1 will continue to build UI to access to application
                    if (unlockAction == 1){
                        // The screen finishes first, so it is not left behind the main menu in the
                        // back stack.
                        finish();
                        DMIApplications.startMainMenuActivity(PasscodeActivity.this, destinationSection);
                    }
                    else if (unlockAction == 2){
                        Navigation.setUnlockSecurityPrefs(true);
                        finish();
                        DMIApplications.startMainMenuActivity(PasscodeActivity.this, 0); // go home menu
                    } else finish();
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // Back closes the screen without running any unlock action.
        finish();
    }
}
