/*
 * Lets the user send one document to users and groups as a task, with an action, an optional
 * expiry date and time, and an execution strategy. Almost all state lives in static fields, so the
 * static callbacks handleResultGetUsers, handleGetUsersGroupsRequest and handleAddTaskmResult, and
 * the static helpers they call, can reach the views of the fragment currently shown. onCreateView
 * binds the views and calls init. init either builds the recipients locally or starts a users
 * request, whose handler starts a groups request, whose handler calls setupMainView to fill the
 * chips, pickers and spinner. Choosing a date opens the time picker, and onTimeSet writes the
 * formatted expiry. The validate menu item turns the selection into a JSON task and posts it.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.submitdocument;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.materialdatetimepicker.date.DatePickerDialog;
import com.drarotro.material.materialdatetimepicker.time.TimePickerDialog;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.material.widget.Spinner;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.tasks.TasksRequests;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.utils.GroupsAndUsers;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Group;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Groups;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.UserContent;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.exceptions.DMIApplicationException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DisplayDiscussionException;
import com.drarotro.mobile.dmi.dmicore.models.documents.ChipsUserModel;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detailmain.DetailsMainActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.OBPopupView;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;
import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint is silenced because the document comes through a non-default constructor rather than
 * fragment arguments; it is kept in the static mDocument.
 */
@SuppressLint("ValidFragment")
public class SubmitDocumentFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Candidate chips for the recipient filter: emptied in each onCreateView, filled in
     * setupMainView with users first, then groups.
     */
    private static List<ChipsUserModel> mChipsList;
    /**
     * Root of the inflated layout, static so the static initHeader can find the header text view;
     * it must be set before init runs.
     */
    private static View mView;
    private static View mViewContainer;
    /**
     * Handed to the GroupsAndUsers users and groups requests together with mView and
     * mViewContainer.
     */
    public static ProgressBarCircularIndeterminate mProgressBar;
    private static ChipsInput mChipsInput;
    private static Spinner mActionSpinner;
    private static TextView mExpireOnTextView;
    private static ImageView mCalendarIcon;
    private static RadioGroup mRadioGroup;
    private static RadioButton mRadioExecuteAlone;
    private static RadioButton mRadioExecuteAll;
    private static RelativeLayout mHeader;
    public static OBUserPortrait obUserPortrait;
    /**
     * Set only by the one-argument constructor; initHeader and getAddTaskJsonOject both read its
     * inner document, so creating the view without it fails there.
     */
    private static Documents mDocument;
    /**
     * Reused across clicks and re-initialized to today each time, rather than recreated.
     */
    public static DatePickerDialog dpd;
    public static TimePickerDialog tpd;
    /**
     * The fragment itself, stored statically so static click handlers can pass it to the pickers
     * as their callback.
     */
    private static DatePickerDialog.OnDateSetListener mOnDateSetListener;
    private static TimePickerDialog.OnTimeSetListener mOnTimeSetListener;
    /**
     * Holds year-month-day from onDateSet without zero padding, for example "...-3-7" for month
     * index 2 and day 7; onTimeSet appends the time to it.
     */
    private static String selectedDate = "";
    /**
     * Display pattern for the expiry text, also used by getAddTaskJsonOject to parse that text
     * back, so both sides change together.
     */
    public static String DateFormatOutput = "EEE, d MMM yyyy HH:mm:ss";
    /**
     * Non-null only between onStart and onDestroyView; handleGetUsersGroupsRequest checks it
     * before building the view.
     */
    public static Activity mActivity = null;
    SharedPreferences prefs;


    public SubmitDocumentFragment() {
    }

    public SubmitDocumentFragment(Documents document) {
        this.mDocument = document;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the help and validate items from onCreateOptionsMenu would not appear.
        setHasOptionsMenu(true);
    } // onCreate()

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes instead of rebuilding it.
        setRetainInstance(true);
    } // onActivityCreated()

    @Override
    public void onStart() {
        super.onStart();
        mActivity = getActivity();
    } // onStart()

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity = null;
    }// onDestroyView()

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Navigation.setCurrentDetailsFragment(17);
        // Static click handlers later pass these to the pickers, so picker results come back to
        // onDateSet and onTimeSet on this instance.
        mOnDateSetListener = this;
        mOnTimeSetListener = this;
        ButterKnife.bind(getActivity());

        // A fresh list per view, so chips from an earlier visit are not added twice.
        mChipsList = new ArrayList<>();

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        mView = inflater.inflate(R.layout.wf_submit_document_layout, container, false);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        mViewContainer = mView.findViewById(R.id.frame_container);
        mActionSpinner = (Spinner) mView.findViewById(R.id.submit_spinner_action);
        mExpireOnTextView = (TextView) mView.findViewById(R.id.submit_date_textview);
        mExpireOnTextView.setHintTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        mExpireOnTextView.setHint(getActivity().getResources().getString(R.string.DATE_PICKER));
        mCalendarIcon = (ImageView) mView.findViewById(R.id.submit_date_icon);
        mHeader = (RelativeLayout) mView.findViewById(R.id.header);
        mChipsInput = (ChipsInput) mView.findViewById(R.id.chips_input);
        mRadioGroup = (RadioGroup) mView.findViewById(R.id.submit_radio_row);
        // Hidden until setAddChipsAction sees more than one user or any group selected.
        mRadioGroup.setVisibility(View.GONE);
        mRadioExecuteAlone = (RadioButton) mView.findViewById(R.id.submit_execute_alone);
        mRadioExecuteAll = (RadioButton) mView.findViewById(R.id.submit_execute_all);

        // The default checked button makes getTaskGroupStrategyJson return 2 unless the user picks
        // "execute all".
        mRadioExecuteAlone.setChecked(true);

        try {
            // Runs only after every view field above is assigned, because initHeader and the
            // network requests use them.
            init(getActivity(), mView);
        }catch (DisplayDiscussionException e){
            e.printStackTrace();
        }
        return  mView;
    } // onCreateView()

    private int getTaskGroupStrategyJson(){
        // Returns 1 when "execute all" is checked, otherwise 2. Collapsing the radio group does
        // not uncheck anything, so a choice of "all" still sends 1 after the extra recipients are
        // removed.
        int strategy = 2;
        if(mRadioExecuteAll.isChecked()){
            strategy = 1;
        }
        return strategy;
    } // getTaskGroupStrategyJson()

    /**
     * External users in list mode MODE_EXPLORE_DATAROOM with a selected data room get their chips
     * built locally from the room's members plus its owner, with groups replaced by an empty
     * container. Other users load users, then groups, over the network, and setupMainView runs only
     * after the groups result. External users in any other mode load nothing here.
     */
    public static void init(Context mContext, View mView) throws DisplayDiscussionException {

        // Runs first on every path, so mView and mDocument must already be set.
        initHeader(mContext);

        if(DMIApplications.isExternalUser()){
            if(Navigation.getExploreListMode() == Constants.MODE_EXPLORE_DATAROOM && Navigation.getSelectedDataRoom() != null){

                //get all users
                List<User> userList = new ArrayList<>();

                // Each room member is cast to the wizard User type, and only its user content is
                // copied into a meetingreport User.
                for(int i=0; i < Navigation.getSelectedDataRoom().getUsers().size(); i++){
                    User userToAdd = new User();
                    userToAdd.setUseContent(((com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.User)Navigation.getSelectedDataRoom().getUsers().get(i)).getUserContent());
                    userList.add(userToAdd);
                }

                // The owner is appended after the members, built field by field with its numeric
                // id turned into a string.
                User owner = new User();
                UserContent ownerContent = new UserContent();
                ownerContent.setIdUser(String.valueOf(Navigation.getSelectedDataRoom().getOwner().getIdUser()));
                ownerContent.setPhotoLarge(Navigation.getSelectedDataRoom().getOwner().getPhotoLarge());
                ownerContent.setPhotoSmall(Navigation.getSelectedDataRoom().getOwner().getPhotoSmall());
                ownerContent.setName(Navigation.getSelectedDataRoom().getOwner().getName());
                owner.setUseContent(ownerContent);
                userList.add(owner);
                Users users = new Users();
                users.setUsers(userList);
                Navigation.setAllUsers(users);
                // Replaces any groups stored by an earlier screen, so only room members become
                // chips.
                Navigation.setAllGroups(new Groups());
                // Called directly because no request is pending on this path.
                setupMainView(mContext);

            }

        }else{
            try {
                // The chain continues in handleResultGetUsers, which starts the groups request.
                GroupsAndUsers.getAllUsers(mContext, "SUBMIT_DOCUMENT", mProgressBar, mView, mViewContainer, null, null);
            }catch (CallWebService.MethodNotDefinedException e){
                e.printStackTrace();
            }
        }

        //Show Help Popup Overlay
        try {
            // Runs on every path, including while the network requests are still pending.
            displayOverlay(mContext, SubmitDocumentFragment.class, DetailsMainActivity.mSubmitDocumentHelpPopup);
        } catch (DMIApplicationException e) {
            e.printStackTrace();
        }

    } // init()

    /**
     * Shows the help popup once. The preference flag defaults to false, so a missing key shows
     * nothing. When the flag is true it is reset and committed before show(), so later visits skip
     * the popup. Any exception, including a null popup, is rethrown wrapped in
     * DMIApplicationException.
     */
    public static void displayOverlay(Context mContext, Class<?> fragment, OBPopupView mSubmitDocumentHelpPopup) throws DMIApplicationException {
        try{

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            prefs.edit();

            if(prefs.getBoolean("AUTO_DISPLAY_OB_POPUP_HELP_SUBMIT_TASK", false)){
                SharedPreferences.Editor ed = prefs.edit();
                ed.putBoolean("AUTO_DISPLAY_OB_POPUP_HELP_SUBMIT_TASK", false);
                // commit() writes synchronously, so the flag is cleared before the popup is shown.
                ed.commit();
                mSubmitDocumentHelpPopup.show();
            }

        }catch(Exception e){
            throw new DMIApplicationException("Erreur de l'affichage de l'aide ", e);
        }
    }// displayOverlay()

    //
    public static void handleResultGetUsers(Context mContext, String result, int statusCode){

        // Proceeds only when ErrorsManagement returns false, meaning no error; on error the groups
        // are never requested and setupMainView is never reached.
        if(!DMIApplications.ErrorsManagement(mContext, result, statusCode, false)){
            Object listUsers = JSONMapper.getListUsers(result);

            Users user = new Users();
            // Stored users are replaced only when parsing yields a Users object; otherwise the
            // users already in Navigation stay in place.
            if (listUsers != null && listUsers instanceof Users) {
                user = (Users) listUsers;
                Navigation.setAllUsers(user);
            }

            //Load all groups
            try {
                // The groups request is sent even when user parsing failed.
                GroupsAndUsers.getAllGroups(mContext, "SUBMIT_DOCUMENT", mProgressBar, mView, mViewContainer, null, null);
            }catch (CallWebService.MethodNotDefinedException e){
                e.printStackTrace();
            }
        }

    } // handleResultGetUsers()

    //
    public static void handleGetUsersGroupsRequest(Context mContext, String mResult, int mCodeStatus) {

        // Ignores a groups response that arrives after the view is destroyed or before onStart, so
        // setupMainView never touches a view that is gone.
        if(mActivity != null) {

            if(!DMIApplications.ErrorsManagement(mContext, mResult, mCodeStatus, false)){
                Object listGroups = JSONMapper.getListGroups(mResult);
                Groups groups = new Groups();
                if (listGroups != null && listGroups instanceof Groups) {
                    groups = (Groups) listGroups;
                    Navigation.setAllGroups(groups);
                }
                // Runs whenever there is no error, even if group parsing failed, using whatever
                // users and groups Navigation already holds.
                setupMainView(mContext);
            }
        }

    }//end handleGetUsersGroupsRequest()

    private static void setupMainView(Context mContext) {

        // Both adding and removing a chip recompute whether the strategy radio group is shown.
        mChipsInput.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                setAddChipsAction();
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                setAddChipsAction();
            }

            @Override
            public void onTextChanged(CharSequence text) {}
        });

        // Build chips from users
        if(Navigation.getAllUsers() != null && Navigation.getAllUsers().getUsers().size() > 0){

            for(int i=0; i < Navigation.getAllUsers().getUsers().size(); i++){

                User user = Navigation.getAllUsers().getUsers().get(i);

                //Create OBUserPortrait view (Avatar - Letter - text color...)
                final OBUserPortrait obUserPortrait = new OBUserPortrait(mContext);
                // Each chip gets its own portrait view built from the name and large photo.
                obUserPortrait.initWithNameAndPhoto(mContext, user.getUserContent().getName(), user.getUserContent().getPhotoLarge(), false);

                ChipsUserModel contactChip = new ChipsUserModel(String.valueOf(user.getUserContent().getIdUser()), obUserPortrait, user.getUserContent().getName(), true);
                mChipsList.add(contactChip);
            }
        }

        // Group chips are flagged false and get an empty photo string, so the portrait is built
        // from the name alone.
        if(Navigation.getAllGroups() != null && Navigation.getAllGroups().getGroups().size() > 0) {
            for (int i = 0; i < Navigation.getAllGroups().getGroups().size(); i++) {
                Group group = Navigation.getAllGroups().getGroups().get(i);

                //Create OBUserPortrait view (Avatar - Letter - text color...)
                final OBUserPortrait obUserPortrait = new OBUserPortrait(mContext);
                obUserPortrait.initWithNameAndPhoto(mContext, group.getGroup().getName(), "", false);

                ChipsUserModel contactChip = new ChipsUserModel(group.getGroup().getIdGroup(), obUserPortrait, group.getGroup().getName(), false);
                mChipsList.add(contactChip);
            }
        }

        if(mChipsList.size() > 0){
            // With no candidates the filterable list is never set.
            mChipsInput.setFilterableList(mChipsList);
        }

        // The text and the icon both open the same date picker.
        setDatePickerView(mContext, mExpireOnTextView);
        setDatePickerView(mContext, mCalendarIcon);

        // The spinner is filled only here, so getAddTaskJsonOject relies on setupMainView having
        // run before validation.
        setupSpinnerAction(mContext, mActionSpinner);

    } // setupMainView()

    private static void setAddChipsAction() {
        // Counts users and groups among the selected chips. One user collapses the group. Two
        // users, or one group with any number of users, expands it.
        int nbrOfUsers = 0;
        int nbrOfGroups = 0;
        for(int i=0; i < mChipsInput.getSelectedChipList().size(); i++)
        {
            if(mChipsInput.getSelectedChipList().get(i).isUser()){
                nbrOfUsers++;
            }else{
                nbrOfGroups++;
            }
        }

        if(nbrOfUsers > 1 || nbrOfGroups > 0){
            // Expands only from GONE so a visible group is not expanded again; collapse is called
            // even when it is already hidden.
            if(mRadioGroup.getVisibility() == View.GONE) {
                DMIApplications.expand(mRadioGroup);
            }
        }else{
            DMIApplications.collapse(mRadioGroup);
        }

    } // setAddChipsAction()

    // Open the submit document view
    public static void setSubmitDocumentView(Context mContext) {
        Navigation.setDestinationFragment(18);
        Intent intent = new Intent(mContext, DetailsMainActivity.class);
        mContext.startActivity(intent);

    } // setSubmitDocumentView()

    // Setup action spinner
    private static void setupSpinnerAction(Context mContext, Spinner mActionSpinner) {

        // The item order sets the default action (index 0). actionName later sends the displayed
        // text, so the posted value follows the device language.
        String items[] = new String[]{
                mContext.getResources().getString(R.string.SUBMIT_TASK_ACTION_INFOS),
                mContext.getResources().getString(R.string.SUBMIT_TASK_ACTION_COMPLETION),
                mContext.getResources().getString(R.string.SUBMIT_TASK_ACTION_BROADCAST),
                mContext.getResources().getString(R.string.SUBMIT_TASK_ACTION_PRINT),
                mContext.getResources().getString(R.string.SUBMIT_TASK_ACTION_APPROVE)
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.row_spn, items);
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown);

        mActionSpinner.setAdapter(adapter);
        mActionSpinner.setSelection(0);

    } // setupSpinnerAction()

    // Display Date picker
    private static void setDatePickerView(Context mContext, View mView){

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The dialog is created once and then reset to today's date on each click.
                if (dpd == null)
                    dpd = DatePickerDialog.newInstance(mOnDateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
                else {
                    dpd.initialize(mOnDateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
                }
                // isAdded() stops a second show while the dialog is already on screen, for example
                // after a double tap.
                if (dpd != null && !dpd.isAdded()) {
                    dpd.setThemeDark(false);
                    dpd.vibrate(true);
                    dpd.dismissOnPause(false);
                    dpd.showYearPickerFirst(false);

                    //Prevent select previous date
                    Calendar c = Calendar.getInstance();
                    // The minimum date is today, so past days cannot be chosen.
                    dpd.setMinDate(c);

                    // The cast needs mContext to be an Activity.
                    dpd.show(((Activity)mContext).getFragmentManager(), "Datepickerdialog");
                }

            }
        });

    }// setDatePickerView()

    //Show time picker
    private static void showTimePickerView(Context mContext, boolean mSetTimeLimiter) {
            Calendar now = Calendar.getInstance();

        // A new dialog each time, in 24-hour mode starting at the current hour and minute, with
        // seconds enabled.
        tpd = TimePickerDialog.newInstance(mOnTimeSetListener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        tpd.setThemeDark(false);
        tpd.vibrate(true);
        tpd.dismissOnPause(false);
        tpd.enableSeconds(true);
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });

        // The limit applies only when the chosen date is today, so earlier times cannot be picked
        // on the current day.
        if(mSetTimeLimiter){

            Time timenow = new Time();
            timenow.setToNow();

            tpd.setMinTime(timenow.hour, timenow.minute, timenow.second);
        }

        tpd.show(((Activity)mContext).getFragmentManager(), "Timepickerdialog");
    }

    // Init header
    public static void initHeader(Context mContext) {

		// Reads from mView, so this works only after onCreateView has inflated it.
		TextViewPlus headerTextView = (TextViewPlus) mView.findViewById(R.id.headerTextView);
        String docName = mDocument.getDocument().getName();
		String docExtension = mDocument.getDocument().getExtension();

		// Shows the document as name plus extension, for example "report" and "pdf" give
		// "report.pdf".
		headerTextView.setText(docName + "." + docExtension);
        DMIApplications.setupStateBar(mContext, R.color.colorPrimaryDark, DetailsMainActivity.getStatusBar(), null);
        DetailsMainActivity.getActionBar_().setTitle(mContext.getResources().getString(R.string.DOC_ACTION_SUBMIT));

    } // initHeader()


    // Create menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.submit_document_wf, menu);
    }

    // Prepare menu
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    // Menu item clicked
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Help shows the popup every time, whatever the saved flag says.
        if (itemId == R.id.submit_help) {
            DetailsMainActivity.mSubmitDocumentHelpPopup.show();
        } else if (itemId == R.id.submit_validate) {
            // At least one recipient chip is needed; otherwise only a toast appears and nothing is
            // sent.
            if(mChipsInput != null && mChipsInput.getSelectedChipList().size() > 0) {
                // The progress view is shown before the JSON is built and hidden again here if
                // building or sending throws.
                DetailsMainActivity.mOBProgressView.show();
                try {
                    JSONObject mJSONObject = getAddTaskJsonOject();
                    Log.d("Log_submitdodument_", "AddTaskJsonOject = " + mJSONObject.toString());
                    Log.e("Log_submitdodument_", "AddTaskJsonOject = " + mJSONObject.toString());

                    TasksRequests.addTask(getActivity(), "ADD_TASK", DetailsMainActivity.mOBProgressView, mJSONObject);
                }catch (JSONException e){
                    e.printStackTrace();
                    DetailsMainActivity.mOBProgressView.hide();
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                    DetailsMainActivity.mOBProgressView.hide();
                }

            }else{
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.SUBMIT_TASK_ERROR_MISSING_RECIPIENTS), Toast.LENGTH_SHORT).show();
            }
        }
        // Both items fall through to the default handling and return its result.
        return super.onOptionsItemSelected(item);
    } // onOptionsItemSelected()

    @Override
    public void onDestroy() {
        super.onDestroy();
    }// onDestroy()

    @Override
    public void onResume() {
        super.onResume();
        // This local shadows the static dpd. A dialog the FragmentManager restored under the tag
        // is pointed back at this instance.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag("Datepickerdialog");
        if(dpd != null) dpd.setOnDateSetListener(this);

        // The same reconnection for a restored time picker.
        TimePickerDialog tpd = (TimePickerDialog) getFragmentManager().findFragmentByTag("Timepickerdialog");
        if(tpd != null) tpd.setOnTimeSetListener(this);
    } // onResume()

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear starts at 0, so 1 is added; nothing is zero-padded.
        String date = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
        selectedDate = date;
        // Whether the date is today decides if the time picker limits times to now.
        showTimePickerView(getActivity(), Helper.isToday(selectedDate));
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String hourString;
        // Pads each part to two digits, for example 9 gives "09" while 14 stays "14".
        if (hourOfDay < 10)
            hourString = "0"+hourOfDay;
        else hourString = ""+hourOfDay;

        String minuteString;
        if (minute < 10)
            minuteString = "0"+minute;
        else minuteString = ""+minute;

        String secondeString;
        if (second < 10)
            secondeString = "0"+second;
        else secondeString = ""+second;

        // Gives selectedDate followed by, for example, "T09:05:00", which is then parsed with the
        // ISO-like pattern and rewritten in DateFormatOutput.
        String date = selectedDate+"T"+hourString+":"+minuteString+":"+secondeString;

        mExpireOnTextView.setText(Helper.convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ss", DateFormatOutput));
    }

    // Handle add task request result
    public static void handleAddTaskmResult(Context mContext, int mCodeStatus, String mResult) {
        // Closes the hosting activity only when ErrorsManagement reports no error; on error the
        // screen stays so the user can retry.
        if(!DMIApplications.ErrorsManagement(mContext, mResult, mCodeStatus, true)){
            ((Activity) mContext).finish();
        }
    }// handleAddTaskmResult()

    /**
     * Most fields are fixed defaults: ids 0, status PROCESSING, empty dates, name and objects.
     * Only actors, strategy, expiry, document and action come from the screen.
     */
    private JSONObject getAddTaskJsonOject() throws JSONException {
        JSONObject mJSONObject = new JSONObject();
        mJSONObject.put("idTask", 0);
        mJSONObject.put("actors", getActorsArray());
        mJSONObject.put("taxonomy", new JSONObject());
        mJSONObject.put("taskGroup", 0);
        mJSONObject.put("taskGroupStrategy", getTaskGroupStrategyJson());
        mJSONObject.put("status", "PROCESSING");
        mJSONObject.put("beginDate", "");
        if(!mExpireOnTextView.getText().equals("") && Helper.isThisDateValid(mExpireOnTextView.getText().toString(), DateFormatOutput)) {
            // A valid display date is converted back to "yyyy-MM-dd'T'HH:mm:ss"; hint-only or
            // unparsable text sends an empty string.
            mJSONObject.put("expireOn", Helper.convertDateFormat(mExpireOnTextView.getText().toString(), DateFormatOutput, "yyyy-MM-dd'T'HH:mm:ss"));
        }else{
            mJSONObject.put("expireOn", "");
        }
        mJSONObject.put("executeDate", "");
        mJSONObject.put("executingUser", new JSONObject());
        // Only the document id is sent.
        mJSONObject.put("document", getDocumentObject(mDocument.getDocument()));
        mJSONObject.put("name", "");
        // Throws if the spinner has no adapter, which happens when setupMainView never ran.
        mJSONObject.put("actionName", mActionSpinner.getSelectedItem().toString());
        mJSONObject.put("extras", new JSONObject());
        return mJSONObject;
    }// getAddTaskJsonOject()

    private JSONArray getActorsArray() throws JSONException{
        // Builds one entry per selected chip, in selection order, as "user:<id>" or "group:<id>";
        // with no selection the array is empty.
        JSONArray mJSONArray = new JSONArray();
        ChipInterface mChip;
        if(mChipsInput != null && mChipsInput.getSelectedChipList().size() > 0) {
            for (int i = 0; i < mChipsInput.getSelectedChipList().size(); i++) {
                mChip = mChipsInput.getSelectedChipList().get(i);
                if (mChip.isUser()) {
                    mJSONArray.put("user:" + (mChip.getId()));
                } else {
                    mJSONArray.put("group:" + (mChip.getId()));
                }
            }
        }
        return mJSONArray;
    } // getActorsArray()

    private JSONObject getDocumentObject(Document_ mDocument) throws JSONException{
        JSONObject mJSONObject = new JSONObject();
        mJSONObject.put("idDocument", mDocument.getIdDocument());
        return mJSONObject;
    } // getDocumentObject()

} // End of SubmitDocumentFragment Class
