/*
 * Shows one workflow task in two tabs, details and preview, and lets the user validate or reject
 * it and stamp a signature on its PDF. Validation takes one of two paths, chosen by comparing the
 * app version with "6.10.3". The legacy path stores task fields in the default preferences, asks
 * WorkflowTasks to check the task, and then routes through handleCheckTask and handleValidateTask.
 * The newer path posts execution info through OBWorkflowWS and continues in the delegate
 * callbacks. Both paths end in signDocument, which reads the signature mode and coordinates from
 * preferences and starts an upload. Views, the reader and the document sit in static fields, which
 * onCreate sets and the static methods read, so those methods need an activity that has already
 * been created.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.workflow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.others.ArrayAdapterFactory;
import com.drarotro.mobile.dmi.dmicore.components.tabs.SlidingTabLayout;
import com.drarotro.mobile.dmi.dmicore.components.tabs.ViewPagerAdapter;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBMetadata;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskActionInfo;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskCheck;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfo;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfoParams;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskStatus;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBWorkflowWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.workflow.WorkflowTasks;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.WFTaskCheck2;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.WFTaskDocument;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.exceptions.WorkflowException;
import com.drarotro.mobile.dmi.dmicore.services.tasks.UploadFileTask;
import com.drarotro.mobile.dmi.dmicore.ui.activities.signature.SignatureActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wfsignature.WFSetSignatureActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.choosemetadata.wf.ChooseMetadataFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfchooseactor.ChooseActorFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskactor.ChooseTaskActorFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskdetail.WFTaskDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskpreview.WFTaskPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.utils.CustomViewPager;
import com.drarotro.mobile.dmi.dmicore.utils.Debug;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.drarotro.mobile.dmi.dmicore.utils.SignatureView;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.util.PDFGridView;
import com.radaee.util.PDFThumbView;
import com.radaee.view.PDFVPage;
import com.radaee.view.PDFViewThumb;

import java.io.File;
import java.util.ArrayList;

/**
 * Besides driving the task screen, the activity is the listener for the Radaee reader and
 * thumbnail views, and the delegate for both OBWorkflowWS calls it makes.
 */
public class WFTaskActivity extends BaseActivity implements PDFViewThumb.PDFThumbListener,
        PDFReader.PDFReaderListener, OBWorkflowWS.OBPostTaskExecutionInfoDelegate, OBWorkflowWS.OBValidateTaskExecutionInfoDelegate {
    /**
     * Holds the most recently created instance. onCreate sets it before Global.Init and setupTabs,
     * and onDestroy compares it with this to decide whether the static PDF objects still belong to
     * the instance being destroyed.
     */
    public static Context WFTaskActivityContext;
    /**
     * onCreate derives these from the per-app signature and workflow download directories; they
     * are null until the first onCreate. They are static because the static signDocument and
     * onPrepareOptionsMenu read the signature paths.
     */
    private static String userSignPath, fastSignPath, dragSignPath, downloadSignDirectory, downloadWfDirectory;
    /**
     * The content container that displayloader hides and dismissloader shows again; the legacy
     * check and validate calls also receive it.
     */
    private static View mViewContainer;
    public static MenuItem signMenuItem, userSignMenuItem, displayPreviewMenuItem;
    public static Toolbar mToolbar;
    /**
     * Assigned in onCreate; displayloader disables both and fades them to 0.7 alpha while a
     * request runs, and dismissloader restores them.
     */
    public static ButtonFlat btnValide, btnRefuse;
    public static View guidebntAddSign, guidebnt1, guidebnt2;
    private static SlidingTabLayout tabs;
    public static CustomViewPager pager;
    ViewPagerAdapter adapter;
    /**
     * Placeholder titles; onCreate replaces them through setTitles before the ViewPagerAdapter is
     * built from getTitles(), so that order must be kept.
     */
    CharSequence Titles[] = {"", ""};
    int Numboftabs = 2;
    public static ActionBar mActionBar, tabsActionBar;
    public static Toolbar tabsToolbar;
    public static ImageView mStatusBar;
    private SharedPreferences prefs;
    public static ProgressBarCircularIndeterminate mProgressBar;

    /**
     * Static PDF views and objects shared with the static signing code; onDestroy closes them only
     * when WFTaskActivityContext is still this instance.
     */
    public static RelativeLayout mThumbViewContainer;
    private static PDFGridView m_vFiles = null;
    public static PDFReader m_reader = null;
    public static PDFThumbView m_thumb = null;
    public static Document m_doc = null;
    /**
     * Toggled by onSelect each time the reader's selection mode is switched.
     */
    private boolean m_set = false;
    /**
     * Reset to false in every onCreate. It is one of the three conditions in
     * getSignMenuItemVisibility, so the sign menu item stays hidden until it is set true.
     */
    public static boolean initPDFToSign = false;
    /**
     * Task id as a string; the newer path parses it with Integer.valueOf, so it must be numeric.
     * onCreate takes it from the IDTASK extra or from the value onStop saved, and it stays null if
     * neither supplies one.
     */
    String mIdTask;
    OBWorkflowWS mObWorkflowWS;
    /**
     * Rebuilt on each successful execution-info response and handed to ChooseMetadataFragment.
     */
    private ArrayList<OBMetadata> obMetadataList;



    /**
     * Sets up in a fixed order: PDF library and directories first, then layout and views, then
     * titles before the pager adapter and tabs, and last the task id and button listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObWorkflowWS = new OBWorkflowWS();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Registers this screen with Navigation; onResume repeats the same call so the value holds
        // again after coming back from another screen.
        Navigation.setCurrentActivity(9);

        // Cleared on every creation so a new task never inherits a previous task's permission to
        // show the sign menu item.
        initPDFToSign = false;

        WFTaskActivityContext = this;
        // Initialises the Radaee PDF library with this context before the layout's PDF views, such
        // as the thumbnail view, are looked up.
        Global.Init(WFTaskActivityContext);
        downloadWfDirectory = Helper.getWfDownloadDirectory(this);

        downloadSignDirectory = Helper.getSignatureDownloadDirectory(this);

        // Both folders are created if missing, so later file paths built under them resolve.
        Helper.checkAndCreateDirectory(downloadWfDirectory);
        Helper.checkAndCreateDirectory(downloadSignDirectory);

        // Fixed file names in the signature folder. signDocument uses signature.png for sign_mode
        // 0 and user_sign.png for sign_mode 1, and in sign_mode 2 it uses user_sign.png, or
        // fast_sign.png when user_sign.png is absent.
        userSignPath = downloadSignDirectory + "/user_sign.png";
        fastSignPath = downloadSignDirectory + "/fast_sign.png";
        dragSignPath = downloadSignDirectory + "/signature.png";


        setContentView(R.layout.wftask_tabs_layout);
        Window window = getWindow();
        // Makes the status bar translucent so the statusBar ImageView, coloured by setupStateBar,
        // shows behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mStatusBar = (ImageView) findViewById(R.id.statusBar);
        tabsToolbar = (Toolbar) findViewById(R.id.toolbar);

        mThumbViewContainer = (RelativeLayout) findViewById(R.id.thumbViewContainer);
        m_thumb = (PDFThumbView) findViewById(R.id.thumbs);

        btnValide = (ButtonFlat) findViewById(R.id.btnValidate);
        btnRefuse = (ButtonFlat) findViewById(R.id.btnRefuse);
        guidebnt1 = findViewById(R.id.guidebnt1);
        guidebnt2 = findViewById(R.id.guidebnt2);
        mProgressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBar);
        guidebntAddSign = findViewById(R.id.guidebnt3);

        // getSupportActionBar returns this toolbar only after it is installed here, so the order
        // of these two calls matters.
        setSupportActionBar(tabsToolbar);
        tabsActionBar = getSupportActionBar();
        tabsActionBar.setDisplayHomeAsUpEnabled(true);
        tabsActionBar.setHomeButtonEnabled(true);
        tabsActionBar.setDisplayShowTitleEnabled(true);
        DMIApplications.setupStateBar(this, R.color.colorPrimaryDark, mStatusBar, null);

        // Localised tab titles, details first and preview second, replace the placeholders before
        // the adapter reads them.
        CharSequence tabsTitle[] = {getResources().getString(R.string.WF_SEGMENT_DETAIL), getResources().getString(R.string.WF_SEGMENT_VIEW)};
        setTitles(tabsTitle);


        tabsToolbar = (Toolbar) findViewById(R.id.toolbar);
        mViewContainer = (RelativeLayout) findViewById(R.id.contenairView);

        // The adapter takes the titles array when it is built, so setTitles has to run before this
        // line.
        adapter = new ViewPagerAdapter(WFTaskActivity.this, getSupportFragmentManager(), getTitles(), true);
        pager = (CustomViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // setupTabs uses the static tabs and pager fields, so both must be assigned first.
        setupTabs(WFTaskActivityContext);

        // With extras present, the IDTASK value is converted with toString, so any extra type is
        // accepted. With no extras, such as a relaunch without an intent payload, the id saved by
        // onStop in the private WFTASKACTIVITYIDTASK file is used.
        if (getIntent().getExtras() != null)
            mIdTask = getIntent().getExtras().get("IDTASK").toString();
        else {
            SharedPreferences settings = getSharedPreferences("WFTASKACTIVITYIDTASK", Context.MODE_PRIVATE);
            mIdTask = settings.getString("IDTASK", mIdTask);
        }

        // Validation hides the preview menu item, then sends status "DONE" with valid true.
        // displayPreviewMenuItem is the item cached by onPrepareOptionsMenu.
        btnValide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    displayPreviewMenuItem.setVisible(false);

                    // MethodNotDefinedException is only printed; the buttons and loader are left
                    // as they were.
                    validRejectTask(true, "DONE");
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }
            }
        });

        // Rejection sends status "REJECT" with valid false and, unlike validation, leaves the
        // preview menu item alone.
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    validRejectTask(false, "REJECT");
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Phones are locked to portrait every time the activity starts; tablets keep free rotation.
     * onConfigurationChanged applies the same lock after a rotation.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!DMIApplications.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Saves the task id on every stop, so that onCreate can restore it when the activity is
     * started without extras.
     */
    @Override
    protected void onStop() {
        super.onStop();

        SharedPreferences settings = getSharedPreferences("WFTASKACTIVITYIDTASK", Context.MODE_PRIVATE);
        settings.edit()
                .putString("IDTASK", mIdTask)
                .apply();
    }

    //---------------------------------------------------------------------------//

    public static void setupTabs(Context mContext) {

        // Tabs share the width evenly, use the workflow styling, and get a white indicator for
        // every position. The colour is looked up through the captured context each time it is
        // drawn.
        tabs.setDistributeEvenly(true);
        tabs.setIsWF(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return mContext.getResources()
                        .getColor(android.R.color.white);
            }

        });

        // The strip is bound to the pager first; then swiping between pages is switched off
        // through CustomViewPager, so pages change through the tabs.
        tabs.setViewPager(pager);
        pager.setPagingEnabled(false);
    }


    /**
     * Asks the legacy WorkflowTasks layer for the task by id, passing the details fragment's
     * static view and container so the response can be shown there. Any exception is replaced by a
     * WorkflowException that is thrown, caught and printed on the spot, so callers see no failure.
     */
    private static void init(Context mContext) {
        try {

            WorkflowTasks.getTaskByID(mContext, "GET_TASK_BY_ID", mProgressBar,
                    WFTaskDetailsFragment.WFTaskView,
                    WFTaskDetailsFragment.taskDetailsContainer);
        } catch (Exception ex) {
            try {
                throw new WorkflowException("Erreur de recuperation d'une tache depuis le serveur");
            } catch (WorkflowException we) {
                we.printStackTrace();
            }
        }

    }



    /**
     * Picks the flow from the app version. When Helper.compareVersions returns zero or more, for
     * example with the app at exactly 6.10.3, the newer OBWorkflowWS path runs; otherwise the
     * legacy check path runs.
     */
    private  void  validRejectTask(boolean valid,String status) throws CallWebService.MethodNotDefinedException {
        boolean newVersion ;
        if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.10.3")>= 0)
            newVersion = true;
        else
            newVersion = false;

        if (!newVersion){
            // The legacy path does nothing at all when Navigation holds no current task document.
            if (Navigation.getCurrentWFTaskDocument() != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // Every file in the workflow download folder is deleted before the check request
                // is sent, so the local copies are gone whatever the check returns.
                removeDocsAfterValidate();

                WFTaskDocument wfTaskDocument = Navigation.getCurrentWFTaskDocument();

                // 1- Récupération des paramètres de la tache
                String idTask = wfTaskDocument.getWfTask().getIdTask();
                String selectedocextension = wfTaskDocument.getWfTask().getDocument().getExtension();
                String signature = wfTaskDocument.getWfTask().getDocument().getSignature();
                String documentName = wfTaskDocument.getWfTask().getDocument().getName();
                boolean signable = wfTaskDocument.getWfTask().getSignable();
                // The document id arrives as a string and is parsed here, because idDocumentTask
                // is stored as an int and later read back with getInt by signDocument.
                int idSelectedDocument = Integer.valueOf(wfTaskDocument.getWfTask().getDocument().getIdDocument());
                // The favourite flag is stored as 1 or 0, not as a boolean.
                int i;
                if (wfTaskDocument.getWfTask().getDocument().getFavorite())
                    i = 1;
                else
                    i = 0;
                // 2- Enregistrement de la tache dans les preferences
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
                ed.putString("signatureTask",wfTaskDocument.getWfTask().getDocument().getSignature());
                ed.commit();

                // 3- Appel du Webservice de check de la tache
                WorkflowTasks.checkTask(this, "CHECK_TASK", mProgressBar, mViewContainer, valid, idTask);
            }


        }else{
            //----------------------------------mObTaskStatus------------------
            displayloader();
            OBTaskStatus mObTaskStatus = new OBTaskStatus(status);
            //----------------------------------mObTaskExecutionInfo-----------
            OBTaskExecutionInfoParams mObTaskExecutionInfo = new OBTaskExecutionInfoParams(null,(OBTaskCheck) null,mObTaskStatus);
            //----------------------------------ValideTask---------------------
            mObWorkflowWS.callExecutionInfo(this, Integer.valueOf(mIdTask),mObTaskExecutionInfo,status);

        }
    }


     /**
     * Traitement du résultat de l'appel Webservice de check de la tache
     *
     * @param result
     * @param valid
     * @throws WorkflowException
     */
    public static void handleCheckTask(Context mContext, String result, boolean valid) throws WorkflowException {
        // Everything inside runs under one catch, so a parse error, a null kind or a non-Activity
        // context all surface as a single WorkflowException that carries the cause.
        try {
            // Construction d'un objet Task à partir de la réponse JSON
            String tempo = result;

            // force la conversion uri -> uriTask
            tempo = tempo.replaceAll("\"uri\"", "\"uriTask\"").replaceAll("\"uriTaskTask\"", "\"uriTask\"");

            // Any result other than a WFTaskCheck2, including null, falls past the check below and
            // the method returns without doing anything.
            Object JSONObject = JSONMapper.makeCheckTask(tempo);

            if (JSONObject != null && JSONObject instanceof WFTaskCheck2) {
                WFTaskCheck2 wfTaskCheck = (WFTaskCheck2) JSONObject;
                if (wfTaskCheck != null) {
                    // enregistrement du check task dans une variable globale
                    Navigation.setCurrentWFTaskCheck(wfTaskCheck);

                    // The comment string passed to every actor screen is always empty here.
                    String comment_string = "";

                    //Cas où on peut repondre à la tache sans contrôle
                    if (wfTaskCheck != null && ((wfTaskCheck.getWfTaskCheck().getSelect() == null) || (wfTaskCheck.getWfTaskCheck().getSelect().size() == 0))) {
                        // 1er cas : validation directe de la tache
                        //----------------------------------------
                        WorkflowTasks.validateTask(mContext, "VALIDATE_TASK", mProgressBar,
                                mViewContainer, valid, wfTaskCheck.getWfTaskCheck().getIdTask());
                        //----------------------------------------
                    }
                    // Cas où on peut repondre à la tache après control du serveur
                    else if (wfTaskCheck != null && wfTaskCheck.getWfTaskCheck().getSelect() != null && wfTaskCheck.getWfTaskCheck().getSelect().size() == 1) {
                        //-------------------------------------------------------------------------------------------------
                        Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 2 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                        Debug.i(tempo);
                        //-------------------------------------------------------------------------------------------------
                        // 2eme cas : une seule personne à répondre à la tache
                        if (!DMIApplications.isTablet(mContext))
                            DMIApplications.replaceContentFragment((Activity) mContext, new ChooseActorFragment(wfTaskCheck.getWfTaskCheck().getSelect(), comment_string, valid, wfTaskCheck.getWfTaskCheck().getIdTask()), "");
                        else
                            DMIApplications.replaceContentFragment((Activity) mContext, new ChooseActorFragment(wfTaskCheck.getWfTaskCheck().getSelect(), comment_string, valid, wfTaskCheck.getWfTaskCheck().getIdTask()), "");
                    }
                    // Une seule personne à répondre à la tache parmi une liste
                    else if (wfTaskCheck != null && wfTaskCheck.getWfTaskCheck().getSelect() != null && wfTaskCheck.getWfTaskCheck().getKind().equalsIgnoreCase("ONE")) {
                        //------------------------------------------------------------------------------------------------------------
                        Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 3 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                        Debug.i(tempo);
                        //------------------------------------------------------------------------------------------------------------
                        // 3eme Cas : Une seule personne à répondre à la tache parmi une liste
                        if (!DMIApplications.isTablet(mContext))
                            DMIApplications.replaceContentFragment((Activity) mContext, new ChooseTaskActorFragment(wfTaskCheck.getWfTaskCheck().getSelect(), comment_string, valid, wfTaskCheck.getWfTaskCheck().getIdTask()), "");
                        else
                            DMIApplications.replaceContentFragment((Activity) mContext, new ChooseTaskActorFragment(wfTaskCheck.getWfTaskCheck().getSelect(), comment_string, valid, wfTaskCheck.getWfTaskCheck().getIdTask()), "");
                    }
                    // Cas où Plusieurs personnes à devoir répondre à la tache
                    else if (wfTaskCheck != null && wfTaskCheck.getWfTaskCheck().getSelect() != null && wfTaskCheck.getWfTaskCheck().getKind().equalsIgnoreCase("ALL")) {

                        if (!DMIApplications.isTablet(mContext))
                            DMIApplications.replaceContentFragment((Activity) mContext, new ChooseActorFragment(wfTaskCheck.getWfTaskCheck().getSelect(), comment_string, valid, wfTaskCheck.getWfTaskCheck().getIdTask()), "");
                        else
                            DMIApplications.replaceContentFragment((Activity) mContext, new ChooseActorFragment(wfTaskCheck.getWfTaskCheck().getSelect(), comment_string, valid, wfTaskCheck.getWfTaskCheck().getIdTask()), "");
                    }
                    // Autres cas non gérés
                    else {
                        //------------------------------------------------------------------------------
                        Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ Result After serialization :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                        Debug.i(tempo);
                        //------------------------------------------------------------------------------
                    }
                }
            }
        } catch (Exception ex) {
            // The original exception stays attached as the cause, so the stack trace still points
            // at the real failure.
            throw new WorkflowException("Erreur de verification de la tache", ex);
        }
    }


     /**
     * Traitement du résultat de l'appel Webservice de validation de la tache
     *
     * @param result
     * @throws WorkflowException
     */
    public static void handleValidateTask(Context mContext, String result) throws WorkflowException {
        // Signature du doc si cela est neccessaire
        signDocument(mContext);

        // 1- On marque la bd wf pour qu'il recharge après la validation
        AppDataManager mAppDataManager = new AppDataManager(mContext);
        // Marks the followed-task list for reloading, so the list reflects the validated task when
        // the user returns to it.
        mAppDataManager.setRefreshTasksToFollow(true);

        // 2- On renvoie l'utilisateur sur la liste de taches
        ((Activity) mContext).setResult(1);
        ((Activity) mContext).finish();

    }


     /**
     * Traitement de la signature du document
     *
     * @throws WorkflowException
     */
    public static void signDocument(Context mContext) throws WorkflowException {
        // Any failure while reading preferences, decrypting files or building the upload is
        // wrapped in a WorkflowException with its cause.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            String extension = prefs.getString("extensionTask", "");
            boolean signable = prefs.getBoolean("signableTask", false);
            boolean wasSigned = prefs.getBoolean("wasSignedTask", false);

            // Signing happens only when all three hold: the extension is "pdf" in any case, the
            // document is signable, and wasSignedTask is true. setFastSignature is one writer of
            // wasSignedTask. If any condition fails, the method does nothing.
            if (extension.equalsIgnoreCase("pdf") && signable && wasSigned) {

                //----------------------------------------------------------------------------
                // Partie récupération des données: getSignPath & getSignCoords
                String signPath = "", coords = "";

                // sign_mode defaults to 0 when absent. For 0 and 1 the coordinates come from the
                // stored signature rectangle. For 2 they come from the task's signature string.
                // Any other value leaves both signPath and coords as empty strings, and the upload
                // still starts.
                if (prefs.getInt("sign_mode", 0) == 0
                        || prefs.getInt("sign_mode", 0) == 1) {
                    if (prefs.getInt("sign_mode", 0) == 0)
                        signPath = dragSignPath;
                    else if (prefs.getInt("sign_mode", 0) == 1)
                        signPath = userSignPath;
                    // decrypte sign file
                    FileEnDecryptManager.doDecrypt(signPath);

                    // The file is tested after decryption. If it is missing, coords stays empty
                    // while the upload still starts with that path.
                    if (new File(signPath).exists()) {
                        //Récupération de donnée de signature
                        int signLeft = prefs.getInt("signCoords_Left", 1);
                        int signTop = prefs.getInt("signCoords_Top", 1);
                        int signRight = prefs.getInt("signCoords_Right", 1);
                        int signButtom = prefs.getInt("signCoords_Buttom", 1);
                        int docWidth = prefs.getInt("docWidth", 1);
                        int docHeight = prefs.getInt("docHeight", 1);


                        // Left and top are kept, and width and height are the absolute
                        // differences, followed by two fixed numbers. For example left 100, top
                        // 200, right 300 and bottom 260 give "100, 200, 200, 60, 595, 842". Each
                        // stored value defaults to 1 when absent.
                        coords = String.valueOf(signLeft) + ", " + String.valueOf(signTop) + ", " +
                                String.valueOf(Math.abs(signRight - signLeft)) + ", " +
                                String.valueOf(Math.abs(signButtom - signTop)) + ", " +
                                String.valueOf(595) + ", " + String.valueOf(842);
                    }
                } else if (prefs.getInt("sign_mode", 0) == 2) {
                    // user_sign.png si présent, sinon fast_sign.png
                    if (new File(userSignPath).exists())
                        signPath = userSignPath;
                    else
                        signPath = fastSignPath;
                    // decrypte sign file
                    FileEnDecryptManager.doDecrypt(signPath);
                    // Uses the task document's own signature string as the coordinates, so
                    // Navigation must still hold the current task document here.
                    coords = Navigation.getCurrentWFTaskDocument().getWfTask().getDocument().getSignature();
                }
                //-----------------------------------------------------------------------------
                int idSelectedDoc = prefs.getInt("idDocumentTask",0);

                // Builds the server address plus /ws/v2/document/<id>/mergeImage. The id defaults
                // to 0 when idDocumentTask was never stored.
                String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document/", String.valueOf(idSelectedDoc), "/mergeImage");
                // The page number comes from sign_getPageno and defaults to 1. The signature image
                // path, the coordinate string and the document id travel with the upload.
                new UploadFileTask(mContext, 59, signPath, coords, idSelectedDoc,prefs.getInt("sign_getPageno",1)).execute(url);
            }
        } catch (Exception ex) {
            throw new WorkflowException("Erreur de signature de document", ex);
        }
    }

    /**
     * Runs each time the menu is prepared. It caches the items in static fields for the button
     * listeners and always hides the preview item.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        signMenuItem = menu.findItem(R.id.wf_addsignature);
        userSignMenuItem = menu.findItem(R.id.wf_add_usersignature);
        displayPreviewMenuItem = menu.findItem(R.id.wf_viewPreview);
        displayPreviewMenuItem.setVisible(false);

        // Visible only under the three conditions that getSignMenuItemVisibility combines.
        signMenuItem.setVisible(getSignMenuItemVisibility());
        // The saved-signature item is hidden when neither the plain nor the encrypted user
        // signature file exists. Nothing here makes it visible again.
        if (!new File(userSignPath).exists() && !new File(downloadSignDirectory + "/user_sign_enc.png").exists())
            userSignMenuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wf_task_act_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch that sets sign_mode removes the key and then puts the new value, and commits
        // synchronously, so signDocument later reads the mode chosen here.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed = prefs.edit();

        // Handle item selection
        int itemId = item.getItemId();
        // Clearing the static preview path first means the next task opened does not start from
        // this task's file.
        if (itemId == android.R.id.home) {
            // Clean Nav Preview Path if exit
            if (WFTaskPreviewFragment.mPreviewFilePath != null)
                WFTaskPreviewFragment.mPreviewFilePath = null;

            onBackPressed();
        }
        // Affichage de la preview du document
        else if (itemId == R.id.wf_viewPreview) {
            // A one-second debounce shared by every instance through the static mLastClickTime.
            // For example, taps at 10 000 ms and 10 600 ms are 600 ms apart, so the second tap
            // returns false.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return false;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            WFTaskDocument wfTaskDocument = Navigation.getCurrentWFTaskDocument();
            if (wfTaskDocument != null) {
                String WFDocName = wfTaskDocument.getWfTask().getDocument().getName();
                String WFDocId = wfTaskDocument.getWfTask().getDocument().getIdDocument();
                String WFDocExtension = wfTaskDocument.getWfTask().getDocument().getExtension();
                String WFDocMD5 = wfTaskDocument.getWfTask().getDocument().getMd5();

                String download_directory = Helper.getAppDirectory(this) + "/wf_documents";
                // For a name normalised to "contract", id "42" and extension "pdf", this gives
                // wf_documents/contract_id42.pdf. The next line cuts at the last dot and appends
                // the suffix, giving contract_id42_forSign.pdf.
                String filePath = download_directory + "/" + Helper.getNormalizedString(WFDocName) + "_id" + WFDocId + "." + WFDocExtension;
                String filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";

                Helper.checkAndCreateDirectory(download_directory);

                // Set currentPreviewFilePath
                WFTaskPreviewFragment.mPreviewFilePath = filePathForSign;

                // Only "pdf", in any case, or an office extension opens anything; other types do
                // nothing. A DocumentInfosException from the office viewer is ignored.
                if (WFDocExtension.equalsIgnoreCase("pdf")) {
                    // The file is decrypted before the existence test, so only a decrypted file on
                    // disk is passed to the preview activity.
                    FileEnDecryptManager.doDecrypt(filePath);
                    File file = new File(filePath);
                    if (file != null && file.exists())
                        DMIApplications.StartPreviewActivity(this, filePath, WFDocMD5, false, true);
                } else if (Helper.isOffice(WFDocExtension)) {
                    try {
                        DMIApplications.filterActionViewList(this, filePath);
                    } catch (DocumentInfosException dIe) {
                    }
                }
            }

        } else if (itemId == R.id.wf_add_newsignature) {
            // sign_mode 0 selects the drawn signature. setSetupUserSignature(false) is set before
            // SignatureActivity starts.
            ed.remove("sign_mode");
            ed.putInt("sign_mode", 0);
            ed.commit();
            Navigation.setSetupUserSignature(false);
            Intent i = new Intent(this, SignatureActivity.class);
            startActivity(i);
        } else if (itemId == R.id.wf_add_usersignature) {
            // sign_mode 1 is committed before the existence test, so it stays set even when the
            // user is sent to create a signature first.
            ed.remove("sign_mode");
            ed.putInt("sign_mode", 1);
            ed.commit();
            // With no stored user signature, plain or encrypted, the user is sent to create one
            // and the menu event is consumed.
            if (!new File(userSignPath).exists() && !new File(downloadSignDirectory + "/user_sign_enc.png").exists()) {
                Navigation.setSetupUserSignature(false);
                Intent i2 = new Intent(this, SignatureActivity.class);
                startActivity(i2);
                return true;
            }
            String signPath = userSignPath;
            String mDocumentName = Helper.getNormalizedString(prefs.getString("WFDocName", ""));
            // This path comes from the WFDocName and WFDocId preferences, with id "1" when absent,
            // under the workflow download folder, and always ends in .pdf. It is not the path the
            // preview branch builds.
            String filePath = downloadWfDirectory + "/" + Helper.getNormalizedString(mDocumentName) + "_id" + prefs.getString("WFDocId", "1") + ".pdf";
            String filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";

            // CLEAR_TOP brings back an existing WFSetSignatureActivity, with the _forSign PDF and
            // the plain user signature path as extras.
            Intent intent = new Intent(this, WFSetSignatureActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("PDFPath", filePathForSign);
            intent.putExtra("SIGNPath", signPath);
            startActivity(intent);
        } else if (itemId == R.id.wf_add_fastsignature) {
            // In both outcomes sign_mode ends as 2. Without a stored user signature,
            // SignatureActivity is opened instead of stamping.
            if (!new File(userSignPath).exists() && !new File(downloadSignDirectory + "/user_sign_enc.png").exists()) {
                ed.remove("sign_mode");
                ed.putInt("sign_mode", 2);
                ed.commit();
                Navigation.setSetupUserSignature(false);
                Intent i3 = new Intent(this, SignatureActivity.class);
                startActivity(i3);
                return true;
            }
            ed.remove("sign_mode");
            ed.putInt("sign_mode", 2);
            ed.commit();
            // Stamps the saved user signature straight onto the open document at the task's
            // coordinates.
            setFastSignature(this, userSignPath);
        }
        // Every branch that does not return early also falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Pending downloads are cancelled before either exit path.
        DMIApplications.cancelDownloadRequests();

        // The framework FragmentManager is queried, so only framework fragments placed in
        // frame_container or right_container are seen.
        Fragment ContentFragment = getFragmentManager().findFragmentById(R.id.frame_container);
        Fragment mRightFragment = getFragmentManager().findFragmentById(R.id.right_container);

        // Backing out of any actor or metadata choice screen, in either container, starts this
        // task screen again instead of leaving it.
        if ((ContentFragment instanceof ChooseActorFragment) || ((ContentFragment instanceof ChooseTaskActorFragment)) ||
                ((mRightFragment instanceof ChooseActorFragment) || (mRightFragment instanceof ChooseTaskActorFragment)) ||
                ((ContentFragment instanceof ChooseMetadataFragment)) || (mRightFragment instanceof ChooseMetadataFragment)) {

            FileEnDecryptManager.checkIfWFDocsEncrypted();
            // retour depuis le choix des acteurs/métadonnées : on relance WFTaskActivity

            try {
                // The class name resolves to this same class. NEW_TASK with CLEAR_TASK clears the
                // existing task, so the relaunch starts a fresh screen with the same IDTASK. A
                // ClassNotFoundException is only printed.
                Intent intent = new Intent(this, Class.forName("com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("IDTASK", mIdTask);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            // sinon retour au menu principal
            FileEnDecryptManager.checkIfAllEncrypted();
            // Anywhere else, back finishes this screen and opens the main menu.
            finish();
            DMIApplications.startMainMenuActivity(this, 9);
        }

    }


    /**
     * Methode de signature rapide d'un fichier PDF
     *
     * @param context
     * @param mSignPath
     */
    public static void setFastSignature(Context context, String mSignPath) {
        // The document path is rebuilt from the WFDocName and WFDocId preferences, the same way
        // the saved-signature menu branch builds it.
        String downloadWfDirectory = Helper.getWfDownloadDirectory(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String mDocumentName = Helper.getNormalizedString(prefs.getString("WFDocName", ""));
        String filePath = downloadWfDirectory + "/" + Helper.getNormalizedString(mDocumentName) + "_id" + prefs.getString("WFDocId", "1") + ".pdf";
        String filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";
        String coords = Navigation.getCurrentWFTaskDocument().getWfTask().getDocument().getSignature();

        // The signature string is read as four integers separated by commas, with spaces removed.
        // For example "10, 20, 110, 70" splits to 10, 20, 110 and 70, which become the annotation
        // rectangle. Fewer than four parts, or a part that is not a whole number, throws, and
        // nothing here catches it.
        String[] parts = coords.replace(" ", "").split(",");

        SharedPreferences.Editor ed = prefs.edit();
        // wasSignedTask is committed before the stamp is drawn, so signDocument treats the
        // document as signed even if a later step here throws.
        ed.remove("wasSignedTask");
        ed.putBoolean("wasSignedTask", true);
        ed.commit();

        // Make sure the file is well decrypted to ensure its preview
        FileEnDecryptManager.doDecrypt(filePathForSign);
        // Set current preview file path
        WFTaskPreviewFragment.mPreviewFilePath = filePathForSign;
        // Indique un changement du doc
        Navigation.setRefreshWFPreviewFragment(true);


        // m_reader and PDFReader.m_doc must already be open. The stamp goes on the page the reader
        // currently shows.
        // decrypte sign file
        FileEnDecryptManager.doDecrypt(mSignPath);
        // Builds the signature bitmap from the decrypted image file.
        SignatureView mSignatureView = new SignatureView(context, mSignPath);
        // create a cache file
        PDFReader.m_doc.SetCache(Global.tmp_path + "/temp.dat");
        // get current page no
        int c_page = m_reader.getPageno();
        // get the page (parsing)
        Page page = PDFReader.m_doc.GetPage(c_page);
        // The page's objects are started before the annotation is added and the page is closed
        // after it, in that order.
        page.ObjsStart();
        // get the view of the page (render content)
        PDFVPage vpage = m_reader.m_view.vGetPage(c_page);
        // add annotation rect from the signature coordinates
        float rect[] = {
                Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]),
                Integer.parseInt(parts[3])
        };
        // The rectangle values are used exactly as parsed from the task's signature string.
        page.AddAnnotBitmap(mSignatureView.getBitmap(), true, rect);

        // sync
        m_reader.m_view.vRenderSync(vpage);
        // release bitmap
        mSignatureView.getBitmap().recycle();
        page.Close();
        // Writes the annotated document through the reader once the page has been closed.
        m_reader.PDFSave();
    }


    public static ActionBar getTabsActionBar() {
        return tabsActionBar;
    }

    public static void setTabsActionBar(ActionBar tabsActionBar) {
        WFTaskActivity.tabsActionBar = tabsActionBar;
    }

    public static Toolbar getTabsToolbar() {
        return tabsToolbar;
    }

    public static void setTabsToolbar(Toolbar tabsToolbar) {
        WFTaskActivity.tabsToolbar = tabsToolbar;
    }

    /**
     * Empties the whole workflow download folder. The legacy path calls it before the check
     * request, and the newer path when the response carries a task.
     */
    private void removeDocsAfterValidate() {
        // Supprimer tous les files dans le répertoire de téléchargement wf
        File downloadFolder = new File(downloadWfDirectory);
        FileUtils.clearFolder(downloadFolder);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the screen registration from onCreate. activityResumed here and activityPaused
        // in onPause must stay paired.
        Navigation.setCurrentActivity(9);
        DMIApplications.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DMIApplications.activityPaused();
    }


    /**
     * On phones the portrait lock is applied again one second after the change, through a Handler
     * on the main thread. On tablets the tutorial overlay is rebuilt for the new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!DMIApplications.isTablet(this)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }, 1000);
        } else {
            // Only a PDF preview that already shows an overlay is touched. The overlay is always
            // removed, and it is redrawn only when the sign item would be visible. Errors while
            // redrawing are printed.
            if (WFTaskPreviewFragment.docExtension != null && WFTaskPreviewFragment.docExtension.equalsIgnoreCase("pdf")) {

                if (WFTaskPreviewFragment.mTutorialHandler.getOverlay() != null) {
                    //Remove Overlay
                    WFTaskPreviewFragment.mTutorialHandler.cleanUp();
                    // redo Overlay
                    if (getSignMenuItemVisibility()) {

                        try {
                            WFTaskPreviewFragment.displayOverlay(this, guidebntAddSign);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    // ############################ RADAEE SAMPLE CODE SECTION LAYOUT ######################## //
    @Override
    public void onDestroy() {
        // finalize, only if the static fields still belong to this instance
        if (WFTaskActivityContext == this) {
            // Runs only while WFTaskActivityContext is this instance. A newer instance overwrites
            // that field, so destroying an older instance leaves the shared objects open. The
            // reader and document are closed but keep their references; the grid and thumbnails
            // are set to null.
            if (m_vFiles != null) {
                m_vFiles.close();
                m_vFiles = null;
            }
            if (m_thumb != null) {
                m_thumb.thumbClose();
                m_thumb = null;
            }
            if (m_reader != null) {
                m_reader.PDFClose();
            }
            if (m_doc != null) {
                m_doc.Close();
            }
        }

        // Only asks the VM to collect after the native PDF objects are released.
        System.gc();

        super.onDestroy();
    }

    /**
     * Flips m_set and switches the reader's selection mode. OnSelectEnd calls it after the OK
     * button is pressed.
     */
    private void onSelect() {
        // set select mode
        m_set = !m_set;
        m_reader.PDFSetSelect();
    }


    /**
     * Thumbnail taps move the reader, and reader page changes move the thumbnails, which keeps the
     * two views on the same page.
     */
    @Override
    public void OnPageClicked(int pageno) {
        // reader click on thumb
        m_reader.PDFGotoPage(pageno);
    }

    @Override
    public void OnPageChanged(int pageno) {
        // reader view page changed
        m_thumb.thumbGotoPage(pageno);
    }

    /**
     * Annotation taps and the reader's requests to open scripts, links, movies, sounds,
     * attachments and 3D content are ignored.
     */
    @Override
    public void OnAnnotClicked(PDFVPage vpage, Page.Annotation annot) {
    }

    @Override
    public void OnOpenJS(String js) {
    }

    @Override
    public void OnOpenURI(String uri) {
    }

    @Override
    public void OnOpenMovie(String path) {
    }

    @Override
    public void OnOpenSound(int paras[], String path) {
    }

    @Override
    public void OnOpenAttachment(String path) {
    }

    @Override
    public void OnOpen3D(String path) {
    }

    @Override
    public void OnSelectEnd(String text) {
        // text selection ended
        LinearLayout layout1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dlg_text, null);
        // The radio group and the selected text are final so the OK listener can read them after
        // the dialog is shown.
        final RadioGroup rad_group = (RadioGroup) layout1.findViewById(R.id.rad_group);
        final String sel_text = text;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @SuppressLint({"NewApi", "NewApi"})
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing copy only shows a toast and never writes to the clipboard. Markup needs
                // a document the reader can save; otherwise a toast explains that nothing was
                // done.
                if (rad_group.getCheckedRadioButtonId() == R.id.rad_copy)
                    Toast.makeText(WFTaskActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
                else if (m_reader.PDFCanSave()) {
                    boolean ret = false;
                    if (rad_group.getCheckedRadioButtonId() == R.id.rad_copy) {
                        Toast.makeText(WFTaskActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Radaee", sel_text);
                        clipboard.setPrimaryClip(clip);
                    } else if (rad_group.getCheckedRadioButtonId() == R.id.rad_highlight)
                        ret = m_reader.PDFSetSelMarkup(0);    //highlight
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_underline)
                        ret = m_reader.PDFSetSelMarkup(1);    //underline
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_strikeout)
                        ret = m_reader.PDFSetSelMarkup(2);    //strikeout
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_squiggly)
                        ret = m_reader.PDFSetSelMarkup(4); //squiggly
                    if (!ret) Toast.makeText(WFTaskActivity.this, "add annotation failed!", Toast.LENGTH_SHORT).show();
                } else Toast.makeText(WFTaskActivity.this, "can't write or encrypted!", Toast.LENGTH_SHORT).show();
                // After OK the selection mode is switched back. Cancel only dismisses the dialog
                // and leaves the reader in selection mode.
                onSelect();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setTitle("Process selected text");
        // Not cancellable, so only OK or Cancel closes the dialog.
        builder.setCancelable(false);
        builder.setView(layout1);
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Keeps the thumbnail of an edited page matching the reader.
     */
    @Override
    public void OnPageModified(int pageno) {
        // page has modified, and thumb view should be updated.
        m_thumb.thumbUpdatePage(pageno);
    }

    @Override
    public void OnZoomStart() {
    }

    @Override
    public void OnZoomEnd() {
    }


    /**
     * Static and built on the application context, so it can be called without an activity. The
     * extension must be "pdf" in any case, WFDocIsSignable counts as true when absent, and
     * initPDFToSign must be set.
     */
    public static boolean getSignMenuItemVisibility() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DMIApplications.getAppContext());
        return ((prefs.getString("WFDocExtension", "")).equalsIgnoreCase("pdf") &&
                (prefs.getBoolean("WFDocIsSignable", true)) && initPDFToSign);
    }

    //-----------------------------------------------------------------------------------------------//


    public CharSequence[] getTitles() {
        return Titles;
    }

    public void setTitles(CharSequence[] titles) {
        this.Titles = titles;
    }

    /**
     * Last preview tap time, shared by all instances, used for the one-second debounce.
     */
    static long mLastClickTime = 0;

    /**
     * The response falls into one of three cases. Required user actions open the metadata screen.
     * No check at all signs and closes the task. A check opens actor selection. dismissloader runs
     * first, so the buttons are active again before any next screen appears.
     */
    @Override
    public void PostTaskExecutionInfoSuccessful(String result, String status) {
        if (this != null) {


                System.out.println("Success : " + result);
                dismissloader();

                // ArrayAdapterFactory is registered so the response's array fields are read
                // through it when the JSON is parsed.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapterFactory(new ArrayAdapterFactory())
                        .create();

                OBTaskExecutionInfo obTaskExecutionInfo = gson.fromJson(result, OBTaskExecutionInfo.class);
            // The list is created once, before the loop over actions. For example, with two
            // METADATA_INPUT actions the second fragment receives the metadata of both.
            obMetadataList = new ArrayList<>();

                OBTaskActionInfo obTaskActionInfo = obTaskExecutionInfo.getTaskActionInfo();
                OBTaskCheck obTaskCheck = obTaskExecutionInfo.getTaskCheck();

                if (obTaskActionInfo != null) {
                    obTaskExecutionInfo.getTask().getIdTask();

                    // Each action gets its own outcome inside the loop: a metadata fragment for
                    // METADATA_INPUT, and an unsupported-action popup for any other type.
                    int size = obTaskExecutionInfo.getTaskActionInfo().getUserAction().size();

                    for (int i = 0; i < size; i++) {
                        if (obTaskActionInfo.getUserAction().get(i).getType().equals("METADATA_INPUT")) {

                            int size_m = obTaskActionInfo.getUserAction().get(i).getMetadatas().size();
                            for (int j = 0; j < size_m; j++) {
                                // Metadata of type "object" is skipped together with its items.
                                // For any other metadata, its non-object items are added first and
                                // the metadata itself last. For example, A (text) with items B
                                // (text) and C (object) adds B, then A.
                                if (!obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getType().equals("object")) {

                                    OBMetadata obMetadata = new OBMetadata();
                                    obMetadata.setId(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getId());
                                    obMetadata.setName(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getName());
                                    obMetadata.setType(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getType());
                                    obMetadata.setMandatory(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getMandatory());
                                    obMetadata.setValue(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getValue());
                                    obMetadata.setList(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getList());
                                    if (obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems() != null) {
                                        for (int z = 0; z < obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().size(); z++) {
                                            OBMetadata obMetadata2 = new OBMetadata();
                                            obMetadata2.setId(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getId());
                                            obMetadata2.setName(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getName());
                                            obMetadata2.setType(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getType());
                                            obMetadata2.setMandatory(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getMandatory());
                                            obMetadata2.setValue(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getValue());
                                            obMetadata2.setList(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getList());

                                            if (!obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getType().equals("object"))
                                                obMetadataList.add(obMetadata2);

                                        }
                                    }
                                    obMetadataList.add(obMetadata);
                                }

                            }


                            // The choice screen gets the flat list, the action info, the check,
                            // the numeric task id and the original status.
                            DMIApplications.replaceContentFragment(this, ChooseMetadataFragment.newInstance(obMetadataList, obTaskActionInfo, obTaskCheck, Integer.valueOf(mIdTask), status), "");

                        } else {
                            Helper.showPopupInformations(this, getResources().getString(R.string.TASK_ACTION_UNSUPPORTED_HELPER));
                        }
                    }

                } else {

                    // Neither action info nor check: the task can be answered directly, so its
                    // document fields are saved under the same preference keys as the legacy path
                    // before signing.
                    if (obTaskCheck == null) {
                        if (obTaskExecutionInfo.getTask() != null) {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                            removeDocsAfterValidate();


                            String idTask = String.valueOf(obTaskExecutionInfo.getTask().getIdTask());
                            String selectedocextension = obTaskExecutionInfo.getTask().getDocument().getExtension();
                            String signature = obTaskExecutionInfo.getTask().getDocument().getSignature();
                            String documentName = obTaskExecutionInfo.getTask().getDocument().getName();
                            boolean signable = obTaskExecutionInfo.getTask().getDocument().isSignable();

                            int idSelectedDocument = Integer.valueOf(obTaskExecutionInfo.getTask().getDocument().getIdDocument());
                            int i;
                            if (obTaskExecutionInfo.getTask().getDocument().isFavorite())
                                i = 1;
                            else
                                i = 0;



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
                            ed.putString("signatureTask",obTaskExecutionInfo.getTask().getDocument().getSignature());
                            // Committed synchronously because signDocument, called just below,
                            // reads these keys.
                            ed.commit();

                        }

                        // If signing fails, the user is alerted and the activity stays open.
                        try {
                            // Signing, refreshing the followed-task list, setting result 1 and
                            // finishing run in that order. A signing failure shows the internal
                            // error alert and leaves the screen open.
                            signDocument(this);
                            // On marque la bd wf pour qu'il recharge après la validation
                            AppDataManager mAppDataManager = new AppDataManager(this);
                            mAppDataManager.setRefreshTasksToFollow(true);
                            setResult(1);
                            finish();
                        } catch (WorkflowException e) {
                            e.printStackTrace();
                            Helper.showAlertDialog(this, getString(R.string.ERROR_INTERNAL_ERROR));
                        }

                    } else {
                        String comment_string = "";

                        // Same branch order as the legacy handler: one candidate opens
                        // ChooseActorFragment, then kind "ONE", then "ALL". Unlike the legacy
                        // handler, a null select list matches no branch and the screen simply
                        // stays. The valid flag is always true; the status argument carries "DONE"
                        // or "REJECT".
                        if (obTaskCheck.getSelect() != null && obTaskCheck.getSelect().size() == 1) {
                            //-------------------------------------------------------------------------------------------------
                            Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 2 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                            //------------------------------------------------------------------------------------------------------
                            DMIApplications.replaceContentFragment(this, ChooseActorFragment.newInstance(obTaskCheck.getSelect(), comment_string, true, obTaskCheck.getIdTask(), obTaskCheck, status), "");
                        } else if (obTaskCheck.getSelect() != null && obTaskCheck.getKind().equalsIgnoreCase("ONE")) {
                            //-------------------------------------------------------------------------------------------------
                            Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 3 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                            //------------------------------------------------------------------------------------------------------
                            // 3eme Cas : Une seule personne à répondre à la tache parmi une liste == ONE (not all)
                            DMIApplications.replaceContentFragment(this, ChooseTaskActorFragment.newInstance(obTaskCheck.getSelect(), comment_string, true, obTaskCheck.getIdTask(), obTaskCheck, status), "");
                        } else if (obTaskCheck.getSelect() != null && obTaskCheck.getKind().equalsIgnoreCase("ALL")) {
                            DMIApplications.replaceContentFragment(this, ChooseActorFragment.newInstance(obTaskCheck.getSelect(), comment_string, true, obTaskCheck.getIdTask(), obTaskCheck, status), "");
                        }

                    }
                }
            }
        }


    @Override
    public void PostTaskExecutionInfoFailedWithError(int statutcode) {
        // Maps HTTP codes to messages: 403 access denied, 400 invalid parameter, 401 bad
        // credentials. Every other code, including 404, 429 and 500, shows the internal error
        // message. Comparing String.valueOf(code) behaves the same as comparing the int.
        if (this != null) {
            dismissloader();
            String msg;
            if (String.valueOf(statutcode).equals("403"))
                msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            else if (String.valueOf(statutcode).equals("400")) msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            else if (String.valueOf(statutcode).equals("401")) msg = getString(R.string.ERROR_BAD_CREDENTIALS);
            else if (String.valueOf(statutcode).equals("404") || String.valueOf(statutcode).equals("429") || String.valueOf(statutcode).equals("500"))
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            else msg = getString(R.string.ERROR_INTERNAL_ERROR);
            Helper.showAlertDialog(this, msg);

        }
    }

    @Override
    public void PostTaskExecutionInfoFailedWithErrorNetwork(String error) {
        if (this != null) {
            dismissloader();
            // The network error text is shown to the user exactly as received.
            Helper.showAlertDialog(this, error);
        }
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void validateTaskExecutionInfoSuccessful(String result) {
        // Same ending as a direct answer: sign, refresh the followed-task list, return result 1
        // and finish. If signing fails, the error is only printed and the screen stays open with
        // no alert.
        if (this != null) {
            dismissloader();
            try {
                this.signDocument(this);
                AppDataManager mAppDataManager = new AppDataManager(this);
                mAppDataManager.setRefreshTasksToFollow(true);
                setResult(1);
                finish();
            } catch (WorkflowException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void validateTaskExecutionInfoFailedWithError(int statutcode) {
        // Same code-to-message mapping as the post failure handler, shown directly in each branch.
        if (this != null) {
            dismissloader();
            if (String.valueOf(statutcode).equals("403"))
                Helper.showAlertDialog(this, getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT));
            else if (String.valueOf(statutcode).equals("400")) Helper.showAlertDialog(this, getString(R.string.ERROR_INVALID_REQUEST_PARAMETER));
            else if (String.valueOf(statutcode).equals("401")) Helper.showAlertDialog(this, getString(R.string.ERROR_BAD_CREDENTIALS));
            else if (String.valueOf(statutcode).equals("404") || String.valueOf(statutcode).equals("429")|| String.valueOf(statutcode).equals("500")) Helper.showAlertDialog(this, getString(R.string.ERROR_INTERNAL_ERROR));
            else Helper.showAlertDialog(this,getString(R.string.ERROR_INTERNAL_ERROR) );
        }

    }

    @Override
    public void validateTaskExecutionInfoFailedWithErrorNetwork(String error) {
        if (this != null) {
            dismissloader();
            // Unlike the post network failure, the received error text is not shown; a generic
            // internal error message is shown instead.
            Helper.showAlertDialog(this, getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    /**
     * The buttons are disabled as well as faded, so a second tap cannot send another request while
     * one is running. The visibility checks avoid setting a state the view already has.
     */
    private void displayloader() {
        btnValide.setEnabled(false);
        btnValide.setAlpha((float) 0.7);
        btnRefuse.setEnabled(false);
        btnRefuse.setAlpha((float) 0.7);
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
            mProgressBar.setVisibility(View.VISIBLE);
        if (mViewContainer != null && mViewContainer.getVisibility() != View.GONE)
            mViewContainer.setVisibility(View.GONE);
    }

    /**
     * Reverses displayloader exactly: full alpha, buttons enabled, spinner gone and content shown.
     * Every delegate callback calls it before going on.
     */
    private void dismissloader() {
        btnValide.setEnabled(true);
        btnValide.setAlpha((float) 1);
        btnRefuse.setEnabled(true);
        btnRefuse.setAlpha((float) 1);
        if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
            mProgressBar.setVisibility(View.GONE);
        if (mViewContainer != null && mViewContainer.getVisibility() != View.VISIBLE)
            mViewContainer.setVisibility(View.VISIBLE);
    }


}
