/*
 * Adapts a list of document comments, each with its replies, into RecyclerView card rows. It reads
 * one of two data lists, the V2 list or the older list, chosen by a static flag that the
 * constructors set. Binding fills the card from the chosen model and inflates one extra row per
 * reply into the card's reply layout. Each card's reply button opens an input dialog. Accepting a
 * non-blank reply sends it to the comments web service, raises the comment count kept in the
 * default SharedPreferences and refreshes the comments title.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.comments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.comments.Comments;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comment;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.Discussion;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModel;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModelV2;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.CommentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;
import com.drarotro.mobile.dmi.dmicore.views.dialog.InputDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

	/**
	 * Passed with each reply in addResponse so the service knows which document it belongs to.
	 */
	int idDocument;
	/**
	 * Static so the static ViewHolder can read colors from it; every constructor overwrites it, so
	 * all instances share the latest context.
	 */
	static Context mContext = null;
	ArrayList<CommentModel> dataXml = null;
	ArrayList<CommentModelV2> dataJson;
	CommentModelV2 commentJson;
	/**
	 * Static, so constructing another adapter or calling setRestV2 changes which list every
	 * instance reads.
	 */
	private static boolean isRestV2;
	CommentModel commentXml;
	ProgressDialog progressDialog;
	
	/** The views in the layout. */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextViewPlus CommentUserName;
		private TextViewPlus commentContent;
		private TextViewPlus commentDate;
		private OBUserPortrait commentUserPicture;
		private ImageView commentAddResponseBtn;
		private LinearLayout commentResponseLayout;
		/**
		 * Looks up the card's views once per holder and fixes their colors and text sizes, so
		 * binding only sets text; it reads the static context, so an adapter must have been
		 * constructed first.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			CommentUserName = (TextViewPlus)itemView.findViewById(R.id.comment_name);
			commentContent = (TextViewPlus)itemView.findViewById(R.id.comment_content);
			commentDate = (TextViewPlus)itemView.findViewById(R.id.comment_date);
			commentUserPicture = (OBUserPortrait)itemView.findViewById(R.id.comment_picture);
			commentAddResponseBtn=(ImageView)itemView.findViewById(R.id.comment_addResponseBtn);
			commentResponseLayout=(LinearLayout)itemView.findViewById(R.id.comment_addResponseLayout);
			CommentUserName.setTextColor(mContext.getResources().getColor(R.color.row_title_color));
			commentContent.setTextColor(mContext.getResources().getColor(R.color.row_content_color));
			commentDate.setTextColor(mContext.getResources().getColor(R.color.comment_date_color));
			CommentUserName.setTextSize(16f);
			commentContent.setTextSize(14f);
			commentDate.setTextSize(8f);
		}
	}

	/**
	 * restClient selects the V2 list; passing false leaves every method reading dataXml, which
	 * this constructor never sets.
	 */
	public CommentsAdapter(Context context, ArrayList<CommentModelV2> data, int IdDoc, boolean restClient) {
		dataJson = data;
		mContext = context;
		idDocument = IdDoc;
		isRestV2 = restClient;
	}

	/**
	 * Forces the flag to false, which also switches any other existing adapter to its older list.
	 */
	public CommentsAdapter(Context context, ArrayList<CommentModel> data, int IdDoc) {
		dataXml = data;
		mContext = context;
		idDocument = IdDoc;
		isRestV2 = false;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_card_row, viewGroup, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder_comment, int position) {

		// Holders are recycled, so reply rows left from the previous item are cleared first;
		// without this, replies would pile up across bindings.
		if (holder_comment.commentResponseLayout.getChildCount() > 0)
			holder_comment.commentResponseLayout.removeAllViews();
		if (isRestV2) {
			final CommentModelV2 comment = dataJson.get(position);
			// Overwritten on every bind, so it holds the most recently bound comment, not a
			// selected one.
			setCommentJson(comment);
			Comment discussion = comment.getComment();
			holder_comment.CommentUserName.setText(discussion.getComment().getAuthor().getName());
			holder_comment.commentDate.setText(DMIApplications._formatDate(discussion.getComment().getCreationDate()));
			holder_comment.commentContent.setText(discussion.getComment().getContent());

			// The listener captures this row's final comment, so the reply targets the id of the
			// comment shown in this card.
			holder_comment.commentAddResponseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addResponse(comment.getComment().getComment().getId());
				}
			});
			holder_comment.commentUserPicture.initWithNameAndPhoto(mContext, discussion.getComment().getAuthor().getName(), discussion.getComment().getAuthor().getPhotoLarge(), false);
			// adding responses to the comment
			if (comment.getListResponses()!=null&&comment.getListResponses().size()>0){
				for (Comment response:comment.getListResponses()){
					// Inflating with a null parent means the layout params on the reply row's root
					// are not applied when it is added to the card.
					LayoutInflater vi = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View responseView=vi.inflate(R.layout.comment_response_row, null);
					TextViewPlus responseUserName=(TextViewPlus)responseView.findViewById(R.id.response_name);
					TextViewPlus responseContent=(TextViewPlus)responseView.findViewById(R.id.response_content);
					TextViewPlus responseDate=(TextViewPlus)responseView.findViewById(R.id.response_date);
					OBUserPortrait responseUserPicture=(OBUserPortrait)responseView.findViewById(R.id.response_picture);
					responseUserName.setTextColor(mContext.getResources().getColor(R.color.row_title_color));
					responseContent.setTextColor(mContext.getResources().getColor(R.color.row_content_color));
					responseDate.setTextColor(mContext.getResources().getColor(R.color.comment_date_color));
					responseUserName.setTextSize(16f);
					responseContent.setTextSize(14f);
					responseDate.setTextSize(8f);
					responseUserName.setText(response.getComment().getAuthor().getName());
					responseContent.setText(response.getComment().getContent());
					responseDate.setText(DMIApplications._formatDate(response.getComment().getCreationDate()));
					responseUserPicture.initWithNameAndPhoto(mContext, response.getComment().getAuthor().getName(), response.getComment().getAuthor().getPhotoLarge(), false);
					holder_comment.commentResponseLayout.addView(responseView);
				}
			}
		} else {
			// Older-format models hold author, date and content directly on the Discussion, with
			// no nested comment or photo.
			final CommentModel comment = dataXml.get(position);
			setCommentXml(comment);
			Discussion discussion = comment.getComment();
			holder_comment.CommentUserName.setText(discussion.getAuthor());
			holder_comment.commentDate.setText(DMIApplications._formatDate(discussion.getDateCreate()));
			holder_comment.commentContent.setText(discussion.getContent());
			holder_comment.commentUserPicture.initWithNameAndPhoto(mContext, discussion.getAuthor(), "", false);
			holder_comment.commentAddResponseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addResponse(comment.getComment().getId());
				}
			});
			// adding responses to the comment
			if (comment.getListResponses()!=null&&comment.getListResponses().size()>0){
				// Reply rows get the same colors and sizes as the main card, set by hand because
				// these rows do not go through the ViewHolder.
				for (Discussion response:comment.getListResponses()){
					((Activity) mContext).getLayoutInflater();
					LayoutInflater vi = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View responseView=vi.inflate(R.layout.comment_response_row, null);
					TextViewPlus responseUserName=(TextViewPlus)responseView.findViewById(R.id.response_name);
					TextViewPlus responseContent=(TextViewPlus)responseView.findViewById(R.id.response_content);
					TextViewPlus responseDate=(TextViewPlus)responseView.findViewById(R.id.response_date);
					OBUserPortrait portrait=(OBUserPortrait)responseView.findViewById(R.id.response_picture);
					portrait.initWithNameAndPhoto(mContext, response.getAuthor(), "", false);
					responseUserName.setTextColor(mContext.getResources().getColor(R.color.row_title_color));
					responseContent.setTextColor(mContext.getResources().getColor(R.color.row_content_color));
					responseDate.setTextColor(mContext.getResources().getColor(R.color.comment_date_color));
					responseUserName.setTextSize(16f);
					responseContent.setTextSize(14f);
					responseDate.setTextSize(8f);
					responseUserName.setText(response.getAuthor());
					responseContent.setText(response.getContent());
					responseDate.setText(DMIApplications._formatDate(response.getDateCreate()));
					holder_comment.commentResponseLayout.addView(responseView);
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		// Counts only top-level comments, since replies are drawn inside their parent's card; a
		// null list for the active flag gives zero.
		int size=0;
		if (isRestV2){
			if (dataJson!=null)
				size=dataJson.size();
		} else {
			if (dataXml!=null){
				size=dataXml.size();
			}
		}
		return size;
	}

	/**
	 * Counts comments plus all their replies: two comments with 3 and 0 replies give 2 + 3 = 5. It
	 * calls size on each reply list without a null check.
	 */
	public int getCount() {
		int count=0;
		if (isRestV2){
			if (dataJson!=null){
				for (int i=0;i<dataJson.size();i++){
					CommentModelV2 comment=dataJson.get(i);
					count++;
					count+=comment.getListResponses().size();
				}
			}
		}else{
			if (dataXml!=null){
				for (int i=0;i<dataXml.size();i++){
					CommentModel comment=dataXml.get(i);
					count++;
					count+=comment.getListResponses().size();
				}
			}
		}
		return count;
	}

	public Object getItem(int position) {
		// Returns Object, so callers must cast to CommentModelV2 or CommentModel according to
		// isRestV2.
		return isRestV2 ? dataJson.get(position) : dataXml.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Opens a reply dialog for the comment whose id is given. The listeners are wired after show,
	 * and the accept button starts disabled.
	 */
	public void addResponse(final int idResponseTo) {
		((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
		final String title = mContext.getResources().getString(R.string.DOC_PREVIEW_REPLY_COMMENT);
		final String btnLeft =mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
		final String btnRightText = mContext.getResources().getString(R.string.UI_ACTION_ADD);
		final InputDialog dialog = new InputDialog(mContext, title, btnLeft, btnRightText);
		// Asks for the soft keyboard to be visible as the dialog opens, so the user can type at
		// once.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();


		final ButtonFlat btnRight = dialog.getButtonAccept();
		final ButtonFlat btnLeftButton = dialog.getButtonCancel();
		btnRight.setEnabled(false);

		// the accept button is enabled only when some text is entered
		dialog.getTitleTextView().addTextChangedListener(new AddDocumentFragment.TextChangedListener() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Trimming keeps accept disabled for whitespace-only input, for example three
				// spaces.
				if(dialog.getTitleTextView().getText().toString().trim().equalsIgnoreCase(""))
					btnRight.setEnabled(false);
				else btnRight.setEnabled(true);
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener() {      	
			@Override
			public void onClick(View v) {

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
				SharedPreferences.Editor ed= prefs.edit();
				String comment = dialog.getTitleTextView().getText().toString();
				// Checked again on click; blank text shows a missing-fields toast and leaves the
				// dialog open.
				if (!comment.trim().equalsIgnoreCase("")) {

					ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("responseTo",String.valueOf(idResponseTo)));
					params.add(new BasicNameValuePair("content",comment));
					// The stored isFolder flag is passed with the document id to the service call.
					boolean mIsFolder = prefs.getBoolean("isFolder", false);
					// sending request to webservice
					try {
						// If the call throws MethodNotDefinedException, the stack trace is printed
						// and the steps below still run, so the count still rises.
						Comments.addComment(mContext, "ADD_COMMNENT\t",CommentsFragment.mProgressBar, 
								params, mIsFolder, getIdDocument());
					} catch (CallWebService.MethodNotDefinedException e) {
						e.printStackTrace();
					}
					// update the comment count
					ed.remove("commentCount");
					// Adds one to the stored count, starting from 0 when the key is absent; commit
					// writes synchronously, so the read that follows sees the new value.
					ed.putInt("commentCount", prefs.getInt("commentCount", 0)+1);
					ed.commit();
					// Refreshes the comments title with the stored count rather than this
					// adapter's own getCount.
					CommentsFragment.UpdateCommentTitle(mContext, prefs.getInt("commentCount", 0));

					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden using the clicked button's window token before the
					// dialog is dismissed.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					dialog.dismiss();
				}
				else Toast.makeText(mContext, R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT).show();
			}
		});



		// Cancel only hides the keyboard and closes the dialog; nothing is sent or counted.
		btnLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				dialog.dismiss();
			}			
		});




	}

	/**
	 * Read by the accept listener when it sends the reply.
	 */
	public int getIdDocument() {
		return idDocument;
	}

	public CommentModelV2 getCommentJson() {
		return commentJson;
	}

	public void setCommentJson(CommentModelV2 comment) {
		this.commentJson = comment;
	}

	public boolean isRestV2() {
		return isRestV2;
	}

	/**
	 * Writes the static flag shared by all instances and does not refresh the list itself.
	 */
	public void setRestV2(boolean isRestV2) {
		CommentsAdapter.isRestV2 = isRestV2;
	}

	public CommentModel getCommentXml() {
		return commentXml;
	}

	public void setCommentXml(CommentModel commentXml) {
		this.commentXml = commentXml;
	}

	public ArrayList<CommentModelV2> getDataJson() {
		return dataJson;
	}

	/**
	 * Replaces the V2 list reference without notifying the RecyclerView.
	 */
	public void setDataJson(ArrayList<CommentModelV2> dataJson) {
		this.dataJson = dataJson;
	}

	public ArrayList<CommentModel> getDataXml() {
		return dataXml;
	}

	/**
	 * Replaces the older list reference without notifying the RecyclerView.
	 */
	public void setDataXml(ArrayList<CommentModel> dataXml) {
		this.dataXml = dataXml;
	}



}
