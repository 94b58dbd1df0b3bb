package com.drarotro.mobile.dmi.dmicore.ui.activities.wizard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarotro.material.alertdialogpro.AlertDialogPro;
import com.drarotro.material.customwidgets.CustomAutoCompleteTextView;
import com.drarotro.material.customwidgets.MaterialEditText;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.CheckBox;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.wizard.CustomAutoCompleteAdapter;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.utils.GroupsAndUsers;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.wizard.backupSynchro.GetBackupTask;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.wizard.backupSynchro.UploadBackupTask;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Explore;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.UserFolder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Group;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Group_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.UserContent;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.User;
import com.drarotro.mobile.dmi.dmicore.exceptions.BackupException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DataroomException;
import com.drarotro.mobile.dmi.dmicore.models.wizard.BackupDMSFile;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.MD5;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.sqlLite.BackupData;
import com.drarotro.mobile.dmi.dmicore.utils.sqlLite.DatabaseHandler;
import com.drarotro.mobile.dmi.dmicore.views.OBPopupView;
import com.drarotro.mobile.dmi.dmicore.views.OBProgressView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.AddNewCollabDialog;
import com.drarotro.mobile.dmi.dmicore.views.dialog.PermissionsDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import moe.feng.common.stepperview.VerticalStepperItemView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OBPopupViewDelegate so the two help popups can take this activity as their delegate.
 * Because the views and the wizard state are static, a newly created instance overwrites what an
 * earlier one set, and the static handlers act on the latest instance.
 */
public class WizardActivity extends BaseActivity implements OBPopupView.OBPopupViewDelegate {

    /**
     * Latest instance, set in onCreate; createBackupSubfolder, handleValidatePermissions and
     * validateBackupCreation use it because they receive no context of their own.
     */
    private static Context mContext;
    private Toolbar mToolbar;
    private ActionBar mActionBar;
    /**
     * Shown by loadAllUsers and exploreSaveFolder, passed to the dataroom add and edit requests,
     * and hidden again by handleExplorePhoneFolder and validateBackupCreation.
     */
    public static OBProgressView mOBProgressView;
    /**
     * Top-level screens: the main menu, the stepper screen holding both stepper sequences, and the
     * final start screen. The set*View helpers and several click handlers switch which one is
     * visible.
     */
    private static View mainmenuContainer;
    private static View steppersContainer;
    private static View startconfigContainer;

    /**
     * Menu cards that open the dataroom or backup steppers. They get click listeners only in
     * handleLoadAllUsers, so they react only after the user list has loaded.
     */
    private static View dataroomContainer;
    private static View backupContainer;

    /**
     * Modes as used below. WIZARD_MODE_ADD_NEW (1) starts on the main menu.
     * WIZARD_MODE_ADD_NEW_DATAROOM (2) adds a dataroom (addNewDataroom). WIZARD_MODE_EDIT_DATAROOM
     * (3) edits the selected dataroom (editDataroom). WIZARD_MODE_EDIT_BACKUP (4) edits the backup
     * (editBackup). WIZARD_MODE_WITOUT_DATAROOM (5) opens straight on the backup steppers.
     * WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER (6) adds a dataroom from the browser
     * (addNewDataroomFromBrowser).
     */
    private static int wizard_mode;

    private static View dataroomSteppersContainer;
    /**
     * Name, collaborators and validate steps. bindSteppers in onCreate links them, so nextStep and
     * prevStep on one item move the selection to its neighbour.
     */
    private static VerticalStepperItemView[] mDataroomsSteppers = new VerticalStepperItemView[3];
    /**
     * Collaborator search field set up by initAutoEditText. handleSetCollaborator empties it after
     * each added row, and it stays null when the user list never loaded.
     */
    private static CustomAutoCompleteTextView mAutoCompleteTextView;
    /**
     * Validate button of the backup sequence. handleValidatePermissions disables it while the
     * backup dataroom is being created, initBackupSteppers enables it again, and
     * validateBackupCreation relabels it.
     */
    private static Button mValidateBackupBtn;


    private static View backupSteppersContainer;
    /**
     * Data selection, destination and validate steps of the backup sequence, bound the same way as
     * the dataroom steps.
     */
    private static VerticalStepperItemView[] mBackupSteppers = new VerticalStepperItemView[3];
    /**
     * Private preferences shared by the wizard and the synchronisation: the enable_save_contacts
     * and enable_save_calender flags, the backup document ids and checksums, and the
     * save_destination_* keys.
     */
    private static SharedPreferences prefsPrivateMode;

    private static OBPopupView mBackupWizardHelpPopup;
    private static OBPopupView mDataroomWizardHelpPopup;

    /**
     * Single title above both stepper sequences. initVewByMode sets it per mode and
     * initBackupSteppers replaces it with the backup title.
     */
    private static TextViewPlus mSteppersTitle;
    /**
     * Dataroom being created or edited. confirmAddEditDataroom copies the typed name into it,
     * setInsertedCollabsList rebuilds its user list from the rows, and getCollabJsonOject
     * serialises it for the request.
     */
    public static Dataroom mDataroom;
    private static MaterialEditText mDataroomNameEditext;
    /**
     * Holds the backup dataroom name typed in the destination step; handleSelectDestination can
     * overwrite it with a folder path.
     */
    private static MaterialEditText destinationTextView;
    /**
     * Table of collaborator rows. In each row the first child is a RelativeLayout whose first
     * child is the name TextViewPlus carrying the collaborator tag; setSecondDataRoomSubLabel and
     * setInsertedCollabsList depend on that nesting.
     */
    private static LinearLayout insertTableCollab;

    /**
     * Collaborators in the same order as the rows: each add appends to both and each delete
     * removes from both, so a tag lookup with getCollaboratorIndex lands on the right entry.
     * Cleared with the rows whenever the dataroom steppers are rebuilt, and handed to the
     * autocomplete adapter.
     */
    public static ArrayList<User> mInsertedCollabList = new ArrayList<>();
    /**
     * Users from handleLoadAllUsers, null until they arrive; initDataRoomsSteppers sets up the
     * autocomplete only when this is non-null.
     */
    private static Users allUsers;

    /**
     * Backup dataroom name. It defaults to getDefaultBackupDataroomName, follows every edit of the
     * destination field, is sent by createBackupTree and is matched by handleGetDataroomsResult.
     */
    private static String backupDataroomName;

    private ImageView mStatusBar;

    /**
     * Order matters here: the stepper arrays, the progress view and the help popups must all exist
     * before initVewByMode runs, since that call may show the progress view, open the backup
     * steppers and show a help popup at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Navigation.setCurrentActivity(18);
        // Phones, as judged by Helper.isTablet, are held in portrait; tablets keep rotation.
        if (!Helper.isTablet(WizardActivity.this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Bundle.getInt returns 0 when the key is absent. With no extras at all, the static
        // wizard_mode keeps whatever value an earlier run left.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            wizard_mode = extras.getInt("KEY_WIZARD_MODE");
        }

        prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(WizardActivity.this);

        mContext = this;
        setContentView(R.layout.wizard_main_layout);

        // The status bar view is only set up on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImageView mStatusBar = (ImageView) findViewById(R.id.statusBar);
            DMIApplications.setupStateBar(this, R.color.colorPrimaryDark, mStatusBar, null);
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // The toolbar is configured and then hidden together with the action bar, so the wizard
        // shows its own titles instead.
        mToolbar.setVisibility(View.GONE);
        mActionBar.hide();
        // Keeps the soft keyboard from opening for the first focused field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mainmenuContainer = findViewById(R.id.id_mainmenu_container);
        steppersContainer = findViewById(R.id.id_steppers_container);
        startconfigContainer = findViewById(R.id.id_startconfig_container);

        dataroomContainer = findViewById(R.id.id_dataroom_container);
        backupContainer = findViewById(R.id.id_backup_container);

        dataroomSteppersContainer = findViewById(R.id.id_dataroom_steppers);
        backupSteppersContainer = findViewById(R.id.id_backup_steppers);

        // The start screen's button hands over to DMIApplications.CheckRedirectBrowserScreen.
        View startconfigButton = startconfigContainer.findViewById(R.id.id_startconfig_button);
        startconfigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DMIApplications.CheckRedirectBrowserScreen(mContext);
            }
        });
        // Needs steppersContainer already found, because the help icon is looked up inside it.
        initOBPopups();
        mSteppersTitle = (TextViewPlus) steppersContainer.findViewById(R.id.id_steppers_title);
        mDataroomsSteppers[0] = (VerticalStepperItemView) dataroomSteppersContainer.findViewById(R.id.dataroom_name_step);
        mDataroomsSteppers[1] = (VerticalStepperItemView) dataroomSteppersContainer.findViewById(R.id.dataroom_collabs_step);
        mDataroomsSteppers[2] = (VerticalStepperItemView) dataroomSteppersContainer.findViewById(R.id.dataroom_validate_step);
        VerticalStepperItemView.bindSteppers(mDataroomsSteppers);

        mBackupSteppers[0] = (VerticalStepperItemView) backupSteppersContainer.findViewById(R.id.backup_select_data_step);
        mBackupSteppers[1] = (VerticalStepperItemView) backupSteppersContainer.findViewById(R.id.backup_select_dest_step);
        mBackupSteppers[2] = (VerticalStepperItemView) backupSteppersContainer.findViewById(R.id.backup_validate_step);
        VerticalStepperItemView.bindSteppers(mBackupSteppers);

        // These flags are static in Navigation, so they are reset for each new wizard run;
        // otherwise a previous run's progress would change where skip and validation lead.
        Navigation.setInitDataroom(false);
        Navigation.setInitBackup(false);

        // Opens the dataroom steppers directly, even before users have loaded;
        // initDataRoomsSteppers then leaves the autocomplete without an adapter.
        View configurerBtn = findViewById(R.id.id_configurerBtn);
        configurerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDataRoomsSteppers(mContext, dataroomSteppersContainer);
            }
        });
        // Must be ready before initVewByMode, because loadAllUsers calls show on it.
        mOBProgressView = (OBProgressView) findViewById(R.id.id_progress_view);
        mOBProgressView.initProgressView(OBProgressView.OBProgressViewStyle.OB_POPUP_VIEW_STYLE_INDETERMINATE);

        initVewByMode(WizardActivity.this);
    }


    /**
     * Shows the stepper screen with only the backup sequence visible.
     */
    private static void setBackupView() {
        mainmenuContainer.setVisibility(View.GONE);
        startconfigContainer.setVisibility(View.GONE);
        steppersContainer.setVisibility(View.VISIBLE);
        dataroomSteppersContainer.setVisibility(View.GONE);
        backupSteppersContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the title, skip label and first screen for the current mode. For
     * WIZARD_MODE_ADD_NEW_DATAROOM, WIZARD_MODE_EDIT_DATAROOM and
     * WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER the dataroom steppers are only built later, in
     * handleLoadAllUsers, once the user list has arrived.
     */
    private static void initVewByMode(Context mContext) {

        // Both skip labels are found up front because a mode may label the dataroom skip and still
        // open the backup sequence, as WIZARD_MODE_WITOUT_DATAROOM does.
        TextViewPlus skipDataroomTextView = (TextViewPlus) dataroomSteppersContainer.findViewById(R.id.id_passover_dataroom_textView);
        TextViewPlus skipBackupTextView = (TextViewPlus) backupSteppersContainer.findViewById(R.id.id_passover_backup_textView);

        switch (wizard_mode) {
            // Prepares the dataroom title and an ignore label for later but shows the menu first;
            // the cards become active only when the user list has been handled.
            case Constants.WIZARD_MODE_ADD_NEW:
                mSteppersTitle.setText(mContext.getResources().getString(R.string.WIZARD_DATAROOM_TITLE));
                skipDataroomTextView.setText(mContext.getResources().getString(R.string.WIZARD_UI_IGNORE));
                mDataroom = new Dataroom();
                setMenuView();

                // The catch keeps a failing user request from aborting onCreate; the wizard stays
                // on the screen just chosen.
                try {
                    loadAllUsers(mContext, mOBProgressView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Constants.WIZARD_MODE_ADD_NEW_DATAROOM:
                mSteppersTitle.setText(mContext.getResources().getString(R.string.DATAROOMS_ADD_TITLE));
                skipDataroomTextView.setText(mContext.getResources().getString(R.string.UI_ACTION_CANCEL));
                mDataroom = new Dataroom();
                setDataroomView();
                try {
                    loadAllUsers(mContext, mOBProgressView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case Constants.WIZARD_MODE_EDIT_DATAROOM:
                mSteppersTitle.setText(mContext.getResources().getString(R.string.DATAROOMS_MODIFY_TITLE));
                skipDataroomTextView.setText(mContext.getResources().getString(R.string.UI_ACTION_CANCEL));
                // This can be null. handleLoadAllUsers then skips the dataroom steppers for
                // WIZARD_MODE_EDIT_DATAROOM.
                mDataroom = Navigation.getSelectedDataRoom();

                setDataroomView();
                try {
                    loadAllUsers(mContext, mOBProgressView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // No user list is loaded in this mode: the backup steppers open at once and set their
            // own title.
            case Constants.WIZARD_MODE_EDIT_BACKUP:
                mDataroom = new Dataroom();
                skipBackupTextView.setText(mContext.getResources().getString(R.string.UI_ACTION_CANCEL));
                initBackupSteppers(mContext, backupSteppersContainer);
                break;

            // WIZARD_MODE_WITOUT_DATAROOM leaves mDataroom unchanged and loads no users, so the
            // dataroom steppers here only work if something else sets them up.
            case Constants.WIZARD_MODE_WITOUT_DATAROOM:
                mSteppersTitle.setText(mContext.getResources().getString(R.string.WIZARD_DATAROOM_TITLE));
                skipDataroomTextView.setText(mContext.getResources().getString(R.string.WIZARD_UI_IGNORE));

                setBackupView();
                initBackupSteppers(mContext, backupSteppersContainer);

                break;

            case Constants.WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER:
                mSteppersTitle.setText(mContext.getResources().getString(R.string.DATAROOMS_ADD_TITLE));
                skipDataroomTextView.setText(mContext.getResources().getString(R.string.UI_ACTION_CANCEL));
                mDataroom = new Dataroom();
                setDataroomView();

                try {
                    loadAllUsers(mContext, mOBProgressView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }


    private void initOBPopups() {

        // One help icon serves both sequences; its click handler picks the popup from the mode.
        ImageView helpPopupIV = (ImageView) steppersContainer.findViewById(R.id.help_popup_iv);
        helpPopupIV.setColorFilter(mContext.getResources().getColor(R.color.colorAccent));

        helpPopupIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only WIZARD_MODE_EDIT_BACKUP gets the backup help. Every other mode, including
                // WIZARD_MODE_WITOUT_DATAROOM, shows the dataroom help.
                if (wizard_mode == Constants.WIZARD_MODE_EDIT_BACKUP) {
                    mBackupWizardHelpPopup.show();

                } else {
                    mDataroomWizardHelpPopup.show();
                }

            }
        });

        // Both popups are help text with a single understood button and this activity as delegate.
        mDataroomWizardHelpPopup = (OBPopupView) findViewById(R.id.dataroom_wizard_help_popup);
        mDataroomWizardHelpPopup.initPopup(getString(R.string.DATAROOM_HELP_TITLE),
                getString(R.string.DATAROOM_HELP_CONTENT),
                getString(R.string.POPUP_POSITIVEACTION_UNDERSTOOD),
                "",
                OBPopupView.OBPopupViewStyle.OB_POPUP_VIEW_STYLE_HELP,
                this);


        mBackupWizardHelpPopup = (OBPopupView) findViewById(R.id.backup_wizard_help_popup);
        mBackupWizardHelpPopup.initPopup(getString(R.string.BACKUP_HELP_TITLE),
                getString(R.string.BACKUP_HELP_CONTENT),
                getString(R.string.POPUP_POSITIVEACTION_UNDERSTOOD),
                "",
                OBPopupView.OBPopupViewStyle.OB_POPUP_VIEW_STYLE_HELP,
                this);
    }

    /**
     * No popup button triggers any wizard action.
     */
    @Override
    public void didPositiveActionPopup(OBPopupView popup) {
    }

    @Override
    public void didNegativeActionPopup(OBPopupView popup) {

    }

    @Override
    public void didCancelPopup(OBPopupView popup) {

    }

    /**
     * Shows the stepper screen with only the dataroom sequence visible.
     */
    private static void setDataroomView() {
        mainmenuContainer.setVisibility(View.GONE);
        startconfigContainer.setVisibility(View.GONE);
        steppersContainer.setVisibility(View.VISIBLE);
        dataroomSteppersContainer.setVisibility(View.VISIBLE);
        backupSteppersContainer.setVisibility(View.GONE);
    }


    /**
     * Besides showing the menu, clears both progress flags, so after returning to the menu each
     * half of the wizard counts as not yet entered.
     */
    private static void setMenuView() {

        mainmenuContainer.setVisibility(View.VISIBLE);
        startconfigContainer.setVisibility(View.GONE);
        steppersContainer.setVisibility(View.GONE);
        dataroomSteppersContainer.setVisibility(View.VISIBLE);
        backupSteppersContainer.setVisibility(View.GONE);
        Navigation.setInitDataroom(false);
        Navigation.setInitBackup(false);

    }

    /**
     * Final screen, shown once both halves are done, or once the remaining one was skipped.
     */
    private static void setStartView() {
        mainmenuContainer.setVisibility(View.GONE);
        startconfigContainer.setVisibility(View.VISIBLE);
        steppersContainer.setVisibility(View.GONE);
        dataroomSteppersContainer.setVisibility(View.VISIBLE);
        backupSteppersContainer.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the dataroom sequence from scratch on every call: it returns to the first step,
     * clears the collaborator rows and list, and rewires every button. It is reached from the menu
     * card, the configure button, the backup skip, handleLoadAllUsers and validateBackupCreation,
     * and in edit mode it refills the name and collaborators from mDataroom.
     */
    private static void initDataRoomsSteppers(final Context mContext, final View mViewContainer) {
        setDataroomView();
        // Marks the dataroom half as entered; the backup skip and validateBackupCreation read this
        // to decide where to go next.
        Navigation.setInitDataroom(true);
        // Stepping the last item back, then the middle one, brings the selection back to the name
        // step when an earlier pass left it further on.
        mDataroomsSteppers[2].prevStep();
        mDataroomsSteppers[1].prevStep();

        insertTableCollab = (LinearLayout) mViewContainer.findViewById(R.id.collabContent);
        insertTableCollab.setVisibility(View.VISIBLE);
        // Rows and list are cleared together so a rebuild does not duplicate collaborators; they
        // must stay aligned for getCollaboratorIndex and setInsertedCollabsList.
        insertTableCollab.removeAllViews();
        mInsertedCollabList.clear();

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor edit = prefs.edit();

        // One-shot help: the flag defaults to false and is written back as false before showing,
        // so the popup appears once each time the flag has been set true.
        if (prefs.getBoolean("AUTO_DISPLAY_OB_POPUP_HELP_DATAROOM_WIZARD", false)) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean("AUTO_DISPLAY_OB_POPUP_HELP_DATAROOM_WIZARD", false);
            ed.commit();
            mDataroomWizardHelpPopup.show();
        }


        final VerticalStepperItemView stepName = ((VerticalStepperItemView) mViewContainer.findViewById(R.id.dataroom_name_step));
        stepName.setTitle(mContext.getResources().getString(R.string.WIZARD_DATAROOM_STEPONE_TITLE));
        stepName.setSummary("");
        stepName.setLineColor(mContext.getResources().getColor(R.color.color_wisard_label));

        mDataroomNameEditext = (MaterialEditText) mViewContainer.findViewById(R.id.id_dataroom_name);


        // Every key event moves the cursor to the end of the name; returning false lets the key
        // still reach the field.
        mDataroomNameEditext.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                mDataroomNameEditext.setSelection(mDataroomNameEditext.getText().length());
                return false;
            }
        });

        final Button mNextNameBnt = (Button) mViewContainer.findViewById(R.id.id_valid_name_btn);
        // Starts the button in the state the current text allows. In edit mode the name is set
        // further down, and the text watcher below updates the button then.
        if (!mDataroomNameEditext.getText().toString().equals("")) {
            mNextNameBnt.setEnabled(true);
            mNextNameBnt.setBackgroundResource(R.color.colorPrimary);
        } else {
            mNextNameBnt.setEnabled(false);
            mNextNameBnt.setBackgroundResource(R.color.color_wisard_nextstep);
        }
        mNextNameBnt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DMIApplications.hideKeyBoard(mContext);

                // Stores the name and shows it as the step summary before moving on.
                setFirstDataRoomSubLabel(stepName);
                mDataroomsSteppers[0].nextStep();
            }
        });

        // Keeps Navigation's current dataroom name in step with every edit, and enables the next
        // button only while the name is non-empty; for example, deleting the last character
        // disables it.
        mDataroomNameEditext.addTextChangedListener(new AddDocumentFragment.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Navigation.setCurrentDataRoomName(String.valueOf(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                Navigation.setCurrentDataRoomName(String.valueOf(s.toString()));
                if (!s.toString().equals("")) {
                    mNextNameBnt.setEnabled(true);
                    mNextNameBnt.setBackgroundResource(R.color.colorPrimary);
                } else {
                    mNextNameBnt.setEnabled(false);
                    mNextNameBnt.setBackgroundResource(R.color.color_wisard_nextstep);
                }
            }
        });


        final VerticalStepperItemView stepCollab = ((VerticalStepperItemView) mViewContainer.findViewById(R.id.dataroom_collabs_step));
        stepCollab.setTitle(mContext.getResources().getString(R.string.WIZARD_DATAROOM_STEPTWO_TITLE));
        stepCollab.setSummary(mContext.getResources().getString(R.string.UI_LABEL_OPTIONAL));
        stepCollab.setLineColor(mContext.getResources().getColor(R.color.color_wisard_label));

        ImageView mAddCollabRowBtn = (ImageView) mViewContainer.findViewById(R.id.addCollab_btn);
        mAddCollabRowBtn.setColorFilter(mContext.getResources().getColor(R.color.colorAccent));

        mAddCollabRowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddRowAction(mContext);
            }
        });
        // Without a user list there is nothing to suggest, so the search field gets no adapter.
        if (getAllUsers() != null) {
            initAutoEditText(mContext, mViewContainer);
        }


        Button mNextCollabsBtn = (Button) mViewContainer.findViewById(R.id.id_valid_collabs_btn);
        mNextCollabsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Rebuilds mDataroom's users from the rows first, so both the summary and the
                // later request reflect the current table.
                setInsertedCollabsList();
                setSecondDataRoomSubLabel(stepCollab);
                mDataroomsSteppers[1].nextStep();
            }
        });

        Button mCancelCollabsBtn = (Button) mViewContainer.findViewById(R.id.id_cancel_collabs_btn);
        mCancelCollabsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Cancel only moves the selection back to the name step; the collaborator rows
                // stay as they are.
                mDataroomsSteppers[1].prevStep();
            }
        });


        VerticalStepperItemView stepValidate = ((VerticalStepperItemView) mViewContainer.findViewById(R.id.dataroom_validate_step));
        stepValidate.setTitle(mContext.getResources().getString(R.string.WIZARD_DATAROOM_STEPTREE_TITLE));
        stepValidate.setIsLastStep(true);
        stepValidate.setLineColor(mContext.getResources().getColor(R.color.color_wisard_label));

        Button mValidate = (Button) mViewContainer.findViewById(R.id.id_valid_dataroomconfig_btn);
        // Sets the create or edit label and wires the request.
        confirmAddEditDataroom(mContext, mValidate);


        Button mCancelAllBtn = (Button) mViewContainer.findViewById(R.id.id_cancel_dataroomconfig_btn);
        mCancelAllBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mDataroomsSteppers[2].prevStep();

            }
        });

        View skipDataroomBnt = dataroomSteppersContainer.findViewById(R.id.id_passover_dataroom);
        TextViewPlus plus = (TextViewPlus) dataroomSteppersContainer.findViewById(R.id.id_passover_dataroom_textView);


        skipDataroomBnt.setClickable(true);
        skipDataroomBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes that opened the wizard only for a dataroom close it. In the full-setup
                // modes skip moves on to the backup half, or to the start screen when that half
                // was already entered.
                if (wizard_mode == Constants.WIZARD_MODE_EDIT_DATAROOM || wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM || wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER) {
                    ((Activity) mContext).finish();
                } else {

                    if (Navigation.isInitBackup()) {
                        mainmenuContainer.setVisibility(View.GONE);
                        steppersContainer.setVisibility(View.GONE);
                        startconfigContainer.setVisibility(View.VISIBLE);
                    } else {
                        initBackupSteppers(mContext, backupSteppersContainer);
                    }

                }
            }
        });

        // Edit mode refills the form. Setting the name fires the text watcher, which enables next,
        // and each existing user becomes a row through handleSetCollaborator, which also appends
        // it to mInsertedCollabList. This must come after the table was found and cleared above.
        if (wizard_mode == Constants.WIZARD_MODE_EDIT_DATAROOM && mDataroom != null) {
            mDataroomsSteppers[1].prevStep();
            mDataroomNameEditext.setText(mDataroom.getName());
            for (int i = 0; i < mDataroom.getUsers().size(); i++) {
                handleSetCollaborator(mContext, mDataroom.getUsers().get(i));
            }

        } else if (wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM || wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER) {
            // Only the add modes force the skip button visible, here acting as cancel; in other
            // modes its visibility comes from the layout.
            skipDataroomBnt.setVisibility(View.VISIBLE);
            mDataroomsSteppers[1].prevStep();
        } else {
            mDataroomsSteppers[1].prevStep();
        }

        mNextNameBnt.setTextColor(mContext.getResources().getColor(android.R.color.white));
        mNextCollabsBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
        mValidate.setTextColor(mContext.getResources().getColor(android.R.color.white));
        mCancelCollabsBtn.setTextColor(mContext.getResources().getColor(R.color.color_wisard_previewbtn));
        mCancelAllBtn.setTextColor(mContext.getResources().getColor(R.color.color_wisard_previewbtn));

        mNextCollabsBtn.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        mValidate.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        mCancelCollabsBtn.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        mCancelAllBtn.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
    }


    /**
     * Rebuilds the backup sequence on every call, as initDataRoomsSteppers does for the dataroom
     * one: it resets to the first step, restores the checkbox choices from preferences, fills in
     * the default destination name and rewires every button. Reached from the menu card,
     * initVewByMode, the dataroom skip, handleAddDataroomResult and validateBackupCreation.
     */
    private static void initBackupSteppers(final Context mContext, final View mViewContainer) {

        setBackupView();
        // Marks the backup half as entered; the dataroom skip, handleAddDataroomResult and
        // validateBackupCreation read this.
        Navigation.setInitBackup(true);
        mSteppersTitle.setText(mContext.getResources().getString(R.string.WIZARD_BACKUP_TITLE));
        mBackupSteppers[2].prevStep();
        mBackupSteppers[1].prevStep();

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor edit = prefs.edit();

        // Same one-shot help as the dataroom sequence, with its own flag.
        if (prefs.getBoolean("AUTO_DISPLAY_OB_POPUP_HELP_BACKUP_WIZARD", false)) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean("AUTO_DISPLAY_OB_POPUP_HELP_BACKUP_WIZARD", false);
            ed.commit();
            mBackupWizardHelpPopup.show();
        }


        final VerticalStepperItemView stepSelectData = ((VerticalStepperItemView) mViewContainer.findViewById(R.id.backup_select_data_step));


        stepSelectData.setTitle(mContext.getResources().getString(R.string.WIZARD_BACKUP_STEPONE_TITLE));
        stepSelectData.setSummary("");
        stepSelectData.setLineColor(mContext.getResources().getColor(R.color.color_wisard_label));


        final Button mNextSelectDataBtn = (Button) mViewContainer.findViewById(R.id.id_valid_data_btn);
        // The data step needs no input, so its next button is always enabled.
        mNextSelectDataBtn.setEnabled(true);
        mNextSelectDataBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DMIApplications.hideKeyBoard(mContext);
                setFirstBackupSubLabel(stepSelectData);
                mBackupSteppers[0].nextStep();
            }
        });


        CheckBox checkBoxContacts = (CheckBox) mViewContainer.findViewById(R.id.id_switch_contacts);
        CheckBox checkBoxCalender = (CheckBox) mViewContainer.findViewById(R.id.id_switch_calendrier);

        // Each toggle is committed to the private preferences at once; checkAddPermission,
        // setFirstBackupSubLabel and makeSychronisation read these keys rather than the
        // checkboxes.
        checkBoxContacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefsPrivateMode.edit();
                editor.putBoolean("enable_save_contacts", isChecked);
                editor.commit();
            }
        });

        checkBoxCalender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefsPrivateMode.edit();
                editor.putBoolean("enable_save_calender", isChecked);
                editor.commit();
            }
        });

        // Restores the stored choices; when nothing has been stored, both default to checked.
        checkBoxContacts.setChecked(prefsPrivateMode.getBoolean("enable_save_contacts", true));
        checkBoxCalender.setChecked(prefsPrivateMode.getBoolean("enable_save_calender", true));

        final VerticalStepperItemView stepDestData = ((VerticalStepperItemView) mViewContainer.findViewById(R.id.backup_select_dest_step));
        stepDestData.setTitle(mContext.getResources().getString(R.string.WIZARD_BACKUP_STEPTWO_TITLE));
        stepDestData.setSummary(mContext.getResources().getString(R.string.UI_LABEL_OPTIONAL));
        stepDestData.setLineColor(mContext.getResources().getColor(R.color.color_wisard_label));


        // The destination step's summary shows backupDataroomName as it stands while the sequence
        // is built.
        setSecondBackupSubLabel(stepDestData);
        final Button mNextSelectDestBtn = (Button) mViewContainer.findViewById(R.id.id_valid_dest_btn);
        mNextSelectDestBtn.setEnabled(true);
        mNextSelectDestBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DMIApplications.hideKeyBoard(mContext);
                // On next, the summary is refreshed from backupDataroomName, which by then follows
                // the field.
                VerticalStepperItemView stepDestData = ((VerticalStepperItemView) mViewContainer.findViewById(R.id.backup_select_dest_step));
                setSecondBackupSubLabel(stepDestData);
                mBackupSteppers[1].nextStep();
            }
        });

        Button mCancelSelectDestBnt = (Button) mViewContainer.findViewById(R.id.id_cancel_dest_btn);
        mCancelSelectDestBnt.setEnabled(true);
        mCancelSelectDestBnt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DMIApplications.hideKeyBoard(mContext);
                mBackupSteppers[1].prevStep();
            }
        });


        Navigation.setChooserFragmentDisplayed(true);
        destinationTextView = (MaterialEditText) mViewContainer.findViewById(R.id.id_destination_textview);
        // The field and backupDataroomName both get the default name before the text watcher is
        // attached, so this setText leaves Navigation's current dataroom name untouched.
        destinationTextView.setText(getDefaultBackupDataroomName(mContext));
        backupDataroomName = getDefaultBackupDataroomName(mContext);

        // onTextChanged keeps backupDataroomName current; afterTextChanged also copies the text to
        // Navigation's current dataroom name and disables next while the field is empty.
        destinationTextView.addTextChangedListener(new AddDocumentFragment.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                backupDataroomName = String.valueOf(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Navigation.setCurrentDataRoomName(String.valueOf(s.toString()));
                if (!s.toString().equals("")) {
                    mNextSelectDestBtn.setEnabled(true);
                    mNextSelectDestBtn.setBackgroundResource(R.color.colorPrimary);
                } else {
                    mNextSelectDestBtn.setEnabled(false);
                    mNextSelectDestBtn.setBackgroundResource(R.color.color_wisard_nextstep);
                }
            }
        });

        final VerticalStepperItemView stepValidate = ((VerticalStepperItemView) mViewContainer.findViewById(R.id.backup_validate_step));
        stepValidate.setTitle(mContext.getResources().getString(R.string.UI_ACTION_VALIDATE));
        stepValidate.setIsLastStep(true);
        stepValidate.setLineColor(mContext.getResources().getColor(R.color.color_wisard_label));

        mValidateBackupBtn = (Button) mViewContainer.findViewById(R.id.id_valid_backupconfig_bnt);
        mValidateBackupBtn.setEnabled(true);
        // The validate click goes to checkAddPermission.
        confirmAddEditBackup(mContext);

        Button mCancelAllBtn = (Button) mViewContainer.findViewById(R.id.id_cancel_backupconfig_bnt);
        mCancelAllBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mBackupSteppers[2].prevStep();

            }
        });

        View skipBackupmBnt = backupSteppersContainer.findViewById(R.id.id_passover_backup);

        skipBackupmBnt.setClickable(true);
        skipBackupmBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping turns both backup choices off, so a later makeSychronisation starts
                // neither the contacts nor the calendar backup.
                SharedPreferences.Editor editor = prefsPrivateMode.edit();
                editor.putBoolean("enable_save_contacts", false);
                editor.putBoolean("enable_save_calender", false);
                editor.commit();

                // After skip, go to the start screen if the dataroom wizard was already done or
                // this is WIZARD_MODE_WITOUT_DATAROOM. WIZARD_MODE_EDIT_BACKUP closes. Otherwise
                // the dataroom wizard comes next.
                if (Navigation.isInitDataroom() || wizard_mode == Constants.WIZARD_MODE_WITOUT_DATAROOM) {
                    mainmenuContainer.setVisibility(View.GONE);
                    steppersContainer.setVisibility(View.GONE);
                    startconfigContainer.setVisibility(View.VISIBLE);
                } else {
                    if (wizard_mode == Constants.WIZARD_MODE_EDIT_BACKUP) {
                        ((Activity) mContext).finish();
                    } else {
                        initDataRoomsSteppers(mContext, dataroomSteppersContainer);
                    }
                }
            }
        });


        mNextSelectDataBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
        mNextSelectDestBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
        mValidateBackupBtn.setTextColor(mContext.getResources().getColor(android.R.color.white));
        mCancelSelectDestBnt.setTextColor(mContext.getResources().getColor(R.color.color_wisard_previewbtn));
        mCancelAllBtn.setTextColor(mContext.getResources().getColor(R.color.color_wisard_previewbtn));

        mNextSelectDataBtn.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        mNextSelectDestBtn.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        mValidateBackupBtn.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
        mCancelSelectDestBnt.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        mCancelAllBtn.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));

    }


    /**
     * Joins the labels of the enabled choices with ", ". For example, contacts on and calendar off
     * gives only the contacts label, and both off gives an empty summary.
     */
    @SuppressLint("StringFormatInvalid")
    private static void setFirstBackupSubLabel(VerticalStepperItemView item) {

        String subLabel = "";

        if (prefsPrivateMode.getBoolean("enable_save_contacts", false)) {
            if (!subLabel.equals(""))
                subLabel += ", ";
            subLabel += mContext.getResources().getString(R.string.WIZARD_BACKUP_STEPONE_CONTACTS);
        }

        if (prefsPrivateMode.getBoolean("enable_save_calender", false)) {
            if (!subLabel.equals(""))
                subLabel += ", ";

            subLabel += mContext.getResources().getString(R.string.WIZARD_BACKUP_STEPONE_AGENDA);
        }

        item.setSummaryFinished(subLabel);
    }

    /**
     * The destination step's summary is the backup dataroom name, null when none has been set.
     */
    @SuppressLint("StringFormatInvalid")
    private static void setSecondBackupSubLabel(VerticalStepperItemView item) {

        String subLabel = backupDataroomName;
        item.setSummaryFinished(subLabel);
    }

    /**
     * Persists the name under dataroom_name and uses it as summary; when Navigation has no name
     * yet, the summary is left unchanged.
     */
    private static void setFirstDataRoomSubLabel(VerticalStepperItemView item) {
        SharedPreferences.Editor editor = prefsPrivateMode.edit();
        editor.putString("dataroom_name", Navigation.getCurrentDataRoomName());
        editor.commit();
        String subLabel = "";
        if (Navigation.getCurrentDataRoomName() != null) {
            subLabel += Navigation.getCurrentDataRoomName();
            item.setSummaryFinished(subLabel);
        }
    }

    /**
     * Joins the non-empty row names with ", "; rows named A, an empty one and B give "A, B". The
     * name view is reached through the row nesting described at insertTableCollab.
     */
    private static void setSecondDataRoomSubLabel(VerticalStepperItemView item) {

        String subLabel = "";
        if (insertTableCollab != null) {

            int count = insertTableCollab.getChildCount();

            for (int i = 0; i < count; i++) {
                LinearLayout mLinearLayout = ((LinearLayout) insertTableCollab.getChildAt(i));
                TextViewPlus textView = (TextViewPlus) ((RelativeLayout) mLinearLayout.getChildAt(0)).getChildAt(0);

                if (!textView.getText().toString().equals("")) {
                    if (!subLabel.equals(""))
                        subLabel += ", ";

                    subLabel += textView.getText();

                }
            }
        }

        item.setSummaryFinished(subLabel);
    }


    /**
     * Labels the validate button (create for WIZARD_MODE_ADD_NEW, WIZARD_MODE_ADD_NEW_DATAROOM and
     * WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER, edit for WIZARD_MODE_EDIT_DATAROOM; other modes
     * keep the layout text) and sends the add or edit request on click.
     */
    private static void confirmAddEditDataroom(final Context mContext, Button button) {

        if (wizard_mode == Constants.WIZARD_MODE_ADD_NEW || wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM || wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER) {
            button.setText(mContext.getResources().getString(R.string.UI_CREATE));
        } else if (wizard_mode == Constants.WIZARD_MODE_EDIT_DATAROOM) {
            button.setText(mContext.getResources().getString(R.string.UI_ACTION_EDIT));
        }

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The name is read from the field at click time, not from Navigation.
                mDataroom.setName(mDataroomNameEditext.getText().toString());
                // Set before the request is sent, so the flag holds even when the request fails.
                Navigation.setInitDataroom(true);
                try {

                    JSONObject mJSONObject = getCollabJsonOject();
                    // ADD_NEW and ADD_NEW_DATAROOM share the ADD_DATAROOM tag;
                    // handleAddDataroomResult tells them apart by wizard_mode.
                    if (wizard_mode == Constants.WIZARD_MODE_ADD_NEW || wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM) {
                        com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom.addDataroom(mContext, "ADD_DATAROOM", mOBProgressView, mJSONObject);
                    } else if (wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER) {
                        com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom.addDataroom(mContext, "ADD_DATAROOM_FROM_BROWSER", mOBProgressView, mJSONObject);
                    } else if (wizard_mode == Constants.WIZARD_MODE_EDIT_DATAROOM) {
                        // The edit request needs the dataroom id as an int. Integer.parseInt
                        // throws NumberFormatException for a non-numeric id, and the catches here
                        // do not cover it.
                        com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom.editDataroom(mContext, "EDIT_DATAROOM", mOBProgressView, mJSONObject, Integer.parseInt(mDataroom.getId()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Only wires the click; permissions are checked when the button is pressed, using the checkbox
     * choices stored at that moment.
     */
    private static void confirmAddEditBackup(final Context mContext) {

        mValidateBackupBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                checkAddPermission(mContext);
            }
        });

    }

    /**
     * Runs checkBackupTree only when there is a context and an app package, no synchronisation is
     * marked in progress and the user is not external; otherwise it does nothing. Calls made while
     * a run is in progress are ignored this way.
     */
    public static void startCompleteSynchronisation(Context mContext) throws IOException {

        if (mContext != null && DMIApplications.getCurrentAppPakage(mContext) != null) {
            if (!Navigation.isBackupSychroProgress()) {
                if (!DMIApplications.isExternalUser())
                    checkBackupTree(mContext);
            }
        }
    }


    /**
     * Contacts come first: calendar is started here only when contacts is off. When both are on,
     * handleUploadBackContactsResult starts the calendar after the contacts upload result, so the
     * two run one after the other.
     */
    private static void makeSychronisation(Context mContext) {

        if (mContext != null) {
            if (!Navigation.isBackupSychroProgress()) {
                if (!DMIApplications.isExternalUser()) {
                    SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);

                    if (prefsPrivateMode.getBoolean("enable_save_contacts", false)) {
                        startContactsSynchro(mContext);
                    } else if (prefsPrivateMode.getBoolean("enable_save_calender", false)) {
                        startCalendarSynchro(mContext);

                    }
                }
            }
        }

    }

    /**
     * Returns true without inflating anything, so no menu items appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * From the start screen, back rebuilds the screen for the current mode. From the steppers,
     * WIZARD_MODE_ADD_NEW_DATAROOM, WIZARD_MODE_EDIT_DATAROOM, WIZARD_MODE_EDIT_BACKUP and
     * WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER close while WIZARD_MODE_ADD_NEW and
     * WIZARD_MODE_WITOUT_DATAROOM return to the menu. From the menu it closes.
     */
    @Override
    public void onBackPressed() {

        getFragmentManager().findFragmentById(R.id.frame_container);

        // From the start screen, back re-runs initVewByMode; in WIZARD_MODE_ADD_NEW, for example,
        // that returns to the main menu.
        if (startconfigContainer.getVisibility() == View.VISIBLE) {
            initVewByMode(WizardActivity.this);
        } else if (steppersContainer.getVisibility() == View.VISIBLE) {
            if (wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM || wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER || wizard_mode == Constants.WIZARD_MODE_EDIT_DATAROOM || wizard_mode == Constants.WIZARD_MODE_EDIT_BACKUP) {
                finish();
            } else {
                setMenuView();

            }
        } else {
            if (wizard_mode == Constants.WIZARD_MODE_EDIT_BACKUP || wizard_mode == Constants.WIZARD_MODE_WITOUT_DATAROOM) {
                finish();
            } else {
                finish();
            }
        }

    }

    /**
     * Builds the contacts backup once the contacts and storage permissions are held. On Android M
     * and later, missing permissions are requested with code 1 and onRequestPermissionsResult
     * resumes the work; before M, permissions are granted at install, so it proceeds directly.
     */
    public static void startContactsSynchro(Context mContext) {

        if (DMIApplications.getPrivateSharedPrefs(mContext).getBoolean("enable_save_contacts", false)) {
            String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> disabledPerms = Helper.getDisabledPermissions(mContext, PERMISSIONS);
            String[] disabledPermsArr = new String[disabledPerms.size()];
            disabledPermsArr = disabledPerms.toArray(disabledPermsArr);

            int currentapiVersion = Build.VERSION.SDK_INT;

            if (disabledPerms.size() > 0 && currentapiVersion >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions((Activity) mContext, disabledPermsArr, 1);
            } else {

                intiBackupFile(mContext, 1);
            }
        }
    }

    // mType: 1 = contacts backup, 2 = calendar backup
    private static void intiBackupFile(Context mContext, int mType) {

        SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
        int id;
        if (mType == 1) {
            // Passes the stored server document id, which is 0 when handleGetFilesFromDMS found no
            // contacts backup.
            id = prefsPrivateMode.getInt("BACKUP_CONTACTS_DOC_ID", 0);
            Helper.generateContactsBackup(mContext, id);
        } else if (mType == 2) {
            id = prefsPrivateMode.getInt("BACKUP_CALENDAR_DOC_ID", 0);
            Helper.generateCalendarBackup(mContext, id);

        }

    }

    /**
     * Calendar counterpart of startContactsSynchro, using request code 2 and the calendar
     * preference flag.
     */
    public static void startCalendarSynchro(Context mContext) {

        if (DMIApplications.getPrivateSharedPrefs(mContext).getBoolean("enable_save_calender", false)) {
            String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            List<String> disabledPerms = Helper.getDisabledPermissions(mContext, PERMISSIONS);

            String[] disabledPermsArr = new String[disabledPerms.size()];
            disabledPermsArr = disabledPerms.toArray(disabledPermsArr);


            int currentapiVersion = Build.VERSION.SDK_INT;

            if (disabledPerms.size() > 0 && currentapiVersion >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions((Activity) mContext, disabledPermsArr, 2);
            } else {

                intiBackupFile(mContext, 2);
            }
        }
    }

    /**
     * Codes 1, 2 and 4 match the requests made by startContactsSynchro, startCalendarSynchro and
     * checkAddPermission. For 1 and 2 only the first result entry is checked, so the backup runs
     * when the first requested permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("Add Contact INIT_BACKUP_CONTACTS_FILE");
                    intiBackupFile(mContext, 1);

                }
                break;
            }
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    intiBackupFile(mContext, 2);
                }
                break;
            }

            // Code 4 goes on to create the backup dataroom whatever the user answered.
            case 4: {

                System.out.println("Add Contact INIT_BACKUP_CONTACTS_FILE");
                handleValidatePermissions();

            }
            break;

            default: {
                break;
            }
        }
    }


    /**
     * Disabling the button keeps repeated taps from sending another create request;
     * createBackupTree then adds the backup dataroom.
     */
    private static void handleValidatePermissions() {
        mValidateBackupBtn.setEnabled(false);
        createBackupTree(mContext);
    }

    /**
     * Rebuilds the local index of pictures: clears the table, then records each existing file with
     * its MD5 checksum. A file whose checksum is already recorded is skipped, so two copies with
     * the same content give one entry.
     */
    private static void manageLocalBackupDatas(Context mContext) throws IOException {
        DatabaseHandler db = new DatabaseHandler(mContext);
        db.clearData();
        List<BackupData> allDatas = db.getAllDatas();
        ArrayList<String> mLocalUris = Helper.getPicturesPaths();

        if (mLocalUris != null) {
            for (int i = 0; i < mLocalUris.size(); i++) {
                if (new File(mLocalUris.get(i)).exists()) {
                    String path = mLocalUris.get(i);
                    String md5 = MD5.calculateMD5(new File(path));
                    if (!db.checkIfExist(MD5.calculateMD5(new File(path)))) {
                        db.addBackupData(new BackupData(md5, path));
                    }
                }
            }
        }
    }


    /**
     * Takes the plain-text listing of the destination folder. When the listing mentions
     * backupContacts.vcf or backupCalendar.ics, the matching document id and checksum are stored;
     * otherwise the related keys are cleared. It then keeps the parsed list in Navigation and
     * starts makeSychronisation. When ErrorsManagement reports an error, nothing of this runs.
     */
    public static void handleGetFilesFromDMS(Context mContext, String json, int statusCode) {

        if (!DMIApplications.ErrorsManagement(mContext, json, statusCode, false)) {

            SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
            SharedPreferences.Editor ed = prefsPrivateMode.edit();
            boolean ContactsFileUploaded = false;
            boolean CalendarFileUploaded = false;

            String mFileName, mFileExtension;

            if (!DMIApplications.ErrorsManagement(mContext, json, statusCode, false)) {
                if (json.contains("backupContacts.vcf")) {
                    ContactsFileUploaded = true;
                } else {
                    ed.remove("BACKUP_CONTACTS_DOC_ID");
                    ed.putInt("BACKUP_CONTACTS_DOC_ID", 0);
                    ed.remove("BACKUP_CONTACTS_DOC_MD5");
                    ed.putString("BACKUP_CONTACTS_DOC_MD5", null);
                    ed.commit();
                }
                if (json.contains("backupCalendar.ics")) {
                    CalendarFileUploaded = true;
                } else {
                    ed.remove("BACKUP_CONTACTS_DOC_ID");
                    ed.putInt("BACKUP_CONTACTS_DOC_ID", 0);
                    ed.remove("BACKUP_CALENDAR_DOC_MD5");
                    ed.putString("BACKUP_CALENDAR_DOC_MD5", null);
                    ed.commit();
                }

                // Each line is "id;md5;path" or "id;md5;path;flag"
                String[] arrayFile = json.split("\n");
                String detailsString;
                List<BackupDMSFile> listDMSFiles = new ArrayList<>();
                // Lines with three fields are kept; four-field lines only when the last field is
                // "0"; any other field count is ignored. For example, 12;ab;/d/backupContacts.vcf
                // yields id 12, and a non-numeric first field makes Integer.parseInt throw.
                for (int i = 0; i < arrayFile.length; i++) {
                    detailsString = arrayFile[i];
                    String[] arrayDetails = detailsString.split(";");
                    if (arrayDetails != null && arrayDetails.length > 0) {
                        if (arrayDetails.length == 3) {
                            int id = Integer.parseInt(arrayDetails[0]);
                            String md5 = arrayDetails[1];
                            String path = arrayDetails[2];
                            BackupDMSFile file = new BackupDMSFile(id, md5, path);
                            listDMSFiles.add(file);
                        } else if (arrayDetails.length == 4) {

                            int id = Integer.parseInt(arrayDetails[0]);
                            String md5 = arrayDetails[1];
                            String path = arrayDetails[2];
                            if (arrayDetails[3].equals("0")) {
                                BackupDMSFile file = new BackupDMSFile(id, md5, path);
                                listDMSFiles.add(file);
                            }
                        }
                    }
                }

                // Only a non-empty result replaces the list; checkBackupTree already set it to
                // null before the request.
                if (listDMSFiles.size() > 0)
                    Navigation.setListBackupDocuments(listDMSFiles);

                // Each listed path is split into name and extension; when several entries match,
                // the last one's id and checksum remain stored.
                for (int i = 0; i < listDMSFiles.size(); i++) {
                    BackupDMSFile file = listDMSFiles.get(i);
                    mFileName = FileUtils.getDetailsFromPath(file.getPath()).get(0);
                    mFileExtension = FileUtils.getDetailsFromPath(file.getPath()).get(1);


                    if (ContactsFileUploaded && mFileName.equals("backupContacts") && mFileExtension.equals("vcf")) {
                        ed.remove("BACKUP_CONTACTS_DOC_ID");
                        ed.putInt("BACKUP_CONTACTS_DOC_ID", file.getId());
                        ed.remove("BACKUP_CONTACTS_DOC_MD5");
                        ed.putString("BACKUP_CONTACTS_DOC_MD5", file.getMd5());
                        ed.commit();
                    }
                    if (CalendarFileUploaded && mFileName.toString().equals("backupCalendar") && mFileExtension.toString().equals("ics")) {
                        ed.remove("BACKUP_CALENDAR_DOC_ID");
                        ed.putInt("BACKUP_CALENDAR_DOC_ID", file.getId());
                        ed.remove("BACKUP_CALENDAR_DOC_MD5");
                        ed.putString("BACKUP_CALENDAR_DOC_MD5", file.getMd5());
                        ed.commit();
                    }

                }

                makeSychronisation(mContext);

            } else {
                // When the inner error check fails, the default save folder is explored instead,
                // provided a default destination is set and the user folder id is known.
                if (prefsPrivateMode.getBoolean("save_default_destination", false) && prefsPrivateMode.getInt("user_folder_id", 0) != 0) {
                    exploreSaveFolder(mContext, prefsPrivateMode.getInt("user_folder_id", 0));
                }
            }
        }
    }

    /**
     * Uploads only when a destination folder id is stored.
     */
    private static void manageUploadPhotos(Context mContext) throws CallWebService.MethodNotDefinedException, IOException {
        int idParentId = DMIApplications.getPrivateSharedPrefs(mContext).getInt("save_destination_folder_id", 0);
        if (idParentId != 0) {
            startUploadDatas(mContext);
        }
    }


    /**
     * Hands the whole path stack to one UploadBackupTask for the stored destination folder;
     * Navigation keeps the task so cancelSynchroBackup can stop it. Nothing starts when no
     * destination id is stored.
     */
    public static void uploadBackupPhotos(Context mContext, Stack<String> mPathStack) {

        int idParentId = DMIApplications.getPrivateSharedPrefs(mContext).getInt("save_destination_folder_id", 0);
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document");

        if (idParentId != 0) {

            UploadBackupTask mUploadBackupTask = new UploadBackupTask(mContext, 70, "UPLOAD_BACKUP_PHOTOS", mPathStack, idParentId);
            Navigation.setCurrentUploadBackupTask(mUploadBackupTask);
            mUploadBackupTask.execute(url);
        }
    }

    /**
     * Chains uploads one result at a time. With three paths, the first two successful results each
     * pop one path and start the next upload, and the third ends the chain with one path left on
     * the stack. When ErrorsManagement reports an error, the chain stops.
     */
    public static void handleUploadBackPhotosResult(Context mContext, String mJson, int mStatusCode, Stack<String> mPathStack) {

        if (!DMIApplications.ErrorsManagement(mContext, mJson, mStatusCode, false)) {
            Log.d("Log_BackPhotos_ ", "finish to upload BackPhotos Result: " + mJson);

            if (mPathStack.size() > 1) {
                mPathStack.pop();
                uploadBackupPhotos(mContext, mPathStack);
            } else {
                Log.d("Log_backup_", "finish to upload " + mPathStack.size() + "files , mStatusCode = " + String.valueOf(mStatusCode));
            }
        }
    }

    /**
     * Runs the calendar backup after the contacts upload when it is enabled, whatever status that
     * upload returned.
     */
    public static void handleUploadBackContactsResult(Context mContext, String mJson, int mStatusCode) {

        if (DMIApplications.getPrivateSharedPrefs(mContext).getBoolean("enable_save_calender", false)) {
            startCalendarSynchro(mContext);
        }
    }

    /**
     * Queues each locally indexed file whose checksum is not among the server documents and whose
     * name does not match one either. For example, a local IMG_1.jpg with a new checksum is still
     * skipped when the server has a file named IMG_1. Only a non-empty queue starts uploading.
     */
    private static void startUploadDatas(Context mContext) {
        DatabaseHandler db = new DatabaseHandler(DMIApplications.getAppContext());
        Stack<String> pathsStack = new Stack<>();

        List<BackupDMSFile> DMIFiles = Navigation.getListBackupDocuments();
        List<BackupData> allDatas = db.getAllDatas();

        for (int i = 0; i < allDatas.size(); i++) {

            String md5 = allDatas.get(i).getMd5();
            String path = allDatas.get(i).getPath();

            if (!getMd5fromDocList(DMIFiles).contains(md5) && allDatas.get(i).getPath() != null) {
                if (!uplodedDoc(allDatas.get(i).getPath(), DMIFiles)) {
                    pathsStack.push(allDatas.get(i).getPath());
                }
            }
        }

        if (pathsStack.size() > 0)
            uploadBackupPhotos(mContext, pathsStack);

    }

    /**
     * Answers whether a local file counts as already on the server. The two backup files always
     * count as uploaded, so they are never queued as pictures. Otherwise a server file with the
     * same base name counts, and a null or empty server list means not uploaded.
     */
    private static boolean uplodedDoc(String mFilePath, List<BackupDMSFile> existedImgList) {
        boolean uploded = false;

        String docName = FileUtils.getDetailsFromPath(mFilePath).get(0);
        if (!"backupCalendar".equals(docName) && !"backupContacts".equals(docName)) {
            if (existedImgList != null && existedImgList.size() > 0) {
                for (int i = 0; i < existedImgList.size(); i++) {

                    if (docName != null && docName.equals(FileUtils.getDetailsFromPath(existedImgList.get(i).getPath().toString()).get(0))) {
                        return true;
                    }
                }
            } else {
                return uploded;
            }
        } else {
            uploded = true;
        }
        return uploded;
    }

    /**
     * Returns an empty list for a null or empty input, so callers can always call contains on the
     * result.
     */
    private static List<String> getMd5fromDocList(List<BackupDMSFile> documentList) {
        List<String> md5List = new ArrayList<>();
        if (documentList != null && documentList.size() != 0) {

            for (int i = 0; i < documentList.size(); i++) {
                md5List.add(documentList.get(i).getMd5());
            }
        } else {
            md5List = new ArrayList<>();
        }
        return md5List;
    }

    /**
     * Only logs the result; no further step is started after the calendar upload.
     */
    public static void handleUploadBackCalendarResult(Context mContext, String result, int statusCode) {

        if (!DMIApplications.ErrorsManagement(mContext, result, statusCode, false)) {

            SharedPreferences prefs = DMIApplications.getPrivateSharedPrefs(mContext);
            Log.d("Log_BackCalendar_ ", "finish to upload CalendarBackup Result: " + result);
        }
    }


    /**
     * Shows the progress view and requests every user under the GET_ALL_USERS tag; the exception
     * for an undefined method is only printed.
     */
    private static void loadAllUsers(Context mContext, View mProgressView) {
        try {
            mOBProgressView.show();
            GroupsAndUsers.getAllUsers(mContext, "GET_ALL_USERS", null, null, null, mProgressView, null);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the user list and only then makes the menu cards clickable, so in WIZARD_MODE_ADD_NEW
     * the cards do nothing until users have loaded.
     */
    public static void handleLoadAllUsers(Context mContext, String jsonData, int statutCode) {

        if (!DMIApplications.ErrorsManagement(mContext, jsonData, statutCode, false)) {
            // Only a Users result is stored; any other result leaves allUsers null and the menu
            // cards without listeners.
            Object dataResult = JSONMapper.getListUsers(jsonData);

            if (dataResult != null) {
                if (dataResult instanceof Users) {
                    Users users = (Users) dataResult;
                    setAllUsers(users);
                    Navigation.setAllUsers(users);

                    // Each card hides the menu and rebuilds its sequence, so reopening a card
                    // always starts at its first step.
                    dataroomContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainmenuContainer.setVisibility(View.GONE);
                            steppersContainer.setVisibility(View.VISIBLE);
                            startconfigContainer.setVisibility(View.GONE);
                            initDataRoomsSteppers(mContext, dataroomSteppersContainer);
                        }
                    });

                    backupContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainmenuContainer.setVisibility(View.GONE);
                            steppersContainer.setVisibility(View.VISIBLE);
                            startconfigContainer.setVisibility(View.GONE);
                            initBackupSteppers(mContext, backupSteppersContainer);
                        }
                    });
                }
            }

            // WIZARD_MODE_ADD_NEW_DATAROOM, WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER, and
            // WIZARD_MODE_EDIT_DATAROOM with a selected dataroom build their steppers only now, so
            // the collaborator autocomplete has users to offer.
            if ((wizard_mode == Constants.WIZARD_MODE_EDIT_DATAROOM && mDataroom != null)
                    || wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM
                    || wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER) {

                initDataRoomsSteppers(mContext, dataroomSteppersContainer);
            }
        }
    }


    public static Users getAllUsers() {
        return allUsers;
    }

    public static void setAllUsers(Users allUsers) {
        WizardActivity.allUsers = allUsers;
    }


    /**
     * Serialises mDataroom for both add and edit: id is always sent as 0 and owner as an empty
     * object, with the comment count as a string. The users come from mDataroom.getUsers, which
     * setInsertedCollabsList fills when the collaborators step is validated.
     */
    private static JSONObject getCollabJsonOject() throws JSONException {

        JSONObject object = new JSONObject();

        object.put("id", 0);
        object.put("name", mDataroom.getName());
        object.put("owner", new JSONObject());
        object.put("last_update", mDataroom.getLast_update());
        object.put("comment_number", String.valueOf(mDataroom.getComment_number()));
        object.put("id_folder", mDataroom.getId_folder());
        object.put("users", getCollaborateurArray(mDataroom.getUsers()));


        return object;
    }


    private static JSONArray getCollaborateurArray(List<User> mCollaborateur) throws JSONException {

        JSONArray array = new JSONArray();
        for (int i = 0; i < mCollaborateur.size(); i++) {
            array.put(getCollabUserObject(mCollaborateur.get(i)));
        }
        return array;
    }


    /**
     * Skips null entries and strips double quotes; for example, a stored "READ" in quotes is sent
     * as READ.
     */
    private static JSONArray getPemissionsArray(List<String> mPermissions) {

        JSONArray array = new JSONArray();
        for (int i = 0; i < mPermissions.size(); i++) {
            if (mPermissions.get(i) != null) {
                array.put(mPermissions.get(i).toString().replace("\"", ""));
            }
        }

        return array;
    }

    /**
     * Full copy of a registered user. JSONObject.put replaces an earlier value under the same key,
     * so fullname and email both go out empty.
     */
    private static JSONObject getUserObject(UserContent mUser) throws JSONException {

        JSONObject object = new JSONObject();

        object.put("uri", mUser.getUri());
        object.put("idUser", mUser.getIdUser());
        object.put("name", mUser.getName());
        object.put("email", mUser.getEmail());

        object.put("phone", mUser.getPhone());
        object.put("notificationWorkflow", mUser.getNotificationWorkflow());
        object.put("notificationReminder", mUser.getNotificationReminder());
        object.put("notificationSubscription", mUser.getNotificationSubscription());
        object.put("notificationDiscussion", mUser.getNotificationDiscussion());
        object.put("language", mUser.getLanguage());
        object.put("photoSmall", mUser.getPhotoSmall());
        object.put("photoLarge", mUser.getPhotoLarge());
        object.put("type", mUser.getType());
        object.put("userFolder", getUserFolderObject(mUser.getUserFolder()));
        object.put("groups", getGroupsArray(mUser.getGroups()));
        object.put("fullname", "");
        object.put("email", "");

        return object;
    }

    /**
     * The path key is written only when a path is present.
     */
    private static JSONObject getUserFolderObject(UserFolder mUserFolder) throws JSONException {

        JSONObject object = new JSONObject();

        object.put("id", mUserFolder.getId());
        if (mUserFolder.getPath() != null)
            object.put("path", mUserFolder.getPath());

        return object;


    }

    /**
     * Two shapes: a registered user is sent nested under user, while an invitee added by email
     * gets an empty user object with fullname, email and phone at the top level. Both carry the
     * permissions array.
     */
    private static JSONObject getCollabUserObject(User mCollaborateur) throws JSONException {

        JSONObject object = new JSONObject();
        object.put("permissions", getPemissionsArray(mCollaborateur.getPermissions()));

        if (mCollaborateur.getUserContent() == null) {
            object.put("user", new JSONObject());
            object.put("fullname", mCollaborateur.getFullname());
            object.put("email", mCollaborateur.getEmail());
            object.put("phone", mCollaborateur.getPhone());
        } else {
            object.put("user", getUserObject(mCollaborateur.getUserContent()));
        }

        return object;
    }

    /**
     * A group that fails to serialise is dropped and the rest are kept; null groups are skipped.
     */
    @NonNull
    private static JSONArray getGroupsArray(List<Group> mGroups) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < mGroups.size(); i++) {

            try {

                if (mGroups.get(i) != null) {
                    array.put(getGroupObject(mGroups.get(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;

    }

    /**
     * Wraps each group under a group key that holds its uri, idGroup and name.
     */
    private static JSONObject getGroupObject(Group mGroup) throws JSONException {

        JSONObject object = new JSONObject();

        object.put("group", getGroup_Object(mGroup.getGroup()));
        return object;
    }

    private static JSONObject getGroup_Object(Group_ mGroup) throws JSONException {

        JSONObject object = new JSONObject();

        object.put("uri", mGroup.getUri());
        object.put("idGroup", mGroup.getIdGroup());
        object.put("name", mGroup.getName());
        return object;
    }


    /**
     * Creates a folder named after the device model, Build.MODEL, under the given folder with the
     * ADD_PHONE_FOLDER tag; a BackupException is only printed.
     */
    public static void createBackupSubfolder(int idParentFolder) {

        try {
            DocumentsActions.addBackupFolder(mContext, "ADD_PHONE_FOLDER", idParentFolder, Build.MODEL);
        } catch (BackupException e) {
            e.printStackTrace();
        }
    }

    /**
     * WIZARD_MODE_EDIT_BACKUP, WIZARD_MODE_WITOUT_DATAROOM, and WIZARD_MODE_ADD_NEW once the backup
     * wizard has been entered, treat the new dataroom as the backup dataroom and create the device
     * subfolder in its folder. WIZARD_MODE_ADD_NEW_DATAROOM opens the main menu and
     * WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER sets the refresh flags and closes.
     */
    public static void handleAddDataroomResult(Context mContext, int statusCode, String result) {

        if (!DMIApplications.ErrorsManagement(mContext, result, statusCode, false)) {

            if (wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM) {
                DMIApplications.startMainMenuActivity(mContext, 8);

            } else if (wizard_mode == Constants.WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER) {

                Navigation.setRefreshBrowser(true);
                AppDataManager mAppDataManager = new AppDataManager(mContext);
                mAppDataManager.setRefresh(true);
                ((Activity) mContext).finish();

            } else if (wizard_mode == Constants.WIZARD_MODE_EDIT_BACKUP) {
                try {

                    JSONObject resultObject = new JSONObject(result);
                    // The new dataroom's folder id comes from the id_folder field of the response;
                    // a missing or non-integer field ends in the printed JSONException and no
                    // subfolder.
                    int idDataroomFolder = resultObject.getInt("id_folder");
                    createBackupSubfolder(idDataroomFolder);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (wizard_mode == Constants.WIZARD_MODE_WITOUT_DATAROOM) {

                try {

                    JSONObject resultObject = new JSONObject(result);
                    int idDataroomFolder = resultObject.getInt("id_folder");
                    createBackupSubfolder(idDataroomFolder);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (wizard_mode == Constants.WIZARD_MODE_ADD_NEW && Navigation.isInitBackup()) {
                try {
                    JSONObject resultObject = new JSONObject(result);
                    int idDataroomFolder = resultObject.getInt("id_folder");
                    createBackupSubfolder(idDataroomFolder);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // Reached in WIZARD_MODE_ADD_NEW before the backup wizard was entered, so
                // isInitBackup is false here and the backup wizard opens.
                if (Navigation.isInitBackup()) {
                    mainmenuContainer.setVisibility(View.GONE);
                    steppersContainer.setVisibility(View.GONE);
                    startconfigContainer.setVisibility(View.VISIBLE);
                } else {
                    initBackupSteppers(mContext, backupSteppersContainer);
                }
            }

        } else {

            // When the add is refused, the dataroom list is requested under GET_DATAROOM_BACKUP,
            // so an existing dataroom carrying backupDataroomName can still receive the device
            // subfolder.
            try {
                com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom.getDataroomsList(mContext, "GET_DATAROOM_BACKUP", mOBProgressView, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the first dataroom whose name equals backupDataroomName. That field is set by
     * initBackupSteppers, and null until it runs (a refused create in the dataroom modes): no
     * dataroom matches then. With no match, nothing happens.
     */
    public static void handleGetDataroomsResult(Context mContext, String result, int statusCode) throws DataroomException {
        if (!DMIApplications.ErrorsManagement(mContext, result, statusCode, false)) {

            // Matching is by exact, case-sensitive name, and the first match wins.
            Dataroom[] mDatarooms = JSONMapper.getDatarooms(result);

            for (int i = 0; i < mDatarooms.length; i++) {
                if (mDatarooms[i].getName().equals(backupDataroomName)) {
                    createBackupSubfolder(mDatarooms[i].getId_folder());
                    return;
                }
            }
        }
    }

    /**
     * Closes the wizard and reopens the main menu only after an accepted edit; on error the wizard
     * stays open.
     */
    public static void handleEditDataroomResult(Context mContext, int statusCode, String result) {
        if (!DMIApplications.ErrorsManagement(mContext, result, statusCode, true)) {
            ((Activity) mContext).finish();
            DMIApplications.startMainMenuActivity(mContext, 8);
        }
    }


    /**
     * Builds the suggestions from all users except the current one and passes the inserted list
     * along to the adapter. Android applies a threshold of 1 when 0 is set, so suggestions begin
     * after one typed character.
     */
    private static void initAutoEditText(final Context mContext, View mView) {
        mAutoCompleteTextView = (CustomAutoCompleteTextView) mView.findViewById(R.id.collab_name_edittext);

        final CustomAutoCompleteAdapter adapter = new CustomAutoCompleteAdapter(mContext, R.layout.auto_cutom_row, getAutocompleteUsersList(getAllUsers().getUsers()), mInsertedCollabList);
        mAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A new User is built from the picked entry's user content, and picks without
                // content are not added; DOWNLOAD is then granted by default.
                User newCollab = new User(adapter.getUserItem(position).getUserContent());

                if (newCollab.getUserContent() != null)
                    handleSetCollaborator(mContext, addDownloadPermission(newCollab));

            }
        });

        mAutoCompleteTextView.setThreshold(0);
        mAutoCompleteTextView.setAdapter(adapter);
    }

    private static ArrayList<com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User> getAutocompleteUsersList(List<com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User> userLisr) {

        ArrayList<com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User> list = new ArrayList<>();
        // The current user's id is compared as a string with each entry's id.
        String currentUserId = DMIApplications.getVersion().getUser().getIdUser();

        // The current user is not offered as a collaborator
        for (int i = 0; i < userLisr.size(); i++) {
            if (!userLisr.get(i).getUserContent().getIdUser().equals(currentUserId)) {
                list.add(userLisr.get(i));
            }
        }

        return list;

    }

    /**
     * Makes sure DOWNLOAD is in the permissions without duplicating it: null gives [DOWNLOAD],
     * [READ] gives [READ, DOWNLOAD], and [DOWNLOAD] stays as it is.
     */
    private static User addDownloadPermission(User newCollab) {
        if (newCollab.getPermissions() == null) {
            List<String> permissions = new ArrayList<>();
            permissions.add("DOWNLOAD");
            newCollab.setPermissions(permissions);
        } else {
            List<String> permissions = newCollab.getPermissions();
            if (!(permissions.contains("DOWNLOAD"))) {
                permissions.add("DOWNLOAD");
            }
            newCollab.setPermissions(permissions);
        }

        return newCollab;
    }


    /**
     * Appends one collaborator row to the table and the same collaborator to mInsertedCollabList.
     * The name view and the permission button get a tag made from the user id or, for invitees,
     * the full name, for example tag_collab_user42; delete and permission edits find the list
     * entry through that tag. Two invitees with the same full name share a tag, so lookups reach
     * the first of them.
     */
    private static void handleSetCollaborator(final Context mContext, final User mCollaborateur) {

        final LinearLayout mTableCollab = insertTableCollab;

        int mIndexRow = mTableCollab.getChildCount();
        final ImageView mDeleteRowBtn;
        final ImageView mPermissionBtn;
        final TextViewPlus mCollabName;

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout tr = new LinearLayout(mContext);
        LinearLayout.LayoutParams lpTr = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tr.setLayoutParams(lpTr);
        tr.setPadding(0, 5, 0, 5);

        LinearLayout tr1 = (LinearLayout) layoutInflater.inflate(R.layout.collab_textview_row, null);

        mDeleteRowBtn = (ImageView) tr1.findViewById(R.id.collab_remove_btn);
        mPermissionBtn = (ImageView) tr1.findViewById(R.id.collab_permissions_btn);


        mDeleteRowBtn.setColorFilter(mContext.getResources().getColor(R.color.colorAccent));
        mPermissionBtn.setColorFilter(mContext.getResources().getColor(R.color.colorAccent));

        mCollabName = (TextViewPlus) tr1.findViewById(R.id.collab_name);

        // The tag identifies the collaborator in mInsertedCollabList
        if (mCollaborateur.getUserContent() != null) {
            mCollabName.setText(mCollaborateur.getUserContent().getName());
            mPermissionBtn.setTag("tag_collab_user" + mCollaborateur.getUserContent().getIdUser());
            mCollabName.setTag("tag_collab_user" + mCollaborateur.getUserContent().getIdUser());
        } else {
            mCollabName.setText(mCollaborateur.getFullname());
            mPermissionBtn.setTag("tag_collab_notuser" + mCollaborateur.getFullname());
            mCollabName.setTag("tag_collab_notuser" + mCollaborateur.getFullname());
        }


        if (mAutoCompleteTextView != null) {
            mAutoCompleteTextView.setText("");
        }

        // Added at the end, the same position the list entry gets just below.
        mTableCollab.addView(tr1, mIndexRow,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mInsertedCollabList.add(mCollaborateur);


        mDeleteRowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the list entry only for a valid index, then climbs four parent levels
                // from the delete button to the view added to the table and removes it, keeping
                // rows and list aligned.
                int index = getCollaboratorIndex(mPermissionBtn);

                if (index != -1 && mInsertedCollabList != null && mInsertedCollabList.size() > index) {

                    mInsertedCollabList.remove(index);

                    RelativeLayout mparent = (RelativeLayout) mDeleteRowBtn.getParent();

                    LinearLayout mLinearLayout = (LinearLayout) mparent.getParent();

                    RelativeLayout vgrandParent = (RelativeLayout) mLinearLayout.getParent();
                    LinearLayout viewToRemove = (LinearLayout) vgrandParent.getParent();

                    if (viewToRemove != null) {
                        mTableCollab.removeView(viewToRemove);

                    }
                }
            }
        });

        mPermissionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPermissionsListAlertDialog(mContext, mCollaborateur, mPermissionBtn);
            }
        });

    }

    /**
     * Returns the list position matching the button's tag, or -1. The user prefix is tested first;
     * tag_collab_notuser does not contain tag_collab_user, so the two kinds never mix. For
     * tag_collab_user42, the first entry whose user id is 42 is returned.
     */
    private static int getCollaboratorIndex(View mBtn) {

        int index = -1;
        if (mBtn.getTag().toString().contains("tag_collab_user")) {
            String idUser = mBtn.getTag().toString().replace("tag_collab_user", "");
            for (int i = 0; i < mInsertedCollabList.size(); i++) {
                if (mInsertedCollabList.get(i).getUserContent() != null) {
                    if (idUser.toString().equals(String.valueOf(mInsertedCollabList.get(i).getUserContent().getIdUser()))) {
                        index = i;

                        break;
                    }
                }
            }
        } else if (mBtn.getTag().toString().contains("tag_collab_notuser")) {
            String nameUser = mBtn.getTag().toString().replace("tag_collab_notuser", "");

            for (int i = 0; i < mInsertedCollabList.size(); i++) {
                if (mInsertedCollabList.get(i).getFullname() != null) {
                    if (nameUser.toString().equals(mInsertedCollabList.get(i).getFullname().toString())) {
                        index = i;
                        break;
                    }
                }
            }
        }

        return index;
    }

    /**
     * Opens the add dialog for someone outside the user list. Name and email are required and the
     * email must pass Helper.isEmailValid, while the phone may stay empty; the dialog closes only
     * on a valid entry.
     */
    private static void setAddRowAction(final Context mContext) {

        final AddNewCollabDialog dialog = new AddNewCollabDialog(mContext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        DMIApplications.hideKeyBoard(mContext);

        ButtonFlat btnAdd = dialog.getButtonAdd();
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = dialog.getNameTextView().getText().toString();
                String email = dialog.getemailTextView().getText().toString();
                String tel = dialog.getTelTextView().getText().toString();
                User newCollab = new User(name, email, tel);

                if (!name.equals("") && !email.equals("")) {
                    if (Helper.isEmailValid(email)) {
                        dialog.dismiss();
                        handleSetCollaborator(mContext, addDownloadPermission(newCollab));
                    } else {
                        Helper.showAlertDialog(mContext, mContext.getString(R.string.ERROR_INVALID_EMAIL));
                    }
                } else {
                    Helper.showToast(mContext, mContext.getString(R.string.ERROR_FIELDS_MISSING));

                }
            }
        });

    }

    /**
     * Pre-checks each box from the collaborator's current permissions. Validating replaces the
     * list with the checked set and writes the collaborator back at its index; cancel changes
     * nothing.
     */
    private static void showPermissionsListAlertDialog(final Context mContext, final User mCollaborateur, final ImageView mPermissionBtn) {

        final List<String> permissions = mCollaborateur.getPermissions();
        final PermissionsDialog dialog = new PermissionsDialog(mContext);
        dialog.setTite(mContext.getResources().getString(R.string.WIZARD_DATAROOM_PERM_TITLE));

        if (mCollaborateur.getUserContent() != null) {
            dialog.setSubTitle(mCollaborateur.getUserContent().getName());
        } else {
            dialog.setSubTitle(mCollaborateur.getFullname());
        }

        dialog.setAdminCheckBoxChecked(permissions.contains("ADMIN"));
        dialog.setEditCheckBoxChecked(permissions.contains("EDIT"));
        dialog.setReadCheckBoxChecked(permissions.contains("READ"));
        dialog.setPrintCheckBoxChecked(permissions.contains("PRINT"));
        dialog.setShareCheckBoxChecked(permissions.contains("SHARE"));
        dialog.setDownloadCheckBoxChecked(permissions.contains("DOWNLOAD"));
        dialog.setWatermarkCheckBoxChecked(permissions.contains("WATERMARK"));

        dialog.setOnValivateButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mCollaborateur.setPermissions(getNewPermissions(dialog));
                int index = getCollaboratorIndex(mPermissionBtn);
                if (index != -1) {
                    mInsertedCollabList.set(index, mCollaborateur);
                }

                dialog.dismiss();
            }
        });

        dialog.setOnCancelButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
    }

    /**
     * Builds a fresh list in the fixed order ADMIN, EDIT, READ, PRINT, SHARE, DOWNLOAD, WATERMARK;
     * with READ and DOWNLOAD checked, for example, it gives [READ, DOWNLOAD].
     */
    private static List<String> getNewPermissions(PermissionsDialog dialog) {

        List<String> permissions = new ArrayList<>();
        permissions = setPemissionState(dialog.getAdminCheckBox().isChecked(), permissions, "ADMIN");
        permissions = setPemissionState(dialog.getEditCheckBox().isChecked(), permissions, "EDIT");
        permissions = setPemissionState(dialog.getReadCheckBox().isChecked(), permissions, "READ");
        permissions = setPemissionState(dialog.getPrintCheckBox().isChecked(), permissions, "PRINT");
        permissions = setPemissionState(dialog.getShareCheckBox().isChecked(), permissions, "SHARE");
        permissions = setPemissionState(dialog.getDownloadCheckBox().isChecked(), permissions, "DOWNLOAD");
        permissions = setPemissionState(dialog.getWatermarkCheckBox().isChecked(), permissions, "WATERMARK");

        return permissions;
    }

    /**
     * Adds the key when checked and absent, removes it when unchecked and present, and returns the
     * same list.
     */
    private static List<String> setPemissionState(boolean isChecked, List<String> permissions, String mKey_perm) {

        if (isChecked) {
            if (!(permissions.contains(mKey_perm))) {
                permissions.add(mKey_perm);
            }
        } else {
            if ((permissions.contains(mKey_perm))) {
                permissions.remove(mKey_perm);
            }
        }
        return permissions;
    }

    /**
     * Same toggle as setPemissionState, applied in place to the given list on each change.
     */
    private static CompoundButton.OnCheckedChangeListener getPermsCheckBoxListener(final List<String> permissions, final String mKey_perm) {

        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    if (!(permissions.contains(mKey_perm))) {
                        permissions.add(mKey_perm);
                    }
                } else {
                    if ((permissions.contains(mKey_perm))) {
                        permissions.remove(mKey_perm);
                    }
                }

            }
        };
    }


    private static AlertDialog.Builder createAlertDialogBuilder(Context mContext) {

        // Build AlertDialog
        AlertDialogPro.Builder builder = new AlertDialogPro.Builder(mContext);

        return builder;
    }

    /**
     * Builds the user folder path plus /Sauvegarde/ plus Build.MODEL; a user folder /u on model X1
     * gives /u/Sauvegarde/X1. It gives an empty string when no version data is loaded, and
     * otherwise also marks the default destination as chosen.
     */
    public static String getDefaultDestinationFolder(Context mContext) {

        SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
        String path;

        if (DMIApplications.getVersion() == null) {
            path = "";
        } else {
            path = DMIApplications.getVersion().getUser().getUserFolder().getPath();
            path += "/Sauvegarde";
            path += "/" + Build.MODEL;

            SharedPreferences.Editor ed = prefsPrivateMode.edit();
            ed.remove("save_default_destination");
            ed.putBoolean("save_default_destination", true);
            ed.commit();

        }

        return path;
    }

    /**
     * Builds Sauvegarde- followed by the user's name, for example Sauvegarde-Name, or an empty
     * string when no version data is loaded; in the first case it also marks the default
     * destination as chosen.
     */
    public static String getDefaultBackupDataroomName(Context mContext) {
        SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
        String path;

        if (DMIApplications.getVersion() == null) {
            path = "";
        } else {
            path = "Sauvegarde";
            path += "-" + DMIApplications.getUser_2().getName();

            SharedPreferences.Editor ed = prefsPrivateMode.edit();
            ed.remove("save_default_destination");
            ed.putBoolean("save_default_destination", true);
            ed.commit();

        }

        return path;
    }

    /**
     * Collects the permissions the chosen backup needs: storage always, contacts and calendar by
     * their flags, and MEDIA_CONTENT_CONTROL when enable_save_photos is set.
     */
    public static void checkAddPermission(Context mContext) {

        SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
        List<String> permList = new ArrayList<>();

        permList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (prefsPrivateMode.getBoolean("enable_save_contacts", false))
            permList.add(Manifest.permission.READ_CONTACTS);

        if (prefsPrivateMode.getBoolean("enable_save_calender", false))
            permList.add(Manifest.permission.READ_CALENDAR);

        if (prefsPrivateMode.getBoolean("enable_save_photos", false))
            permList.add(Manifest.permission.MEDIA_CONTENT_CONTROL);


        String[] permArr = new String[permList.size()];
        permArr = permList.toArray(permArr);


        List<String> disabledPerms = Helper.getDisabledPermissions(mContext, permArr);
        String[] disabledPermsArr = new String[disabledPerms.size()];
        disabledPermsArr = disabledPerms.toArray(disabledPermsArr);

        // Proceeds when nothing is missing, on Android before M, or when Settings.System.canWrite
        // is true. The || short-circuits, so canWrite, available from M, is only evaluated on M
        // and later; otherwise the missing permissions are requested with code 4.
        if (!(disabledPerms.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                || Settings.System.canWrite(mContext)) {
            handleValidatePermissions();
        } else {
            ActivityCompat.requestPermissions((Activity) mContext, disabledPermsArr, 4);
        }

    }

    /**
     * Requests the backup dataroom with the same fields as getCollabJsonOject but with
     * backupDataroomName, empty strings for last_update and comment_number, folder 0 and no users.
     * It shares the ADD_DATAROOM tag with the ordinary dataroom add.
     */
    public static void createBackupTree(Context mContext) {

        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("id", 0);
            mJSONObject.put("name", backupDataroomName);
            mJSONObject.put("owner", new JSONObject());
            mJSONObject.put("last_update", "");
            mJSONObject.put("comment_number", "");
            mJSONObject.put("id_folder", 0);
            mJSONObject.put("users", new JSONArray());

            com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom.addDataroom(mContext, "ADD_DATAROOM", mOBProgressView, mJSONObject);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares a synchronisation run: forgets the server listing and resets both backup document
     * ids to 0, then lists the destination folder through getFilesFromDMS. Without a stored
     * destination folder id, nothing is requested.
     */
    public static void checkBackupTree(Context mContext) {

        int mFolderID;
        SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
        SharedPreferences.Editor ed = prefsPrivateMode.edit();
        Navigation.setListBackupDocuments(null);


        ed.remove("BACKUP_CONTACTS_DOC_ID");
        ed.putInt("BACKUP_CONTACTS_DOC_ID", 0);

        ed.remove("BACKUP_CALENDAR_DOC_ID");
        ed.putInt("BACKUP_CALENDAR_DOC_ID", 0);
        ed.commit();

        mFolderID = prefsPrivateMode.getInt("save_destination_folder_id", 0);

        if (mFolderID != 0) {

            try {

                getFilesFromDMS(mContext, prefsPrivateMode.getInt("save_destination_folder_id", 0));
            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }

        } else if (prefsPrivateMode.getBoolean("save_default_destination", false) && prefsPrivateMode.getInt("user_folder_id", 0) != 0) {

        }
    }

    /**
     * Stores a browsed folder as the destination. For a breadcrumb [Root, Docs] the path becomes
     * /Root/Docs and the id is that of Docs; null entries are left out of the path, but the last
     * entry must exist, and an empty stack throws. A null breadcrumb stores the default
     * destination path and leaves the folder id unchanged.
     */
    public static void handleSelectDestination(Context mContext, Stack<Folder_> navigationBrowseBreadCrumb) {

        SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
        int destFolderId;
        String path = "";

        if (navigationBrowseBreadCrumb != null) {

            for (int i = 0; i < navigationBrowseBreadCrumb.size(); i++) {

                if (navigationBrowseBreadCrumb.get(i) != null) {
                    path += "/" + navigationBrowseBreadCrumb.get(i).getName();
                }
            }

            destFolderId = navigationBrowseBreadCrumb.get(navigationBrowseBreadCrumb.size() - 1).getIdFolder();

            SharedPreferences.Editor ed = prefsPrivateMode.edit();
            ed.remove("save_default_destination");
            ed.remove("save_destination_path");
            ed.remove("save_destination_folder_id");
            ed.putBoolean("save_default_destination", false);
            ed.putString("save_destination_path", path);
            ed.putInt("save_destination_folder_id", destFolderId);
            ed.commit();


        } else {
            path = getDefaultDestinationFolder(mContext);
            SharedPreferences.Editor ed = prefsPrivateMode.edit();
            ed.remove("save_destination_path");
            ed.putString("save_destination_path", path);
            ed.commit();

        }

        if (destinationTextView != null) {
            destinationTextView.setText(path);
        }

    }

    /**
     * First checks the folder with a GET; any answer other than 404 launches a GetBackupTask on
     * its /files/modified listing, tagged BACKUP_GET_FILES_FROM_DMS and kept in Navigation.
     */
    public static void getFilesFromDMS(Context mContext, int idFolder) throws CallWebService.MethodNotDefinedException {

        String urlExploreFolder = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/", String.valueOf(idFolder));
        CallWebService mHandleFilesDMSTask = new CallWebService("GET", "", urlExploreFolder, false) {

            @Override
            public void OnStartingService() {
                super.OnStartingService();
            }

            @Override
            public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                super.OnGettingResult(json, statusCode);
                if (statusCode != 404) {

                    String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/", String.valueOf(idFolder), "/files/modified");

                    GetBackupTask mGetBackupTask = new GetBackupTask(mContext, "BACKUP_GET_FILES_FROM_DMS", idFolder);
                    Navigation.setCurrentGetBackupTask(mGetBackupTask);
                    mGetBackupTask.execute(url);


                }
            }
        };
    }

    /**
     * Shows the progress view if it is hidden and explores the folder under the
     * EXPLORE_SAVE_FOLDER tag; the task is kept in Navigation.
     */
    public static void exploreSaveFolder(Context mContext, int idFolder) {


        if (mOBProgressView != null) {
            if (mOBProgressView.getVisibility() != View.VISIBLE) {
                mOBProgressView.setVisibility(View.VISIBLE);
            }
        }

        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/", String.valueOf(idFolder));
        GetBackupTask mGetBackupTask = new GetBackupTask(mContext, "EXPLORE_SAVE_FOLDER", idFolder);
        Navigation.setCurrentGetBackupTask(mGetBackupTask);
        mGetBackupTask.execute(url);
    }

    public static void explorePhoneFolder(Context mContext, int idFolder) {
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/", String.valueOf(idFolder));
        GetBackupTask mGetBackupTask = new GetBackupTask(mContext, "EXPLORE_PHONE_FOLDER", idFolder);
        Navigation.setCurrentGetBackupTask(mGetBackupTask);
        mGetBackupTask.execute(url);
    }

    /**
     * Looks for the Sauvegarde folder inside the user folder by exact path, for example
     * /u/Sauvegarde/ for user folder /u. If it is missing, it is created under the user folder
     * with ADD_SAVE_FOLDER; if found, its content is explored for the device folder.
     */
    public static void handleExploreSaveFolder(Context mContext, String mJsonData, int mStatutCode) {

        if (!DMIApplications.ErrorsManagement(mContext, mJsonData, mStatutCode, false)) {

            Folder_ saveFolder = null;
            SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);


            if (!DMIApplications.ErrorsManagement(mContext, mJsonData, mStatutCode, false)) {

                Object data = JSONMapper.getExploreV2(mJsonData);
                List<Object> data_1 = new ArrayList<>();

                if (data != null) {
                    if (data instanceof Explore) {
                        Explore mExplore = (Explore) data;

                        if (mExplore != null) {

                            for (int i = 0; i < mExplore.getFolders().size(); i++) {
                                if (mExplore.getFolders().get(i).getFolder().getPath().equals(DMIApplications.getVersion().getUser().getUserFolder().getPath().toString() + "/Sauvegarde" + "/")) {
                                    saveFolder = mExplore.getFolders().get(i).getFolder();
                                    break;
                                }
                            }
                        }
                    }
                }
            }


            if (saveFolder == null) {
                int parentFolderId = DMIApplications.getVersion().getUser().getUserFolder().getId();
                String parentFolderName = "Sauvegarde";
                try {
                    DocumentsActions.addBackupFolder(mContext, "ADD_SAVE_FOLDER", parentFolderId, parentFolderName);
                } catch (BackupException e) {
                    e.printStackTrace();
                }
            } else {
                explorePhoneFolder(mContext, saveFolder.getIdFolder());
            }
        }
    }

    /**
     * Looks for a subfolder named Build.MODEL in the save folder. If there is none, it is created
     * with ADD_PHONE_FOLDER under mIdSaveFolder; if found, the progress view is hidden, the folder
     * becomes the backup destination and synchronisation starts.
     */
    public static void handleExplorePhoneFolder(Context mContext, String mJsonData, int mStatutCode, int mIdSaveFolder) {

        if (!DMIApplications.ErrorsManagement(mContext, mJsonData, mStatutCode, false)) {
            Folder_ phoneFolder = null;
            SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);

            if (!DMIApplications.ErrorsManagement(mContext, mJsonData, mStatutCode, false)) {

                Object data = JSONMapper.getExploreV2(mJsonData);
                List<Object> data_1 = new ArrayList<>();

                if (data != null) {
                    if (data instanceof Explore) {
                        Explore mExplore = (Explore) data;
                        if (mExplore != null) {
                            for (int i = 0; i < mExplore.getFolders().size(); i++) {
                                if (mExplore.getFolders().get(i).getFolder().getName().equals(Build.MODEL)) {
                                    phoneFolder = mExplore.getFolders().get(i).getFolder();
                                    break;
                                }
                            }
                        }
                    }
                }

                if (phoneFolder == null) {
                    String folderName = Build.MODEL;

                    try {
                        DocumentsActions.addBackupFolder(mContext, "ADD_PHONE_FOLDER", mIdSaveFolder, folderName);
                    } catch (BackupException e) {
                        e.printStackTrace();
                    }
                } else {

                    if (mOBProgressView != null) {
                        if (mOBProgressView.getVisibility() != View.GONE) {
                            mOBProgressView.setVisibility(View.GONE);
                        }
                    }

                    SharedPreferences.Editor ed = prefsPrivateMode.edit();
                    ed.remove("save_destination_path");
                    ed.remove("save_destination_folder_id");
                    ed.putString("save_destination_path", getDefaultDestinationFolder(mContext));
                    ed.putInt("save_destination_folder_id", phoneFolder.getIdFolder());
                    ed.commit();
                    try {
                        startCompleteSynchronisation(mContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Unless the body reports FOLDER_ALREADY_EXIST, the new folder id is the last segment of the
     * Content-Location header, for example .../folder/345 gives 345, and the device folder is
     * created inside it. The header name is matched case-sensitively here; without that header the
     * id stays empty and Integer.parseInt throws.
     */
    public static void handleAddSaveFolder(Context mContext, String result, int statusCode, org.apache.http.Header[] headers) {

        if (!DMIApplications.ErrorsManagement(mContext, result, statusCode, false)) {

            if (result != null && !result.contains("FOLDER_ALREADY_EXIST")) {

                // The id of the created folder is the last segment of the Content-Location header
                String parentFolderId_1 = "";
                for (Header header : headers) {
                    if (header.getName().equals("Content-Location")) {
                        parentFolderId_1 = String.valueOf(header.getValue());
                        parentFolderId_1 = parentFolderId_1.substring(parentFolderId_1.lastIndexOf('/') + 1);

                        break;
                    }
                }


                String parentFolderName = Build.MODEL;
                try {
                    DocumentsActions.addBackupFolder(mContext, "ADD_PHONE_FOLDER", Integer.parseInt(parentFolderId_1), parentFolderName);
                } catch (BackupException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On success the new folder id comes from Content-Location, matched ignoring case, and is 1
     * when the header is absent; validateBackupCreation then takes over.
     */
    public static void handleAddPhoneFolder(Context mContext, String result, int statusCode, org.apache.http.Header[] headers, final int idParentFolder) throws CallWebService.MethodNotDefinedException {

        if (!DMIApplications.ErrorsManagement(mContext, result, statusCode, false)) {

            String parentFolderId_1 = "1";
            for (Header header : headers) {
                if (header.getName().equalsIgnoreCase("Content-Location")) {
                    parentFolderId_1 = String.valueOf(header.getValue());
                    parentFolderId_1 = parentFolderId_1.substring(parentFolderId_1.lastIndexOf('/') + 1);
                    break;
                }
            }

            validateBackupCreation(Integer.parseInt(parentFolderId_1));

        } else {

            // On failure, look for an existing folder named after the device model
            String urlExploreFolder = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/folder/", String.valueOf(idParentFolder));
            CallWebService mExplorePhoneFolderTask = new CallWebService("GET", "", urlExploreFolder, false) {

                @Override
                public void OnStartingService() {
                    super.OnStartingService();
                }

                @Override
                public void OnGettingResult(String json, int statusCode) throws CallWebService.MethodNotDefinedException {
                    super.OnGettingResult(json, statusCode);
                    if (statusCode != 404) {

                        Object exploreObject = JSONMapper.getExploreV2(json);
                        ArrayList<Object> data = new ArrayList<>();

                        if (exploreObject != null) {
                            if (exploreObject instanceof Explore) {
                                Explore mExplore = (Explore) exploreObject;
                                if (mExplore != null) {
                                    data.addAll(mExplore.getFolders());
                                }
                            }
                        }


                        // Only Folder entries are examined; the first one named after the device
                        // model is used and ends the search.
                        for (int i = 0; i < data.size(); i++) {

                            if (data.get(i) instanceof Folder) {
                                Folder mFolder = (Folder) data.get(i);
                                if (mFolder.getFolder().getName().equals(Build.MODEL)) {
                                    validateBackupCreation(mFolder.getFolder().getIdFolder());
                                    return;
                                }
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Stores the backup folder as the destination, starts the first synchronisation, then moves on.
     * WIZARD_MODE_EDIT_BACKUP closes. If both wizards are done, or only the backup one, the start
     * screen shows. After the dataroom wizard alone the backup steppers reopen. Otherwise the
     * dataroom wizard opens.
     */
    public static void validateBackupCreation(int idBackupFolder) {
        String parentFolderId = String.valueOf(idBackupFolder);
        SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
        SharedPreferences.Editor ed = prefsPrivateMode.edit();
        ed.remove("save_destination_path");
        ed.remove("save_destination_folder_id");
        // The path key gets the backup dataroom name rather than a folder path.
        ed.putString("save_destination_path", getDefaultBackupDataroomName(mContext));
        ed.putInt("save_destination_folder_id", Integer.parseInt(parentFolderId));
        ed.commit();

        if (mOBProgressView != null) {
            if (mOBProgressView.getVisibility() != View.GONE) {
                mOBProgressView.setVisibility(View.GONE);
            }
        }

        try {
            // Started before the screen moves on, so the first synchronisation runs even when the
            // wizard then closes.
            startCompleteSynchronisation(mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (wizard_mode == Constants.WIZARD_MODE_EDIT_BACKUP) {
            mValidateBackupBtn.setText(mContext.getResources().getString(R.string.UI_START));
            ((Activity) mContext).finish();
        } else if (Navigation.isInitDataroom() && Navigation.isInitBackup()) {
            setStartView();
        } else if (Navigation.isInitDataroom()) {
            initBackupSteppers(mContext, backupSteppersContainer);
            mValidateBackupBtn.setText(mContext.getResources().getString(R.string.UI_START));
        } else if (Navigation.isInitBackup()) {
            setStartView();
        } else {
            initDataRoomsSteppers(mContext, dataroomSteppersContainer);
        }

    }


    /**
     * Rebuilds mDataroom's users in row order: for each row with a name, it adds every list entry
     * whose user id, or for invitees whose full name, matches the row's tag. Entries sharing a tag
     * are added once for each matching row.
     */
    private static void setInsertedCollabsList() {

        mDataroom.getUsers().clear();

        if (insertTableCollab != null) {

            int count = insertTableCollab.getChildCount();

            for (int i = 0; i < count; i++) {

                LinearLayout mLinearLayout = ((LinearLayout) insertTableCollab.getChildAt(i));
                TextViewPlus textView = (TextViewPlus) ((RelativeLayout) mLinearLayout.getChildAt(0)).getChildAt(0);


                if (!textView.getText().toString().equals("")) {
                    String tag = textView.getTag().toString();
                    if (tag.contains("tag_collab_user")) {

                        for (int j = 0; j < mInsertedCollabList.size(); j++) {

                            if (mInsertedCollabList.get(j).getUserContent() != null) {

                                if (String.valueOf(mInsertedCollabList.get(j).getUserContent().getIdUser()).equals(tag.replace("tag_collab_user", ""))) {

                                    mDataroom.getUsers().add(mInsertedCollabList.get(j));
                                }
                            }
                        }

                    } else if (tag.contains("tag_collab_notuser")) {

                        for (int j = 0; j < mInsertedCollabList.size(); j++) {

                            if (mInsertedCollabList.get(j).getFullname() != null) {

                                if (String.valueOf(mInsertedCollabList.get(j).getFullname()).equals(tag.replace("tag_collab_notuser", ""))) {

                                    mDataroom.getUsers().add(mInsertedCollabList.get(j));

                                }
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Each launcher starts the wizard with its mode extra; the context must be an Activity because
     * of the cast.
     */
    public static void addNewDataroom(Context mContext) {
        Intent myIntent = new Intent((Activity) mContext, WizardActivity.class);
        myIntent.putExtra("KEY_WIZARD_MODE", Constants.WIZARD_MODE_ADD_NEW_DATAROOM);
        mContext.startActivity(myIntent);


    }

    public static void addNewDataroomFromBrowser(Context mContext) {
        Intent myIntent = new Intent((Activity) mContext, WizardActivity.class);
        myIntent.putExtra("KEY_WIZARD_MODE", Constants.WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER);
        mContext.startActivity(myIntent);


    }


    /**
     * The dataroom is placed in Navigation before starting, because initVewByMode reads it back
     * with getSelectedDataRoom.
     */
    public static void editDataroom(Context mContext, Dataroom dataroom) {
        Navigation.setSelectedDataRoom(dataroom);
        Intent myIntent = new Intent((Activity) mContext, WizardActivity.class);
        myIntent.putExtra("KEY_WIZARD_MODE", Constants.WIZARD_MODE_EDIT_DATAROOM);
        mContext.startActivity(myIntent);
    }


    public static void editBackup(Context mContext) {
        Intent myIntent = new Intent((Activity) mContext, WizardActivity.class);
        myIntent.putExtra("KEY_WIZARD_MODE", Constants.WIZARD_MODE_EDIT_BACKUP);
        mContext.startActivity(myIntent);
    }

    /**
     * Restarts the chain through startCompleteSynchronisation, which ignores the call while a run
     * is marked in progress.
     */
    public static void resumeSynchroBackup(Context mContext) {
        try {
            startCompleteSynchronisation(mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears UploadBackupTask.mResumeTask before cancelling the running upload, and resets the
     * task and the progress flag in Navigation even when no task was running, so a later resume
     * can start again.
     */
    public static void cancelSynchroBackup() {

        if (Navigation.getCurrentUploadBackupTask() != null) {
            UploadBackupTask.mResumeTask = false;
            Navigation.getCurrentUploadBackupTask().cancel(true);
        }
        Navigation.setCurrentUploadBackupTask(null);
        Navigation.setBackupSychroProgress(false);
    }

}
