/*
 * Shows the details of one workflow task inside WFTaskActivity and fills in its document's
 * metadata, linked documents and latest comment. onStart puts the screen in a loading state and
 * requests the task whose id is stored under "WFtaskId". getTaskSuccessful parses the reply,
 * stores it in Navigation, fills the views through handleTaskDetails, then requests the document's
 * comments (answered in onCommentsSuccessful or the failure callbacks) and its details through
 * WorkflowTasks. Views, preferences and the document id live in static fields, so the static
 * handlers handleGetTaskById and handleGetTaskDetails work on whichever views the last
 * onCreateView inflated. Because of this, onCreateView must run before either static handler
 * touches a view.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarotro.material.customwidgets.MaterialRippleLayout;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComment;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComments;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBCommentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBWorkflowWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.workflow.WorkflowTasks;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.WFTaskDocument;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskpreview.WFTaskPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.File;
import java.util.ArrayList;

//************************************************************************************
@SuppressWarnings("deprecation")
public class WFTaskDetailsFragment extends Fragment implements OBCommentsWS.OBCommentsV2Delegate, OBWorkflowWS.OBGetTaskDelegate{
    //************************************************************************************
    static TextViewPlus docNameTextView, metadatasCountTextView, taskNameTextView, wfNameTextView, dueTimeTextView, timeLeftTextView;
    /**
     * Static view references are shared by every instance and replaced on each onCreateView, so
     * they always point at the most recently inflated layout.
     */
    static LinearLayout wfMetadatasLayout, wfCommentLayout, linked_documents_layout;
    static TextView WFLastCommentAuthor, WFLastCommentContent, linkedDocsNbr;
    static MaterialRippleLayout linked_documents_container_layout;
    File rootDir = Environment.getExternalStorageDirectory();
    /**
     * Document id taken from the last parsed document details; being a static int it is 0 until
     * handleGetTaskDetails first sets it, and onStart reuses it to reload comments on an external
     * refresh.
     */
    private static int mID;
    /**
     * Default shared preferences, shared statically; handleTaskDetails writes the current
     * document's extension, id and signable flag through it.
     */
    private static SharedPreferences prefs;
    private ScrollView mScrollView;
    private static ProgressBarCircularIndeterminate mProgressBar;
    public static View taskDetailsContainer;
    /**
     * Elapsed-realtime timestamp of the last accepted click on the comment row, used for a
     * one-second debounce; static, so the debounce spans instances.
     */
    static long mLastClickTime = 0;

    /**
     * Root of the inflated details layout, returned from onCreateView.
     */
    public static View WFTaskView;

    //************************************************************************************
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Makes the hosting activity rebuild its options menu now that this fragment is shown.
        getActivity().invalidateOptionsMenu();
        // Keeps the soft keyboard hidden while the details are displayed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    //************************************************************************************
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The toolbar title comes from the "WFtaskName" preference, or is blank when that key is
        // absent.
        WFTaskActivity.getTabsActionBar().setTitle(prefs.getString("WFtaskName", ""));
        WFTaskActivity.getTabsToolbar().setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        WFTaskView = inflater.inflate(R.layout.wftask_details_layout, container, false);

        // Stored as a plain View although the cast is to LinearLayout; only its visibility is used
        // here and by WorkflowTasks.
        taskDetailsContainer = (LinearLayout) WFTaskView.findViewById(R.id.taskDetailsContener);
        mProgressBar = (ProgressBarCircularIndeterminate) WFTaskView.findViewById(R.id.progressBar);

        docNameTextView = (TextViewPlus) WFTaskView.findViewById(R.id.wf_docName);
        metadatasCountTextView = (TextViewPlus) WFTaskView.findViewById(R.id.wf_metadatas_count);
        taskNameTextView = (TextViewPlus) WFTaskView.findViewById(R.id.wf_taskName);
        wfNameTextView = (TextViewPlus) WFTaskView.findViewById(R.id.wf_wfName);
        dueTimeTextView = (TextViewPlus) WFTaskView.findViewById(R.id.wf_dueTime);
        timeLeftTextView = (TextViewPlus) WFTaskView.findViewById(R.id.wf_timeLeft);
        wfMetadatasLayout = (LinearLayout) WFTaskView.findViewById(R.id.wf_metadatas_ll);
        wfCommentLayout = (LinearLayout) WFTaskView.findViewById(R.id.wf_comment_ll);
        WFLastCommentAuthor = (TextView) WFTaskView.findViewById(R.id.wf_LastCommentAuthor);
        WFLastCommentContent = (TextView) WFTaskView.findViewById(R.id.wf_LastCommentContent);
        linkedDocsNbr = (TextView) WFTaskView.findViewById(R.id.linked_docs_nbr);
        linked_documents_layout = (LinearLayout) WFTaskView.findViewById(R.id.wf_linked_docs_ll);
        linked_documents_container_layout = (MaterialRippleLayout) WFTaskView.findViewById(R.id.wf_linked_docs_rl);

        mScrollView = (ScrollView) WFTaskView.findViewById(R.id.scrollView1);

        return WFTaskView;
    }

    //************************************************************************************
    @Override
    public void onStart() {
        super.onStart();
        // Enters the loading state: spinner shown, details hidden, until a task callback reverses
        // it.
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
            mProgressBar.setVisibility(View.VISIBLE);

        if (taskDetailsContainer != null && taskDetailsContainer.getVisibility() != View.GONE)
            taskDetailsContainer.setVisibility(View.GONE);

        // Accept and refuse stay disabled until getTaskSuccessful enables them; both failure
        // callbacks leave them disabled.
        WFTaskActivity.btnRefuse.setEnabled(false);
        WFTaskActivity.btnValide.setEnabled(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        OBWorkflowWS mObWorkflowWS = new OBWorkflowWS();
        // Requests the task by the stored id; when "WFtaskId" is missing the id 1 is requested.
        mObWorkflowWS.callGetTask(this, String.valueOf(prefs.getInt("WFtaskId", 1)));

        AppDataManager mAppDataManager = ((DMIApplications)DMIApplications.getAppContext()).getAppDataManager();
        // On an external refresh the comments are also reloaded for mID; before any document
        // details have been parsed, mID is still 0.
        if (mAppDataManager.isExternalRefresh()) {
            mProgressBar.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
            OBCommentsWS mObCommentsWS = new OBCommentsWS();
            mObCommentsWS.callGETDocumentCommentsV2(this, mID, true);
        }
    }

    /**
     * Parses a task reply, records it as the current workflow task in Navigation and requests its
     * document's details through the older WorkflowTasks API, handing over the shared spinner and
     * details container. A reply that does not map to a WFTaskDocument leaves everything
     * unchanged, and a MethodNotDefinedException is only printed.
     */
    public static void handleGetTaskById(final Context mContext, View mView, String result){
        Object JSONObject = JSONMapper.getWfTaskDocument(result);
        if(JSONObject != null){
            if(JSONObject instanceof WFTaskDocument){
                final WFTaskDocument wfTaskDocument =  (WFTaskDocument) JSONObject;
                if(wfTaskDocument != null){
                    Navigation.setCurrentWFTaskDocument(wfTaskDocument);
                    try {
                        WorkflowTasks.getTaskDocumentDetails(mContext,"GET_DOCUMENT_DETAILS", mProgressBar, taskDetailsContainer, false, wfTaskDocument.getWfTask().getDocument().getIdDocument());
                    } catch (CallWebService.MethodNotDefinedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void handleGetTaskDetails(final Context mContext, String result, int mStatusCode) throws DocumentPropertiesException {
        // Parses a document-details reply only when the status is not 403 and
        // DMIApplications.ErrorsManagement returns false for it.
        if(mStatusCode != 403 && !DMIApplications.ErrorsManagement(mContext, result, mStatusCode, true)){
            final ArrayList<Object> MetadatasList = new ArrayList<>();
            // This flag is set before parsing, so it is set even when the reply turns out not to
            // be a Documents object.
            WFTaskActivity.initPDFToSign = true;
            Object JSONObject = JSONMapper.getDocumentDetails(result);
            // Any reply that does not map to Documents ends here with no view changes.
            if (!(JSONObject instanceof Documents)) return;
            Documents documents =  (Documents) JSONObject;
            // Records the document id for later comment reloads in onStart and makes this document
            // the current one in Navigation.
            mID = documents.getDocument().getIdDocument();
            Navigation.setCurrent_documents(documents);

            if (JSONObject != null && JSONObject instanceof Documents) {
                // The metadata are copied into a final list so the click listener below can show
                // them later; mode 2 is passed unchanged to DocumentsActions.setMetadatasView.
                MetadatasList.addAll(documents.getMetadatas());

                wfMetadatasLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        DocumentsActions.setMetadatasView(mContext, MetadatasList, 2);
                    }
                });

                if(Navigation.getCurrent_documents() != null) {
                    // Helper.isAvalableFunctionality(25) decides whether the linked-documents
                    // block is shown or removed from the layout.
                    if(Helper.isAvalableFunctionality(25)){
                        linked_documents_container_layout.setVisibility(View.VISIBLE);
                    }else{
                        linked_documents_container_layout.setVisibility(View.GONE);
                    }

                    // Shows the link count followed by the localized word, e.g. three links give
                    // "3 " plus the DOC_WORD_DOCS string.
                    linkedDocsNbr.setText(String.valueOf(Navigation.getCurrent_documents().getLinks().size()) + " " + mContext.getResources().getString(R.string.DOC_WORD_DOCS));

                    linked_documents_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Navigation is read at click time, so the list shown is for whatever
                            // document is current when tapped, not necessarily the one bound here.
                            DocumentsActions.setLinkedDocsView(mContext, Navigation.getCurrent_documents());
                        }
                    });
                }
            }
        }
    }

    //************************************************************************************
    private void handleTaskDetails(final Context mContext, final WFTaskDocument wfTaskDocument) throws DocumentPropertiesException {
        // Fills the task header views, saves the document extension, id and signable flag to
        // preferences, loads the preview details and wires the comment row to open the comments
        // screen.
        SharedPreferences.Editor ed = prefs.edit();

        docNameTextView.setText(wfTaskDocument.getWfTask().getDocument().getName());
        metadatasCountTextView.setText("" + wfTaskDocument.getWfTask().getMetadatas().size());

        taskNameTextView.setText(wfTaskDocument.getWfTask().getName());
        wfNameTextView.setText(wfTaskDocument.getWfTask().getWorkflow());
        dueTimeTextView.setText(wfTaskDocument.getWfTask().getDueDate());
        // This raw number is immediately replaced by the formatted remaining time set further
        // down.
        timeLeftTextView.setText(wfTaskDocument.getWfTask().getTimeLeft().toString());

        // Each key is removed and then written again in the same editor; putString alone would
        // also overwrite it.
        ed.remove("WFDocExtension");
        ed.putString("WFDocExtension", wfTaskDocument.getWfTask().getDocument().getExtension());

        ed.remove("WFDocId");
        ed.putString("WFDocId", wfTaskDocument.getWfTask().getDocument().getIdDocument());
        // commit writes synchronously; the signable flag is committed in a second write right
        // after.
        ed.commit();

        ed.putBoolean("WFDocIsSignable", wfTaskDocument.getWfTask().getSignable());
        ed.commit();


        // The task id is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException out of this method.
        WFTaskPreviewFragment.getWFDetailById(mContext, Integer.valueOf(wfTaskDocument.getWfTask().getIdTask()));

        // Button labels come from the task's own accept and refuse messages.
        WFTaskActivity.btnValide.setText(wfTaskDocument.getWfTask().getMsgOk());
        WFTaskActivity.btnRefuse.setText(wfTaskDocument.getWfTask().getMsgKo());

        // The sign is read from the first character of the Double's text form: -90.5 prints as
        // "-90.5", takes this branch, intValue gives -90, abs gives 90, and it is shown as overdue
        // in the overdue colour.
        if (wfTaskDocument.getWfTask().getTimeLeft().toString().substring(0, 1).equals("-")) {
            //Negatif
            int remaingTime = Math.abs(wfTaskDocument.getWfTask().getTimeLeft().intValue());
            timeLeftTextView.setText(Helper.ConvertRemainingTime(mContext, remaingTime, true));
            timeLeftTextView.setTextColor(mContext.getResources().getColor(R.color.taskoverdue_time_color));
        }else{
            //Positif
            Double remaingTime = wfTaskDocument.getWfTask().getTimeLeft();
            // A positive value such as 120.7 is truncated to 120 and shown as time remaining in
            // the in-time colour.
            timeLeftTextView.setText(Helper.ConvertRemainingTime(mContext, remaingTime.intValue(), false));
            timeLeftTextView.setTextColor(mContext.getResources().getColor(R.color.taskintime_time_color));
        }


        wfCommentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clicks within 1000 ms of the last accepted one are dropped; elapsedRealtime is
                // monotonic, so changes to the wall clock cannot break the check.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent comments_activity = new Intent(mContext, OBCommentActivity.class);
                comments_activity.putExtra("mISFOLDER", false);
                // The document id is parsed with parseInt; the comments screen receives it with
                // the extension and name and is told the item is not a folder.
                comments_activity.putExtra("mID", Integer.parseInt(wfTaskDocument.getWfTask().getDocument().getIdDocument()));
                comments_activity.putExtra("mEXTENSION", wfTaskDocument.getWfTask().getDocument().getExtension());
                comments_activity.putExtra("mNAME", wfTaskDocument.getWfTask().getDocument().getName());
                mContext.startActivity(comments_activity);
            }
        });

    }

    //************************************************************************************
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retains this fragment instance across configuration changes of the activity.
        setRetainInstance(true);
    }

    //************************************************************************************
    @Override
    public void onCommentsSuccessful(OBComments comments, boolean isrefresh) {
        // Once the fragment is detached, reply handling is skipped, since getResources would throw
        // there.
        if (getActivity() != null){
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            final ArrayList<Object> CommentsList = new ArrayList<>();
            if(comments != null){
                CommentsList.addAll(comments.getComments());
                String LastCommentAuthor, LastCommentDate, LastCommentContent;
                // The last element of the returned list is shown as the latest comment, with the
                // author line formatted as "name : date".
                if (CommentsList.size() > 0){
                    WFLastCommentAuthor.setVisibility(View.VISIBLE);

                    LastCommentAuthor = ((OBComment) CommentsList.get(CommentsList.size()-1)).getComment().getAuthor().getName();
                    LastCommentContent = ((OBComment) CommentsList.get(CommentsList.size()-1)).getComment().getContent();
                    LastCommentDate = DMIApplications._formatDate(((OBComment) CommentsList.get(CommentsList.size()-1)).getComment().getCreationDate());
                    WFLastCommentAuthor.setText(LastCommentAuthor + " : " + LastCommentDate);
                    WFLastCommentContent.setText(LastCommentContent);
                }else{
                    // An empty list and a null reply are handled the same way: the author line is
                    // hidden and the "none" text is shown.
                    WFLastCommentAuthor.setVisibility(View.GONE);
                    WFLastCommentContent.setText(getResources().getString(R.string.UI_INFO_NONE));

                }
            }else{
                WFLastCommentAuthor.setVisibility(View.GONE);
                WFLastCommentContent.setText(getResources().getString(R.string.UI_INFO_NONE));

            }
        }
    }
    //************************************************************************************
    @Override
    public void onCommentsFailedWithError(String body, int statutcode, boolean isrefresh) {
        if (getActivity() != null){
            // On failure only the loading state is undone; whatever last-comment text was shown
            // before stays in place.
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
    }
    //************************************************************************************
    @Override
    public void onCommentsFailedWithErrorNetwork(String error, boolean isrefresh) {
        if (getActivity() != null){
            // A network failure is handled exactly like a status error.
            mProgressBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    //========================== get task by id ===========================
    @Override
    public void getTaskSuccessful(String task) {
        // Leaves the loading state and enables the buttons before parsing, so they are enabled
        // even if the reply does not map to a WFTaskDocument.
        if (getActivity() != null) {
            if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                mProgressBar.setVisibility(View.GONE);
            if (taskDetailsContainer != null && taskDetailsContainer.getVisibility() != View.VISIBLE)
                taskDetailsContainer.setVisibility(View.VISIBLE);

            WFTaskActivity.btnRefuse.setEnabled(true);
            WFTaskActivity.btnValide.setEnabled(true);
            Object JSONObject = JSONMapper.getWfTaskDocument(task);
            if (JSONObject != null) {
                if (JSONObject instanceof WFTaskDocument) {
                    final WFTaskDocument wfTaskDocument = (WFTaskDocument) JSONObject;
                    if (wfTaskDocument != null) {
                        Navigation.setCurrentWFTaskDocument(wfTaskDocument);
                        try {
                            // A DocumentPropertiesException is printed and the comment and detail
                            // requests below still run.
                            handleTaskDetails(getActivity(), wfTaskDocument);
                        } catch (DocumentPropertiesException e) {
                            e.printStackTrace();
                        }

                        // The spinner is shown again and the scroll view hidden until one of the
                        // comment callbacks answers.
                        mProgressBar.setVisibility(View.VISIBLE);
                        mScrollView.setVisibility(View.GONE);
                        OBCommentsWS mObCommentsWS = new OBCommentsWS();
                        // Comments are requested for the task's document id, parsed with
                        // Integer.valueOf; a non-numeric id throws here.
                        mObCommentsWS.callGETDocumentCommentsV2(this, Integer.valueOf(wfTaskDocument.getWfTask().getDocument().getIdDocument()), true);

                        try {
                            // Document details are then requested through WorkflowTasks with the
                            // GET_DOCUMENT_DETAILS tag and the shared spinner and container.
                            WorkflowTasks.getTaskDocumentDetails(getActivity(), "GET_DOCUMENT_DETAILS", mProgressBar, taskDetailsContainer, false, wfTaskDocument.getWfTask().getDocument().getIdDocument());
                        } catch (CallWebService.MethodNotDefinedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * A status error shows the details area again but keeps accept and refuse disabled, so no
     * action can be taken on a task that failed to load.
     */
    @Override
    public void getTaskFailedWithError(int statutcode) {
        if (getActivity() != null) {
            if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                mProgressBar.setVisibility(View.GONE);
            if (taskDetailsContainer != null && taskDetailsContainer.getVisibility() != View.VISIBLE)
                taskDetailsContainer.setVisibility(View.VISIBLE);

            WFTaskActivity.btnRefuse.setEnabled(false);
            WFTaskActivity.btnValide.setEnabled(false);
        }
    }

    /**
     * A network error is treated the same as a status error: loading state cleared, buttons left
     * disabled.
     */
    @Override
    public void getTaskFailedWithErrorNetwork(String error) {
        if (getActivity() != null) {
            if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                mProgressBar.setVisibility(View.GONE);
            if (taskDetailsContainer != null && taskDetailsContainer.getVisibility() != View.VISIBLE)
                taskDetailsContainer.setVisibility(View.VISIBLE);

            WFTaskActivity.btnRefuse.setEnabled(false);
            WFTaskActivity.btnValide.setEnabled(false);
        }
    }
}
