/*
 * Lets the user pick the next workflow task and the actor who will carry it out, then sends that
 * choice to the server. Arguments from newInstance or the four-argument constructor supply the
 * candidate tasks, comment, validate flag, task id and status. onCreateView wires two spinners and
 * two buttons, then init loads the user list. The user-list result fills the task spinner, a task
 * selection refills the actor spinner, and an actor selection records one task/actor pair in
 * Navigation's shared maps, which Validate reads and posts. A version check picks either the older
 * web-service helpers or the OB* clients. Many fields are static so that static handlers can reach
 * the live views.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskactor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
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
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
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

public class ChooseTaskActorFragment extends Fragment implements OBWorkflowWS.OBPostTaskExecutionInfoDelegate, OBWorkflowWS.OBValidateTaskExecutionInfoDelegate, OBWorkflowWS.OBValidateActorExecutionInfoDelegate, OBUsersWS.OBUsersDelegateV1 {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
     * constant.
     */
    private final static String EXTRA_VALIDATE_OBJECT = "VALIDATE_OBJECT";
    public final static String EXTRA_IDTASK_OBJECT = "ID_TASK_OBJECT";
    private final static String EXTRA_COMMENT_OBJECT = "COMMENT_OBJECT";
    private static final String EXTRA_SELECT_OBJECT = "SELECT_OBJECT";
    /**
     * Static so that static handlers such as handleResultGetUsers can read this state without an
     * instance; creating another instance of this fragment overwrites it for every instance.
     */
    private static String comment;
    private static boolean validate;
    /**
     * Assigned in onCreateView; handleResultGetUsers and getUsersSuccessfulV1 set the task adapter
     * on the static task spinner, so the view must exist before users arrive.
     */
    private static Spinner listTasksSpinner;
    private static Spinner listActorsSpinner;
    /**
     * Id of the task chosen in the task spinner; the actor listener uses it as the key of the
     * task/actor pair it records.
     */
    private static String mSelectedIdTask;

    @SuppressLint("StaticFieldLeak")
    private static ProgressBarCircularIndeterminate mProgressBar;
    @SuppressLint("StaticFieldLeak")
    private static View mView;

    @SuppressLint("StaticFieldLeak")
    private static View mContenairView;

    /**
     * OBSelect candidates from the arguments; they fill the task spinner on the new-server path.
     */
    static List<OBSelect> select = new ArrayList<>();
    /**
     * Set by either user-list handler and passed to both actor adapters; it keeps its previous
     * value, possibly null, when parsing does not yield a Users object.
     */
    private static Users users = null;
    private ListTasksSpinnerAdapterExecuteTaskWF listTasksAdapter;

    /**
     * Both clients are created in onCreate, before onCreateView can start any request through
     * them.
     */
    OBUsersWS mObUsersWS;
    OBWorkflowWS mObWorkflowWS;

    public final static String EXTRA_STATUS_OBJECT = "EXTRA_STATUS_OBJECT";
    public final static String EXTRA_TASKCHECK_OBJECT = "TASKCHECK_OBJECT";

    private OBTaskCheck obTaskCheck;

    private ButtonFlat btnValidate, btnBack;

    File rootDir = Environment.getExternalStorageDirectory();

    /**
     * Status string from the arguments; the new path wraps it in OBTaskStatus and also passes it
     * to the request and to any follow-up fragment.
     */
    private String mStatus;

    /**
     * Only changed and read through setImageMerged and isImageMerged.
     */
    private boolean imageMerged;

    /**
     * No-argument constructor used by newInstance; Android needs one to recreate the fragment from
     * its saved arguments.
     */
    public ChooseTaskActorFragment(){}

    /**
     * Older entry point that fills the static fields directly with Select items. It sets no
     * arguments, so onCreate's argument block is skipped and these values stay in place.
     */
    @SuppressLint("ValidFragment") public ChooseTaskActorFragment(List<Select> select, String comment, boolean validate, String idTask) {
        this.selects = select;
        this.comment = comment;
        this.validate = validate;
        this.idTask = idTask;
    }

    /**
     * Creates the web-service clients and, when arguments exist, copies them into the fields.
     * Arguments override any static values left by an earlier instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        mObWorkflowWS = new OBWorkflowWS();
        mObUsersWS = new OBUsersWS();

        if (getArguments() != null) {
            // Unchecked cast; newInstance stores an ArrayList under this key, so the cast matches
            // what it writes.
            select = (ArrayList<OBSelect>) getArguments().getSerializable(EXTRA_SELECT_OBJECT);
            comment = getArguments().getString(EXTRA_COMMENT_OBJECT);
            validate = getArguments().getBoolean(EXTRA_VALIDATE_OBJECT);
            obTaskCheck = (OBTaskCheck) getArguments().getSerializable(EXTRA_TASKCHECK_OBJECT);
            idTask = getArguments().getString(EXTRA_IDTASK_OBJECT);
            mStatus = getArguments().getString(EXTRA_STATUS_OBJECT);
        }
    }

    /**
     * Retaining the instance keeps the clients and instance fields across configuration changes.
     * In that case onCreate does not run again for the retained instance.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Packs every value into a Bundle so that it survives the fragment being destroyed and
     * restored; select must be an ArrayList for putSerializable.
     */
    public static ChooseTaskActorFragment newInstance(ArrayList<OBSelect> select, String comment, boolean validate, String idTask, OBTaskCheck obTaskCheck, String status) {
        ChooseTaskActorFragment mChooseTaskActorFragment = new ChooseTaskActorFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SELECT_OBJECT, select);
        args.putString(EXTRA_COMMENT_OBJECT, comment);
        args.putBoolean(EXTRA_VALIDATE_OBJECT, validate);
        args.putString(EXTRA_IDTASK_OBJECT, idTask);
        args.putString(EXTRA_STATUS_OBJECT, status);
        args.putSerializable(EXTRA_TASKCHECK_OBJECT, obTaskCheck);
        mChooseTaskActorFragment.setArguments(args);

        return mChooseTaskActorFragment;
    }

    /**
     * Task id as a string; the old path sends it as it is, while the new path parses it with
     * Integer.valueOf, so there it must be a decimal integer such as "42".
     */
    static String idTask;
    /**
     * Select items from the four-argument constructor; handleResultGetUsers builds the old task
     * adapter from them.
     */
    static List<Select> selects;
    String data;
    static SharedPreferences prefs;

    /**
     * Adapter for the old-server task spinner, built in handleResultGetUsers.
     */
    private static ListTasksSpinnerAdapter listTasksAdapters;


    /**
     * Sets the host's title from the "WFtaskName" preference, with "" as the default. It then
     * inflates the layout, stores the views in the static fields and installs the listeners before
     * init starts loading users. The task spinner stays empty until a user-list handler sets its
     * adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The host is WFTaskActivity or TaskExecuteActivity: the title goes to the host's own bar.
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(prefs.getString("WFtaskName", ""));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("");
        // signMenuItem is a static field on WFTaskActivity; it is hidden only when that activity
        // hosts the fragment.
        if (getActivity() instanceof WFTaskActivity)
            WFTaskActivity.signMenuItem.setVisible(false);
        // Inflate the layout for this fragment
        mView = (RelativeLayout) inflater.inflate(R.layout.choose_task_actor, container, false);

        listTasksSpinner = (Spinner) mView.findViewById(R.id.listTasksSpinner);

        listActorsSpinner = (Spinner) mView.findViewById(R.id.listActorsSpinner);

        mContenairView = (LinearLayout) mView.findViewById(R.id.mContenairView);

        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);

        btnValidate = (ButtonFlat) mView.findViewById(R.id.btnValidate);

        // Validate sends the task/actor pair recorded by the actor spinner listener, through
        // either the old or the new server call.
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNewServer;
                // A compareVersions result of zero or more selects the new-server path. The same
                // test appears in the listeners and in init, and all four must agree, because each
                // path uses its own map and item types.
                if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
                    isNewServer = true;
                } else {
                    isNewServer = false;
                }

                if (!isNewServer) {
                    // Old path: the Integer-keyed map is turned into JSON by Jackson and sent as
                    // "next", along with "valid" and "comment". String.valueOf turns a null
                    // comment into the text "null". Jackson writes Integer keys as JSON strings,
                    // so {7="u3"} becomes {"7":"u3"}.
                    HashMap<Integer, java.lang.String> nextTasksActors = Navigation.getNextTasksActors();

                    ObjectMapper mapper = new ObjectMapper();

                    try {
                        java.lang.String next = mapper.writeValueAsString(nextTasksActors);

                        ArrayList<NameValuePair> params = new ArrayList<>();
                        params.add(new BasicNameValuePair("valid", java.lang.String.valueOf(validate)));
                        params.add(new BasicNameValuePair("comment", java.lang.String.valueOf(comment)));
                        params.add(new BasicNameValuePair("next", java.lang.String.valueOf(next)));

                        try {
                            // The old helper receives the progress bar to show while the request
                            // runs. Its failure to find the method is only logged.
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
                    // Disables both buttons before the request, so a second tap cannot send again
                    // while the first is pending.
                    displayloader();
                    // New path: the String-keyed map filled by the actor listener's new-server
                    // branch.
                    HashMap<java.lang.String, java.lang.String> nextTasksActors = Navigation.getNextTasksActors1();

                    OBTaskStatus mObTaskStatus = new OBTaskStatus(mStatus);
                    OBNextTasks mOBNextTasks = new OBNextTasks();
                    ArrayList<OBNextTask> mArrayListNextTask = new ArrayList<>();

                    // Each entry becomes one OBNextTask, and a null actor becomes an empty id. For
                    // example, {"12"=null} gives idTask "12" and idUser "".
                    for (Map.Entry<java.lang.String, java.lang.String> entry : nextTasksActors.entrySet()) {
                        OBNextTask mObNextTask = new OBNextTask();
                        // Récupération de la clé
                        java.lang.String cle = entry.getKey();
                        // Récupération de la valeur correspondante
                        java.lang.String valeur = entry.getValue();

                        mObNextTask.setIdTask(cle);
                        if (valeur != null) {
                            mObNextTask.setIdUser(valeur);
                        } else {
                            mObNextTask.setIdUser("");
                        }

                        mArrayListNextTask.add(mObNextTask);
                    }

                    mOBNextTasks.setNext(mArrayListNextTask);
                    // No first value is given; only the next tasks and the status go into the
                    // parameters.
                    OBTaskExecutionInfoActorParams mObTaskExecutionInfoParams = new OBTaskExecutionInfoActorParams(null, mOBNextTasks, mObTaskStatus);
                    // Integer.valueOf throws NumberFormatException for a non-numeric idTask. By
                    // then the loader is already showing. The result returns through one of the
                    // delegate callbacks this fragment implements.
                    mObWorkflowWS.callExecutionInfoActor(ChooseTaskActorFragment.this, Integer.valueOf(idTask), mObTaskExecutionInfoParams, mStatus);
                }

            }
        });

        // Back: on a tablet it clears the content pane. On a phone it restarts WFTaskActivity,
        // found by class name, with NEW_TASK|CLEAR_TASK, which drops the current task stack, and
        // passes idTask as "IDTASK".
        btnBack = (ButtonFlat) mView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DMIApplications.isTablet(getActivity())) {
                    DMIApplications.clearContentFragment(getActivity());
                } else {
                    Intent intent = null;
                    try {
                        intent = new Intent(getActivity(), Class.forName("com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("IDTASK", idTask);
                        getActivity().startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // On a task selection it builds an actor adapter from that task's next actors and
        // remembers the task id. A Spinner also reports its first item once an adapter is set, so
        // the actor list fills without a tap.
        listTasksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                boolean isNewServer;
                if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
                    isNewServer = true;
                } else {
                    isNewServer = false;
                }

                if (!isNewServer) {
                    // Old-path items must be Select, as supplied by ListTasksSpinnerAdapter; an
                    // item of another type makes the cast throw ClassCastException.
                    ListActorsSpinnerAdapter listActorsAdapter = new ListActorsSpinnerAdapter(getActivity(), ((Select) parent.getItemAtPosition(pos)).getTask().getNextActors(), users);
                    listActorsSpinner.setAdapter(listActorsAdapter);
                    setSelectedIdTask(((Select) parent.getItemAtPosition(pos)).getTask().getId());
                } else {
                    // New-path items must be OBSelect, as supplied by
                    // ListTasksSpinnerAdapterExecuteTaskWF.
                    ListActorsSpinnerAdapterExecuteTaskWF listActorsAdapter = new ListActorsSpinnerAdapterExecuteTaskWF(getActivity(), ((OBSelect) parent.getItemAtPosition(pos)).getTask().getNextActors(), users);
                    listActorsSpinner.setAdapter(listActorsAdapter);
                    setSelectedIdTask(((OBSelect) parent.getItemAtPosition(pos)).getTask().getId());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // NOTHING TO Do
            }
        });

        // Each actor selection clears the map before adding, so the map holds exactly one pair:
        // the current task and the chosen actor.
        listActorsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                boolean isNewServer;
                if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
                    isNewServer = true;
                } else {
                    isNewServer = false;
                }

                if (!isNewServer) {
                    // Old path keys by integer. For example, task "7" and actor "u3" give
                    // {7="u3"}. If the selected id does not parse, the catch stores the actor
                    // under key 0 instead.
                    Navigation.clearNextTasksActors();
                    java.lang.String idActor = ((NextActor) parent.getItemAtPosition(pos)).getActor().getId();

                    try {
                        Navigation.updateNextTasksActors(Integer.valueOf(getSelectedIdTask()), idActor);
                    } catch (Exception e) {
                        Navigation.updateNextTasksActors(0, idActor);
                        e.printStackTrace();
                    }
                } else {
                    // New path keys by the task id string. Its catch writes to the Integer-keyed
                    // map under key 0, which the new-server Validate does not read.
                    Navigation.clearNextTasksActors1();
                    java.lang.String idActor = ((OBNextActor) parent.getItemAtPosition(pos)).getActor().getId();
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
                // NOTHING TO Do
            }
        });

        // init runs last, after the static views and the listeners exist, because its callbacks
        // set the task spinner's adapter.
        init();

        return mView;
    }

    /**
     * Loads the users needed by the actor adapters. The old path passes the progress bar and the
     * views to GroupsAndUsers. The new path shows the loader and calls OBUsersWS with this
     * fragment as the delegate, so the result arrives in getUsersSuccessfulV1 or in one of its
     * failure handlers.
     */
    private void init() {
        boolean isNewServer;
        if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
            isNewServer = true;
        } else {
            isNewServer = false;
        }

        if (!isNewServer) {
            try {
                GroupsAndUsers.getAllUsers(getActivity(), "GET_ALL_USERS", mProgressBar, mView, mContenairView, null, null);
            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }
        } else {
            displayloader();
            mObUsersWS.callGETUsersV1(this, getActivity());
        }
    }

    /**
     * Static handler for the old user-list result: it parses the users, clears the old map and
     * fills the task spinner from selects. It relies on listTasksSpinner already being set by
     * onCreateView.
     */
    public static void handleResultGetUsers(Context mContext, View mView, java.lang.String result) {
        Object JSONObject = JSONMapper.getListUsers(result);

        if (JSONObject != null && (JSONObject instanceof Users)) {
            users = (Users) JSONObject;
        }

        Navigation.getNextTasksActors().clear();

        listTasksAdapters = new ListTasksSpinnerAdapter(mContext, selects);
        listTasksSpinner.setAdapter(listTasksAdapters);
    }

    /**
     * Static accessors, so the static state shared with the listeners can also be reached without
     * an instance.
     */
    public static java.lang.String getSelectedIdTask() {
        return mSelectedIdTask;
    }

    public static void setSelectedIdTask(java.lang.String selectedIdTask) {
        mSelectedIdTask = selectedIdTask;
    }

    /**
     * Old-path completion: it signs the document, with failures only logged, flags the
     * followed-task list for refresh and finishes the host with result code 1. mContext must be an
     * Activity, or the cast throws.
     */
    public static void handleValidateTaskActor(Context mContext) {
        try {
            WFTaskActivity.signDocument(mContext);
        } catch (WorkflowException e) {
            e.printStackTrace();
        }

        AppDataManager mAppDataManager = new AppDataManager(mContext);
        mAppDataManager.setRefreshTasksToFollow(true);

        ((Activity) mContext).setResult(1);
        ((Activity) mContext).finish();
    }

    /**
     * Plain accessors for imageMerged.
     */
    public void setImageMerged(boolean imageMerged) {
        this.imageMerged = imageMerged;
    }

    public boolean isImageMerged() {
        return imageMerged;
    }

    /**
     * Parses the response with Gson plus ArrayAdapterFactory. With neither a task check nor action
     * info the step is finished: the document details are stored, then the host signs and closes.
     * With a task check, another choice is needed, and a new chooser fragment replaces this one,
     * built with an empty comment and validate set to true.
     */
    @Override
    public void PostTaskExecutionInfoSuccessful(java.lang.String result, java.lang.String status) {

        // The response can arrive after the fragment has left its activity; every callback skips
        // its work in that case.
        if (getActivity() != null) {
            dismissloader();
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();
            OBTaskExecutionInfo obTaskExecutionInfo = gson.fromJson(result, OBTaskExecutionInfo.class);
            if (obTaskExecutionInfo.getTaskCheck() == null && obTaskExecutionInfo.getTaskActionInfo() == null) {
                java.lang.String idTask, selectedocextension, signature, documentName;
                int idSelectedDocument;
                boolean signable;
                int i = 0;

                // Only when the response carries the next task does it clear the workflow download
                // folder and store that task's document details in the default preferences.
                if(obTaskExecutionInfo.getTask() != null){
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    removeDocsAfterValidate();
                    idTask = java.lang.String.valueOf(obTaskExecutionInfo.getTask().getIdTask());
                    selectedocextension = obTaskExecutionInfo.getTask().getDocument().getExtension();
                    signature = obTaskExecutionInfo.getTask().getDocument().getSignature();
                    documentName = obTaskExecutionInfo.getTask().getDocument().getName();
                    signable = obTaskExecutionInfo.getTask().getDocument().isSignable();
                    // The document id arrives as a string and is parsed here; a non-numeric id
                    // throws NumberFormatException.
                    idSelectedDocument = Integer.valueOf(obTaskExecutionInfo.getTask().getDocument().getIdDocument());
                    // The favorite flag is stored as an int: 1 when true, 0 otherwise.
                    i = (obTaskExecutionInfo.getTask().getDocument().isFavorite()) ? 1 : 0;

                    // All of the keys go through one editor; commit writes them synchronously
                    // before signDocument runs below.
                    SharedPreferences.Editor ed = prefs.edit();

                    ed.remove("idDocumentTask");
                    ed.putInt("idDocumentTask", idSelectedDocument);

                    ed.remove("extensionTask");
                    ed.putString("extensionTask", selectedocextension);

                    ed.remove("signatureTask");
                    ed.putString("signatureTask", signature);


                    ed.remove("signableTask");
                    ed.putBoolean("signableTask", signable);

                    ed.remove("descriptionTask");
                    ed.putString("descriptionTask", "");

                    ed.remove("documentNameTask");
                    ed.putString("documentNameTask", documentName);

                    ed.remove("favoriteTask");
                    ed.putInt("favoriteTask", i);

                    ed.remove("signatureTask");
                    ed.putString("signatureTask", obTaskExecutionInfo.getTask().getDocument().getSignature());

                    ed.commit();
                }


                // Signing, the refresh flag and finishing with result 1 happen whether or not a
                // task was present in the response.
                try {
                    WFTaskActivity.signDocument(getActivity());
                } catch (WorkflowException e) {
                    e.printStackTrace();
                }

                AppDataManager mAppDataManager = new AppDataManager(getActivity());
                mAppDataManager.setRefreshTasksToFollow(true);

                getActivity().setResult(1);
                getActivity().finish();
            } else if (obTaskExecutionInfo.getTaskCheck() != null) {
                java.lang.String comment_string = "";
                // The branches are tested in order, so a single candidate goes to
                // ChooseActorFragment even when the kind is "ONE". Only when there is more than
                // one candidate does the kind decide: "ONE" reopens this fragment with the new
                // candidates, and "ALL" opens ChooseActorFragment.
                if (obTaskExecutionInfo.getTaskCheck().getSelect() != null
                        && obTaskExecutionInfo.getTaskCheck().getSelect().size() == 1) {
                    Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 2 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                    DMIApplications.replaceContentFragment(getActivity(),
                            ChooseActorFragment.newInstance(obTaskExecutionInfo.getTaskCheck().getSelect(),
                                    comment_string, true, obTaskExecutionInfo.getTaskCheck().getIdTask(),
                                    obTaskExecutionInfo.getTaskCheck(), status), "");
                } else if (obTaskExecutionInfo.getTaskCheck() != null
                        && obTaskExecutionInfo.getTaskCheck().getKind().equalsIgnoreCase("ONE")) {
                    Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 3 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                    DMIApplications.replaceContentFragment(getActivity(),
                            ChooseTaskActorFragment.newInstance(obTaskExecutionInfo.getTaskCheck().getSelect(),
                                    comment_string, true, obTaskExecutionInfo.getTaskCheck().getIdTask(),
                                    obTaskExecutionInfo.getTaskCheck(), status), "");
                } else if (obTaskExecutionInfo.getTaskCheck().getSelect() != null
                        && obTaskExecutionInfo.getTaskCheck().getKind().equalsIgnoreCase("ALL")) {
                    DMIApplications.replaceContentFragment(getActivity(),
                            ChooseActorFragment.newInstance(obTaskExecutionInfo.getTaskCheck().getSelect(),
                                    comment_string, true, obTaskExecutionInfo.getTaskCheck().getIdTask(),
                                    obTaskExecutionInfo.getTaskCheck(), status), "");
                }
            } else if (obTaskExecutionInfo.getTaskActionInfo() != null) {

            }
        }

    }

    /**
     * Empties the workflow download directory given by Helper for the current activity.
     */
    private void removeDocsAfterValidate() {

        java.lang.String downloadWF = Helper.getWfDownloadDirectory(getActivity());

        FileUtils.clearFolder(new File(downloadWF));
    }
    /**
     * Maps the HTTP status to a message: 403 gives the access-denied text, 400 the
     * invalid-parameter text and 401 the bad-credentials text. Every other code, 404, 429 and 500
     * included, gives the internal-error text. The same mapping is repeated in the other failure
     * handlers.
     */
    @Override
    public void PostTaskExecutionInfoFailedWithError(int statutcode) {
        if (getActivity() != null) {
            dismissloader();
            java.lang.String msg = "";

            if(java.lang.String.valueOf(statutcode).equals("403")) {
                msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (java.lang.String.valueOf(statutcode).equals("400")) {
                msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (java.lang.String.valueOf(statutcode).equals("401")) {
                msg = getString(R.string.ERROR_BAD_CREDENTIALS);
            }  else if (java.lang.String.valueOf(statutcode).equals("404")
                    || java.lang.String.valueOf(statutcode).equals("429")
                    || java.lang.String.valueOf(statutcode).equals("500")) {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            }

            Helper.showAlertDialog(getActivity(), msg);

        }
    }


    /**
     * A network failure restores the buttons and shows the generic internal-error message.
     */
    @Override
    public void PostTaskExecutionInfoFailedWithErrorNetwork(java.lang.String error) {
        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }


    /**
     * Serializes the Integer-keyed map and sends it to callValidateActorExecutionInfo with the
     * task id, validate flag and comment. next stays null if serialization fails. The loader is
     * left showing; the actor-validation callbacks dismiss it.
     */
    @Override
    public void validateTaskExecutionInfoSuccessful(java.lang.String result) {
        if (getActivity() != null) {
            java.lang.String next = null;
            HashMap<Integer, java.lang.String> nextTasksActors = Navigation.getNextTasksActors();

            ObjectMapper mapper = new ObjectMapper();

            try {
                next = mapper.writeValueAsString(nextTasksActors);
            } catch (IOException e) {
                e.printStackTrace();
            }

            mObWorkflowWS.callValidateActorExecutionInfo(ChooseTaskActorFragment.this, idTask, java.lang.String.valueOf(validate), comment, next);
        }
    }

    /**
     * Same status mapping as the post failure handler, for the task-validation request.
     */
    @Override
    public void validateTaskExecutionInfoFailedWithError(int statutcode) {
        if (getActivity() != null) {
            dismissloader();
            java.lang.String msg = "";

            if(java.lang.String.valueOf(statutcode).equals("403")) {
                msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (java.lang.String.valueOf(statutcode).equals("400")) {
                msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (java.lang.String.valueOf(statutcode).equals("401")) {
                msg = getString(R.string.ERROR_BAD_CREDENTIALS);
            }  else if (java.lang.String.valueOf(statutcode).equals("404")
                    || java.lang.String.valueOf(statutcode).equals("429")
                    || java.lang.String.valueOf(statutcode).equals("500")) {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            }

            Helper.showAlertDialog(getActivity(), msg);

        }
    }


    /**
     * Network failure of the task-validation request; it restores the buttons and shows the
     * generic error.
     */
    @Override
    public void validateTaskExecutionInfoFailedWithErrorNetwork(java.lang.String error) {
        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }


    /**
     * New-server user-list result: it hides the loader, keeps the parsed users and clears both
     * next-task maps, so no earlier pair can be sent. It then fills the task spinner from the
     * OBSelect list.
     */
    @Override
    public void getUsersSuccessfulV1(String result) {
        if (getActivity() != null) {
            dismissloader();
            Object JSONObject = JSONMapper.getListUsers(result);

            if (JSONObject != null && (JSONObject instanceof Users)) {
                users = (Users) JSONObject;
            }

            Navigation.getNextTasksActors().clear();
            Navigation.clearNextTasksActors1();

            listTasksAdapter = new ListTasksSpinnerAdapterExecuteTaskWF(getActivity(), select);
            listTasksSpinner.setAdapter(listTasksAdapter);
        }
    }


    /**
     * Failure of the user-list request; the same status mapping decides the message.
     */
    @Override
    public void getUsersFailedWithErrorV1(int statutcode) {
        if (getActivity() != null) {
            dismissloader();
            java.lang.String msg = "";

            if(java.lang.String.valueOf(statutcode).equals("403")) {
                msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (java.lang.String.valueOf(statutcode).equals("400")) {
                msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (java.lang.String.valueOf(statutcode).equals("401")) {
                msg = getString(R.string.ERROR_BAD_CREDENTIALS);
            }  else if (java.lang.String.valueOf(statutcode).equals("404")
                    || java.lang.String.valueOf(statutcode).equals("429")
                    || java.lang.String.valueOf(statutcode).equals("500")) {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            }

            Helper.showAlertDialog(getActivity(), msg);

        }
    }

    /**
     * Network failure of the user-list request; the task spinner stays empty.
     */
    @Override
    public void getUsersFailedWithErrorNetworkV1(String error) {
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
     * Masks the screen-size bits and compares them with 4, which is Android's extra-large size
     * class. This is separate from DMIApplications.isTablet, which the Back button uses.
     */
    public static boolean isTablet(Context context) {

        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4;

    }

    /**
     * Shows the loader: both buttons are disabled and dimmed to 0.7, the progress bar is shown and
     * the content is hidden. The button fields must already be set, so this may only run after
     * onCreateView.
     */
    private void displayloader() {
        btnValidate.setEnabled(false);
        btnValidate.setAlpha((float) 0.7);
        btnBack.setEnabled(false);
        btnBack.setAlpha((float) 0.7);
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (mContenairView != null && mContenairView.getVisibility() != View.GONE) {
            mContenairView.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses displayloader: the buttons are enabled at full opacity, the progress bar is hidden
     * and the content is shown again.
     */
    private void dismissloader() {
        btnValidate.setEnabled(true);
        btnValidate.setAlpha(1);
        btnBack.setEnabled(true);
        btnBack.setAlpha(1);

        if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mContenairView != null && mContenairView.getVisibility() != View.VISIBLE) {
            mContenairView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * New-server completion of the actor validation. It does the same work as
     * handleValidateTaskActor, but against the attached activity.
     */
    @Override
    public void validateActorExecutionInfoSuccessful(String result) {
        if (getActivity() != null) {
            dismissloader();
            try {
                WFTaskActivity.signDocument(getActivity());
            } catch (WorkflowException e) {
                e.printStackTrace();
            }

            AppDataManager mAppDataManager = new AppDataManager(getActivity());
            mAppDataManager.setRefreshTasksToFollow(true);

            getActivity().setResult(1);
            getActivity().finish();
        }
    }

    /**
     * Failure of the actor validation; the same status mapping applies, and the user stays on this
     * screen to retry.
     */
    @Override
    public void validateActorExecutionInfoFailedWithError(int statutcode) {
        if (getActivity() != null) {
            dismissloader();
            java.lang.String msg = "";

            if(java.lang.String.valueOf(statutcode).equals("403")) {
                msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (java.lang.String.valueOf(statutcode).equals("400")) {
                msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (java.lang.String.valueOf(statutcode).equals("401")) {
                msg = getString(R.string.ERROR_BAD_CREDENTIALS);
            }  else if (java.lang.String.valueOf(statutcode).equals("404")
                    || java.lang.String.valueOf(statutcode).equals("429")
                    || java.lang.String.valueOf(statutcode).equals("500")) {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            }

            Helper.showAlertDialog(getActivity(), msg);

        }
    }

    /**
     * Network failure of the actor validation; the buttons are re-enabled and the generic error is
     * shown.
     */
    @Override
    public void validateActorExecutionInfoFailedWithErrorNetwork(String error) {
        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }
}
