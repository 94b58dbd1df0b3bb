/*
 * Builds one of two nested settings screens, cache or security, chosen by an int that newInstance
 * stores in the fragment's arguments. onCreate calls initView, which stores the activity and the
 * private shared preferences in static fields. checkPreferenceResource then sets the drawer title,
 * inflates the matching XML and hands off to a static init method. That method looks up
 * preferences by key and attaches listeners that flip booleans in the private prefs and start
 * cache clearing or encryption checks. The static fields are how the static methods and their
 * listeners share state, so initView must set them before any listener is wired.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingpref;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.services.tasks.ClearFilesCache;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.passcode.PasscodeActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

/**
 * Nested settings screen for the cache and security preferences
 */

public class SettingNestedPreferenceFragment extends PreferenceFragment {

    /**
     * Preference handles are static so the static init methods, their listeners and the public
     * initPasscodeView can all reach them. They are filled only when the matching screen is built
     * and stay null until then.
     */
    public static Preference clearCacheBtn;
    /**
     * Set from getActivity in initView. The backup and passcode actions use it as their context.
     */
    private static Context mContext;
    private static CheckBoxPreference enableCacheBtn;
    private static CheckBoxPreference enableEncryptingBtn;
    private static CheckBoxPreference enableAlternativeMethod;
    public static Preference createRemovePasscode;
    public static Preference editPasscode;
    public static Preference editBackupBtn;
    /**
     * Bundle key under which newInstance stores the screen selector that checkPreferenceResource
     * reads back.
     */
    private static final String TAG_KEY = "NESTED_KEY";
    /**
     * Private preferences that every listener here reads and writes. They are loaded in initView
     * before any listener is attached.
     */
    private static SharedPreferences prefsPrivateMode;
    /**
     * Selector values accepted by newInstance: 1 builds the cache screen and 2 builds the security
     * screen.
     */
    public static final int NESTED_CACHE_SCREEN_KEY = 1;
    public static final int NESTED_SECURITY_SCREEN_KEY = 2;

    /**
     * Stores the key in the arguments Bundle, which the framework keeps across fragment
     * recreation. For example, newInstance(2) yields the security screen. checkPreferenceResource
     * expects this Bundle to exist.
     */
    public static SettingNestedPreferenceFragment newInstance(int key) {
        SettingNestedPreferenceFragment fragment = new SettingNestedPreferenceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are added in onCreate so the screen's content exists before
        // PreferenceFragment builds its view.
        initView();

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {

        // Order matters here: the static context and prefs must be set before
        // checkPreferenceResource wires listeners that use them.
        mContext = getActivity();
        prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(getActivity());
        checkPreferenceResource(this);

    }

    private void checkPreferenceResource(PreferenceFragment mContext) {
        // Any value other than 1 or 2 falls through the switch, so neither a title nor any
        // preferences are added.
        int nestedKey = getArguments().getInt(TAG_KEY);
        switch (nestedKey) {
            case NESTED_CACHE_SCREEN_KEY:
                MaterialNavigationDrawer.setMenuActionBarTitle(getResources().getString(R.string.SETTINGS_OPTIONS_CACHE));
                // The XML must be added before initCachePreferences runs, because its lookups by
                // key would otherwise find nothing.
                addPreferencesFromResource(R.xml.cache_preferences);
                initCachePreferences(mContext);
                break;
            case NESTED_SECURITY_SCREEN_KEY:
                MaterialNavigationDrawer.setMenuActionBarTitle(getResources().getString(R.string.SETTINGS_OPTIONS_SECURITY));
                addPreferencesFromResource(R.xml.security_preferences);
                initSecurityPreferences(mContext);
                break;
        }
    }

    private static void initCachePreferences(PreferenceFragment mContext) {

        // The keys must match those in cache_preferences.xml, and "enable_cache" must be declared
        // as a CheckBoxPreference for the cast to succeed.
        clearCacheBtn = (Preference) mContext.getPreferenceScreen().findPreference("clear_cache");
        enableCacheBtn = (CheckBoxPreference) mContext.getPreferenceManager().findPreference("enable_cache");
        enableCacheBtn.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // onPreferenceChange runs before the checkbox updates, so isChecked still shows
                // the old state. Checked therefore means the user is turning caching off, which
                // stores false and starts ClearFilesCache.
                SharedPreferences.Editor prefsPrivateModeEditor = prefsPrivateMode.edit();

                if (enableCacheBtn.isChecked()) {
                    prefsPrivateModeEditor.putBoolean("enable_cache", false);
                    new ClearFilesCache().execute("");
                } else {
                    prefsPrivateModeEditor.putBoolean("enable_cache", true);
                }

                // commit writes synchronously. Returning true lets the checkbox take its new
                // value.
                prefsPrivateModeEditor.commit();


                return true;
            }
        });

        enableCacheBtn.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                SharedPreferences.Editor prefsPrivateModeEditor = prefsPrivateMode.edit();

                if (enableCacheBtn.isChecked()) {
                    prefsPrivateModeEditor.putBoolean("enable_cache", false);

                    new ClearFilesCache().execute("");

                } else {
                    prefsPrivateModeEditor.putBoolean("enable_cache", true);
                }

                prefsPrivateModeEditor.commit();


                return true;
            }
        });

        Helper.refreshCacheParams();

        // Each click starts a new ClearFilesCache run, whatever the enable_cache setting is.
        clearCacheBtn.setOnPreferenceClickListener(new Preference.
                OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                new ClearFilesCache().execute("");
                return true;
            }
        });


    }

    /**
     * Looks up the security preferences and syncs the encryption and alternative-method boxes with
     * the stored flags. It then removes the backup category when its conditions fail and finally
     * sets up the passcode entries.
     */
    private static void initSecurityPreferences(PreferenceFragment context) {
        enableEncryptingBtn = (CheckBoxPreference) context.getPreferenceManager().findPreference("enable_encryption");
        enableAlternativeMethod = (CheckBoxPreference) context.getPreferenceManager().findPreference("enable_alternative_method");
        createRemovePasscode = (Preference) context.getPreferenceScreen().findPreference("create_remove_passcode");
        editPasscode = (Preference) context.getPreferenceScreen().findPreference("edit_passcode");
        editBackupBtn = (Preference) context.getPreferenceScreen().findPreference("edit_backup");


        // "enable_encrypting" defaults to true when absent. So on first use the box shows checked
        // and checkIfAllEncrypted runs as the screen opens.
        enableEncryptingBtn.setChecked(prefsPrivateMode.getBoolean("enable_encrypting", true));
        if (prefsPrivateMode.getBoolean("enable_encrypting", true)) {
            FileEnDecryptManager.checkIfAllEncrypted();
        } else {
            FileEnDecryptManager.checkIfAllDecrypted();
        }

        enableEncryptingBtn.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                SharedPreferences.Editor prefsPrivateModeEditor = prefsPrivateMode.edit();

                // As with the cache box, isChecked is the pre-change state. The new flag is
                // committed before the matching FileEnDecryptManager check runs.
                if (enableEncryptingBtn.isChecked()) {
                    prefsPrivateModeEditor.putBoolean("enable_encrypting", false);
                    prefsPrivateModeEditor.commit();
                    FileEnDecryptManager.checkIfAllDecrypted();
                } else {
                    prefsPrivateModeEditor.putBoolean("enable_encrypting", true);
                    prefsPrivateModeEditor.commit();
                    FileEnDecryptManager.checkIfAllEncrypted();
                }


                return true;
            }
        });

        // Defaults to unchecked when the flag has never been stored.
        enableAlternativeMethod.setChecked(prefsPrivateMode.getBoolean("enable_alternative_method", false));


        enableAlternativeMethod.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                SharedPreferences.Editor prefsPrivateModeEditor = prefsPrivateMode.edit();

                // Writes the inverse of the pre-change state to "enable_alternative_method". No
                // other work is triggered.
                if (enableAlternativeMethod.isChecked()) {
                    prefsPrivateModeEditor.putBoolean("enable_alternative_method", false);
                    prefsPrivateModeEditor.commit();
                } else {
                    prefsPrivateModeEditor.putBoolean("enable_alternative_method", true);
                    prefsPrivateModeEditor.commit();
                }


                return true;
            }
        });


        // The backup category is removed if any one condition holds: the device is offline, the
        // user is external, or no license exists. For example, an online external user with a
        // license still loses it. Removal also requires an SDK above ECLAIR_MR1.
        if (!DMIApplications.isOnline(mContext) || DMIApplications.isExternalUser() || !DMIApplications.DATARROMSLisenceExist()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                Preference targetPreferenceCategory = context.getPreferenceScreen().findPreference("backup_category");
                context.getPreferenceScreen().removePreference(targetPreferenceCategory);
            }
        }

        editBackupBtn.setOnPreferenceClickListener(new Preference.
                OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Opens the backup wizard with the static activity context stored in initView.
                WizardActivity.editBackup(mContext);
                return true;
            }
        });

        editBackupBtn.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                WizardActivity.editBackup(mContext);
                return true;
            }
        });


        // Passes the activity context stored in initView.
        initPasscodeView(mContext);
    }

    /**
     * Public and static, so it can be called again to refresh the passcode entries. It requires
     * createRemovePasscode and editPasscode to have been filled by initSecurityPreferences.
     */
    public static void initPasscodeView(Context mContext) {

        // A stored "passcode" string of any value counts as existing; only a missing key counts as
        // no passcode.
        final boolean passcodeExistsCaptured = (DMIApplications.getPrivateSharedPrefs(mContext).getString("passcode", null) == null) ? false : true;
        // With a passcode, the toggle offers to disable it and uses the red-line layout, and
        // editing is enabled. Without one, it offers to set a passcode and editing is disabled.
        if (passcodeExistsCaptured) {
            createRemovePasscode.setTitle(mContext.getResources().getString(R.string.SETTINGS_SECURITY_PINCODE_DISABLE));
            createRemovePasscode.setLayoutResource(R.layout.prefs_red_line_layout);
            editPasscode.setLayoutResource(R.layout.prefs_single_line_layout);
            editPasscode.setEnabled(true);

        } else {
            createRemovePasscode.setTitle(mContext.getResources().getString(R.string.SETTINGS_SECURITY_PINCODE_SET));
            createRemovePasscode.setLayoutResource(R.layout.prefs_single_line_layout);
            editPasscode.setLayoutResource(R.layout.prefs_disable_line_layout);
            editPasscode.setEnabled(false);
        }

        // The existence flag is captured when initPasscodeView runs, so a click removes or creates
        // based on the state at that moment.
        createRemovePasscode.setOnPreferenceClickListener(new Preference.
                OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                new Intent((Activity) mContext, PasscodeActivity.class);
                if (passcodeExistsCaptured) {
                    DMIApplications.removePasscode(mContext);
                } else {
                    DMIApplications.createPasscode(mContext);
                }

                return true;
            }
        });

        editPasscode.setOnPreferenceClickListener(new Preference.
                OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Editing is only reachable when a passcode existed at setup, because editPasscode
                // is disabled otherwise.
                DMIApplications.editPasscode(mContext);
                return true;
            }
        });
    }
}
