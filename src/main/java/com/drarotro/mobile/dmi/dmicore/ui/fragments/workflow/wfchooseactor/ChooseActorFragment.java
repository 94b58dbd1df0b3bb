/*
 * Lets the user assign users to the next tasks of a workflow step and submit that choice. When the
 * view is built, it clears the shared map in Navigation.getNextTasksActors() and loads the user
 * list. An app-version check against "6.10.3" picks the path: the older GroupsAndUsers call with
 * the static handleResultGetUsers, or OBUsersWS answering getUsersSuccessfulV1. The validate
 * button first compares the list's row count with the size of that map. It then sends the map
 * either as form parameters through WorkflowTasks or as an OBTaskExecutionInfoActorParams through
 * OBWorkflowWS. Much of the screen state lives in static fields, so instances and the static
 * handlers share it.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfchooseactor;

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
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.drarotro.mobile.dmi.dmicore.adapters.workflow.GroupeActorsAdapter;
import com.drarotro.mobile.dmi.dmicore.adapters.workflow.GroupeActorsAdapterExecuteTaskWF;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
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
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.Select;
import com.drarotro.mobile.dmi.dmicore.exceptions.WorkflowException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskactor.ChooseTaskActorFragment;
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
 * Implements the workflow and users delegate interfaces so OBWorkflowWS and OBUsersWS can report
 * back to this instance. Every callback first checks getActivity(), so a reply that arrives after
 * the fragment is detached changes nothing.
 */
@SuppressLint("ValidFragment")
public class ChooseActorFragment extends Fragment implements OBWorkflowWS.OBPostTaskExecutionInfoDelegate, OBWorkflowWS.OBValidateActorExecutionInfoDelegate, OBUsersWS.OBUsersDelegateV1 {

    /**
     * Bundle keys written by newInstance and read back by onCreate; a key is looked up by the same
     * constant in both places.
     */
    public static final String EXTRA_IDTASK_OBJECT = "ID_TASK_OBJECT";
    public static final String EXTRA_STATUS_OBJECT = "EXTRA_STATUS_OBJECT";
    private static final String EXTRA_SELECT_OBJECT = "SELECT_OBJECT";
    private static final String EXTRA_COMMENT_OBJECT = "COMMENT_OBJECT";
    private static final String EXTRA_VALIDATE_OBJECT = "VALIDATE_OBJECT";
    public static final String EXTRA_TASKCHECK_OBJECT = "TASKCHECK_OBJECT";
    /**
     * Static so the static handleResultGetUsers can reach the list; every new instance overwrites
     * what an earlier one left here.
     */
    private static ListView listGroupeActors;
    /**
     * Legacy-path row data, set only by the list constructor and read by handleResultGetUsers.
     */
    private static List<Select> selects;
    private static View mView;
    private static SharedPreferences prefs;
    private static boolean validate;
    private static String comment;
    /**
     * Starts as an empty list so the V1 adapter is never built from an uninitialised field;
     * onCreate replaces it with the argument value, which is what the V1 path shows.
     */
    private static ArrayList<OBSelect> select = new ArrayList<OBSelect>();
    private static String idTask;
    File rootDir = Environment.getExternalStorageDirectory();
    private static ProgressBarCircularIndeterminate mProgressBar;
    private View mContenairView;
    private OBTaskCheck obTaskCheck;
    private String mStatus;
    ButtonFlat btnBack;
    ButtonFlat btnValidate;
    /**
     * Adapter of the legacy path; static because handleResultGetUsers, a static method, creates
     * it. The validate handler reads it only when the version check selects the legacy path.
     */
    static GroupeActorsAdapter myAdapters;
    OBWorkflowWS mObWorkflowWS;
    OBUsersWS mObUsersWS;
    /**
     * Adapter of the V1 path, created in getUsersSuccessfulV1; it stays null until users load, and
     * validate treats null as missing fields.
     */
    GroupeActorsAdapterExecuteTaskWF myAdapter;


    /**
     * The framework re-creates fragments through a public no-argument constructor, and newInstance
     * also uses this one, so state arrives through arguments instead.
     */
    public ChooseActorFragment() {

    }

    /**
     * Writes straight into the static fields, so the values replace those of any other instance
     * and reach the static handleResultGetUsers. A framework re-creation does not call this
     * constructor, so these values are not restored from it.
     */
    public ChooseActorFragment(List<Select> selects,
                               String comment, boolean
                                       validate, String idTask) {
        ChooseActorFragment.selects = selects;
        ChooseActorFragment.comment = comment;
        ChooseActorFragment.validate = validate;
        ChooseActorFragment.idTask = idTask;
    }

    /**
     * Creates the two web-service clients before onCreateView can use them. Arguments, when
     * present, overwrite the static comment, validate and idTask as well as select; mStatus and
     * obTaskCheck come only from arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        mObWorkflowWS = new OBWorkflowWS();
        mObUsersWS = new OBUsersWS();

        if (getArguments() != null) {
            select = (ArrayList<OBSelect>) getArguments().getSerializable(EXTRA_SELECT_OBJECT);
            comment = getArguments().getString(EXTRA_COMMENT_OBJECT);
            validate = getArguments().getBoolean(EXTRA_VALIDATE_OBJECT);
            obTaskCheck = (OBTaskCheck) this.getArguments().getSerializable(EXTRA_TASKCHECK_OBJECT);
            idTask = getArguments().getString(EXTRA_IDTASK_OBJECT);
            mStatus = getArguments().getString(EXTRA_STATUS_OBJECT);


        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance is kept across configuration changes, so mStatus, the adapters and
        // the web-service clients survive a rotation instead of being rebuilt from arguments.
        setRetainInstance(true);
    }


    /**
     * Packs the six values under the EXTRA_ keys that onCreate reads.
     * PostTaskExecutionInfoSuccessful uses this to open the next actor choice, passing an empty
     * comment and validate set to true.
     */
    public static ChooseActorFragment newInstance(ArrayList<OBSelect> listSelect,
                                                  String comment, boolean validate, String idtTask, OBTaskCheck obTaskCheck, String status) {
        ChooseActorFragment chooseActorFragment = new ChooseActorFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SELECT_OBJECT, listSelect);
        args.putString(EXTRA_COMMENT_OBJECT, comment);
        args.putBoolean(EXTRA_VALIDATE_OBJECT, validate);
        args.putString(EXTRA_IDTASK_OBJECT, idtTask);
        args.putString(EXTRA_STATUS_OBJECT, status);
        args.putSerializable(EXTRA_TASKCHECK_OBJECT, obTaskCheck);

        chooseActorFragment.setArguments(args);
        return chooseActorFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        // Also stored in the static prefs field; the same default preferences receive the task
        // document details in PostTaskExecutionInfoSuccessful.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The title comes from the "WFtaskName" preference and is empty when that preference is
        // unset.
        // The host is WFTaskActivity or TaskExecuteActivity: the title goes to the host's own bar.
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(prefs.getString("WFtaskName", ""));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("");
        // Hides the host's static sign menu item while actors are being chosen; other hosts are
        // left unchanged.
        if (getActivity() instanceof WFTaskActivity)
            WFTaskActivity.signMenuItem.setVisible(false);


        // mContenairView and mProgressBar are swapped by displayloader and dismissloader, so both
        // must be bound before init runs.
        mView = (RelativeLayout) inflater.inflate(R.layout.choose_actor, container, false);
        mContenairView = (RelativeLayout) mView.findViewById(R.id.mContenairView);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);


        btnValidate = (ButtonFlat) mView.findViewById(R.id.btnValidate);

        btnBack = (ButtonFlat) mView.findViewById(R.id.btnBack);

        // The path chosen here has to match the one chosen in init, because each path fills a
        // different adapter field and this handler checks only the field for its own path.
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean currentversion;

                // A non-negative result from compareVersions against "6.10.3" selects the V1 path;
                // any negative result keeps the legacy form-parameter path.
                if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
                    currentversion = true;
                } else
                    currentversion = false;

                if (currentversion == false) {

                    // Counts are compared, not keys: with three rows and two map entries the alert
                    // is shown, while three rows and three entries go through. The alert is also
                    // shown when the user list has not loaded yet and the adapter is still null.
                    if(myAdapters == null || myAdapters.getCount() > Navigation.getNextTasksActors().size()){
                        Helper.showAlertDialog(getActivity(), getResources().getString(R.string.ERROR_FIELDS_MISSING));
                    }
                    else {
                        HashMap<Integer,String> nextActors = Navigation.getNextTasksActors();

                        ObjectMapper mapper = new ObjectMapper();
                        try {

                            //Converting the Object to JSONString
                            String nextActorsNewFormat = mapper.writeValueAsString(nextActors);

                            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                            params.add(new BasicNameValuePair("valid", String.valueOf(validate)));
                            // String.valueOf turns a null comment into the four-letter text "null"
                            // instead of dropping the parameter.
                            params.add(new BasicNameValuePair("comment", String.valueOf(comment)));
                            params.add(new BasicNameValuePair("next", String.valueOf(nextActorsNewFormat)));

                            try {
                                // No loader is shown on this path, and a MethodNotDefinedException
                                // is only printed, leaving the user on the screen with no message.
                                WorkflowTasks.validateActor(getActivity(), "VALIDATE_ACTOR", mProgressBar, params, idTask);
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
                    }


                } else {
                    if(myAdapter == null || myAdapter.getCount() > Navigation.getNextTasksActors().size()){
                        Helper.showAlertDialog(getActivity(), getResources().getString(R.string.ERROR_FIELDS_MISSING));
                    }else {

                        // Disables both buttons and hides the content until one of the callbacks
                        // calls dismissloader, which blocks a double submission.
                        displayloader();

                        HashMap<Integer,String> nextActors = Navigation.getNextTasksActors();

                        // mStatus comes only from the arguments; it is also passed unchanged as
                        // the last argument of callExecutionInfoActor.
                        OBTaskStatus mObTaskStatus = new OBTaskStatus(mStatus);

                        OBNextTasks mOBNextTasks = new OBNextTasks();


                        ArrayList<OBNextTask> mArrayListNextTask = new ArrayList<OBNextTask>();

                        // Each map entry becomes one next task: {7 → "42", 9 → null} yields task
                        // "7" with user "42" and task "9" with user "". Entries follow HashMap
                        // iteration order, not the row order on screen.
                        for (Map.Entry<Integer, String> entry : nextActors.entrySet()) {

                            OBNextTask mObNextTask = new OBNextTask();

                            Integer cle = entry.getKey();
                            String valeur = entry.getValue();

                            mObNextTask.setIdTask(String.valueOf(cle));
                            if (valeur != null)
                                mObNextTask.setIdUser(valeur);
                            else
                                mObNextTask.setIdUser("");
                            mArrayListNextTask.add(mObNextTask);

                        }
                        mOBNextTasks.setNext(mArrayListNextTask);


                        // The first constructor argument is passed as null; only the next tasks
                        // and the status are filled.
                        OBTaskExecutionInfoActorParams mObTaskExecutionInfoParams = new OBTaskExecutionInfoActorParams(null, mOBNextTasks, mObTaskStatus);

                        // Integer.valueOf throws NumberFormatException when idTask is null or not
                        // a decimal integer, so idTask must hold a numeric task id here.
                        mObWorkflowWS.callExecutionInfoActor(ChooseActorFragment.this, Integer.valueOf(idTask), mObTaskExecutionInfoParams, mStatus);



                    }


                }
            }
        });

        // On tablets the content pane is cleared. On phones WFTaskActivity is started with
        // NEW_TASK and CLEAR_TASK, which clears the existing back stack, and the task id goes in
        // the "IDTASK" extra.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DMIApplications.isTablet(getActivity())) {
                    DMIApplications.clearContentFragment(getActivity());
                } else {
                    try {
                        // The activity class is resolved by name at run time; a
                        // ClassNotFoundException is only printed and the button then does nothing.
                        Intent intent = new Intent(getActivity(), Class.forName("com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("IDTASK", idTask);
                        getActivity().startActivity(intent);

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Runs after every view is bound, because both loading paths use mView, mProgressBar and
        // mContenairView, and displayloader touches the buttons.
        init();
        return mView;
    }

    private void init() {
        // The actors chosen for an earlier step are dropped before this step's rows record theirs.
        Navigation.getNextTasksActors().clear();

        boolean currentversion;

        // Same version rule as the validate handler; the two checks must stay in step so
        // validation inspects the adapter this method causes to be built.
        if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3") >= 0) {
            currentversion = true;
        } else
            currentversion = false;

        if (currentversion == false) {

            /*************  recuperer la liste des utilisateurs ************/
            try {
                // The legacy call receives the root view and container along with the progress
                // bar; a MethodNotDefinedException is only printed and the list stays empty.
                GroupsAndUsers.getAllUsers(getActivity(), "GET_ALL_USERS", mProgressBar, mView, mContenairView, null, null);
            } catch (CallWebService.MethodNotDefinedException e1) {
                e1.printStackTrace();
            }
        } else {

            displayloader();

            // The loader stays up until one of the getUsers V1 callbacks dismisses it.
            mObUsersWS.callGETUsersV1(ChooseActorFragment.this, getActivity());

        }
    }


    /**
     * Static, so it can only use static state: the legacy selects list and the static myAdapters
     * and listGroupeActors. If parsing yields null, an empty Users object is used, so the adapter
     * always gets a non-null user list.
     */
    public static void handleResultGetUsers(Context mContext, View mView, String mResult) {
        Users listUsers = JSONMapper.getListUsers(mResult);
        Users mListUsers = new Users();
        if (listUsers != null && listUsers instanceof Users) {
            mListUsers = listUsers;
            mListUsers = (Users) mListUsers;
        }
        // Uses selects from the list constructor, or whatever an earlier instance left there if
        // this instance was built through newInstance.
        myAdapters = new GroupeActorsAdapter(mContext, selects, mListUsers);

        // The ListView is looked up in the view passed in, not in this fragment's own static
        // mView.
        listGroupeActors = (ListView) mView.findViewById(R.id.listGroupeActors);

        listGroupeActors.setAdapter(myAdapters);


    }


    /**
     * The document is signed first; a WorkflowException is printed and the flow continues. The
     * task list is then flagged for refresh and the activity finishes with result code 1. mContext
     * must be an Activity, or the cast throws ClassCastException.
     */
    public static void handleValidateActor(Context mContext) {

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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Masks the size bits of screenLayout, so only extra-large screens count: a large screen,
     * whose size value is 3, returns false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4; // Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    /**
     * Parses the reply with Gson plus ArrayAdapterFactory. There are three outcomes: with neither
     * a task check nor action info the step is finished; with a task check another actor screen
     * opens; with action info only the loader is dismissed and the screen stays.
     */
    @Override
    public void PostTaskExecutionInfoSuccessful(String mResult, String mStatus) {

        if (getActivity() != null) {
            dismissloader();



            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();
            OBTaskExecutionInfo obTaskExecutionInfo = gson.fromJson(mResult, OBTaskExecutionInfo.class);

            if (obTaskExecutionInfo.getTaskCheck() == null && obTaskExecutionInfo.getTaskActionInfo() == null) {



                // When the reply carries a following task, the downloaded workflow files are
                // deleted first. The task's document details then replace those stored in the
                // default preferences under the "…Task" keys.
                if (obTaskExecutionInfo.getTask() != null) {
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

                    removeDocsAfterValidate();
                    String mIdTask = String.valueOf(obTaskExecutionInfo.getTask().getIdTask());
                    String selectedocextension = obTaskExecutionInfo.getTask().getDocument().getExtension();
                    String signature = obTaskExecutionInfo.getTask().getDocument().getSignature();
                    String documentName = obTaskExecutionInfo.getTask().getDocument().getName();
                    boolean signable = obTaskExecutionInfo.getTask().getDocument().isSignable();
                    int idSelectedDocument = Integer.valueOf(obTaskExecutionInfo.getTask().getDocument().getIdDocument());
                    // The favourite flag is stored as an int, 1 for true and 0 for false.
                    int favorite = obTaskExecutionInfo.getTask().getDocument().isFavorite() ? 1 : 0;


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
                    ed.putInt("favoriteTask", favorite);
                    ed.remove("signatureTask");
                    ed.putString("signatureTask", obTaskExecutionInfo.getTask().getDocument().getSignature());
                    // commit writes synchronously, so the values are saved before finish() below
                    // ends the activity.
                    ed.commit();


                }


                // Runs whether or not a following task was returned; a WorkflowException is
                // printed and the step still finishes with result code 1.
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
                String comment_string = "";
                // Tests run in order and the first match wins. One select entry reopens this
                // fragment whatever the kind is. Otherwise kind "ONE" opens
                // ChooseTaskActorFragment, and kind "ALL" with a non-null select reopens this
                // fragment. For example, two entries of kind "ONE" go to ChooseTaskActorFragment,
                // and a single entry of kind "ONE" comes back here.
                if (obTaskExecutionInfo.getTaskCheck().getSelect() != null && obTaskExecutionInfo.getTaskCheck().getSelect().size() == 1) {
                    Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 2 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                    DMIApplications.replaceContentFragment(getActivity(),
                            ChooseActorFragment.newInstance(obTaskExecutionInfo.getTaskCheck().getSelect(), comment_string, true, obTaskExecutionInfo.getTaskCheck().getIdTask(), obTaskExecutionInfo.getTaskCheck(), mStatus), "");

                } else if (obTaskExecutionInfo.getTaskCheck() != null && obTaskExecutionInfo.getTaskCheck().getKind().equalsIgnoreCase("ONE")) {
                    Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 3 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                    DMIApplications.replaceContentFragment(getActivity(), ChooseTaskActorFragment.newInstance(obTaskExecutionInfo.getTaskCheck().getSelect(), comment_string, true, obTaskExecutionInfo.getTaskCheck().getIdTask(), obTaskExecutionInfo.getTaskCheck(), mStatus), "");
                } else if (obTaskExecutionInfo.getTaskCheck().getSelect() != null && obTaskExecutionInfo.getTaskCheck().getKind().equalsIgnoreCase("ALL")) {
                    DMIApplications.replaceContentFragment(getActivity(),
                            ChooseActorFragment.newInstance(obTaskExecutionInfo.getTaskCheck().getSelect(), comment_string, true, obTaskExecutionInfo.getTaskCheck().getIdTask(), obTaskExecutionInfo.getTaskCheck(), mStatus), "");
                }


            } else if (obTaskExecutionInfo.getTaskActionInfo() != null) {

            }


        }
    }

    /**
     * Empties the workflow download directory given by Helper.getWfDownloadDirectory, so files of
     * the validated task are removed before the next task's details are stored.
     */
    private void removeDocsAfterValidate() {
        String downloadWfDirectory = Helper.getWfDownloadDirectory(getActivity());
        FileUtils.clearFolder(new File(downloadWfDirectory));

    }

    /**
     * Codes are compared by their string form. 403 means access denied, 400 an invalid parameter
     * and 401 bad credentials; every other code, 404, 429 and 500 included, gets the
     * internal-error message.
     */
    @Override
    public void PostTaskExecutionInfoFailedWithError(int errorCode) {

        if (getActivity() != null) {
            dismissloader();
            String message;

            if (String.valueOf(errorCode).equals("403"))

                message = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);

            else if (String.valueOf(errorCode).equals("400"))
                message = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            else if (String.valueOf(errorCode).equals("401"))
                message = getString(R.string.ERROR_BAD_CREDENTIALS);
            else if (String.valueOf(errorCode).equals("404") || String.valueOf(errorCode).equals("429") || String.valueOf(errorCode).equals("500"))
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            else
                message = getString(R.string.ERROR_INTERNAL_ERROR);

            Helper.showAlertDialog(getActivity(), message);
        }
    }

    @Override
    public void PostTaskExecutionInfoFailedWithErrorNetwork(String error) {

        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    /**
     * Builds the V1 adapter from the OBSelect list taken from the arguments, unlike the legacy
     * path, which uses the static selects.
     */
    @Override
    public void getUsersSuccessfulV1(String result) {
        if (getActivity() != null) {

            dismissloader();

            // A null parse result falls back to an empty Users object, so the list still shows its
            // rows with no users to pick.
            Users listUsers = JSONMapper.getListUsers(result);
            Users mListUsers = new Users();
            if (listUsers != null && listUsers instanceof Users) {
                mListUsers = listUsers;
                mListUsers = (Users) mListUsers;
            }

            myAdapter = new GroupeActorsAdapterExecuteTaskWF(getActivity(), select, mListUsers);

            listGroupeActors = (ListView) mView.findViewById(R.id.listGroupeActors);

            listGroupeActors.setAdapter(myAdapter);
        }
    }

    /**
     * Same code-to-message mapping as for task execution errors; the loader is dismissed first so
     * the buttons work again.
     */
    @Override
    public void getUsersFailedWithErrorV1(int errorCode) {

        if (getActivity() != null) {
            dismissloader();
            String message;

            if (String.valueOf(errorCode).equals("403"))
                message = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            else if (String.valueOf(errorCode).equals("400"))
                message = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            else if (String.valueOf(errorCode).equals("401"))
                message = getString(R.string.ERROR_BAD_CREDENTIALS);
            else if (String.valueOf(errorCode).equals("404") || String.valueOf(errorCode).equals("429") || String.valueOf(errorCode).equals("500"))
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            else
                message = getString(R.string.ERROR_INTERNAL_ERROR);

            Helper.showAlertDialog(getActivity(), message);
        }
    }

    /**
     * A network failure while loading users leaves the list without an adapter, so validate keeps
     * reporting missing fields.
     */
    @Override
    public void getUsersFailedWithErrorNetworkV1(String error) {

        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    /**
     * Uses the buttons without a null check, so it may run only after onCreateView has bound them.
     * The visibility checks skip calls that would change nothing.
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
     * Reverses displayloader: the buttons are re-enabled at full opacity, the progress bar is
     * hidden and the content is shown again.
     */
    private void dismissloader() {

        btnValidate.setEnabled(true);
        btnValidate.setAlpha((float) 1.0);

        btnBack.setEnabled(true);
        btnBack.setAlpha((float) 1.0);

        if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (mContenairView != null && mContenairView.getVisibility() != View.VISIBLE) {
            mContenairView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ends the step like handleValidateActor: sign, flag the task list for refresh, set result
     * code 1 and finish, using getActivity() as the context.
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
     * Same mapping as the other error callbacks: 403, 400 and 401 each get their own message, and
     * any other code gets the internal-error text.
     */
    @Override
    public void validateActorExecutionInfoFailedWithError(int errorCode) {

        if (getActivity() != null) {
            dismissloader();
            String message;

            if (String.valueOf(errorCode).equals("403"))

                message = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);

            else if (String.valueOf(errorCode).equals("400"))
                message = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            else if (String.valueOf(errorCode).equals("401"))
                message = getString(R.string.ERROR_BAD_CREDENTIALS);
            else if (String.valueOf(errorCode).equals("404") || String.valueOf(errorCode).equals("429") || String.valueOf(errorCode).equals("500"))
                message = getString(R.string.ERROR_INTERNAL_ERROR);
            else
                message = getString(R.string.ERROR_INTERNAL_ERROR);

            Helper.showAlertDialog(getActivity(), message);
        }
    }

    /**
     * Dismisses the loader so the user can retry, and shows only the generic message.
     */
    @Override
    public void validateActorExecutionInfoFailedWithErrorNetwork(String error) {

        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }


}
