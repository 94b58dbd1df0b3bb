/*
 * Builds the settings screen from a preference XML resource, fills the user and server rows from
 * the app's private shared preferences, and wires each row's click handler to a dialog, an
 * activity launch or a nested preference screen. The owning activity is stored as a static
 * Callback in onAttach, and onPreferenceClick uses it to open the cache screen (index 1) or the
 * security screen (index 2). onCreate must run its steps in order: load the prefs, inflate the
 * XML, look up the rows, attach listeners, cache the drawer titles, then call setValues, which
 * reads those titles. The starting-module value is stored as a position in the navigation drawer's
 * section list.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingfrag;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.drarotro.material.app.Dialog;
import com.drarotro.material.app.DialogFragment;
import com.drarotro.material.app.SimpleDialog;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialSection;
import com.drarotro.mobile.dmi.dmicore.services.tasks.ClearFilesCache;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.passcode.PasscodeActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.signature.SignatureActivity;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.ServerPreferenceRow;
import com.drarotro.mobile.dmi.dmicore.views.UserPreferenceRow;

import java.io.File;
import java.util.Locale;

public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
	private static final String CACHE_KEY = "cache";
    private static final String SECURITY_KEY = "security";

    /**
     * Static, so it is shared by every instance of this fragment and still holds the last attached
     * activity after this one detaches.
     */
    public static Callback mCallback;
	Preference startModuleBtn;
	Preference logOutBtn;
	Preference setupSignBtn;
	Preference onlineHelpBtn;
	Preference resetHelpBtn;
	Preference contactSupportBtn;
	Preference privacyPolicyBtn;
	Preference termsOfServiceBtn;

	UserPreferenceRow userLine;
	ServerPreferenceRow serverLine;
	SharedPreferences prefsPrivateMode;
    File rootFolder;
    File DownloadDocFolder ;
    /**
     * Static cache of the drawer section titles, refreshed in onCreate; setValues and
     * getStartModuleIndex index into it.
     */
    private static String []mListMenuTitle;

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps this fragment instance across activity re-creation, so the rows and listeners set
		// up in onCreate are not rebuilt.
		setRetainInstance(true);
		MaterialNavigationDrawer.setMenuActionBarTitle(getResources().getString(R.string.MENU_SETTINGS));
        MaterialNavigationDrawer.mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The owning activity must implement the Callback interface
        if (!(activity instanceof Callback)) {
            throw new IllegalStateException("Owner must "
                    + "implement URLCallback interface");
        }

        // Save the callback, so we can have a direct line back
        // to the owning activity.
        mCallback = (Callback) activity;


    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loaded first because the encryption check and setValues below read from these prefs.
		prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(getActivity());


		// Must come before the lookups below, which only find keys defined in this resource.
		addPreferencesFromResource(R.xml.main_preferances);

        Preference button = findPreference(CACHE_KEY);
        button.setOnPreferenceClickListener(this);
		Preference button2 = findPreference(SECURITY_KEY);
        button2.setOnPreferenceClickListener(this);


		rootFolder = new File(Helper.getAppDirectory(getActivity())+"/");
		DownloadDocFolder = new File(Helper.getDocumentsDownloadDirectory(getActivity())+"/");


		startModuleBtn = getPreferenceScreen().findPreference("starting_module");
		logOutBtn = getPreferenceScreen().findPreference("log_out");
		setupSignBtn = getPreferenceScreen().findPreference("setup_sign");

		resetHelpBtn = getPreferenceScreen().findPreference("reset_help");
		privacyPolicyBtn = getPreferenceScreen().findPreference("privacy_policy");
		termsOfServiceBtn = getPreferenceScreen().findPreference("terms_of_service");
		// Which help rows exist depends on the package name: one package gets neither row, one
		// gets only online help, and every other package gets both. The listener block further
		// down repeats this branching, so the two must stay in step.
		if (!DMIApplications.getCurrentAppPakage(getActivity()).equals("sg.com.genoko.filemanner")) {
			if (DMIApplications.getCurrentAppPakage(getActivity()).equals("com.drarotro.dmi.SDM")) {



					    onlineHelpBtn = getPreferenceScreen().findPreference("online_help");

			} else {
				onlineHelpBtn = getPreferenceScreen().findPreference("online_help");
				contactSupportBtn = getPreferenceScreen().findPreference("contact_support");
			}
		}
		userLine = (UserPreferenceRow) getPreferenceScreen().findPreference("user");
		serverLine = (ServerPreferenceRow) getPreferenceScreen().findPreference("server");




		// A missing "enable_encrypting" value counts as true, so the all-encrypted check runs
		// until the setting is stored as false.
		boolean enableEncrypting = prefsPrivateMode.getBoolean("enable_encrypting", true);
		if(enableEncrypting){
			FileEnDecryptManager.checkIfAllEncrypted();
		}else {
			FileEnDecryptManager.checkIfAllDecrypted();
		}
		startModuleBtn.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference clickedPreference) {
				startModuleChoiceDialog();
				return true;
			}
		});

		resetHelpBtn.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference clickedPreference) {
				DMIApplications.resetHelp(getActivity());
				return true;
			}
		});


		logOutBtn.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference clickedPreference) {

				// Starts the ClearFilesCache task with an empty argument, then disconnects.
				new ClearFilesCache().execute("");

				DMIApplications.disconnect(getActivity(), false);
				return true;
			}
		});

		 // External users, and installs where the license check passes, lose the signature setup
		 // row. The listener below is still attached to the removed preference, so that step must
		 // not assume the row is on screen.
		 if((DMIApplications.isExternalUser()||DMIApplications.DATARROMSLisenceExist()) && Build.VERSION.SDK_INT>7){
			 PreferenceCategory uiCategory = (PreferenceCategory) findPreference("utilisateur");

			 uiCategory.removePreference(setupSignBtn);

		 }

		setupSignBtn.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference clickedPreference) {

				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
				SharedPreferences.Editor ed;
				ed = settings.edit();
				// Writes go to the default shared prefs, not the private ones. commit() is
				// synchronous, so SignatureActivity sees sign_mode 3 as soon as it starts.
				ed.remove("sign_mode");
				ed.putInt("sign_mode", 3);
				ed.commit();

				// Set before the launch so the signature screen can tell it was opened for user
				// setup.
				Navigation.setSetupUserSignature(true);

				Intent intent = new Intent(getActivity(), SignatureActivity.class);
				startActivity(intent);

				return true;

			}
		});

		if (!DMIApplications.getCurrentAppPakage(getActivity()).equals("sg.com.genoko.filemanner")) {
			if (DMIApplications.getCurrentAppPakage(getActivity()).equals("com.drarotro.dmi.SDM")) {
				onlineHelpBtn.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference clickedPreference) {
						displayHelpOnline();
						return true;
					}
				});
			} else {
				contactSupportBtn.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference clickedPreference) {
						contactSupport();
						return true;
					}
				});
				onlineHelpBtn.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference clickedPreference) {
						displayHelpOnline();
						return true;
					}
				});
			}
		}
        // Must run before setValues, which indexes this array with the stored starting-module
        // position.
        mListMenuTitle = getDrawerMenuTitles();
		setValues();

		// The flag is cleared right after use, so the jump to the security screen happens once per
		// flag set.
		if (Navigation.isUnlockSecurityPrefs()){
			mCallback.onNestedPreferenceSelected(2);
			Navigation.setUnlockSecurityPrefs(false);
		}
	}


	/**
	 * Shows a single-choice list of drawer section titles. The initial selection is the stored
	 * "starting_module" position, or the drawer position of the default section when nothing is
	 * stored. OK stores the selected position and updates the row summary. Cancel only closes the
	 * dialog.
	 */
	private void startModuleChoiceDialog(){
		// This local copy shadows the static field, so the summary shown after OK uses the titles
		// as they were when the dialog opened.
		final String[] mListMenuTitle = getDrawerMenuTitles();
		Dialog.Builder builder ;


		// The tablet and phone builders differ only in dialog style and must keep the same OK
		// logic.
		if(DMIApplications.isTablet(getActivity())) {
			 builder = new SimpleDialog.Builder(R.style.SimpleDialogLightTablet) {

				@Override
				public void onPositiveActionClicked(DialogFragment fragment) {
					SharedPreferences.Editor editor = prefsPrivateMode.edit();

					editor.putInt("starting_module", getSelectedIndex());

					editor.commit();
					startModuleBtn.setSummary(mListMenuTitle[getSelectedIndex()]);


					super.onPositiveActionClicked(fragment);
				}

				@Override
				public void onNegativeActionClicked(DialogFragment fragment) {
					super.onNegativeActionClicked(fragment);
				}

			};
		}else{
			 builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {


				@Override
				public void onPositiveActionClicked(DialogFragment fragment) {
					SharedPreferences.Editor editor = prefsPrivateMode.edit();

					editor.putInt("starting_module", getSelectedIndex());
					editor.commit();
					startModuleBtn.setSummary(mListMenuTitle[getSelectedIndex()]);

					super.onPositiveActionClicked(fragment);
				}

				@Override
				public void onNegativeActionClicked(DialogFragment fragment) {
					super.onNegativeActionClicked(fragment);
				}

			};
		}

		((SimpleDialog.Builder) builder)
				.items(getDrawerMenuTitles(), prefsPrivateMode.getInt("starting_module",MaterialNavigationDrawer.getSectionPositionByIndex(MaterialNavigationDrawer.getDefaultIndexSection())))
				.title(getResources().getString(R.string.SETTINGS_STARTING_MODULE))
				.positiveAction(getResources().getString(R.string.UI_ACTION_OK))
				.negativeAction(getResources().getString(R.string.UI_ACTION_CANCEL));

		// The dialog is shown through the activity's fragment manager with no tag.
		DialogFragment fragment = DialogFragment.newInstance(builder);
		fragment.show(getActivity().getFragmentManager(), null);


	}

	/**
	 * Returns one title per drawer section, in drawer order, so a section's list position equals
	 * the stored starting-module value; for example, three sections give titles at positions 0, 1
	 * and 2. An empty section list gives an empty array.
	 */
	public static String[] getDrawerMenuTitles(){

		String []list = new String[MaterialNavigationDrawer.getListSections().size()];
		for (int index = 0; index<MaterialNavigationDrawer.getListSections().size();index++) {
			list[index]=MaterialNavigationDrawer.getListSections().get(index).getTitle();
		}

       return list;
    }



	/**
	 * Acts only for one package name: it opens a chooser for an email intent with one recipient
	 * and no subject. For any other package it does nothing.
	 */
	public void contactSupport(){

		if(DMIApplications.getCurrentAppPakage(getActivity()).equals("com.drarotro.mobile.dmi.dmiopenbee")) {
			Intent intent = new Intent(Intent.ACTION_SEND);

			intent.setType("message/rfc822");

			String to = "support@vendor.example";

			intent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{to});

			startActivity(Intent.createChooser(intent, getResources().getText(R.string.DOC_ACTION_SHARE)));
		}

	}


	/**
	 * For one package, builds the help URL from the stored server address and the first two
	 * characters of the device language's display name; for example, "English" gives "En". Another
	 * package opens a fixed URL. Any other package does nothing. NO_HISTORY keeps the viewer out
	 * of the back stack.
	 */
	public void displayHelpOnline(){

		    if (DMIApplications.getCurrentAppPakage(getActivity()).equals("com.drarotro.mobile.dmi.dmiopenbee")) {
			String ADDRESS = prefsPrivateMode.getString("address", "");
			String languageOfDevice = Locale.getDefault().getDisplayLanguage().substring(0,2);

			String OlinHelpURL = "https://help.vendor.example/support/help?url=" + ADDRESS + "&lang="+languageOfDevice;

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(OlinHelpURL));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(intent);
		} else if (DMIApplications.getCurrentAppPakage(getActivity()).equals("com.drarotro.dmi.SDM")) {

			String OlinHelpURL = "http://docs.partner.example/support/help";
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(OlinHelpURL));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(intent);
		}

	}

	/**
	 * Every string read here falls back to "" when the key is missing. For example, a stored
	 * app_version of "3.0" gives the version line "<app name> v3.0".
	 */
	public void setValues() {
		userLine.setPhotoUrl(prefsPrivateMode.getString("user_photo", ""));
		userLine.setTitle(prefsPrivateMode.getString("username", ""));
		userLine.setSummary(prefsPrivateMode.getString("user_email", ""));
		userLine.setAppVersion(getActivity().getResources().getString(R.string.GEN_APP_NAME)+" v"+prefsPrivateMode.getString("app_version", ""));
		userLine.setEnabled(false);

		// The fallback is the drawer position of the default section, the same value the chooser
		// dialog preselects.
		int start_module_index = prefsPrivateMode.getInt("starting_module",MaterialNavigationDrawer.getSectionPositionByIndex(MaterialNavigationDrawer.getDefaultIndexSection()));


		// The stored "starting_module" is a position in the online drawer's section titles. The
		// offline drawer has fewer sections, and shows no start module then.
		startModuleBtn.setSummary(start_module_index < mListMenuTitle.length ? mListMenuTitle[start_module_index] : "");
		serverLine.setTitle(prefsPrivateMode.getString("dms_version", ""));
		// The stored "port" value is shown with a "v" prefix, for example "v8080".
		serverLine.setSummary("v"+prefsPrivateMode.getString("port", ""));
		serverLine.setmAdresse(prefsPrivateMode.getString("address", ""));


		Resources res = getResources();


		Drawable icon = res.getDrawable(R.drawable.ic_logo);


		serverLine.setIcon(icon);

		String versionName;

		// A lookup failure is only printed, so setValues still reaches the cache refresh below.
		try {
			PackageInfo pInfo =  getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);


			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}




		// Runs on every setValues call, so each time this screen is built the cache parameters are
		// refreshed.
		Helper.refreshCacheParams();




	}
    /**
     * Handles only the "cache" and "security" keys registered in onCreate. It returns false in
     * every case, so the preference framework's default click handling still runs.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if(preference.getKey().equals(CACHE_KEY)) {
            mCallback.onNestedPreferenceSelected(1);
       }

		if(preference.getKey().equals(SECURITY_KEY)) {
			SharedPreferences prefsPrivateMode = DMIApplications
					.getPrivateSharedPrefs(getActivity());

			// A passcode counts as set when any non-null string is stored under "passcode".
			boolean mIsPasscodeCreated = (prefsPrivateMode.getString(
					"passcode", null) != null);
			// With a passcode set, the app is marked locked and PasscodeActivity is launched with
			// unlock action 2 instead of opening the security screen directly. Without a passcode,
			// the security screen opens at once.
			if (mIsPasscodeCreated) {
				SharedPreferences.Editor editor = prefsPrivateMode.edit();
				editor.putBoolean("app_locked", true);
				editor.commit();
				Navigation.setPasscodeMode(0);


				Intent intent = new Intent(getActivity(), PasscodeActivity.class);
				intent.putExtra("set_unlock_action", 2);

				// REORDER_TO_FRONT brings an existing PasscodeActivity to the front instead of
				// stacking a second one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				getActivity().startActivity(intent);

			} else
				mCallback.onNestedPreferenceSelected(2);
		}

        return false;
    }

    /**
     * The index tells the activity which nested screen to open: 1 is the cache screen and 2 is the
     * security screen.
     */
    public interface Callback {
        public void onNestedPreferenceSelected(int index);
    }


    /**
     * Finds where the drawer section at sectionIndex appears in the cached titles by comparing
     * titles, and takes the first match. For example, with titles [A, B, C] and a section titled
     * B, it returns 1. If there is no match, or the titles are not cached yet, it returns 0.
     */
    private static int getStartModuleIndex(int sectionIndex){
    	int position = 0;
    	if (mListMenuTitle != null&& mListMenuTitle.length > 0)
		{
			for (int index = 0; index < mListMenuTitle.length; index++)
			{
				if(mListMenuTitle[index].equals(MaterialNavigationDrawer.getListSections().get(sectionIndex).getTitle())){
					position = index;
					break;
				}
			}

		}
		return position;
	}

	/**
	 * Works the other way round from getStartModuleIndex: it returns the index of the first drawer
	 * section whose title equals moduleName. If the list is null or empty, or no title matches, it
	 * returns 0.
	 */
	private static int getStartSectionIndex(String moduleName){
		int sectionIndex = 0;
		if (MaterialNavigationDrawer.getListSections() != null&& MaterialNavigationDrawer.getListSections().size() > 0)
		{
			for (int index = 0; index < MaterialNavigationDrawer.getListSections().size(); index++)
			{
				if(MaterialNavigationDrawer.getListSections().get(index).getTitle().equals(moduleName)){
					sectionIndex = index;
					break;
				}
			}

		}
		return sectionIndex;
	}
}
