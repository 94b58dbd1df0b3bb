/*
 * Shows the details of a workflow task and starts loading its document preview. onCreateView
 * inflates the layout and stores the root view, its container and the progress bar in static
 * fields. The static handleGetTaskById needs those fields, so it can only run after onCreateView.
 * It takes a web service response, lets error handling stop it, maps the JSON to a Task, stores
 * the task in TaskActivity and fills the views through setTaskDetails. setTaskDetails shows or
 * hides sections by functionality and plugin, formats due and remaining time through
 * calculateremainingTime, wires the click handlers, and ends by setting up the tabs and requesting
 * the preview.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotro.material.customwidgets.MaterialRippleLayout;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comment;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks.Task;
import com.drarotro.mobile.dmi.dmicore.exceptions.TaskException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks_old.TaskActivity;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Defines the task details view
 **/
@Deprecated
public class TaskDetailsFragment extends Fragment {

	/**
	 * Static so the static response handler can reach the inflated layout; each onCreateView call
	 * replaces it.
	 */
	public static View TaskView;
    /**
     * Made visible by handleGetTaskById only after setTaskDetails finishes without a
     * TaskException.
     */
    public static View taskDetailsContainer;
    @SuppressLint("StaticFieldLeak")
	private static ProgressBarCircularIndeterminate mProgressBar;
	File rootDir = Environment.getExternalStorageDirectory();

    @Override
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Makes the activity rebuild its options menu for this fragment, and keeps the soft
		// keyboard hidden while the details are shown.
		getActivity().invalidateOptionsMenu();
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

		// Reads the title from the task model that TaskActivity must already hold, so the activity
		// has to set it before this fragment's view is created.
		TaskActivity.getTabsActionBar().setTitle(TaskActivity.getTaskModel().getTask().getName().toString());
		TaskActivity.getTabsToolbar().setBackgroundColor(getResources().getColor(R.color.colorPrimary));

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		TaskView = (RelativeLayout) inflater.inflate(R.layout.task_details_layout, container, false);
		taskDetailsContainer  = TaskView.findViewById(R.id.task_global_container);

        mProgressBar = (ProgressBarCircularIndeterminate) TaskView.findViewById(R.id.progressBar);

		return TaskView;
    }



    /**
     * Response callback for fetching a task: the Context is used for error handling and resources,
     * result is the raw body and mStatusCode the HTTP status.
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
	public static void handleGetTaskById(Context mContext, String result, int mStatusCode) {

		// A true result from ErrorsManagement ends processing here, so nothing is shown for that
		// response.
		if (DMIApplications.ErrorsManagement(mContext, result, mStatusCode, true)) {
			return;
		}

		// getTask returns an Object; only a Task instance goes on, and any other result is dropped
		// without feedback.
		Object mTaskObject = JSONMapper.getTask(result);
		if( mTaskObject!= null && (mTaskObject instanceof Task) ) {
			Task mTask = (Task)mTaskObject;
			if (mTask != null ) {
				// Stored in the activity before the views are filled, so the activity holds the
				// task that is about to be displayed.
				TaskActivity.setTask(mTask);
				try {
					// If filling the views throws a TaskException, it is only printed and the
					// container keeps its previous visibility.
					TaskDetailsFragment.setTaskDetails(mContext, mTask, TaskView);
					taskDetailsContainer.setVisibility(View.VISIBLE);
				} catch (TaskException e) {
					e.printStackTrace();
				}
			}
		}

    }

	/**
	 * Finds every widget in the given task view and fills it from the task. A TaskException can
	 * come from the preview request at the end and propagates to the caller.
	 */
	private static void setTaskDetails(Context mContext, Task mTask, View mTaskView) throws TaskException {

		ArrayList<Object> CommentsList = new ArrayList<>();
		ArrayList<Object> MetadatasList = new ArrayList<>();

		final TextViewPlus  docNameTextView  			        = (TextViewPlus) mTaskView.findViewById(R.id.task_docName);
		final TextViewPlus  metadatasCountTextView              = (TextViewPlus) mTaskView.findViewById(R.id.task_metadatas_count);
		final TextViewPlus  taskNameTextView  				    = (TextViewPlus) mTaskView.findViewById(R.id.task_taskName);
		TextViewPlus  dueTimeTextView      					    = (TextViewPlus) mTaskView.findViewById(R.id.task_dueTime);
		TextViewPlus  timeLeftTextView  			            = (TextViewPlus) mTaskView.findViewById(R.id.task_timeLeft);
		TextViewPlus  timeLeftTitle  			            = (TextViewPlus) mTaskView.findViewById(R.id.title6);
		TextView   lastCommentAuthor                            = (TextView) mTaskView.findViewById(R.id.task_LastCommentAuthor);
		TextView   lastCommentContent                           = (TextView) mTaskView.findViewById(R.id.task_LastCommentContent);
		TextView   linkedDocsNbr 								= (TextView) mTaskView.findViewById(R.id.linked_docs_nbr);
		LinearLayout linked_documents_layout                    = (LinearLayout) mTaskView.findViewById(R.id.task_linked_docs_ll);
		LinearLayout metadatasLayout                      		= (LinearLayout) mTaskView.findViewById(R.id.task_metadatas_ll);
		LinearLayout commentLayout                              = (LinearLayout) mTaskView.findViewById(R.id.task_comment_ll);
		View linkedDocSeparator                          		= mTaskView.findViewById(R.id.task_linked_docs_separator);
		View metadatasSeparator                          		= mTaskView.findViewById(R.id.task_metadatas_separator);

		MaterialRippleLayout linked_documents_container_layout  = (MaterialRippleLayout) mTaskView.findViewById(R.id.task_linked_docs_rl);
		MaterialRippleLayout metadatas_container_layout    		= (MaterialRippleLayout) mTaskView.findViewById(R.id.task_metadatas_rl);

		// The linked documents row needs both functionality 25 and a non-null current documents
		// object from Navigation; otherwise the row and its separator are removed from the layout.
		if (Helper.isAvalableFunctionality(25) && (Navigation.getCurrent_documents() != null)) {
			linked_documents_container_layout.setVisibility(View.VISIBLE);
			linkedDocSeparator.setVisibility(View.VISIBLE);
		}
		else {
			linked_documents_container_layout.setVisibility(View.GONE);
			linkedDocSeparator.setVisibility(View.GONE);
		}

		// The metadata row exists only when the plugin string contains "FILING". A click passes
		// MetadatasList, as built in this method, to the metadata view.
		if(Helper.getPluginString().contains("FILING")) {
			metadatas_container_layout.setVisibility(View.VISIBLE);
			metadatasSeparator.setVisibility(View.VISIBLE);
			metadatasLayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					DocumentsActions.setMetadatasView(mContext,MetadatasList, 2);
				}
			});
		}
		else {
			metadatas_container_layout.setVisibility(View.GONE);
			metadatasSeparator.setVisibility(View.GONE);
		}

		// With entries, the last list element is taken as the latest comment and shown as "author
		// : formatted date" over its content. Without entries, the author line is hidden and the
		// none text is shown.
		if (CommentsList.size() > 0) {
			lastCommentAuthor.setVisibility(View.VISIBLE);
			String LastCommentAuthor    = ((Comment)CommentsList.get(CommentsList.size() - 1)).getComment().getAuthor().getName();
			String LastCommentContent   = ((Comment)CommentsList.get(CommentsList.size() - 1)).getComment().getContent();
			String LastCommentDate      = DMIApplications._formatDate(((Comment)CommentsList.get(CommentsList.size() - 1)).getComment().getCreationDate());
			lastCommentAuthor.setText(LastCommentAuthor + " : " + LastCommentDate);
			lastCommentContent.setText(LastCommentContent);

		} else {
			lastCommentAuthor.setVisibility(View.GONE);
			lastCommentContent.setText(mContext.getResources().getString(R.string.UI_INFO_NONE));
		}

		final Document_ mTaskDocument = mTask.getDocument();
		// The task's document is dereferenced directly, so a task without a document fails here.
		docNameTextView.setText(mTaskDocument.getName());
		metadatasCountTextView.setText("");
		taskNameTextView.setText(mTask.getAction());

		// Defaults used when no valid expiry exists: the "none" text as the due time and the
		// in-time colour.
		String expireOnTime = mContext.getResources().getString(R.string.UI_INFO_NONE_F);
		timeLeftTextView.setTextColor(mContext.getResources().getColor(R.color.taskintime_time_color));

		String remainingTime = "";
		// Expiry must be non-null and match yyyy-MM-dd'T'HH:mm:ss. It is then shown as dd/MM/yyyy
		// HH:mm:ss, and the remaining time is computed from it.
		if(mTask.getExpireOn() != null && Helper.isThisDateValid(mTask.getExpireOn(), "yyyy-MM-dd'T'HH:mm:ss")){
			expireOnTime = Helper.convertDateFormat(mTask.getExpireOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm:ss ");
			remainingTime = calculateremainingTime(mContext, mTask);

			timeLeftTextView.setText(remainingTime);
			// A leading "-" means the task is overdue
			if(remainingTime.substring(0,1).equals("-")){
				timeLeftTextView.setTextColor(mContext.getResources().getColor(R.color.taskoverdue_time_color));
			}
		}
		dueTimeTextView.setText(expireOnTime);

		// The reference comparison with the interned literal is true only when the expiry branch
		// was skipped, because calculateremainingTime always returns a newly built non-empty
		// string. In that case the whole time-left row is hidden.
		if(remainingTime == ""){
			timeLeftTitle.setVisibility(View.GONE);
			timeLeftTextView.setVisibility(View.GONE);
		}

		//Set validation and refuse button texts
    	TaskActivity.btnValide.setText(mContext.getResources().getString(R.string.WF_ACTION_CONFIRM));
    	// The confirm and reject buttons live on TaskActivity as static fields, so they must exist
    	// before this runs.
    	TaskActivity.btnRefuse.setText(mContext.getResources().getString(R.string.WF_ACTION_REJECT));

    	// The comments view is opened for the task's document by id, name and extension. Any
    	// exception it throws is printed and the click does nothing more.
    	commentLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				try {
					DocumentsActions.setCommentsView(mContext,false, String.valueOf(mTaskDocument.getIdDocument()), mTaskDocument.getName(), mTaskDocument.getExtension());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		//Set linkedDocuments
    	if (Navigation.getCurrent_documents() != null) {
    		// Shows the number of links of the current documents followed by the localized word
    		// for documents, for example "3 " plus that word.
    		linkedDocsNbr.setText(String.valueOf(Navigation.getCurrent_documents().getLinks().size()) + " " + mContext.getResources().getString(R.string.DOC_WORD_DOCS));
    		linked_documents_layout.setOnClickListener(new View.OnClickListener() {

    			public void onClick(View arg0) {
    				DocumentsActions.setLinkedDocsView(mContext, Navigation.getCurrent_documents());
    			}
    		});
    	}

		// Tab setup and the preview request come last, so they run after every detail view is
		// filled.
		TaskActivity.setupTabs(mContext);

		//get task preview document
		TaskPreviewFragment.getTaskPreview(mContext, mTask);

	}

	/**
	 * Both times are converted to the same display format and parsed back with one pattern. The
	 * absolute gap is split into days, hours, minutes and seconds, and "-" is prefixed when now is
	 * past the expiry. For example, a gap of 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second,
	 * so the text is "1 " + DATE_DAYS + "1:1:1". Fields are not zero-padded, so 5 minutes 3
	 * seconds reads "5:3".
	 */
	public static String calculateremainingTime(Context mContext, Task task){
		String timeNow = Helper.convertDateFormat(Helper.GetToday(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss ");
		String expireOnTime = Helper.convertDateFormat(task.getExpireOn(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm:ss ");

		//in milliseconds
		Date dateNow = null;
		Date dateExpireOn = null;
		// The pattern, trailing space included, matches the output format of both conversions
		// above, so each string parses back. A parse failure is only printed.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss ");
		try {
			dateNow = simpleDateFormat.parse(timeNow);
			dateExpireOn = simpleDateFormat.parse(expireOnTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String Time = "";
		// The absolute value keeps every unit non-negative; the sign is restored at the end from
		// the date order.
		long different = Math.abs(dateNow.getTime() - dateExpireOn.getTime());
		long secondsInMilli = 1000;
		long minutesInMilli = secondsInMilli * 60;
		long hoursInMilli = minutesInMilli * 60;
		long daysInMilli = hoursInMilli * 24;

		long elapsedDays = different / daysInMilli;
		different = different % daysInMilli;

		long elapsedHours = different / hoursInMilli;
		different = different % hoursInMilli;

		long elapsedMinutes = different / minutesInMilli;
		different = different % minutesInMilli;

		long elapsedSeconds = different / secondsInMilli;
		// The largest non-zero unit picks the form: with days, all four units; with hours, h:m:s;
		// otherwise m:s. An overdue gap of exactly 2 hours gives "-2:0:0".
		if(elapsedDays > 0){
			Time = Time + elapsedDays + " " + mContext.getResources().getString(R.string.DATE_DAYS) + elapsedHours + ":" +
					elapsedMinutes + ":" + elapsedSeconds ;
		} else if(elapsedHours > 0){
			Time = Time + elapsedHours + ":" +
					elapsedMinutes + ":" + elapsedSeconds ;
		}else {
			Time = Time + elapsedMinutes + ":" + elapsedSeconds ;
		}

		// setTaskDetails reads this leading "-" to switch to the overdue colour.
		if(dateNow.after(dateExpireOn)){
			Time = "-" + Time;
		}

		return Time;


	}


    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps this fragment instance across configuration changes instead of recreating it.
		setRetainInstance(true);
	}

    @Override
    public void onResume() {
        super.onResume();
    }
}
