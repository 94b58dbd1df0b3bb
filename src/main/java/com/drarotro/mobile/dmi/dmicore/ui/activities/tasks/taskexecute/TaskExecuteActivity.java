/*
 * Runs one workflow task: shows its details and document preview in two tabs, and lets the user
 * refuse or validate it. Either button posts an execution-info request, and the reply chooses what
 * happens next: a metadata form, an actor chooser, or saving the document's fields to preferences
 * and closing with result 1. The two fragments, the pager adapter and the action bar sit in static
 * fields that onCreate fills and the adapter reads. The preview menu item appears once a PDF
 * preview has downloaded, and it opens a decrypted local copy of the task's document. Request
 * failures either show a dialog or close the activity through onBackPressed.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.tasks.taskexecute;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBMetadata;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTask;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskActionInfo;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskCheck;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfo;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfoParams;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskStatus;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUserAction;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDocumentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBTasksWS;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.choosemetadata.wf.ChooseMetadataFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.taskexecutedetail.TaskExecuteDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.taskexecutepreview.TaskExecutePreviewFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfchooseactor.ChooseActorFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskactor.ChooseTaskActorFragment;
import com.drarotro.mobile.dmi.dmicore.utils.CustomViewPager;
import com.drarotro.mobile.dmi.dmicore.utils.Debug;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public final class TaskExecuteActivity extends BaseActivity implements TaskExecutePreviewFragment.TaskExecutePreviewListener, OBTasksWS.OBTasksDelegate,OBTasksWS.OBTasksExecuteInfoDelegate, TaskExecuteDetailsFragment.TaskExecuteDetailListener{

    /**
     * Key for the fragments' argument bundles only; the task itself is read from the intent under
     * a different key.
     */
    public static final String EXTRA_EXECUTE_TASK_OBJECT = "EXECUTE_TASK_OBJECT";

    /**
     * These static fragments are replaced on each onCreate, and getItem of the pager adapter
     * returns them.
     */
    public static TaskExecutePreviewFragment previewFragment;
    public static TaskExecuteDetailsFragment detailsFragment;

    public static TaskExecutePagerAdapter taskExecutePagerAdapter;

    private MenuItem displayPreviewMenuItem;

    /**
     * Assigned only in onCreate from getSupportActionBar, so it is null until an instance has been
     * created.
     */
    public static ActionBar tabsActionBar;

    public Toolbar tabsToolbar;

    /**
     * The task read from the intent, which the pager adapter constructor assigns again. Its id is
     * what validateTask sends.
     */
    private OBTask taskToExecute;

    /**
     * Filled only by detailTaskDownloadSuccessful; while it is null, choosing the preview menu
     * item does nothing.
     */
    private OBTask detailTaskToExecute;

    OBTasksWS tasksWS;

    OBDocumentsWS documentsWS ;
    /**
     * Made visible when a request starts and hidden again in every success and failure callback
     * handled here.
     */
    private ProgressBarCircularIndeterminate progressBar;

    public static ActionBar getTabsActionBar() {
        return tabsActionBar;
    }

    /**
     * The body is empty, so the argument is ignored and the static field keeps the value onCreate
     * set.
     */
    public static void setTabsActionBar(ActionBar tabsActionBar) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_execute_viewpager);

        // Get intent extras
        taskToExecute = (OBTask) getIntent().getSerializableExtra("TODO_TASK_OBJECT");

        tasksWS = new OBTasksWS();

        documentsWS = OBDocumentsWS.getInstance();

        // The fragments are built and given their listeners and arguments before the adapter is
        // created, because getItem returns these same static instances.
        previewFragment = new TaskExecutePreviewFragment();
        previewFragment.setPreviewListener(this);

        Bundle previewArgs = new Bundle();
        previewArgs.putSerializable(EXTRA_EXECUTE_TASK_OBJECT, taskToExecute);
        previewFragment.setArguments(previewArgs);

        detailsFragment = new TaskExecuteDetailsFragment();
        detailsFragment.setDetailListener(this);

        Bundle detailsArgs = new Bundle();
        detailsArgs.putSerializable(EXTRA_EXECUTE_TASK_OBJECT, taskToExecute);
        detailsFragment.setArguments(detailsArgs);

        CustomViewPager taskExecuteViewPager = (CustomViewPager) findViewById(R.id.task_execute_pager);

        // The constructor also writes its task argument back into taskToExecute, here the same
        // object that was just read.
        taskExecutePagerAdapter = new TaskExecutePagerAdapter(getFragmentManager(), taskToExecute, this);

        taskExecuteViewPager.setAdapter(taskExecutePagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.task_execute_tablayout);
        tabLayout.setupWithViewPager(taskExecuteViewPager);

        // Disable swipe
        taskExecuteViewPager.setPagingEnabled(false);

        /*---------------------------*/
        // STATUS BAR TRANSLUCENT
        /*---------------------------*/

        Window w = getWindow();
        // Only the translucent-status flag is changed; setFlags with the same flag as value and
        // mask leaves the other window flags alone.
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        final ImageView statusBar = (ImageView) findViewById(R.id.statusBar);

        // Toolbar
        tabsToolbar = (Toolbar) findViewById(R.id.toolbar);

        // Set navigation
        Navigation.setCurrentActivity(9);

        setSupportActionBar(tabsToolbar);
        // setSupportActionBar must run first, or getSupportActionBar returns no bar for this
        // toolbar. The title below needs taskToExecute to be non-null, so the intent extra must be
        // present.
        tabsActionBar = getSupportActionBar();

        tabsActionBar.setDisplayHomeAsUpEnabled(true);
        tabsActionBar.setHomeButtonEnabled(true);
        tabsActionBar.setDisplayShowTitleEnabled(true);

        tabsActionBar.setTitle(taskToExecute.getName());

        tabsToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        DMIApplications.setupStateBar(this, R.color.colorPrimaryDark,statusBar,null);

        // Les boutons
        ButtonFlat refuseBtn = (ButtonFlat) findViewById(R.id.task_execute_btn_refuse);
        ButtonFlat validateBtn = (ButtonFlat) findViewById(R.id.task_execute_btn_validate);

        // Both buttons go through validateTask, differing only in the action string, "REJECT" or
        // "DONE".
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateTask("REJECT");
            }
        });

        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateTask("DONE");
            }
        });

        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progress_bar);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.task_act_menu, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The item is hidden on every prepare, and previewFileDownloadSuccessful is the only place
        // that shows it. This is also the only place the field is assigned, so the menu must be
        // prepared before that callback runs.
        displayPreviewMenuItem = menu.findItem(R.id.task_viewPreview);
        displayPreviewMenuItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }else if (id == R.id.task_viewPreview) {
            if (detailTaskToExecute != null) {
                String docName = detailTaskToExecute.getDocument().getName();
                int docId = detailTaskToExecute.getDocument().getIdDocument();
                String docExtension = detailTaskToExecute.getDocument().getExtension();
                String docChecksum = detailTaskToExecute.getDocument().getMd5();

                if (docName != null && docExtension != null && docChecksum != null) {
                    String download_directory = Helper.getAppDirectory(this) + "/wf_documents";
                    // For a document named Report with id 42 and extension pdf, the file is <app
                    // dir>/wf_documents/<normalized Report>_id42.pdf. The id keeps documents with
                    // equal names apart.
                    String fileShortName = Helper.getNormalizedString(docName) + "_id" + docId + "." + docExtension;
                    String filePath = download_directory + "/" + fileShortName;

                    Helper.checkAndCreateDirectory(download_directory);

                    // The file is decrypted before the existence check; if no file is at the path
                    // afterwards, the preview is silently skipped.
                    FileEnDecryptManager.doDecrypt(filePath);

                    File f = new File(filePath);
                    if (f.exists()) {
                        DMIApplications.StartPreviewActivity(this, filePath, detailTaskToExecute.getDocument().getMd5(), false, true);
                    }
                }
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // Pending downloads are cancelled before finishing, so they do not complete for a closed
        // screen. RESULT_OK is returned here, while a completed action returns 1, so the caller
        // can tell the two apart.
        DMIApplications.cancelDownloadRequests();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Sets the status on the task object itself and posts the whole task; the answer comes back
     * through postTaskExecuteSuccessful or one of the two postTaskExecuteFailed callbacks.
     */
    private void rejectTask() {
        progressBar.setVisibility(View.VISIBLE);
        taskToExecute.setStatus("REJECT");
        tasksWS.callPOSTTaskExecute(this, this, taskToExecute);
    }

    /**
     * The chosen action travels inside OBTaskStatus and is what the success callback receives as
     * status.
     */
    private void validateTask(String validateAction) {
        progressBar.setVisibility(View.VISIBLE);
        OBTaskStatus mObTaskStatus = new OBTaskStatus(validateAction);
        // Only the status is filled; the other parameter and the task check are sent as null.
        OBTaskExecutionInfoParams mObTaskExecutionInfo = new OBTaskExecutionInfoParams(null, (OBTaskCheck) null, mObTaskStatus);
        tasksWS.callPOSTTaskExecuteInfo(this, this, taskToExecute.getIdTask(), mObTaskExecutionInfo, validateAction);
    }


    @Override
    public void previewFileDownloadSuccessful(String fileExtension) {
        // fileExtension must not be null. The comparison ignores case, so "PDF" shows the item too.
        if (fileExtension.equalsIgnoreCase("pdf")) {
            displayPreviewMenuItem.setVisible(true);
        }
    }

    @Override
    public void postTaskExecuteSuccessful(OBTask task) {

        Log.v("Tasks", "getStatus = "+ task.getStatus());

        progressBar.setVisibility(View.GONE);

        // 1 equals Activity.RESULT_FIRST_USER, the value the caller sees when an action went
        // through.
        setResult(1);
        finish(); // Need to close activity after action done

    }

    @Override
    public void postTaskExecuteFailedWithError(OBError error) {
        // Failures close through onBackPressed, so the caller receives RESULT_OK and not 1.
        progressBar.setVisibility(View.GONE);
        onBackPressed();
    }

    @Override
    public void postTaskExecuteFailedWithErrorNetwork(String error) {

        progressBar.setVisibility(View.GONE);
        onBackPressed();

    }

    /**
     * These and the other empty callbacks below exist only to satisfy the delegate interfaces;
     * this screen makes no such requests.
     */
    @Override
    public void postSendEmailSuccessful() {

    }

    @Override
    public void postSendEmailFailedWithError(OBError error) {

    }

    @Override
    public void postPurgeSuccessful() {

    }

    @Override
    public void postPurgeFailedWithError(OBError error) {

    }

    @Override
    public void postChangeActorSuccessful() {

    }

    @Override
    public void postChangeActorFailedWithError(OBError error) {

    }

    @Override
    public void getTasksSuccessful(List<OBTask> tasks) {

    }

    @Override
    public void getTasksFailedWithError(OBError error) {

    }

    /**
     * The only task-list callback that reacts: it shows the raw error text in a dialog.
     */
    @Override
    public void getTasksFailedWithNetWorkError(String error) {

        if (this != null) {
            Helper.showAlertDialog(this, error);
        }
    }

    @Override
    public void getTasksSupervisedSuccessful(List<OBTask> tasks) {

    }

    @Override
    public void getTasksSupervisedFailedWithError(OBError error) {

    }

    @Override
    public void getTaskSuccessful(Context c, OBTask task) {

    }

    @Override
    public void getTaskFailedWithError(Context c, OBError error) {

    }

    @Override
    public void getTaskPreviewSuccessful(Context c, ResponseBody responseBody, String nameDoc, int idDoc, String extensionDoc) {

    }

    @Override
    public void getTaskPreviewFailedWithError(Context c, OBError error) {

    }

    /**
     * The branch order decides the next screen. Action info wins, even when a task check is also
     * present. If neither is present, the task is closed. A task check alone leads to an actor
     * chooser. status is the action string that validateTask passed in.
     */
    @Override
    public void OBTasksExecuteInfoSuccessful(OBTaskExecutionInfo result, final String status) {
        if (this != null) {

            progressBar.setVisibility(View.GONE);

            System.out.println("Success : " + result);

            // Flattens the metadata of every user action into one list. Each metadata's items are
            // added before the metadata itself, and any entry of type "object" is left out.
            // Example: metadata A of type text with items B (date) and C (object) yields B, A.
            final ArrayList<OBMetadata> obMetadataList = new ArrayList<>();
            OBTaskActionInfo obTaskActionInfo = result.getTaskActionInfo();
            OBTaskCheck obTaskCheck = result.getTaskCheck();
            final String comment_string = "";

            // In this branch result.getTask() must be non-null, because its id is read without a
            // check.
            if(obTaskActionInfo!=null){

                int idtask = result.getTask().getIdTask();

                int size =  result.getTaskActionInfo().getUserAction().size();
                for (int i=0;i<size;i++){

                    int size_m = obTaskActionInfo.getUserAction().get(i).getMetadatas().size();
                    for (int j = 0;j<size_m;j++){
                        // Only id, name, type, mandatory and value are copied, so the copies carry
                        // no items, and items nested below the first level are never visited.
                        OBMetadata obMetadata = new OBMetadata();
                        obMetadata.setId(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getId() );
                        obMetadata.setName(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getName());
                        obMetadata.setType(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getType());
                        obMetadata.setMandatory(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getMandatory());
                        obMetadata.setValue(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getValue());

                        if(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems()!=null){
                            for(int z = 0; z < obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().size();z++){
                                OBMetadata obMetadata2 = new OBMetadata();
                                obMetadata2.setId(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getId());
                                obMetadata2.setName(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getName());
                                obMetadata2.setType(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getType());
                                obMetadata2.setMandatory(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getMandatory());
                                obMetadata2.setValue(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getValue());

                                // getType() of each item and metadata must be non-null here, since
                                // equals is called on it.
                                if (!obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getType().equals("object")) {
                                    obMetadataList.add(obMetadata2);
                                }
                            }
                        }
                        if (!obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getType().equals("object")) {
                            obMetadataList.add(obMetadata);
                        }
                    }
                }

                // The metadata form receives the check and the status, so it can carry on from the
                // same server reply.
                DMIApplications.replaceContentFragment(this,ChooseMetadataFragment.newInstance(obMetadataList, obTaskActionInfo,obTaskCheck, idtask,status), "");
            } else if( obTaskCheck == null) {

                // With no task in the reply, preferences and the cached documents are left
                // untouched, but the activity still closes below.
                if (result.getTask() != null) {
                    SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(this);

                    // Empties the cached wf_documents folder, including any copies decrypted for
                    // preview.
                    removeDocsAfterValidate();

                    String idSelectedTask = String.valueOf(result.getTask().getIdTask());
                    String selectedocextension = result.getTask().getDocument().getExtension();
                    String signature = result.getTask().getDocument().getSignature();
                    String documentName = result.getTask().getDocument().getName();
                    boolean docIsSignable = result.getTask().getDocument().isSignable();
                    int idSelectedDocument = Integer.valueOf(result.getTask().getDocument().getIdDocument());
                    boolean docisfavorite = result.getTask().getDocument().isFavorite();
                    // Stored as an int, 1 for a favorite and 0 otherwise.
                    int isfavoris = 0;
                    if (docisfavorite) {
                        isfavoris = 1;

                    }



                    // Each key is removed and then written again in the same editor, so the new
                    // value is the one saved. descriptionTask is always reset to an empty string.
                    SharedPreferences.Editor ed = prefs.edit();

                    ed.remove("idDocumentTask");
                    ed.putInt("idDocumentTask", idSelectedDocument);
                    ed.remove("extensionTask");
                    ed.putString("extensionTask", selectedocextension);
                    ed.remove("signatureTask");
                    ed.putString("signatureTask", signature);
                    ed.remove("signableTask");
                    ed.putBoolean("signableTask", docIsSignable);
                    ed.remove("descriptionTask");
                    ed.putString("descriptionTask", "");
                    ed.remove("documentNameTask");
                    ed.putString("documentNameTask", documentName);

                    ed.remove("favoriteTask");
                    ed.putInt("favoriteTask", isfavoris);


                    // signatureTask is written a second time with the same document signature as
                    // above.
                    ed.remove("signatureTask");
                    ed.putString("signatureTask", result.getTask().getDocument().getSignature());


                    // commit writes synchronously, so the values are on disk before the activity
                    // finishes.
                    ed.commit();

                      }



                // Set before finishing, so the list of tasks to follow is refreshed.
                AppDataManager mAppDataManager = new AppDataManager((TaskExecuteActivity.this));
                mAppDataManager.setRefreshTasksToFollow(true);

                setResult(1);
                finish(); // Need to close activity after action done

            }else if(obTaskCheck!=null){

                // A single choice takes precedence over kind, so a one-entry list goes to
                // ChooseActorFragment even when kind is "ONE". Otherwise kind is compared ignoring
                // case and must be non-null. If select is null, or kind is neither "ONE" nor
                // "ALL", nothing opens and the activity stays as it is.
                if(obTaskCheck.getSelect()!=null && obTaskCheck.getSelect().size()==1){

                    Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 2 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                    DMIApplications.replaceContentFragment(this,ChooseActorFragment.newInstance(obTaskCheck.getSelect(),
                            comment_string,true, obTaskCheck.getIdTask(),obTaskCheck,status), "");

                }else if(obTaskCheck.getSelect()!=null && obTaskCheck.getKind().equalsIgnoreCase("ONE")){

                    // Several choices with kind "ONE" open the task-actor chooser. Each chooser
                    // gets an empty comment, the check's own task id and the status.
                    Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 3 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                    DMIApplications.replaceContentFragment(this,ChooseTaskActorFragment.newInstance(obTaskCheck.getSelect(),
                            comment_string,true, obTaskCheck.getIdTask(),obTaskCheck,status), "");

                }else if(obTaskCheck.getSelect()!=null && obTaskCheck.getKind().equalsIgnoreCase("ALL")){

                    // Several choices with kind "ALL" open the same chooser as the single-choice
                    // case.
                    DMIApplications.replaceContentFragment(this,ChooseActorFragment.newInstance(obTaskCheck.getSelect(),
                            comment_string,true, obTaskCheck.getIdTask(),obTaskCheck,status), "");

                }

            }
        }
    }

    /**
     * Unlike the task-execute failures, this leaves the activity open after the dialog, so the
     * user can try again.
     */
    @Override
    public void OBTasksExecuteInfoFailedWithError(int statutcode) {

        if (this != null) {
            progressBar.setVisibility(View.GONE);
            String error = "";

            // The code is compared in string form, so 401 becomes "401". 403, 400 and 401 get
            // their own messages; 404, 429, 500 and any other code get the internal-error message.
            if(String.valueOf(statutcode).equals("403")){
                error = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            }else if(String.valueOf(statutcode).equals("400")){
                error = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            }else if(String.valueOf(statutcode).equals("401")){
                error = getString(R.string.ERROR_BAD_CREDENTIALS);
            }else if(String.valueOf(statutcode).equals("404")||String.valueOf(statutcode).equals("429")||String.valueOf(statutcode).equals("500")){
                error = getString(R.string.ERROR_INTERNAL_ERROR);
            }else{
                error = getString(R.string.ERROR_INTERNAL_ERROR);
            }

            Helper.showAlertDialog(this, error);
        }

    }

    @Override
    public void OBTasksExecuteInfoFailedWithErrorNetwork(String error) {
        // The error text from the network layer is not shown; a generic internal-error message is
        // used.
        if (this != null) {
            progressBar.setVisibility(View.GONE);
            Helper.showAlertDialog(this, getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    @Override
    public void detailTaskDownloadSuccessful(OBTask detailTask) {
        // A null detail is ignored, so an earlier detail stays usable for the preview action.
        if (detailTask != null) {
            detailTaskToExecute = detailTask;
        }
    }

    /**
     * The directory is created first if needed, so clearFolder always gets an existing folder.
     */
    private void removeDocsAfterValidate(){
        String download_directory = Helper.getAppDirectory(this) + "/wf_documents";
        Helper.checkAndCreateDirectory(download_directory);

        File file = new File(download_directory);
        FileUtils.clearFolder(file);

    }

    /**
     * An inner class because its constructor writes the activity's taskToExecute, and it reads the
     * activity's static fragments.
     */
    public class TaskExecutePagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixed at two pages: details at position 0 and preview at position 1.
         */
        private int NUM_ITEMS = 2;
        private Context mContext;

        public TaskExecutePagerAdapter(FragmentManager fragmentManager, OBTask task, Context context) {
            super(fragmentManager);
            this.mContext = context;

            taskToExecute = task;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment viewPagerFragment = null;

            // Any position other than 0 or 1 returns null.
            switch (position) {
                case 0:
                    viewPagerFragment = detailsFragment;
                    break;
                case 1:
                    viewPagerFragment = previewFragment;
                    break;
            }

            return viewPagerFragment;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // The "Page n" text is used only for positions other than 0 and 1; those two get the
            // segment strings.
            String title = "Page " + position;

            switch (position) {
                case 0:
                    title = mContext.getResources().getString(R.string.WF_SEGMENT_DETAIL);
                    break;
                case 1:
                    title = mContext.getResources().getString(R.string.WF_SEGMENT_VIEW);
                    break;
            }
            return title;
        }

    }



}
