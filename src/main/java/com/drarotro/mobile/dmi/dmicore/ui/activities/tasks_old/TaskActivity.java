/*
 * Shows one workflow task in a two-tab pager (detail and view) and lets the user validate or
 * reject it, while also serving as the listener for an embedded PDF reader and its thumbnail
 * strip. On create and on every resume, init takes the task selected in Navigation and asks
 * TasksRequests to load it by ID into the details fragment's container. The validate and refuse
 * buttons send a JSON payload built from the task stored through setTask, and
 * handleValidateRejectTask closes the screen once the server reply is accepted. Most views and
 * state sit in public static fields, so code outside the activity can reach them through the
 * getters, setters and setEnableActionsBtns. Reader page changes, thumbnail clicks and page edits
 * are relayed between the two PDF widgets to keep them in step.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.tasks_old;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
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

import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.tabs.SlidingTabLayout;
import com.drarotro.mobile.dmi.dmicore.components.tabs.ViewPagerAdapter;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.tasks.TasksRequests;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks.Task;
import com.drarotro.mobile.dmi.dmicore.exceptions.TaskException;
import com.drarotro.mobile.dmi.dmicore.models.tasks.TaskModel;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old.TaskDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.CustomViewPager;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;
import com.drarotro.mobile.dmi.dmicore.views.OBProgressView;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.util.PDFGridView;
import com.radaee.util.PDFThumbView;
import com.radaee.view.PDFVPage;
import com.radaee.view.PDFViewThumb;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TaskActivity extends BaseActivity implements PDFViewThumb.PDFThumbListener, PDFReader.PDFReaderListener {

    /**
     * Static so that outside code can reach the toolbars, buttons, pager and PDF widgets; each
     * onCreate overwrites them, so they always refer to the most recently created instance.
     */
    public static ActionBar tabsActionBar;
    public static Toolbar tabsToolbar;
    public static RelativeLayout mThumbViewContainer;
    public static Toolbar mToolbar;
    /**
     * Task used for the validate/reject payload; it is filled only through setTask, and while it
     * is null both action buttons do nothing.
     */
    private static Task mTask;
    public static ActionBar mActionBar;
    public static OBProgressView mOBProgressView;
    public static MenuItem displayPreviewMenuItem;
    private static View mViewContainer;
    /**
     * Task selected in Navigation, reloaded by every init call; its task ID drives the load
     * request and its document drives the preview file path.
     */
    private static TaskModel taskModel;
    public static ProgressBarCircularIndeterminate mProgressBar;
    private static SlidingTabLayout tabs;
    public static CustomViewPager pager;
    ViewPagerAdapter adapter;
    public static ButtonFlat btnValide;
    public static ButtonFlat btnRefuse;
    private static PDFGridView m_vFiles = null;
    public static PDFReader m_reader = null;
    public static PDFThumbView m_thumb = null;
    public static ImageView mStatusBar;
    /**
     * Flipped by onSelect each time the reader's selection mode is toggled.
     */
    private boolean m_set = false;
    /**
     * Closed in onDestroy when non-null.
     */
    public static Document m_doc = null;

    private static final String TAG = TaskActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait, while tablets keep free rotation.
        if (!DMIApplications.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Registers this screen with Navigation; onResume sets the same value again after
        // returning from another screen.
        Navigation.setCurrentActivity(9);
        // Initialises the Radaee PDF library before the layout, which contains a PDFThumbView, is
        // inflated.
        Global.Init(this);

        setContentView(R.layout.task_tabs_layout);

        Window window = getWindow();
        // The status bar is made translucent, and the statusBar image view painted by
        // setupStateBar below shows through in its place.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mStatusBar = (ImageView) findViewById(R.id.statusBar);
        tabsToolbar = (Toolbar) findViewById(R.id.toolbar);

        mThumbViewContainer = (RelativeLayout) findViewById(R.id.thumbViewContainer);
        m_thumb = (PDFThumbView) findViewById(R.id.thumbs);
        btnValide = (ButtonFlat) findViewById(R.id.btnValidate);
        btnRefuse = (ButtonFlat) findViewById(R.id.btnRefuse);
        mProgressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progressBar);
        mViewContainer = findViewById(R.id.contenairView);

        //setup the tabsToolbar
        setSupportActionBar(tabsToolbar);
        // Only returns the toolbar-backed action bar because setSupportActionBar ran on the line
        // above; swapping the order yields a null action bar and a crash on the next line.
        tabsActionBar = getSupportActionBar();

        tabsActionBar.setDisplayHomeAsUpEnabled(true);
        tabsActionBar.setHomeButtonEnabled(true);
        tabsActionBar.setDisplayShowTitleEnabled(true);

        DMIApplications.setupStateBar(TaskActivity.this, R.color.colorPrimaryDark, mStatusBar, null);

        // Titles must be set before the adapter is built, because the adapter reads getTitles();
        // built earlier, the tabs would show the two empty placeholder titles.
        CharSequence[] tabsTitle = {getResources().getString(R.string.WF_SEGMENT_DETAIL), getResources().getString(R.string.WF_SEGMENT_VIEW)};
        setTitles(tabsTitle);

        tabsToolbar = (Toolbar) findViewById(R.id.toolbar);
        mViewContainer = (RelativeLayout) findViewById(R.id.contenairView);

        adapter = new ViewPagerAdapter(this, getSupportFragmentManager(), getTitles(), false);

        pager = (CustomViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // setupTabs reads the static tabs and pager fields, so both must be assigned before this
        // call.
        setupTabs(this);
        tabs.setViewPager(pager);

        btnValide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A MethodNotDefinedException is only printed, so the user gets no feedback
                    // when the request cannot be sent.
                    setValidateRejectAction(TaskActivity.this, true);
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }
            }
        });

        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    setValidateRejectAction(TaskActivity.this, false);
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }
            }
        });

        // Starts the first task load; onResume runs straight after onCreate and calls init again,
        // so a fresh start issues the request twice.
        init(this);
        initOBProgressView();
    }

    private void initOBProgressView() {
        mOBProgressView = (OBProgressView) findViewById(R.id.id_progress_view);
        mOBProgressView.initProgressView(OBProgressView.OBProgressViewStyle.OB_POPUP_VIEW_STYLE_INDETERMINATE);
    }

    /**
     * Any exception here, such as a NullPointerException when Navigation holds no selected task,
     * is caught; a TaskException is then created, thrown and caught at once only to print its
     * stack trace, so callers never see a failure.
     */
    private static void init(Context mContext) {
        try {
            setTaskModel(Navigation.getSelectedTask());
            TasksRequests.getTaskByID(mContext, "GET_TASK_BY_ID", mProgressBar, null, TaskDetailsFragment.taskDetailsContainer, getTaskModel().getTask().getIdTask());
        } catch (Exception e) {
            try {
                throw new TaskException("Erreur de recuperation d'une teche depuis le serveur");
            } catch (TaskException e1) {
                e1.printStackTrace();
            }
        }
    }

    public static void setupTabs(final Context mContext) {
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabsToolbar Space Evenly in availabsle width
        tabs.setIsWF(false);
        // Setting the Color of the SlidingTabsLayout's Tabs indicator. By default, the indicator is in the same color as the primary color of the app.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The indicator is white for every tab, whatever the position.
                return mContext.getResources().getColor(android.R.color.white);
            }
        });

        tabs.setViewPager(pager);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hidden on every menu preparation; the item is also kept in a static field, but any
        // visibility set elsewhere is reset the next time the menu is prepared.
        displayPreviewMenuItem = menu.findItem(R.id.task_viewPreview);
        displayPreviewMenuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.task_act_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // Handle action bar item clicks here.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) // The arrow back action button
        {
            onBackPressed();

        } else if (itemId == R.id.task_viewPreview) {
            // The preview file is expected at <app dir>/wf_documents/<normalized
            // name>_id<idDocument>.<extension>; for idDocument 42 and extension pdf the name ends
            // in _id42.pdf.
            String download_directory = Helper.getAppDirectory(this) + "/wf_documents";
            String filePath = download_directory + "/"
                    + Helper.getNormalizedString(taskModel.getTask().getDocument().getName())
                    + "_id" + taskModel.getTask().getDocument().getIdDocument()
                    + "." + taskModel.getTask().getDocument().getExtension();
            Helper.checkAndCreateDirectory(download_directory);
            // The file is decrypted in place before the existence check; if the file is not there
            // after that, the menu action silently does nothing.
            FileEnDecryptManager.doDecrypt(filePath);
            final File file = new File(filePath);
            if (file != null && file.exists()) {
                DMIApplications.StartPreviewActivity(this, filePath, taskModel.getTask().getDocument().getMd5(), false, true);
            }

        }

        // Both the home and preview branches still fall through to the superclass handler.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Pending downloads are cancelled before the activity finishes.
        DMIApplications.cancelDownloadRequests();
        finish();
    }

    public static ActionBar getTabsActionBar() {
        return tabsActionBar;
    }

    public static void setTabsActionBar(ActionBar tabsActionBar) {
        TaskActivity.tabsActionBar = tabsActionBar;
    }

    public static Toolbar getTabsToolbar() {
        return tabsToolbar;
    }

    public static void setTabsToolbar(Toolbar tabsToolbar) {
        TaskActivity.tabsToolbar = tabsToolbar;
    }

    private void removeDocsAfterValidate() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Navigation.setCurrentActivity(9);
        DMIApplications.activityResumed();
        // Reloads the task on every resume, so returning to this screen refreshes it from the
        // server.
        init(TaskActivity.this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        DMIApplications.activityPaused();
    }

    @Override
    public void onConfigurationChanged(
            Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Releases the PDF widgets in order: file grid, thumbnails, reader, then document; the grid
     * and thumbnail fields are cleared, while m_reader and m_doc keep their references after
     * closing.
     */
    @Override
    public void onDestroy() {
        // close file grid widget reference.
        if (m_vFiles != null) {
            m_vFiles.close();
            m_vFiles = null;
        }

        // close thumb widget reference.
        if (m_thumb != null) {
            m_thumb.thumbClose();
            m_thumb = null;
        }

        // close reader widget reference.
        if (m_reader != null) {
            m_reader.PDFClose();
        }

        // close document reference.
        if (m_doc != null) {
            m_doc.Close();
        }

        System.gc();
        super.onDestroy();
    }

    /**
     * Toggles the reader's text-selection mode and the m_set flag together; it is called after the
     * selected-text dialog is confirmed.
     */
    private void onSelect() {
        m_set = !m_set;
        m_reader.PDFSetSelect();
    }

    @Override
    public void OnPageClicked(int pageno) {
        // A tapped thumbnail moves the reader to that page.
        m_reader.PDFGotoPage(pageno);
    }

    @Override
    public void OnPageChanged(int pageno) {
        // A page change in the reader scrolls the thumbnail strip to match, the reverse of
        // OnPageClicked.
        m_thumb.thumbGotoPage(pageno);
    }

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
    public void OnOpenSound(int[] paras, String path) {

    }

    @Override
    public void OnOpenAttachment(String path) {

    }

    @Override
    public void OnOpen3D(String path) {

    }

    /**
     * Asks the user what to do with the text just selected in the reader, offering copy or one of
     * four markup types, then leaves selection mode once OK is pressed.
     */
    @Override
    public void OnSelectEnd(final String text) {
        LinearLayout layout = (LinearLayout
                ) LayoutInflater.from(this).inflate(R.layout.dlg_text, null);
        final RadioGroup rad_group = (RadioGroup) layout.findViewById(R.id.rad_group);
        final String sel_text = text;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The copy choice is handled first and only shows a toast with the text; every
                // other choice requires the document to be writable.
                if (rad_group.getCheckedRadioButtonId() == R.id.rad_copy) {
                    Toast.makeText(TaskActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
                }
                else if (m_reader.PDFCanSave()) {
                    boolean ret = false;

                    if (rad_group.getCheckedRadioButtonId() == R.id.rad_copy) {
                        Toast.makeText(TaskActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
                        ClipboardManager clipboard = (ClipboardManager)
                                getSystemService(Context.CLIPBOARD_SERVICE);

                        ClipData clip = ClipData.newPlainText("Radaee", sel_text);
                        clipboard.setPrimaryClip(clip);
                    }
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_highlight) {
                        // Each radio choice passes its own markup code: highlight 0, underline 1,
                        // strikeout 2, squiggly 4.
                        ret = m_reader.PDFSetSelMarkup(0);
                    }
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_underline) {
                        ret = m_reader.PDFSetSelMarkup(1);
                    }
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_strikeout) {
                        ret = m_reader.PDFSetSelMarkup(2);
                    }
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_squiggly) {
                        ret = m_reader.PDFSetSelMarkup(4);
                    }

                    // ret stays false when no markup radio button is checked, so confirming with
                    // nothing chosen also reports a failure.
                    if (!ret) {
                        Toast.makeText(TaskActivity.this, "add annotation failed!", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(TaskActivity.this, "can't write or encrypted!", Toast.LENGTH_SHORT).show();
                }
                // Runs after every OK outcome, including failures; Cancel only dismisses, leaving
                // selection mode on.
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
        // Back and outside taps cannot close the dialog, so the user must pick OK or Cancel.
        builder.setCancelable(false);
        builder.setView(layout);
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    @Override
    public void OnPageModified(int pageno) {
        // Redraws the thumbnail of a page the reader has just edited.
        m_thumb.thumbUpdatePage(pageno);
    }

    @Override
    public void OnZoomStart() {

    }

    @Override
    public void OnZoomEnd() {

    }

    public static TaskModel getTaskModel() {
        return taskModel;
    }

    public static void setTaskModel(TaskModel taskModel) {
        TaskActivity.taskModel = taskModel;
    }

    public static Task getTask() {
        return mTask;
    }

    public static void setTask(Task task) {
        mTask = task;
    }

    /**
     * Titles of the sliding tabs.
     */
    CharSequence[] Titles = {"", ""};
    int Numboftabs = 2;

    /**
     * Holds two empty titles until onCreate replaces them through setTitles.
     */
    public CharSequence[] getTitles() {
        return Titles;
    }

    public void setTitles(CharSequence[] titles) {
        Titles = titles;
    }

    /**
     * mValidate true sends status DONE, false sends REJECT; a JSONException while building the
     * payload is printed and no request is made.
     */
    private void setValidateRejectAction(final Context mContext, boolean mValidate) throws CallWebService.MethodNotDefinedException {
        if (TaskActivity.getTask() != null) {
            try {
                JSONObject mJSONObject = getValidateTaskJsonObject(TaskActivity.getTask(), mValidate);
                // The request is tagged VALIDATE_TASK for both outcomes and shows mOBProgressView
                // while it runs, so initOBProgressView must have run first.
                TasksRequests.validateRejectTask(mContext, "VALIDATE_TASK", mOBProgressView, mJSONObject, TaskActivity.getTask().getIdTask());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the validate/reject payload. assignedUser, taxonomy and executingUser are sent as
     * empty objects. A null date or name is sent as JSON null.
     */
    private JSONObject getValidateTaskJsonObject(Task mTask, boolean mValidate) throws JSONException {
        JSONObject object = new JSONObject();

        object.put("idTask", mTask.getIdTask());
        object.put("actors", getActorsArray(mTask));
        object.put("assignedUser", new JSONObject());
        object.put("taxonomy", new JSONObject());
        object.put("taskGroup", mTask.getTaskGroup());
        object.put("taskGroupStrategy", mTask.getTaskGroupStrategy());
        if (mValidate)
            object.put("status", "DONE");
        else
            object.put("status", "REJECT");
        object.put("beginDate", mTask.getBeginDate() != null ? mTask.getBeginDate().toString() : JSONObject.NULL);
        object.put("expireOn", mTask.getExpireOn() != null ? mTask.getExpireOn().toString() : JSONObject.NULL);
        object.put("executeDate", mTask.getExecuteDate() != null ? mTask.getExecuteDate().toString() : JSONObject.NULL);
        object.put("executingUser", new JSONObject());
        object.put("document", getDocumentObject(mTask));
        object.put("name", mTask.getName() != null ? mTask.getName().toString() : JSONObject.NULL);

        Log.d("Log_task_", "getValidateTaskJsonObject = " + object.toString());

        return object;
    }

    /**
     * Each actor is added as its toString() value; a null or empty actor list yields an empty
     * array, and two actors yield a two-element array of strings.
     */
    private JSONArray getActorsArray(Task mTask) throws JSONException {
        JSONArray array = new JSONArray();
        if (mTask.getActors() != null && mTask.getActors().size() > 0) {
            for (int i = 0; i < mTask.getActors().size(); i++) {
                array.put(mTask.getActors().get(i).toString());
            }
        }

        return array;
    }

    /**
     * The document object carries only the ID, for example {"idDocument":42}; the task must have a
     * non-null document or this throws a NullPointerException.
     */
    private JSONObject getDocumentObject(Task mTask) throws JSONException {
        JSONObject object = new JSONObject();
        Document_ taskDocument = new Document_();
        taskDocument.setIdDocument(mTask.getDocument().getIdDocument());
        object.put("idDocument", taskDocument.getIdDocument());
        return object;
    }

    public static void handleValidateRejectTask(Context mContext, int mStatusCode, String mJson) {
        // When ErrorsManagement returns false, the task list is flagged for refresh and the screen
        // finishes; mContext must be an Activity, or the cast throws a ClassCastException.
        if (!DMIApplications.ErrorsManagement(mContext, mJson, mStatusCode, true)) {
            Navigation.setRefreshTasksList(true);
            ((Activity) mContext).finish();
        }
    }

    /**
     * Enables or disables both buttons together; it needs onCreate to have assigned them, or it
     * throws a NullPointerException.
     */
    public static void setEnableActionsBtns(boolean mEnable) {
        btnRefuse.setEnabled(mEnable);
        btnValide.setEnabled(mEnable);
    }

}
