/*
 * Lets the user pick which follow-up workflow task and which actor receive the current task once
 * it is validated, then submits that choice and routes the screen from the server's reply. Two
 * request paths exist, chosen each time by comparing the running app version with 6.10.3. Older
 * versions use the WorkflowTasks and GroupsAndUsers calls with an integer-keyed Navigation map,
 * and newer ones use OBWorkflowWS and OBUsersWS callbacks with a string-keyed map. On the newer
 * path, init requests the user list, getUsersSuccessfulV1 fills the task spinner, a task selection
 * fills the actor spinner, an actor selection records a task-to-actor pair in Navigation, and the
 * validate button sends it. The spinners, views and selection state sit in static fields shared by
 * every instance and by the static handle methods.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.taskactor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.others.ArrayAdapterFactory;
import com.drarotro.mobile.dmi.dmicore.adapters.tasks.ListActorsSpinnerAdapter;
import com.drarotro.mobile.dmi.dmicore.adapters.tasks.ListTasksSpinnerAdapter;
import com.drarotro.mobile.dmi.dmicore.adapters.workflow.ListActorsSpinnerAdapterExecuteTaskWF;
import com.drarotro.mobile.dmi.dmicore.adapters.workflow.ListTasksSpinnerAdapterExecuteTaskWF;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBNextActor;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBNextTask;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBNextTasks;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBSelect;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskCheck;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfo;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfoActorParams;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskStatus;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBUsersWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBWorkflowWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.utils.GroupsAndUsers;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.workflow.WorkflowTasks;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.NextActor;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.Select;
import com.drarotro.mobile.dmi.dmicore.exceptions.WorkflowException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks.taskexecute.TaskExecuteActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfchooseactor.ChooseActorFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Debug;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Serves as the callback target for the three workflow request delegates and the users delegate.
 * Each callback first checks getActivity(), because a reply can arrive after the fragment is
 * detached, and getString or getResources would then throw.
 */
public class TaskChooseTaskActorFragment extends Fragment implements OBWorkflowWS.OBPostTaskExecutionInfoDelegate, OBWorkflowWS.OBValidateTaskExecutionInfoDelegate, OBWorkflowWS.OBValidateActorExecutionInfoDelegate, OBUsersWS.OBUsersDelegateV1 {

    /**
     * Argument keys written by newInstance and read back in onCreate. The three public ones are
     * also reachable from other classes that build or read the same bundle.
     */
    private static final String EXTRA_SELECT_OBJECT = "SELECT_OBJECT";
    private static final String EXTRA_COMMENT_OBJECT = "COMMENT_OBJECT";
    private static final String EXTRA_VALIDATE_OBJECT = "VALIDATE_OBJECT";
    public static final String EXTRA_TASKCHECK_OBJECT = "TASKCHECK_OBJECT";
    public static final String EXTRA_IDTASK_OBJECT = "ID_TASK_OBJECT";
    public static final String EXTRA_STATUS_OBJECT = "EXTRA_STATUS_OBJECT";

    /**
     * Task list for the older path. It is set only by the deprecated constructor and read only by
     * handleResultGetUsers, and being static it is shared by every instance.
     */
    static List<Select> selects;
    private static String comment;
    private static boolean validate;
    /**
     * Id of the task being validated. Both paths send it, and the newer validate call parses it
     * with Integer.valueOf, so it must be numeric there.
     */
    static String idTask;
    private static ListTasksSpinnerAdapter listTasksAdapters;
    private ListTasksSpinnerAdapterExecuteTaskWF listTasksAdapter;
    /**
     * Static so that the static handleResultGetUsers can reach the spinners. They are reassigned
     * on every onCreateView, so they point at the views of the most recently created fragment
     * view.
     */
    private static Spinner listTasksSpinner;
    private static Spinner listActorsSpinner;
    private static View mView;

    private static ProgressBarCircularIndeterminate mProgressBar;

    private static View mContenairView;

    /**
     * Default shared preferences, fetched again on each onCreateView; it is only read here for the
     * WFtaskName title.
     */
    static SharedPreferences prefs;
    /**
     * Id of the task chosen in the task spinner. The task listener writes it and the actor
     * listener reads it as the key for the chosen actor.
     */
    private static String mSelectedIdTask;
    /**
     * User list handed to both actor adapters. It stays null until a users reply parses to a Users
     * object, and a reply of any other type keeps the previous value.
     */
    private static Users users = null;
    private ButtonFlat btnValidate;
    private ButtonFlat btnBack;
    private boolean imageMerged;
    /**
     * Status string from the arguments. It is wrapped in OBTaskStatus for the execution request
     * and passed on as the status of any follow-up chooser fragment.
     */
    private String mStatus;

    File rootDir = Environment.getExternalStorageDirectory();
    OBWorkflowWS mObWorkflowWS;
    OBUsersWS mObUsersWS;
    private OBTaskCheck obTaskCheck;
    String data;
    /**
     * Task choices for the newer path. onCreate replaces them from the arguments and
     * getUsersSuccessfulV1 shows them; being static, a later instance's arguments replace them for
     * every instance.
     */
    static List<OBSelect> select = new ArrayList<>();


    public TaskChooseTaskActorFragment() {

    }

    /**
     * Writes its values straight into the static fields rather than into an arguments bundle.
     * onCreate overwrites them only when arguments are present.
     */
    @SuppressLint("ValidFragment")
    public TaskChooseTaskActorFragment(List<Select> select, String comment, boolean validate, String idTask) {
        this.selects = select;
        this.comment = comment;
        this.validate = validate;
        this.idTask = idTask;
    }

    /**
     * Creates both service clients before any view exists, because init calls mObUsersWS from
     * onCreateView. When arguments are present they overwrite the static fields, so a newInstance
     * call replaces values left by any earlier instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        mObWorkflowWS = new OBWorkflowWS();
        mObUsersWS = new OBUsersWS();

        if (getArguments() != null) {
            // Cast back to ArrayList because newInstance stored an ArrayList; getSerializable
            // yields null when the key is missing.
            select = (ArrayList<OBSelect>) getArguments().getSerializable(TaskChooseTaskActorFragment.EXTRA_SELECT_OBJECT);
            comment = getArguments().getString(TaskChooseTaskActorFragment.EXTRA_COMMENT_OBJECT);
            validate = getArguments().getBoolean(TaskChooseTaskActorFragment.EXTRA_VALIDATE_OBJECT);
            obTaskCheck = (OBTaskCheck) getArguments().getSerializable(TaskChooseTaskActorFragment.EXTRA_TASKCHECK_OBJECT);
            idTask = getArguments().getString(TaskChooseTaskActorFragment.EXTRA_IDTASK_OBJECT);
            mStatus = getArguments().getString(TaskChooseTaskActorFragment.EXTRA_STATUS_OBJECT);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retains this instance across configuration changes, so onCreate is not run again and the
        // clients and arguments read there survive. onCreateView still runs and rebuilds the views
        // and listeners.
        setRetainInstance(true);
    }

    /**
     * Puts every value into the arguments bundle so that onCreate can read them back. This class
     * also calls it to reopen itself when a reply asks for another task choice of kind ONE.
     */
    public static TaskChooseTaskActorFragment newInstance(ArrayList<OBSelect> select, String comment, boolean validate, String idTask, OBTaskCheck obTaskCheck, String status) {
        TaskChooseTaskActorFragment f = new TaskChooseTaskActorFragment();

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SELECT_OBJECT, select);
        args.putString(EXTRA_COMMENT_OBJECT, comment);
        args.putBoolean(EXTRA_VALIDATE_OBJECT, validate);
        args.putString(EXTRA_IDTASK_OBJECT, idTask);
        args.putString(EXTRA_STATUS_OBJECT, status);
        args.putSerializable(EXTRA_TASKCHECK_OBJECT, obTaskCheck);

        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The title comes from the WFtaskName preference and is empty when that preference is
        // absent. The activity's static action bar is used without a null check, so it must
        // already exist.
        TaskExecuteActivity.getTabsActionBar().setTitle(prefs.getString("WFtaskName", ""));
        TaskExecuteActivity.getTabsActionBar().setSubtitle("");

        // Inflated without attaching to the container; the returned view is added by the fragment
        // manager.
        mView = (RelativeLayout) inflater.inflate(R.layout.choose_task_actor, container, false);

        listTasksSpinner = (Spinner) mView.findViewById(R.id.listTasksSpinner);
        listActorsSpinner = (Spinner) mView.findViewById(R.id.listActorsSpinner);
        mContenairView = (LinearLayout) mView.findViewById(R.id.mContenairView);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);

        btnValidate = (ButtonFlat) mView.findViewById(R.id.btnValidate);
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean result;

                // Helper.compareVersions returning zero or more, as for 6.10.3 itself or 6.11.0,
                // selects the OBWorkflowWS path. The same check is repeated in init and in both
                // spinner listeners, so together they pick one path for a given version.
                if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
                    result = true;
                } else {
                    result = false;
                }

                if (result == false) {

                    // Older path: Jackson writes the integer-keyed map with its keys as JSON
                    // strings. For example, {12=u7} becomes {"12":"u7"}, which is sent as the next
                    // parameter.
                    HashMap<Integer, String> nextTasksActors = Navigation.getNextTasksActors();
                    ObjectMapper mapper = new ObjectMapper();

                    try {
                        String next = mapper.writeValueAsString(nextTasksActors);
                        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("valid", String.valueOf(validate)));
                        // String.valueOf turns a null comment into the text null rather than
                        // leaving the parameter out.
                        params.add(new BasicNameValuePair("comment", String.valueOf(comment)));
                        params.add(new BasicNameValuePair("next", String.valueOf(next)));

                        try {
                            // This path does not call displayloader, so the buttons stay enabled
                            // while the request runs. A MethodNotDefinedException is only printed,
                            // and then nothing is sent.
                            WorkflowTasks.validateTaskActor(getActivity(), "VALIDATE_TASK_ACTOR", mProgressBar, params, idTask);
                        } catch (CallWebService.MethodNotDefinedException e) {
                            e.printStackTrace();
                        }

                    } catch (JsonGenerationException e) {
                        e.printStackTrace();
                    } catch (JsonMappingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {

                    // Disables both buttons before the request. They are re-enabled by
                    // dismissloader in whichever execution callback answers.
                    displayloader();
                    HashMap<String, String> nextTasksActors = Navigation.getNextTasksActors1();
                    OBTaskStatus mObTaskStatus = new OBTaskStatus(mStatus);
                    OBNextTasks mOBNextTasks = new OBNextTasks();
                    ArrayList<OBNextTask> mArrayListNextTask = new ArrayList<OBNextTask>();

                    // Each map entry becomes one OBNextTask. Because the actor listener clears the
                    // map before adding, it normally holds one pair; for example, task 12 with
                    // actor u7 yields idTask 12 and idUser u7. A null actor is sent as an empty
                    // idUser.
                    for (Map.Entry<String, String> entry : nextTasksActors.entrySet()) {
                        OBNextTask mObNextTask = new OBNextTask();
                        String cle = entry.getKey();
                        String valeur = entry.getValue();
                        mObNextTask.setIdTask(cle);
                        if (valeur != null) {
                            mObNextTask.setIdUser(valeur);
                        } else
                            mObNextTask.setIdUser("");
                        mArrayListNextTask.add(mObNextTask);
                    }

                    mOBNextTasks.setNext(mArrayListNextTask);
                    OBTaskExecutionInfoActorParams mObTaskExecutionInfoParams = new OBTaskExecutionInfoActorParams(null, mOBNextTasks, mObTaskStatus);
                    // Integer.valueOf throws NumberFormatException when idTask is not numeric. The
                    // reply arrives in PostTaskExecutionInfoSuccessful or in one of its two
                    // failure callbacks.
                    mObWorkflowWS.callExecutionInfoActor(TaskChooseTaskActorFragment.this, Integer.valueOf(idTask), mObTaskExecutionInfoParams, mStatus);
                }
            }
        });

        btnBack = (ButtonFlat) mView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On tablets DMIApplications clears the content fragment. On phones,
                // WFTaskActivity is started with NEW_TASK and CLEAR_TASK, which clears the
                // existing activity task first, and it receives the task id under IDTASK.
                if (DMIApplications.isTablet(getActivity())) {
                    DMIApplications.clearContentFragment(getActivity());
                } else {
                    try {
                        // The activity class is loaded by name; a ClassNotFoundException is only
                        // printed, and the screen then stays as it is.
                        Intent mIntent = new Intent(getActivity(), Class.forName("com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mIntent.putExtra("IDTASK", idTask);
                        getActivity().startActivity(mIntent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Rebuilds the actor spinner from the chosen task's next actors and the loaded users, then
        // records the task id. Items are Select on the older path and OBSelect on the newer one,
        // so the task adapter set for the active path must hold the matching type or the cast
        // throws ClassCastException.
        listTasksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)
                boolean result;

                if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
                    result = true;
                } else {
                    result = false;
                }

                if (result == false) {

                    ListActorsSpinnerAdapter listActorsAdapter = new ListActorsSpinnerAdapter(getActivity(), ((Select) parent.getItemAtPosition(pos)).getTask().getNextActors(), users);
                    listActorsSpinner.setAdapter(listActorsAdapter);
                    setSelectedIdTask(((Select) parent.getItemAtPosition(pos)).getTask().getId());
                } else {

                    ListActorsSpinnerAdapterExecuteTaskWF listActorsAdapter = new ListActorsSpinnerAdapterExecuteTaskWF(getActivity(), ((OBSelect) parent.getItemAtPosition(pos)).getTask().getNextActors(), users);
                    listActorsSpinner.setAdapter(listActorsAdapter);
                    // The id recorded here is what the actor listener later pairs with the chosen
                    // actor.
                    setSelectedIdTask(((OBSelect) parent.getItemAtPosition(pos)).getTask().getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // Keeps a single pending choice: the map of the active path is cleared, then given the
        // pair of the selected task id and this actor's id.
        listActorsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                boolean result;

                if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
                    result = true;
                } else {
                    result = false;
                }

                if (result == false) {

                    Navigation.clearNextTasksActors();
                    String idActor = ((NextActor) parent.getItemAtPosition(pos)).getActor().getId();
                    try {
                        // Older keys are integers, so the selected id is parsed here. When parsing
                        // fails, the fallback stores the actor under key 0, so a text id such as
                        // t5 with actor u7 leaves {0=u7}.
                        Navigation.updateNextTasksActors(Integer.valueOf(getSelectedIdTask()), idActor);
                    } catch (Exception e) {
                        // selected task id missing or not numeric
                        Navigation.updateNextTasksActors(0, idActor);
                        e.printStackTrace();
                    }
                } else {
                    Navigation.clearNextTasksActors1();
                    // Newer path items are OBNextActor, and the task id is kept as a string key
                    // without parsing.
                    String idActor = ((OBNextActor) parent.getItemAtPosition(pos)).getActor().getId();
                    try {
                        Navigation.updateNextTasksActors1(getSelectedIdTask(), idActor);
                    } catch (Exception e) {
                        Navigation.updateNextTasksActors(0, idActor);
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Must run after the buttons are found, since the newer path calls displayloader, which
        // disables them without a null check.
        init();

        return mView;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // findItem returns null when the menu has no task_viewPreview item, so the host's menu
        // must contain that item or this call throws.
        menu.findItem(R.id.task_viewPreview).setVisible(false);
    }


    /**
     * Starts the user load that the task spinner waits for; in this class the task adapter is set
     * only in handleResultGetUsers and getUsersSuccessfulV1.
     */
    private void init() {

        boolean result;

        if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
            result = true;
        } else {
            result = false;
        }

        if (result == false) {

            try {
                GroupsAndUsers.getAllUsers(getActivity(), "GET_ALL_USERS", mProgressBar, mView, mContenairView,
                        null, null);
            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }
        } else {

            displayloader();
            // The reply comes back to getUsersSuccessfulV1 or to one of the two getUsers failure
            // callbacks, and each of them calls dismissloader.
            mObUsersWS.callGETUsersV1(TaskChooseTaskActorFragment.this, getActivity());

        }
    }

    /**
     * Static handler for an older-path users reply. It stores the parsed Users when the JSON maps
     * to that type, empties the integer-keyed map, and binds the static task spinner to selects,
     * so onCreateView must already have set listTasksSpinner.
     */
    public static void handleResultGetUsers(Context mContext, View mView, String object) {

        Object JSONObject = JSONMapper.getListUsers(object);
        if (JSONObject != null) {
            if (JSONObject instanceof Users) {
                users = (Users) JSONObject;
            }
        }

        Navigation.getNextTasksActors().clear();
        listTasksAdapters = new ListTasksSpinnerAdapter(mContext, selects);
        listTasksSpinner.setAdapter(listTasksAdapters);

    }

    /**
     * Function to get the value of the selected idTask
     */
    public static String getSelectedIdTask() {
        return mSelectedIdTask;
    }

    /**
     * Function to set the value of the selected idTask
     */
    public static void setSelectedIdTask(String mSelectedIdTask) {
        TaskChooseTaskActorFragment.mSelectedIdTask = mSelectedIdTask;
    }

    /**
     * Static end point of an older-path validation. Signing runs first; a WorkflowException there
     * is only printed, and the main menu activity still opens.
     */
    public static void handleValidateTaskActor(Context mContext) {

        try {
            WFTaskActivity.signDocument(mContext);
        } catch (WorkflowException e) {
            e.printStackTrace();
        }
        DMIApplications.startMainMenuActivity(mContext, 7);
    }

    public static void handleResult(Context mContext, View mView, String object) {

    }

    /**
     * Masks screenLayout down to its size bits and compares them with XLARGE, so only extra-large
     * screens count; a large screen returns false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public void setImageMerged(boolean s) {
        imageMerged = s;
    }

    public boolean isImageMerged() {
        return imageMerged;
    }

    /**
     * Shows the loader on the screen.
     */
    private void displayloader() {
        // Alpha 0.7 dims the disabled buttons. dismissloader restores 1.0 and re-enables them, so
        // each call here needs a matching call there or the buttons stay blocked.
        btnValidate.setEnabled(false);       // block all actions
        btnValidate.setAlpha(0.7f);
        btnBack.setEnabled(false);       // block all actions
        btnBack.setAlpha(0.7f);

        // The progress bar is shown and the spinner content hidden; the null checks skip views
        // that were not found.
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
            mProgressBar.setVisibility(View.VISIBLE);

        if (mContenairView != null && mContenairView.getVisibility() != View.GONE)
            mContenairView.setVisibility(View.GONE);
    }

    /**
     * Hides the loader from the screen.
     */
    private void dismissloader() {
        // Reverses displayloader, restoring the buttons and showing the content in place of the
        // progress bar.
        btnValidate.setEnabled(true);       // unblock all actions
        btnValidate.setAlpha(1.0f);
        btnBack.setEnabled(true);       // unblock all actions
        btnBack.setAlpha(1.0f);

        if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
            mProgressBar.setVisibility(View.GONE);

        if (mContenairView != null && mContenairView.getVisibility() != View.VISIBLE)
            mContenairView.setVisibility(View.VISIBLE);
    }


    /**
     * Routes on the parsed reply. With neither a task check nor action info, the next task's
     * document details are stored, then the document is signed and the main menu opens. With a
     * task check, another chooser fragment replaces this one.
     */
    @Override
    public void PostTaskExecutionInfoSuccessful(String object, String status) {

        if (getActivity() != null) {
            dismissloader();

            // A malformed reply makes fromJson throw JsonSyntaxException, which is not caught in
            // this callback.
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();

            OBTaskExecutionInfo obTaskExecutionInfo = gson.fromJson(object, OBTaskExecutionInfo.class);

            if (obTaskExecutionInfo.getTaskCheck() == null && obTaskExecutionInfo.getTaskActionInfo() == null) {

                if (obTaskExecutionInfo.getTask() != null) {
                    SharedPreferences.Editor ed;
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // The workflow download folder is emptied before the next task's document
                    // details are written.
                    removeDocsAfterValidate();
                    String selectedIdTask = String.valueOf(obTaskExecutionInfo.getTask().getIdTask());
                    String selectedocextension = obTaskExecutionInfo.getTask().getDocument().getExtension();
                    String signature = obTaskExecutionInfo.getTask().getDocument().getSignature();
                    String selectedDocumentName = obTaskExecutionInfo.getTask().getDocument().getName();
                    boolean selectedDocumentIsSignable = obTaskExecutionInfo.getTask().getDocument().isSignable();
                    // The document id arrives as text and is parsed, throwing
                    // NumberFormatException if it is not numeric. Favorite is stored as 1 or 0.
                    int selectedIdDocument = Integer.valueOf(obTaskExecutionInfo.getTask().getDocument().getIdDocument());
                    int selectedDocumentIsFavorite;
                    selectedDocumentIsFavorite = obTaskExecutionInfo.getTask().getDocument().isFavorite() ? 1 : 0;

                    // Each key receives the next task's document values, and descriptionTask is
                    // reset to empty. commit writes synchronously, so the values are stored before
                    // signDocument runs.
                    ed = prefs.edit();
                    ed.remove("idDocumentTask");
                    ed.putInt("idDocumentTask", selectedIdDocument);
                    ed.remove("extensionTask");
                    ed.putString("extensionTask", selectedocextension);
                    ed.remove("signatureTask");
                    ed.putString("signatureTask", signature);
                    ed.remove("signableTask");
                    ed.putBoolean("signableTask", selectedDocumentIsSignable);
                    ed.remove("descriptionTask");
                    ed.putString("descriptionTask", "");
                    ed.remove("documentNameTask");
                    ed.putString("documentNameTask", selectedDocumentName);
                    ed.remove("favoriteTask");
                    ed.putInt("favoriteTask", selectedDocumentIsFavorite);
                    ed.remove("signatureTask");
                    ed.putString("signatureTask", obTaskExecutionInfo.getTask().getDocument().getSignature());
                    ed.commit();
                }
                // Runs whether or not a task came back. A signing failure is only printed, and the
                // main menu still opens.
                try {
                    WFTaskActivity.signDocument(getActivity());
                } catch (WorkflowException e) {
                    e.printStackTrace();
                }
                DMIApplications.startMainMenuActivity(getActivity(), 7);
            } else if (obTaskExecutionInfo.getTaskCheck() != null) {
                String comment = "";

                // The cases are checked in order. Exactly one selectable task goes to
                // ChooseActorFragment. Otherwise kind ONE reopens this fragment through
                // newInstance. Otherwise a non-null selection of kind ALL goes to
                // ChooseActorFragment. Kind is compared ignoring case, so one matches ONE.
                if ((obTaskExecutionInfo.getTaskCheck().getSelect() != null && obTaskExecutionInfo.getTaskCheck().getSelect().size() == 1)) {
                    Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 2 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                    // Each follow-up receives the check's selection, an empty comment, validate
                    // set to true, the check's task id, the check itself and the incoming status.
                    DMIApplications.replaceContentFragment(getActivity(), ChooseActorFragment.newInstance(obTaskExecutionInfo.getTaskCheck().getSelect(), comment, true, obTaskExecutionInfo.getTaskCheck().getIdTask(), obTaskExecutionInfo.getTaskCheck(), status), "");

                } else if ((obTaskExecutionInfo.getTaskCheck() != null && obTaskExecutionInfo.getTaskCheck().getKind().equalsIgnoreCase("ONE"))) {
                    Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 3 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                    DMIApplications.replaceContentFragment(getActivity(), newInstance(obTaskExecutionInfo.getTaskCheck().getSelect(), comment, true, obTaskExecutionInfo.getTaskCheck().getIdTask(), obTaskExecutionInfo.getTaskCheck(), status), "");

                } else if ((obTaskExecutionInfo.getTaskCheck().getSelect() != null && obTaskExecutionInfo.getTaskCheck().getKind().equalsIgnoreCase("ALL"))) {
                    //tache avec un acteur possible et qui ne peut pas etre modifié (choix de l'acteur uniquement)
                    DMIApplications.replaceContentFragment(getActivity(), ChooseActorFragment.newInstance(obTaskExecutionInfo.getTaskCheck().getSelect(), comment, true, obTaskExecutionInfo.getTaskCheck().getIdTask(), obTaskExecutionInfo.getTaskCheck(), status), "");
                }
            } else if (obTaskExecutionInfo.getTaskActionInfo() != null) {

            }
        }
    }

    /**
     * Resolves the workflow download directory for the current activity and empties it through
     * FileUtils.clearFolder.
     */
    private void removeDocsAfterValidate() {

        File wfDownloadDirectory = new File(Helper.getWfDownloadDirectory(getActivity()));
        FileUtils.clearFolder(wfDownloadDirectory);

    }

    /**
     * Maps the HTTP status to a message: 403 gives access denied, 400 an invalid parameter and 401
     * bad credentials. Every other code, 404, 429 and 500 included, gives the internal error text,
     * so 502 also shows internal error. The same mapping is repeated in the three other
     * FailedWithError callbacks.
     */
    @Override
    public void PostTaskExecutionInfoFailedWithError(int statusCode) {

        if (getActivity() != null) {

            dismissloader();
            String message;
            if (String.valueOf(statusCode).equals("403")) {
                message = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (String.valueOf(statusCode).equals("400")) {
                message = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (String.valueOf(statusCode).equals("401")) {
                message = getString(R.string.ERROR_BAD_CREDENTIALS);
            } else if (String.valueOf(statusCode).equals("404") || String.valueOf(statusCode).equals("429") || String.valueOf(statusCode).equals("500")) {
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            }

            Helper.showAlertDialog(getActivity(), message);

        }
    }

    /**
     * The errorMessage passed in is not shown; the user always sees the generic internal error.
     */
    @Override
    public void PostTaskExecutionInfoFailedWithErrorNetwork(String errorMessage) {

        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    /**
     * Serializes the integer-keyed map and sends it with idTask, validate as text and the comment.
     * If serialization fails, next stays null and the request is still made. The reply goes to the
     * validateActorExecutionInfo callbacks.
     */
    @Override
    public void validateTaskExecutionInfoSuccessful(String object) {

        if (getActivity() != null) {
            HashMap<Integer, String> nextTasksActors = Navigation.getNextTasksActors();
            ObjectMapper mapper = new ObjectMapper();

            String next = null;

            try {
                next = mapper.writeValueAsString(nextTasksActors);
            } catch (IOException e) {
                e.printStackTrace();
            }

            mObWorkflowWS.callValidateActorExecutionInfo(TaskChooseTaskActorFragment.this, idTask, String.valueOf(validate), comment, next);
        }
    }

    /**
     * Same status-to-message mapping as PostTaskExecutionInfoFailedWithError, after re-enabling
     * the buttons.
     */
    @Override
    public void validateTaskExecutionInfoFailedWithError(int statusCode) {

        if (getActivity() != null) {

            dismissloader();
            String message;
            if (String.valueOf(statusCode).equals("403")) {
                message = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (String.valueOf(statusCode).equals("400")) {
                message = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (String.valueOf(statusCode).equals("401")) {
                message = getString(R.string.ERROR_BAD_CREDENTIALS);
            } else if (String.valueOf(statusCode).equals("404") || String.valueOf(statusCode).equals("429") || String.valueOf(statusCode).equals("500")) {
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            }

            Helper.showAlertDialog(getActivity(), message);

        }
    }

    @Override
    public void validateTaskExecutionInfoFailedWithErrorNetwork(String errorMessage) {

        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    /**
     * Completes the load that init started. It restores the buttons and content, keeps the parsed
     * users for the actor adapters, and binds the task spinner to select, whose selected item then
     * drives the actor list.
     */
    @Override
    public void getUsersSuccessfulV1(String object) {

        if (getActivity() != null) {
            dismissloader();

            Object JSONObject = JSONMapper.getListUsers(object);
            if (JSONObject != null) {
                if (JSONObject instanceof Users) {
                    users = (Users) JSONObject;
                }
            }

            // The next-task maps are cleared before the adapter is set. Pairs left from an earlier
            // screen are not submitted, and the automatic first selection refills it.
            Navigation.getNextTasksActors().clear();
            Navigation.clearNextTasksActors1();
            listTasksAdapter = new ListTasksSpinnerAdapterExecuteTaskWF(getActivity(), select);
            listTasksSpinner.setAdapter(listTasksAdapter);
        }
    }

    /**
     * Same status-to-message mapping as the other FailedWithError callbacks. Dismissing the loader
     * first leaves both buttons usable, so the user can go back.
     */
    @Override
    public void getUsersFailedWithErrorV1(int statusCode) {

        if (getActivity() != null) {

            dismissloader();
            String message;
            if (String.valueOf(statusCode).equals("403")) {
                message = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (String.valueOf(statusCode).equals("400")) {
                message = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (String.valueOf(statusCode).equals("401")) {
                message = getString(R.string.ERROR_BAD_CREDENTIALS);
            } else if (String.valueOf(statusCode).equals("404") || String.valueOf(statusCode).equals("429") || String.valueOf(statusCode).equals("500")) {
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            }

            Helper.showAlertDialog(getActivity(), message);

        }
    }

    /**
     * Shows the generic internal error; errorMessage is not displayed.
     */
    @Override
    public void getUsersFailedWithErrorNetworkV1(String errorMessage) {

        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Final step after a successful actor validation: the document is signed, then the main menu
     * opens. A WorkflowException during signing is printed and does not stop the navigation.
     */
    @Override
    public void validateActorExecutionInfoSuccessful(String object) {

        if (getActivity() != null) {
            dismissloader();

            try {
                WFTaskActivity.signDocument(getActivity());
            } catch (WorkflowException e) {
                e.printStackTrace();
            }
            DMIApplications.startMainMenuActivity(getActivity(), 7);
        }

    }

    /**
     * Same status-to-message mapping as the other FailedWithError callbacks. The loader is
     * dismissed first, so validate can be pressed again.
     */
    @Override
    public void validateActorExecutionInfoFailedWithError(int statusCode) {

        if (getActivity() != null) {

            dismissloader();
            String message;
            if (String.valueOf(statusCode).equals("403")) {
                message = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (String.valueOf(statusCode).equals("400")) {
                message = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (String.valueOf(statusCode).equals("401")) {
                message = getString(R.string.ERROR_BAD_CREDENTIALS);
            } else if (String.valueOf(statusCode).equals("404") || String.valueOf(statusCode).equals("429") || String.valueOf(statusCode).equals("500")) {
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            }

            Helper.showAlertDialog(getActivity(), message);

        }
    }

    /**
     * Re-enables the buttons and shows the generic internal error; errorMessage is not displayed.
     */
    @Override
    public void validateActorExecutionInfoFailedWithErrorNetwork(String errorMessage) {

        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

}
