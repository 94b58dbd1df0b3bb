/*
 * Shows an action sheet for one task: a header with a status icon, the task and action names and
 * the assigned user, then a body of tappable actions. The task comes in as a serialized argument
 * through newInstance and is read in onCreate, which also creates the two web-service clients;
 * onCreateView then binds the layout and builds the header and body, so onCreate must run first.
 * Each action either starts an activity or calls a web service with this sheet as the delegate.
 * The matching callback below then shows a toast, an alert or document details and dismisses the
 * sheet.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTask;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDocumentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBTasksWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks.changeactor.TaskChangeActorActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseLoader;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBFActionsSheet;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.tasktofollow.TasksTofollowFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Serves as the delegate for both task and document web-service calls; only the send-email, purge
 * and document-detail callbacks do any work, and the others are empty.
 */
public class OBTaskActionSheet  extends OBFActionsSheet implements OBTasksWS.OBTasksDelegate,
										       OBDocumentsWS.OBTasksDocumentDelegate {

	/**
	 * Key under which newInstance stores the task and onCreate reads it back.
	 */
	private static final String EXTRA_TASK_OBJECT = "TASK_OBJECT";

	/**
	 * Header container, bound in onCreateView and cleared and refilled by initWithHeader.
	 */
	@BindView(R.id.linearLayout_header)
	LinearLayout mLinearLayoutHeader;
	
	/**
	 * Body container, bound in onCreateView and cleared and refilled by initWithBody.
	 */
	@BindView(R.id.linearLayout_body)
	LinearLayout mLinearLayoutBody;

	private OBDocumentsWS documentsWS;

	/**
	 * Progress dialog shown when the view-document action starts and cancelled in each of the
	 * three document response callbacks.
	 */
	private BaseLoader mBaseLoader;
	
	/**
	 * Host activity, set in onCreate only when arguments exist; Glide, toasts, intents and alerts
	 * all use it.
	 */
	private Context mContext;
	 
	private OBTask task;
	
	private OBTasksWS   mOBTasksWS;
	
	/**
	 * Fragment that receives the change-actor result and is asked to reload after a purge; the
	 * purge callbacks skip it when it is null.
	 */
	private TasksTofollowFragment mTasksToFollowFragmentRef;
	
	/**
	 * Storing the task in the arguments bundle, not in a field, lets the framework hand it back if
	 * the fragment is recreated.
	 */
	public static OBTaskActionSheet newInstance(OBTask task){
		
	    OBTaskActionSheet actionSheet = new OBTaskActionSheet();
	    Bundle args = new Bundle();
	    args.putSerializable(EXTRA_TASK_OBJECT,task);
	    actionSheet.setArguments(args);
	    return actionSheet;
	}
	
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);

	    // The task, context and clients are all set here, so every later method depends on the
	    // arguments bundle being present.
	    if (getArguments()!=null){

		    task = (OBTask) getArguments().getSerializable(EXTRA_TASK_OBJECT);
		
		    mContext = getActivity();

		    documentsWS 	= new OBDocumentsWS();

		    mOBTasksWS      =   new OBTasksWS();
	    }
	}
    
    /**
     * ButterKnife binding must come before initWithHeader and initWithBody, because both write
     * into the bound layouts.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	    // Base View
	    View mView = inflater.inflate(R.layout.actionsheet_layout, container, false);

	    // ButterKnife
	    setUnBinder(ButterKnife.bind(this, mView));

	    // Header
	    initWithHeader(R.layout.actionsheet_task_header_layout);
	    
	    // Body
	    initWithBody();
	    
	    // Init Dialog Loader
	    mBaseLoader = new BaseLoader(mContext);
	    
	    return mView;
    }

	@Override
	public void initWithHeader(int headerLayoutId) {
		
		// Inflated with no parent and attached by hand at the end of this method.
		View mV = this.getLayoutInflater().inflate(headerLayoutId, null);
		
		// GET MILLIS BETWEEN TWO DATES
		long remainingTime = 0;
		
		// With an empty expiry, remainingTime stays 0, which the switch below treats as in time.
		if(!task.getExpireOn().equals("")){
		    // The expiry date is passed first and the current time second; a negative result picks
		    // the overdue icon below.
		    remainingTime =  Helper.getISO8601DateDifference(task.getExpireOn(),Helper.getNowDateISO8601());
		}
		
		// SET TASK ICON IN FUNCTION OF TASK STATUS
		ImageView taskIcon = (ImageView) mV.findViewById(R.id.task_icon);
		
		// PROCESSING and AWAITING_ANOTHER_USER share the time-dependent icon, REJECT and DONE get
		// fixed icons, and any other status leaves the image as laid out.
		switch (task.getStatus()) {
		
			case "PROCESSING":
			case "AWAITING_ANOTHER_USER":
				
			    if(remainingTime < 0){
			    	
		    	// The error fallback loads the same drawable again.
		    	Glide.with(mContext).load(R.drawable.ic_wf_overdue)
				     								 .error(Glide.with(mContext).load((R.drawable.ic_wf_overdue)))
				     								 .into(taskIcon);
		    		}else{
		    			
		    		Glide.with(mContext).load(R.drawable.ic_wf_intime)
     												 .error(Glide.with(mContext).load(R.drawable.ic_wf_intime))	
     												 .into(taskIcon);
		    		}
			break;
		    
			case "REJECT":
				
		    Glide.with(mContext).load(R.drawable.ic_wf_rejected)
		     								 .error(Glide.with(mContext).load((R.drawable.ic_wf_rejected)))
		     								 .into(taskIcon);
		    break;
		    
			case "DONE":
				
			Glide.with(mContext).load(R.drawable.ic_wf_validated)
	         									.error(Glide.with(mContext).load((R.drawable.ic_wf_validated)))	
	         									.into(taskIcon);
		    break;
		    
		    default:
		      break;
		}
		
		// SET TASK NAME
		TextViewPlus taskName = (TextViewPlus)mV.findViewById(R.id.task_name);
		taskName.setText(task.getName());
		
		// SET ACTION NAME
		TextViewPlus taskAction = (TextViewPlus)mV.findViewById(R.id.task_action);
		taskAction.setText(task.getActionName());
		
		// SET ASSIGNED USER PORTRAIT ET LABEL 
		OBUserPortrait actorPortrait = (OBUserPortrait)mV.findViewById(R.id.task_actor_portrait);
		TextViewPlus actorName = (TextViewPlus)mV.findViewById(R.id.task_actor_label);
		
		
		// With no assigned user, both the portrait and the label are hidden rather than left
		// blank.
		if(task.getAssignedUser() != null){
			
			actorPortrait.initWithNameAndPhoto(mContext, task.getAssignedUser().getName(), task.getAssignedUser().getPhotoLarge(),false);
			// The label is the localized prefix, a space, then the user's name.
			actorName.setText(String.format("%s %s", this.mContext.getResources().getString(R.string.TASKS_ASSIGNED_TO), task.getAssignedUser().getName()));
			
		}else{
			
			actorPortrait.setVisibility(View.GONE);
			actorName.setVisibility(View.GONE);
			
		}
		
		// Clearing first means a repeated call replaces the header instead of stacking a second
		// one.
		mLinearLayoutHeader.removeAllViews();
		mLinearLayoutHeader.addView(mV);
	}

	/**
	 * View-document and view-comments rows are always added first; after them comes one row for
	 * each recognized name in the available actions, in list order. Unknown names add nothing, and
	 * a repeated name adds a repeated row.
	 */
	@Override
	public void initWithBody() {
		
		mLinearLayoutBody.removeAllViews();
		
		// VIEW DOCUMENT
		addAction(this.mLinearLayoutBody,
						R.drawable.ic_action_common_view_document,
						getResources().getString(R.string.ACTIONSHEET_VIEW_DOCUMENT),
								new View.OnClickListener() {
									
			            	@Override
			            	public void onClick(View v) {
			            		
			            		// Shown before the asynchronous call; whichever document callback
			            		// answers cancels it.
			            		mBaseLoader.show();
			            		
			            		// The answer comes back to getTasksDocumentsSuccessful,
			            		// getTasksDocumentsResponseError or
			            		// getTasksDocumentsFailedResponse, because this sheet is passed as
			            		// the delegate.
			            		documentsWS.callGETTaskDocumentDetail(OBTaskActionSheet.this,
			            													getActivity(),
			            													task.getDocument().getIdDocument(), 
																	false);
			            	}
		});
		
		// VIEW COMMENTS
        addAction(this.mLinearLayoutBody,
                R.drawable.ic_action_common_view_comments,
                getResources().getString(R.string.ACTIONSHEET_VIEW_COMMENTS),new View.OnClickListener() {
            @Override
            public void onClick(View v) {

	            // The comments screen gets the task's document id and extension plus the task
	            // name, and is told it is not a folder.
	            Intent comments_activity = new Intent(mContext, OBCommentActivity.class);

	            comments_activity.putExtra("mISFOLDER", false);

	            comments_activity.putExtra("mID", task.getDocument().getIdDocument());

	            comments_activity.putExtra("mEXTENSION", task.getDocument().getExtension());

	            comments_activity.putExtra("mNAME", task.getName());

	            mContext.startActivity(comments_activity);
	            
	            OBTaskActionSheet.this.dismiss();
            }
        });
		
		// BUILD AVAILABLES ACTIONS
		if(task.getAvailableActions() != null){
		
				// The list is read again on each pass; a null list skips every optional row.
				for(int i =0 ; i < task.getAvailableActions().size(); i++){
					
					switch (task.getAvailableActions().get(i)) {
					
						case "SEND_EMAIL_ACTION":
																
						             	addAction(this.mLinearLayoutBody,
        										R.drawable.ic_action_task_send_email,
											getResources().getString(R.string.ACTIONSHEET_RELAUNCH_EMAIL),new View.OnClickListener() {
						            	@Override
						            	public void onClick(View v) {
						            		
						            		 Toast.makeText(mContext,R.string.TASK_ACTION_SEND_EMAIL_BEGIN_INFO,Toast.LENGTH_SHORT).show();
						            		
						            		 // The service takes a list of id strings, so the
						            		 // single task id goes in as a one-element list.
						            		 List<String> idTask = new ArrayList<String>();
						            		 
						            		 idTask.add(String.valueOf(task.getIdTask()));		                        
						                     
						            		 mOBTasksWS.callPOSTSendEmail(OBTaskActionSheet.this,mContext,idTask);

		                        // The sheet closes at once; the completion toast comes later from
		                        // postSendEmailSuccessful through mContext.
		                        dismiss();
						            	}
								});
						     break;
						     
						case "PURGE_ACTION":

							addAction(mLinearLayoutBody,
									R.drawable.ic_action_task_purge,
                    	getResources().getString(R.string.ACTIONSHEET_PURGE_TASK),new View.OnClickListener() {
		            	@Override
		            	public void onClick(View v) {
		            		
		            		 Toast.makeText(mContext,R.string.TASK_ACTION_PURGE_BEGIN_INFO,Toast.LENGTH_SHORT).show();		            		
		            		
		            		 List<String> idTask = new ArrayList<String>();
		            		 
		            		 idTask.add(String.valueOf(task.getIdTask()));	
		            		 
		                     // Completion goes to postPurgeSuccessful or postPurgeFailedWithError.
		                     mOBTasksWS.callPOSTPurge(OBTaskActionSheet.this,mContext,idTask);
		                     
		                     dismiss();
		            	}
                   });						     
						break;
						
						case "CHANGE_ACTOR_ACTION":

							addAction(mLinearLayoutBody,
									R.drawable.ic_action_task_change_actor,
                    	getResources().getString(R.string.ACTIONSHEET_CHANGE_ACTOR),new View.OnClickListener() {
		            	@Override
		            	public void onClick(View v) {
		            		
		            		// Requires setTasksToFollowFragmentRef to have been called first. The
		            		// result comes back to that fragment with request code
		            		// REQUEST_CHANGER_ACTEUR_TASK, not to this sheet.
		            		Intent intent = new Intent(mTasksToFollowFragmentRef.getActivity(), TaskChangeActorActivity.class);
		            		// TaskChangeActorActivity receives the whole serialized task under
		            		// this key.
		            		intent.putExtra("CHANGEACTOR_TASK_OBJECT", task);
		            		
		            		mTasksToFollowFragmentRef.startActivityForResult(intent, Constants.REQUEST_CHANGER_ACTEUR_TASK);

		                    dismiss();
		            	}
                  });						     
						break;
						
					 default:
						break;
					}
				}
		}


	}

	/**
	 * Must be called before the change-actor row is tapped, and is needed for the post-purge
	 * reload.
	 */
	public void setTasksToFollowFragmentRef(TasksTofollowFragment mTasksToFollowFragmentRef) {
		this.mTasksToFollowFragmentRef = mTasksToFollowFragmentRef;
	}
	
	/**
	 * This callback and the other empty ones down to postTaskExecuteFailedWithErrorNetwork exist
	 * only to satisfy the delegate interface.
	 */
	@Override
	public void getTasksSuccessful(List<OBTask> tasks) { }

	@Override
	public void getTasksFailedWithError(OBError error) {
		
	}

	@Override
	public void getTasksFailedWithNetWorkError(String error) {
		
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
	public void getTaskPreviewSuccessful(Context c,
								             ResponseBody body,
								             String nameDoc,
								             int idDoc,
								             String extensionDoc) {
		
	}

	@Override
	public void getTaskPreviewFailedWithError(Context c, OBError error) {
		
	}

	@Override
	public void postTaskExecuteSuccessful(OBTask task) {
		
	}

	@Override
	public void postTaskExecuteFailedWithError(OBError error) {
		
	}

	@Override
	public void postTaskExecuteFailedWithErrorNetwork(String error) { }

	@Override
	public void postSendEmailSuccessful() {
		
		// Uses the activity context, so the toast can still appear after the sheet was dismissed
		// when the call began.
		Toast.makeText(mContext,R.string.TASK_ACTION_SEND_EMAIL_END_INFO,Toast.LENGTH_SHORT).show();	
	}

	@Override
	public void postSendEmailFailedWithError(OBError error) {
		
	}

	@Override
	public void postPurgeSuccessful() {
		
		Toast.makeText(mContext,R.string.TASK_ACTION_PURGE_END_INFO,Toast.LENGTH_SHORT).show();	
		
		// Asks the fragment to reload its tasks so that the list reflects the purge.
		if(mTasksToFollowFragmentRef != null)
			mTasksToFollowFragmentRef.getTofollowTasks();

		// The sheet was already dismissed when the purge started; this call repeats the dismissal.
		this.dismiss();
	}

	@Override
	public void postPurgeFailedWithError(OBError error) {
		
		// On failure the list is still reloaded, but no message is shown.
		if(mTasksToFollowFragmentRef != null)
			this.mTasksToFollowFragmentRef.getTofollowTasks();
		
	}

	// RESULT CHANGE TASK ACTOR
	
	@Override
	public void postChangeActorSuccessful() {
		
	}

	@Override
	public void postChangeActorFailedWithError(OBError error) {
	
	}

// PROCEED VIEW DOCUMENT RESPONSE
	
	@Override
	public void getTasksDocumentsSuccessful(Context c, String documents, boolean isDocLies) {

		// Stays null when the parser returns something other than a Documents object; that null is
		// still passed on to showDocumentDetails.
		Documents mDocuments = null;

		// Parse JSON
		Object details       = JSONMapper.getDocumentDetails(documents);

		if (details != null && details instanceof Documents)
			mDocuments      = (Documents)details;

		// A DocumentInfosException is only printed; in either case the loader is cancelled and the
		// sheet dismissed below.
		try {
			DocumentsActions.showDocumentDetails(mContext, mDocuments);
			OBTaskActionSheet.this.dismiss();
		} catch (DocumentInfosException diex) {
			diex.printStackTrace();
		}

		// Hide Dialog Loader
		mBaseLoader.cancel();
		
		this.dismiss();
	}

	/**
	 * Maps the HTTP status to a message: 403 gives the access-denied text, 400 the
	 * invalid-parameter text and 401 the bad-credentials text. Every other code gives the
	 * internal-error text; for example, 404 fails the first three tests and reaches
	 * ERROR_INTERNAL_ERROR.
	 */
	@Override
	public void getTasksDocumentsResponseError(Context c, int statuCode) {
		
		// DIALOG MSG
		String msg;
	    // The code is compared as its decimal string, so 403 becomes "403".
	    if (String.valueOf(statuCode).equals("403"))
	        msg = c.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
	    else{

		    if (String.valueOf(statuCode).equals("400")) {

		        msg = c.getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
		    } else {

		        if (String.valueOf(statuCode).equals("401")) {
		            msg = c.getString(R.string.ERROR_BAD_CREDENTIALS);
		        } else {

		            if (!String.valueOf(statuCode).equals("404")) {

		                if (!String.valueOf(statuCode).equals("429")) {

		                    if (!String.valueOf(statuCode).equals("500")) {

		                        msg = c.getString(R.string.ERROR_INTERNAL_ERROR);
		                    } else {
		                        msg = c.getString(R.string.ERROR_INTERNAL_ERROR);
		                    }
		                } else {
		                    msg = c.getString(R.string.ERROR_INTERNAL_ERROR);
		                }
		            } else {
		                msg = c.getString(R.string.ERROR_INTERNAL_ERROR);
		            }
		        }
		    }
	    }
	    // The loader and the sheet close before the alert, which uses the activity context rather
	    // than the fragment.
	    mBaseLoader.cancel();
	    this.dismiss();
		// DIALOG MESSAGE
		Helper.showAlertDialog(mContext, msg);
	    
	}

	/**
	 * A failure with no HTTP status ignores the error text and always shows the generic
	 * internal-error alert.
	 */
	@Override
	public void getTasksDocumentsFailedResponse(Context c, String error) {
	
		// Hide Dialog Loader
		mBaseLoader.cancel();
		
		this.dismiss();
		
		// Show alert
		Helper.showAlertDialog(mContext, getResources().getString(R.string.ERROR_INTERNAL_ERROR));
	}

}
