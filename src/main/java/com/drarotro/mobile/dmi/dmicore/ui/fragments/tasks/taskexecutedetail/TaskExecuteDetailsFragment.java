/*
 * Shows the details of one task (document name, comment count, action name, expiry date and
 * linked-document count) and starts the download of its preview. onCreate reads the task from the
 * arguments and asks the task service for a fresh copy. getTaskSuccessful swaps in that copy,
 * redraws, and hands it to the preview fragment and the listener. It then asks for the document
 * details, whose callbacks fill the linked-document row and start the preview request. State moves
 * through static fields of TaskExecuteActivity and TaskExecutePreviewFragment, and preview results
 * go to TaskExecuteActivity.previewFragment rather than to this fragment.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.taskexecutedetail;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarotro.material.customwidgets.MaterialRippleLayout;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComments;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTask;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBCommentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDocumentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBTasksWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detailmain.DetailsMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks.taskexecute.TaskExecuteActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.taskexecutepreview.TaskExecutePreviewFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Acts as delegate for three services. Only task loading, document details, comments and network
 * errors are handled; the other callbacks are left empty.
 */
public class TaskExecuteDetailsFragment extends Fragment implements OBTasksWS.OBTasksDelegate, OBDocumentsWS.OBTasksDocumentDelegate  , OBCommentsWS.OBCommentsV2Delegate {

    /**
     * Starts as the copy passed in the arguments and is replaced by the server copy once it
     * arrives. It stays null when no arguments were given, and then onStart draws nothing.
     */
    private OBTask taskToExecute;
    /**
     * Assigned only in refreshDisplay, so onCommentsSuccessful relies on refreshDisplay having run
     * with a view. onStart keeps that order by calling refreshDisplay before sending the comments
     * request.
     */
    TextViewPlus commentsValue ;

    /**
     * Bound in onCreateView; the document-detail callbacks write into it.
     */
    TextViewPlus mLinkedDocumentValue ;

    MaterialRippleLayout mRowLinkedDocument ;

    /**
     * Receives the server copy of the task after each successful fetch.
     */
    public interface TaskExecuteDetailListener {
        void detailTaskDownloadSuccessful(OBTask task);
    }

    TaskExecuteDetailListener listener = null;
    private OBTasksWS tasksWS;
    private OBDocumentsWS documentsWS ;

    /**
     * Each fragment instance owns its own task and document service clients.
     */
    public TaskExecuteDetailsFragment() {
        tasksWS = new OBTasksWS();
        documentsWS = new OBDocumentsWS() ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments no task is known, so no request is made.
        if (getArguments() != null) {
            taskToExecute = (OBTask) getArguments().getSerializable("EXECUTE_TASK_OBJECT");

            // Runs before any view exists, which is why refreshDisplay checks getView before
            // drawing.
            getTask();
        }
    }

    private void getTask() {

        // The delegate is the static TaskExecuteActivity.detailsFragment, not this, so the
        // response reaches whatever instance that field holds.
        tasksWS.callGETTask( TaskExecuteActivity.detailsFragment, getActivity(), taskToExecute.getIdTask());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View fragemntView = inflater.inflate(R.layout.task_execute_details_layout, container, false);
        mLinkedDocumentValue = (TextViewPlus) fragemntView.findViewById(R.id.row_linked_document_value);
        // Shows a zero count until the document details arrive.
        mLinkedDocumentValue.setText("0 "+getActivity().getResources().getString(R.string.DOC_WORD_DOCS));
        mRowLinkedDocument = (MaterialRippleLayout) fragemntView.findViewById(R.id.row_linked_document);
        return fragemntView ;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (taskToExecute != null) {
            refreshDisplay();
            AppDataManager mAppDataManager = ((DMIApplications)DMIApplications.getAppContext()).getAppDataManager() ;
            // Comments are fetched again only when the app data manager reports an external
            // refresh, passing true as the third argument.
            if (mAppDataManager.isExternalRefresh()){
                OBCommentsWS mObCommentsWS = new OBCommentsWS() ;
                mObCommentsWS.callGETDocumentCommentsV2(this,taskToExecute.getDocument().getIdDocument(),true);
            }
        }
    }

    public void setDetailListener(TaskExecuteDetailListener listener){
        this.listener = listener;
    }

    /**
     * Does nothing until the view exists. Each call re-reads every row from taskToExecute and
     * binds a new click listener on the comments row.
     */
    private void refreshDisplay()   {
        if (getView() != null) {
            TextViewPlus documentName = (TextViewPlus) getView().findViewById(R.id.row_document_name_value);
            documentName.setText(taskToExecute.getDocument().getName());
            commentsValue  =  (TextViewPlus) getView().findViewById(R.id.row_comments_value);
            commentsValue.setText(R.string.UI_INFO_NONE);
            // A count of 0 or less leaves "none". For example, 3 becomes "3 " followed by the
            // lowercased comments label.
            if ( taskToExecute.getDocument().getComments()>0){
                String comments = taskToExecute.getDocument().getComments()+" "+getActivity().getResources().getString(R.string.DOC_ACTION_VIEW_COMMENTS).toLowerCase();
                commentsValue.setText(comments);
            }
            MaterialRippleLayout rowComments = (MaterialRippleLayout) getView().findViewById(R.id.row_comments);
            // Reads taskToExecute when clicked, so it opens the comments of the latest copy of the
            // task.
            rowComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent comments_activity = new Intent(getActivity(), OBCommentActivity.class);
                    comments_activity.putExtra("mISFOLDER", false);
                    comments_activity.putExtra("mID", taskToExecute.getDocument().getIdDocument());
                    comments_activity.putExtra("mEXTENSION", taskToExecute.getDocument().getExtension());
                    comments_activity.putExtra("mNAME", taskToExecute.getDocument().getName());
                    startActivity(comments_activity);
                }
            });
            TextViewPlus actionName = (TextViewPlus) getView().findViewById(R.id.row_action_name_value);
            actionName.setText(taskToExecute.getActionName());
            // An empty expiry string hides both the expiry row and its divider.
            if (taskToExecute.getExpireOn().equals("")) {
                getView().findViewById(R.id.row_expire_on).setVisibility(View.GONE);
                getView().findViewById(R.id.row_expire_on_divider).setVisibility(View.GONE);
            } else {
                TextViewPlus expireOn = (TextViewPlus) getView().findViewById(R.id.row_expire_on_value);
                // Reads a timestamp with no zone and shows day/month/year on a 24-hour clock, with
                // a trailing space.
                expireOn.setText(Helper.convertDateFormat(taskToExecute.getExpireOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm:ss "));
            }
        }

    }

    @Override
    public void getTasksSuccessful(List<OBTask> list) {

    }

    @Override
    public void getTasksFailedWithError(OBError error) {

    }

    /**
     * The preview depends on this load, so the preview fragment's progress bar is hidden as well
     * as the alert being shown.
     */
    @Override
    public void getTasksFailedWithNetWorkError(String errorMessage) {
        if (getActivity() != null) {
            Helper.showAlertDialog(getActivity(), errorMessage);
            TaskExecuteActivity.previewFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTasksSupervisedSuccessful(List<OBTask> list) {

    }

    @Override
    public void getTasksSupervisedFailedWithError(OBError error) {

    }

    /**
     * The document-detail results come back to this fragment's getTasksDocuments callbacks.
     */
    private void getTaskDocument(){
        documentsWS.callGETTaskDocumentDetail(this,getActivity(),taskToExecute.getDocument().getIdDocument(),false);
    }

    @Override
    public void getTaskSuccessful(Context c, OBTask obTask) {

        // A null task skips the redraw and notifications, but getTaskDocument still runs using the
        // previous taskToExecute.
        if (obTask != null) {
            taskToExecute = obTask;
            refreshDisplay();
            // Keeps the preview fragment's static copy in step with this one.
            TaskExecutePreviewFragment.taskToExecute = obTask;
            if (listener != null) {
                listener.detailTaskDownloadSuccessful(obTask);
            }
        }
        getTaskDocument();

    }

    @Override
    public void getTaskFailedWithError(Context c, OBError error) {
        if (getActivity() != null) {
            // Only the first entry of the error list is shown.
            Helper.showAlertDialog(getActivity(), error.getError().get(0).getMessage());
            TaskExecuteActivity.previewFragment.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void getTaskPreviewSuccessful(Context context, ResponseBody responseBody, String fileName, int mappableId, String mappableType) {

    }

    @Override
    public void getTaskPreviewFailedWithError(Context context, OBError error) {

    }

    @Override
    public void postTaskExecuteSuccessful(OBTask task) {

    }

    @Override
    public void postTaskExecuteFailedWithError(OBError error) {

    }

    @Override
    public void postTaskExecuteFailedWithErrorNetwork(String message) {

    }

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
    public void getTasksDocumentsSuccessful(Context c,  String prppFind, boolean isdoclies) {
        // Anything that does not parse into a Documents object is handled as missing details.
        Object objectJson = JSONMapper.getDocumentDetails(prppFind);
        Documents mDocuments = null ;
        if (objectJson != null && objectJson instanceof Documents) {
            mDocuments = (Documents) objectJson;
        }

        if (mDocuments != null) {
           // The count is the size of the links list; for example, 2 links show "2 " followed by
           // the docs word.
           mLinkedDocumentValue.setText(mDocuments.getLinks().size()+" "+getActivity().getResources().getString(R.string.DOC_WORD_DOCS));
            final Documents finalMDocuments = mDocuments;
            mRowLinkedDocument.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With no links the click does nothing.
                    if (finalMDocuments.getLinks().size() != 0) {
                        // These two Navigation settings are applied even when the functionality
                        // check below fails.
                        Navigation.setDispalyDocOnStart(false);
                        Navigation.setCurrentDetailsFragment(16);


                        if (Helper.isAvalableFunctionality(21)) {

                            // The Navigation state is set before the intent is started, and 9 is
                            // passed as SOURCE_ACTIVITY.
                            Navigation.setDestinationFragment(16);
                            Navigation.setCurrent_documents(finalMDocuments);
                            Intent intent = new Intent(getActivity(), DetailsMainActivity.class);
                            intent.putExtra("SOURCE_ACTIVITY", 9);
                            getActivity().startActivity(intent);
                        }

                    }

                }
            });


            // Previews the document named in the details rather than the task's copy of it.
            getPreview(mDocuments.getDocument().getName(),mDocuments.getDocument().getIdDocument(),mDocuments.getDocument().getExtension());
        } else if (taskToExecute != null) {
            // Unparseable details: fall back to the task's own document
            getPreview(taskToExecute.getDocument().getName(),taskToExecute.getDocument().getIdDocument(),taskToExecute.getDocument().getExtension());
        }

    }

    /**
     * A private boolean preference picks between two download calls; both report to
     * TaskExecuteActivity.previewFragment. When the preference is unset it defaults to false, so
     * callGETTaskPreview is used.
     */
    private void getPreview(String name , int id , String extension){

        SharedPreferences mPrivateSharedPrefs = DMIApplications.getPrivateSharedPrefs(getActivity());
        boolean isAlternativeMethod  = mPrivateSharedPrefs.getBoolean("enable_alternative_method", false);

        if (isAlternativeMethod){
            documentsWS.callGETFile(TaskExecuteActivity.previewFragment,getActivity(),id) ;
        }else  {
            // Needs taskToExecute to be non-null for its id, as well as the document id, name and
            // extension.
            tasksWS.callGETTaskPreview(TaskExecuteActivity.previewFragment, getActivity(), taskToExecute.getIdTask(), name, id, extension);
        }

    }



    @Override
    public void getTasksDocumentsResponseError(Context c,  int statuCooe) {
        String msg ;
        if (String.valueOf(statuCooe).equals("403")){
            msg = c.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
        }else if (String.valueOf(statuCooe).equals("400")){
            msg = c.getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
        }else if (String.valueOf(statuCooe).equals("401")){
            msg = c.getString(R.string.ERROR_BAD_CREDENTIALS);
        }else  if (String.valueOf(statuCooe).equals("404") || String.valueOf(statuCooe).equals("429") ||  String.valueOf(statuCooe).equals("500")){
            msg = c.getString(R.string.ERROR_INTERNAL_ERROR);
        }else {
            msg = c.getString(R.string.ERROR_INTERNAL_ERROR);
        }


        // The error replaces the linked-document count, yet the preview is still requested from
        // the task's own document.
        mLinkedDocumentValue.setText(msg);

        if (taskToExecute !=null){
            getPreview(taskToExecute.getDocument().getName(),taskToExecute.getDocument().getIdDocument(),taskToExecute.getDocument().getExtension());
        }

    }

    @Override
    public void getTasksDocumentsFailedResponse(Context c,  String errorMessage) {
        // Returns early when the fragment is detached, since the view fields may no longer be
        // valid.
        if (getActivity() == null) return;

        // A transport failure shows the generic internal-error text in the linked-document row.
        mLinkedDocumentValue.setText(c.getString(R.string.ERROR_INTERNAL_ERROR));

        if (taskToExecute !=null){
            getPreview(taskToExecute.getDocument().getName(),taskToExecute.getDocument().getIdDocument(),taskToExecute.getDocument().getExtension());
        }

    }
    @Override
    public void onCommentsSuccessful(OBComments ObComments, boolean isrefresh) {
        // Skips the update when detached, as resources come from the activity.
        if (getActivity() == null) return;
        // Copies the returned comments only to count them; a null response or an empty list shows
        // "none".
        ArrayList CommentsList   = new ArrayList<Object>() ;
        if (ObComments != null){
            CommentsList.addAll( ObComments.getComments() );
            if ( CommentsList.size()>0){
                // For example, 5 comments show "5 " followed by the lowercased comments label.
                String new_comments = CommentsList.size() +" "+getActivity().getResources().getString(R.string.DOC_ACTION_VIEW_COMMENTS).toLowerCase();
                commentsValue.setText(new_comments);
            }else {
                commentsValue.setText( getResources().getString(R.string.UI_INFO_NONE));
            }
        }else {
            commentsValue.setText( getResources().getString(R.string.UI_INFO_NONE));
        }    }

    /**
     * Failures leave the count drawn earlier in place.
     */
    @Override
    public void onCommentsFailedWithError(String s, int i, boolean isrefresh) {

    }

    @Override
    public void onCommentsFailedWithErrorNetwork(String s, boolean isrefresh) {

    }
}
