/*
 * Binds a document's comment threads to a RecyclerView, one card per top-level comment with its
 * responses nested inside the card, from one of two sources chosen by the static isRestV2 flag:
 * CommentModelV2 items wrapping JSON Comment entities, or CommentModel items wrapping XML
 * Discussion entities. Binding, counting and item lookup all read only the list that matches the
 * flag, so the flag and the list handed to the constructor must agree. Reply buttons call
 * addResponse, which opens an InputDialog, posts the reply for idDocument through
 * Comments.addComment, and raises a stored comment counter before refreshing the fragment title.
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
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;

public class CommentsAdapterV2 extends RecyclerView.Adapter<CommentsAdapterV2.ViewHolder> {

    /**
     * Each constructor sets only one of dataJson and dataXml; the other stays null until its
     * setter is called, and getItemCount treats a null list as empty.
     */
    ArrayList<CommentModelV2> dataJson;
    ArrayList<CommentModel> dataXml;
    /**
     * commentJson and commentXml are overwritten on every bind, so they hold whichever item was
     * bound last, not necessarily the one the user is touching.
     */
    CommentModelV2 commentJson;
    CommentModel commentXml;
    /**
     * Passed to Comments.addComment as the target document whenever a reply is posted.
     */
    int idDocument;
    ProgressDialog progressDialog;

    /**
     * Caches the views of one comment_card_row card; the text colours come from the static
     * mContext, so an adapter must have been constructed before any holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextViewPlus CommentUserName;
        private TextViewPlus commentContent;
        private TextViewPlus commentDate;
        private OBUserPortrait commentUserPicture;
        private ImageView commentAddResponseBtn;
        private LinearLayout commentResponseLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            CommentUserName = (TextViewPlus) itemView.findViewById(R.id.comment_name);
            commentContent = (TextViewPlus) itemView.findViewById(R.id.comment_content);
            commentDate = (TextViewPlus) itemView.findViewById(R.id.comment_date);
            commentUserPicture = (OBUserPortrait) itemView.findViewById(R.id.comment_picture);
            commentAddResponseBtn = (ImageView) itemView.findViewById(R.id.comment_addResponseBtn);
            commentResponseLayout = (LinearLayout) itemView.findViewById(R.id.comment_addResponseLayout);
            CommentUserName.setTextColor(mContext.getResources().getColor(R.color.row_title_color));
            commentContent.setTextColor(mContext.getResources().getColor(R.color.row_content_color));
            commentDate.setTextColor(mContext.getResources().getColor(R.color.comment_date_color));
            CommentUserName.setTextSize(16.0f);
            commentContent.setTextSize(14.0f);
            commentDate.setTextSize(8.0f);
        }
    }

    /**
     * Static, so every adapter instance and every ViewHolder share it; constructing a second
     * adapter replaces the context, and with it the Activity that addResponse casts to, for the
     * first adapter as well.
     */
    static Context mContext;
    /**
     * Also static; the constructors and setRestV2 write it through this, which still updates the
     * one value shared by all instances.
     */
    private static boolean isRestV2 = false;

    /**
     * The flag given here decides which list is read; passing false with a JSON list leaves
     * dataXml null, so getItemCount returns 0.
     */
    public CommentsAdapterV2(Context context, ArrayList<CommentModelV2> data, int idDocument, boolean isRestv2) {
        this.dataJson = data;
        mContext = context;
        this.idDocument = idDocument;
        this.isRestV2 = isRestv2;
    }

    /**
     * The XML constructor always clears the shared flag, switching any other instance back to XML
     * mode too.
     */
    public CommentsAdapterV2(Context context, ArrayList<CommentModel> data, int idDocument) {
        this.dataXml = data;
        mContext = context;
        this.idDocument = idDocument;
        this.isRestV2 = false;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.comment_card_row, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder_comment, final int position) {
        // Holders are recycled, so response rows added during an earlier bind would otherwise stay
        // and pile up under a different comment.
        if (holder_comment.commentResponseLayout.getChildCount() > 0)
            holder_comment.commentResponseLayout.removeAllViews();
        if (isRestV2) {
            final CommentModelV2 comment = dataJson.get(position);
            setCommentJson(comment);
            final Comment discussion = comment.getComment();
            holder_comment.CommentUserName.setText(discussion.getComment().getAuthor().getName());
            holder_comment.commentContent.setText(discussion.getComment().getContent());
            // In JSON mode the date starts hidden and is revealed by tapping the content text.
            holder_comment.commentDate.setVisibility(View.INVISIBLE);
            // The reply button is shown only when the author's idUser equals the current user's;
            // INVISIBLE rather than GONE keeps the row layout the same either way.
            if (discussion.getComment().getAuthor().getIdUser().equals(DMIApplications.getUser_2().getIdUser()))
                holder_comment.commentAddResponseBtn.setVisibility(View.VISIBLE);
            else
                holder_comment.commentAddResponseBtn.setVisibility(View.INVISIBLE);

            holder_comment.commentAddResponseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addResponse(comment.getComment().getComment().getId());
                }
            });
            holder_comment.commentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The creation date is parsed with no zone in the pattern, so it is read in
                    // the default zone. PeriodType.dayTime has a days field, so getHours gives
                    // only the hours left over after whole days; within the last day the days part
                    // is 0, so a comment 5 h 40 min old shows "Il y a 5 heures", while anything
                    // older than a day goes through _formatDate instead.
                    DateTime date = DateTime.parse(discussion.getComment().getCreationDate(), DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));
                    boolean isBeforeYesterday = date.isBefore(DateTime.now().minusDays(1));
                    Period p = new Period(date, DateTime.now(), PeriodType.dayTime());
                    int hours = p.getHours();
                    // Each tap flips the date between shown and hidden, and the text is recomputed
                    // on every reveal, so the hour count stays current.
                    if (holder_comment.commentDate.getVisibility() == View.VISIBLE)
                        holder_comment.commentDate.setVisibility(View.INVISIBLE);
                    else {
                        holder_comment.commentDate.setVisibility(View.VISIBLE);
                        if (isBeforeYesterday)
                            holder_comment.commentDate.setText(DMIApplications._formatDate(discussion.getComment().getCreationDate()));
                        else
                            holder_comment.commentDate.setText("Il y a " + String.valueOf(hours) + " heures");
                    }
                }
            });
            holder_comment.commentUserPicture.initWithNameAndPhoto(mContext, discussion.getComment().getAuthor().getName(), discussion.getComment().getAuthor().getPhotoLarge(), false);

            // Each response gets a freshly inflated comment_response_row, styled like the main
            // card and appended to the card in list order.
            if (comment.getListResponses() != null && comment.getListResponses().size() > 0) {
                for (final Comment response : comment.getListResponses()) {

                    LayoutInflater vi = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View responseView = vi.inflate(R.layout.comment_response_row, null);
                    final TextViewPlus responseUserName = (TextViewPlus) responseView.findViewById(R.id.response_name);
                    final TextViewPlus responseContent = (TextViewPlus) responseView.findViewById(R.id.response_content);
                    final TextViewPlus responseDate = (TextViewPlus) responseView.findViewById(R.id.response_date);
                    final ImageView commentAddResponseBtn = (ImageView) responseView.findViewById(R.id.comment_addResponseBtn);
                    final OBUserPortrait responseUserPicture = (OBUserPortrait) responseView.findViewById(R.id.response_picture);
                    responseUserName.setTextColor(mContext.getResources().getColor(R.color.row_title_color));
                    responseContent.setTextColor(mContext.getResources().getColor(R.color.row_content_color));
                    responseDate.setTextColor(mContext.getResources().getColor(R.color.comment_date_color));
                    responseUserName.setTextSize(16.0f);
                    responseContent.setTextSize(14.0f);
                    responseDate.setTextSize(8.0f);
                    responseUserName.setText(response.getComment().getAuthor().getName());
                    responseContent.setText(response.getComment().getContent());
                    // Same ownership rule as the main comment: the row's reply button is visible
                    // only for responses written by the current user.
                    if (response.getComment().getAuthor().getIdUser().equals(DMIApplications.getUser_2().getIdUser()))
                        commentAddResponseBtn.setVisibility(View.VISIBLE);
                    else commentAddResponseBtn.setVisibility(View.INVISIBLE);
                    // Same tap-to-toggle date as the main comment, using this response's own
                    // creation date.
                    responseContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DateTime date = DateTime.parse(response.getComment().getCreationDate(), DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));
                            boolean isBeforeYesterday = date.isBefore(DateTime.now().minusDays(1));
                            Period p = new Period(date, DateTime.now(), PeriodType.dayTime());
                            int hours = p.getHours();
                            if (responseDate.getVisibility() == View.VISIBLE)
                                responseDate.setVisibility(View.INVISIBLE);
                            else {
                                responseDate.setVisibility(View.VISIBLE);
                                if (isBeforeYesterday)
                                    responseDate.setText(DMIApplications._formatDate(response.getComment().getCreationDate()));
                                else
                                    responseDate.setText("Il y a " + String.valueOf(hours) + " heures");
                            }
                        }
                    });

                    responseUserPicture.initWithNameAndPhoto(mContext, response.getComment().getAuthor().getName(), response.getComment().getAuthor().getPhotoLarge(), false);

                    holder_comment.commentResponseLayout.addView(responseView);
                }
            }
            // In JSON mode a comment_response_button row is appended after all responses, so it
            // always sits last in the layout, even when there are no responses.
            LayoutInflater vi = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View responseView = vi.inflate(R.layout.comment_response_button, null);
            holder_comment.commentResponseLayout.addView(responseView);
        } else {
            // XML mode shows the formatted date at once, with no toggle, and its reply button
            // answers the Discussion id.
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


            // Each XML response uses the same row layout as JSON responses, but its date is always
            // shown and no tap listener is attached.
            if (comment.getListResponses() != null && comment.getListResponses().size() > 0) {
                for (Discussion response : comment.getListResponses()) {
                    LayoutInflater vi = ((Activity) mContext).getLayoutInflater();
                    vi = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View responseView = vi.inflate(R.layout.comment_response_row, null);
                    final TextViewPlus responseUserName = (TextViewPlus) responseView.findViewById(R.id.response_name);
                    final TextViewPlus responseContent = (TextViewPlus) responseView.findViewById(R.id.response_content);
                    final TextViewPlus responseDate = (TextViewPlus) responseView.findViewById(R.id.response_date);
                    final OBUserPortrait portrait = (OBUserPortrait) responseView.findViewById(R.id.response_picture);
                    portrait.initWithNameAndPhoto(mContext, response.getAuthor(), "", false);
                    responseUserName.setTextColor(mContext.getResources().getColor(R.color.row_title_color));
                    responseContent.setTextColor(mContext.getResources().getColor(R.color.row_content_color));
                    responseDate.setTextColor(mContext.getResources().getColor(R.color.comment_date_color));
                    responseUserName.setTextSize(16.0f);
                    responseContent.setTextSize(14.0f);
                    responseDate.setTextSize(8.0f);
                    responseUserName.setText(response.getAuthor());
                    responseContent.setText(response.getContent());
                    responseDate.setText(DMIApplications._formatDate(response.getDateCreate()));
                    holder_comment.commentResponseLayout.addView(responseView);


                }
            }
        }
    }

    /**
     * Counts only top-level comments, since each response is drawn inside its parent's card rather
     * than as its own item.
     */
    @Override
    public int getItemCount() {
        int i = 0;
        if (isRestV2) {
            if (dataJson != null) {
                i = dataJson.size();
            }
        } else {
            if (dataXml != null) {
                i = dataXml.size();
            }
        }
        return i;
    }

    /**
     * Unlike getItemCount, this also counts responses: two comments holding 3 and 0 responses give
     * 1+3+1+0 = 5.
     */
    public int getCount() {
        int i = 0;
        if (isRestV2) {
            if (dataJson != null) {
                for (int j = 0; j < dataJson.size(); j++) {
                    CommentModelV2 comment = dataJson.get(j);
                    i++;
                    i += comment.getListResponses().size();
                }
            }
        } else {
            if (dataXml != null) {
                for (int j = 0; j < dataXml.size(); j++) {
                    CommentModel comment = dataXml.get(j);
                    i++;
                    i += comment.getListResponses().size();
                }
            }
        }
        return i;
    }

    /**
     * The position indexes the active list directly, so ArrayList.get throws
     * IndexOutOfBoundsException for a position outside it.
     */
    public Object getItem(int itemPosition) {
        if (isRestV2)
            return dataJson.get(itemPosition);
        else
            return dataXml.get(itemPosition);
    }

    /**
     * Returns 0 for every position, so items cannot be told apart by ID.
     */
    @Override
    public long getItemId(int itemPosition) {
        return 0;
    }

    /**
     * Opens a reply dialog and posts the text as a response to idResponseTo; mContext is cast to
     * Activity here, so the adapter must have been built with an Activity context.
     */
    public void addResponse(final int idResponseTo) {
        final android.app.Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        String title = mContext.getResources().getString(R.string.DOC_PREVIEW_REPLY_COMMENT);
        final String btnLeft = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
        final String btnRightText = mContext.getResources().getString(R.string.UI_ACTION_ADD);
        final InputDialog dialog = new InputDialog(mContext, title, btnLeft, btnRightText);
        // The soft input mode is set before show so the keyboard opens together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        final ButtonFlat btnRight = dialog.getButtonAccept();
        final ButtonFlat btnLeftButton = dialog.getButtonCancel();
        // Accept starts disabled, and the watcher below enables it only while the trimmed text is
        // non-empty, so typing "   " keeps it disabled.
        btnRight.setEnabled(false);
        dialog.getTitleTextView().addTextChangedListener(new AddDocumentFragment.TextChangedListener() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (dialog.getTitleTextView().getText().toString().trim().equalsIgnoreCase("")) {
                    btnRight.setEnabled(false);
                } else {
                    btnRight.setEnabled(true);

                }
            }

        });


        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor ed = prefs.edit();
                String comment = dialog.getTitleTextView().getText().toString();
                // Blank input is checked again at click time and answered with a toast instead of
                // a request.
                if (comment.trim().equalsIgnoreCase("")) {
                    Toast.makeText(mContext, R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<NameValuePair> params = new ArrayList<>();
                    // responseTo carries the id of the comment being answered; content is the raw
                    // text, not trimmed.
                    params.add(new BasicNameValuePair("responseTo", String.valueOf(idResponseTo)));
                    params.add(new BasicNameValuePair("content", comment));
                    // The isFolder preference, false when absent, is passed through to addComment
                    // along with the document id.
                    boolean mIsFolder = prefs.getBoolean("isFolder", false);
                    try {
                        // If the call throws MethodNotDefinedException, the trace is printed and
                        // the steps below still run, so the counter is raised and the dialog
                        // closed either way.
                        Comments.addComment(mContext, "ADD_COMMNENT\t", CommentsFragment.mProgressBar, params, mIsFolder, getIdDocument());
                    } catch (CallWebService.MethodNotDefinedException e) {
                        e.printStackTrace();
                    }
                    // With 4 stored, this puts 5; commit writes synchronously, so the read two
                    // lines down already returns 5 for the fragment title.
                    ed.remove("commentCount");
                    ed.putInt("commentCount", prefs.getInt("commentCount", 0) + 1);
                    ed.commit();
                    CommentsFragment.UpdateCommentTitle(mContext, prefs.getInt("commentCount", 0));
                    // The keyboard is hidden before dismissing, since the soft input mode set
                    // above forced it open.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    dialog.dismiss();
                }
            }
        });

        btnLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling sends nothing and leaves the counter alone; it only hides the
                // keyboard and closes the dialog.
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
    }


    public int getIdDocument() {
        return idDocument;
    }


    public CommentModelV2 getCommentJson() {
        return commentJson;
    }

    /**
     * Called from onBindViewHolder on every JSON bind, so the value changes as the list scrolls.
     */
    public void setCommentJson(CommentModelV2 comment) {
        commentJson = comment;
    }

    public boolean isRestV2() {
        return isRestV2;
    }

    /**
     * Changes the flag shared by all instances; no observer is notified here, so the RecyclerView
     * keeps its old items until a notify call is made.
     */
    public void setRestV2(boolean isRestV2) {
        this.isRestV2 = isRestV2;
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
     * Replaces the list reference without notifying observers; the new list takes effect only at
     * the next bind or count.
     */
    public void setDataJson(ArrayList<CommentModelV2> dataJson) {
        this.dataJson = dataJson;
    }

    public ArrayList<CommentModel> getDataXml() {
        return dataXml;
    }

    /**
     * Same as setDataJson for the XML list, which is read only while isRestV2 is false.
     */
    public void setDataXml(ArrayList<CommentModel> dataXml) {
        this.dataXml = dataXml;
    }
}
