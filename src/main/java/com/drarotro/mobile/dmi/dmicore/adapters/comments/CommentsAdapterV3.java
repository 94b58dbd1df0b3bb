/*
 * A RecyclerView adapter that shows one card per top-level comment, with that comment's responses
 * stacked under it and a reply button at the end. Each card is built in ViewHolder.onBind: the
 * card's own views are filled in, one row is inflated for each response, and the reply button row
 * is appended last. Edit, delete and reply actions go to the callback set through setCallback and
 * are ignored while none is set. Tapping a comment or a response shows or hides its age, which is
 * worked out at the moment of the tap.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.comments;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComment;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModelV3;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseViewHolder;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;

public class CommentsAdapterV3 extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The edit action receives the text currently shown and a comment id. The delete action
     * receives a list holding exactly one id. The reply action receives a one-element list and the
     * id of the top-level comment.
     */
    public interface CommentAdapterV3Callback {
        void onDeleteCommentAdapter(ArrayList<Integer> idComment);

        void onResponseCommentAdapter(ArrayList<CommentModelV3> listResponses, int id_fiche);

        void onEditCommentAdapter(String mMessageText, int id_fiche);
    }

    private final Context mContext;
    /**
     * The constructor stores the caller's list as given, so later changes to that list change what
     * is bound. A null list is treated as empty.
     */
    private final ArrayList<CommentModelV3> dataJson;
    /**
     * This may stay null. Every click handler checks it before calling, so actions taken before
     * setCallback do nothing.
     */
    private CommentAdapterV3Callback mCallback;


    public CommentsAdapterV3(Context context, ArrayList<CommentModelV3> data) {
        this.dataJson = data;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            LayoutInflater vi = (LayoutInflater)
                    viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // With a null parent, the row is inflated without any layout parameters that a parent
            // would supply.
            View v = vi.inflate(R.layout.new_comment_card_row, null);
            ViewHolder vh = new ViewHolder(v);
            return vh;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // This marks the holder as not recyclable, so RecyclerView does not reuse it for other
        // positions. All binding work is then passed to the holder's own onBind.
        holder.setIsRecyclable(false);
        holder.onBind(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The count is the number of top-level comments only. Responses are drawn inside their
        // parent's card and are not separate items.
        return dataJson != null ? dataJson.size() : 0;
    }

    public void setCallback(CommentAdapterV3Callback callback) {
        mCallback = callback;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.comment_name)
        TextViewPlus CommentUserName;

        @BindView(R.id.comment_content)
        TextViewPlus commentContent;

        @BindView(R.id.comment_date)
        TextViewPlus commentDate;

        @BindView(R.id.comment_picture)
        OBUserPortrait commentUserPicture;

        @BindView(R.id.comment_addResponseLayout)
        LinearLayout commentResponseLayout;

        @BindView(R.id.comment_addResponseBtn)
        ImageView commentAddResponseBtn;

        @BindView(R.id.topic_layout)
        LinearLayout topic_layout ;


        private ViewHolder(View itemView) {
            super(itemView);
            // This fills the @BindView fields through CommentsAdapterV3$ViewHolder_ViewBinding.
            // Each of those views must exist in new_comment_card_row.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            // The position has to be a valid index into dataJson, so the count must match the list
            // at bind time.
            final CommentModelV3 mCommentModelV3 = dataJson.get(position);

            // Response rows and the reply button are added to this layout on every bind. Removing
            // them first keeps a rebind from showing them twice.
            if (commentResponseLayout.getChildCount() > 0 ){
                commentResponseLayout.removeAllViews();
            }

            final OBComment discussion = mCommentModelV3.getComment();
            CommentUserName.setText(discussion.getComment().getAuthor().getName());
            commentContent.setText(discussion.getComment().getContent());

            // The author id is turned into a string and compared with the current user's id. Only
            // the user's own comments show the menu button. INVISIBLE hides the button but keeps
            // its space in the layout.
            if (String.valueOf(discussion.getComment().getAuthor().getIdUser()).equals( DMIApplications.getUser_2().getIdUser())){
                commentAddResponseBtn.setVisibility(View.VISIBLE);
            }
            else {
                commentAddResponseBtn.setVisibility(View.INVISIBLE);
            }

            commentAddResponseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Context ctw = new ContextThemeWrapper(mContext, R.style.PopupMenuTheme);
                    PopupMenu popup = new PopupMenu(ctw, v);
                    popup.inflate(R.menu.comment_popup_menu);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            int id = item.getItemId();
                            if (id == R.id.edit_comment) {
                                if (mCallback != null) {
                                    // The edit action takes the text the view shows now, not a
                                    // value read from the model.
                                    mCallback.onEditCommentAdapter(commentContent.getText().toString(), discussion.getComment().getId());
                                }
                            } else if (id == R.id.delete_comment) {
                                if (mCallback != null) {
                                    ArrayList<Integer> idComments = new ArrayList<Integer>();
                                    idComments.add(discussion.getComment().getId());
                                    mCallback.onDeleteCommentAdapter(idComments);
                                }
                            }
                            return true;
                        }
                    });
                    popup.show();
                }
            });

            topic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The pattern has no time zone, so the time is read in the device's default
                    // zone. A string in any other format throws when the user taps.
                    DateTime date = DateTime.parse((discussion.getComment().getCreationDate()), DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));
                    date.isBefore(DateTime.now().minusDays(1));
                    // A dayTime period splits the time since creation into days, hours and
                    // minutes, with no months or weeks. For example, 2 days 3 hours gives days=2
                    // and hours=3, and 26 hours gives days=1 and hours=2.
                    Period p = new Period(date, DateTime.now(), PeriodType.dayTime());
                    int hours = p.getHours(); // get the hours.
                    int minutes = p.getMinutes();
                    int days = p.getDays();

                    // Each tap flips the label between shown and hidden. The text is set only when
                    // the label becomes visible, so it is always recomputed from the current time.
                    if (commentDate.getVisibility() == View.VISIBLE) {
                        commentDate.setVisibility(View.INVISIBLE);

                    } else {
                        commentDate.setVisibility(View.VISIBLE);

                        // Branches, traced: 7 days shows the full formatted creation date, and 3
                        // days shows the days text with "3". 0 days and 4 h 10 min shows the hours
                        // text with "4". 0 h 30 min shows the minutes text with "30". 0 h 4 min
                        // shows the instant text. A creation time in the future gives negative
                        // fields and also ends in the instant branch.
                        if (days > 0) {

                            if (days > 5) {
                                commentDate.setText(DMIApplications._formatDate(discussion.getComment().getCreationDate()));
                            } else {
                                commentDate.setText(mContext.getResources().getString(R.string.UI_SINCE_DAYS, String.valueOf(days)));
                            }

                        } else if (days <= 0 && hours > 0) {
                            commentDate.setText(mContext.getResources().getString(R.string.UI_SINCE_HOURS, String.valueOf(hours)));

                        } else if (minutes < 60 && minutes > 5) {

                            commentDate.setText(mContext.getResources().getString(R.string.UI_SINCE_MINUTES, String.valueOf(minutes)));

                        } else if (minutes <= 5) {

                            commentDate.setText(mContext.getResources().getString(R.string.UI_SINCE_INSTANT));
                        }

                    }
                }
            });

            // The portrait is built from the author's name and large photo, the same way as for
            // each response row below.
            commentUserPicture.initWithNameAndPhoto(mContext, discussion.getComment().getAuthor().getName(), discussion.getComment().getAuthor().getPhotoLarge(),false);

            // Responses are added in list order. A null or empty list skips straight to the reply
            // button.
            if (mCommentModelV3.getListResponses() != null && mCommentModelV3.getListResponses().size() > 0) {

                for (final OBComment response : mCommentModelV3.getListResponses()) {
                        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Each response gets a freshly inflated row on every bind. These rows are
                        // not reused.
                        final View responseView = vi.inflate(R.layout.new_comment_response_row, null);

                        TextViewPlus responseUserName = (TextViewPlus) responseView.findViewById(R.id.response_name);
                        final TextViewPlus responseContent = (TextViewPlus) responseView.findViewById(R.id.response_content);
                        final TextViewPlus responseID = (TextViewPlus) responseView.findViewById(R.id.response_id);
                        final TextViewPlus responseDate = (TextViewPlus) responseView.findViewById(R.id.response_date);
                        // This local button belongs to the response row and hides the holder field
                        // of the same name. The popup below is anchored to it, not to the card's
                        // button.
                        final ImageView commentAddResponseBtn = (ImageView) responseView.findViewById(R.id.comment_addResponseBtn);
                        LinearLayout reponse_layout = (LinearLayout) responseView.findViewById(R.id.reponse_layout);
                        OBUserPortrait responseUserPicture = (OBUserPortrait) responseView.findViewById(R.id.response_picture);

                        responseUserName.setText(response.getComment().getAuthor().getName());
                        responseContent.setText(response.getComment().getContent());
                        // The response id is stored as text in a view. The edit action reads it
                        // back from there, while the delete action takes the id straight from the
                        // model.
                        responseID.setText(String.valueOf(response.getComment().getId()));

                        // The ownership check is the same as for the top-level comment: the menu
                        // button is shown only for the current user's responses.
                        if (String.valueOf(response.getComment().getAuthor().getIdUser()).equals( DMIApplications.getUser_2().getIdUser())){
                            commentAddResponseBtn.setVisibility(View.VISIBLE);
                        }
                        else {
                            commentAddResponseBtn.setVisibility(View.INVISIBLE);
                        }

                        commentAddResponseBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Context ctw = new ContextThemeWrapper(mContext, R.style.PopupMenuTheme);
                                PopupMenu popup = new PopupMenu(ctw, commentAddResponseBtn);
                                popup.inflate(R.menu.comment_popup_menu);
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {

                                        int id = item.getItemId();
                                        if (id == R.id.edit_comment) {
                                            if (mCallback != null) {
                                                // This parse only works because the view holds the
                                                // digits written above. If that text is changed,
                                                // Integer.valueOf throws.
                                                mCallback.onEditCommentAdapter(responseContent.getText().toString(), Integer.valueOf(responseID.getText().toString()));
                                            }
                                        } else if (id == R.id.delete_comment) {
                                            if (mCallback != null) {
                                                ArrayList<Integer> idComments = new ArrayList<Integer>();
                                                idComments.add(response.getComment().getId());
                                                // As for the top-level comment, the delete action
                                                // sends a list holding one id.
                                                mCallback.onDeleteCommentAdapter(idComments);
                                            }
                                        }
                                        return true;
                                    }
                                });
                                popup.show();
                            }
                        });

                        // Tapping a response shows or hides its own date label. The thresholds and
                        // texts are the same as for the top-level comment.
                        reponse_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DateTime date = DateTime.parse((response.getComment().getCreationDate()), DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));
                                date.isBefore(DateTime.now().minusDays(1));
                                Period p = new Period(date, DateTime.now(), PeriodType.dayTime());
                                int hours = p.getHours(); // get the hours.
                                int minutes = p.getMinutes();
                                int days = p.getDays();

                                if (responseDate.getVisibility() == View.VISIBLE) {
                                    responseDate.setVisibility(View.INVISIBLE);

                                } else {
                                    responseDate.setVisibility(View.VISIBLE);

                                    if (days > 0) {

                                        if (days > 5) {
                                            responseDate.setText(DMIApplications._formatDate(response.getComment().getCreationDate()));
                                        } else {
                                            responseDate.setText(mContext.getResources().getString(R.string.UI_SINCE_DAYS, String.valueOf(days)));
                                        }

                                    } else if (days <= 0 && hours > 0) {
                                        responseDate.setText(mContext.getResources().getString(R.string.UI_SINCE_HOURS, String.valueOf(hours)));

                                    } else if (minutes < 60 && minutes > 5) {

                                        responseDate.setText(mContext.getResources().getString(R.string.UI_SINCE_MINUTES, String.valueOf(minutes)));

                                    } else if (minutes <= 5) {

                                        responseDate.setText(mContext.getResources().getString(R.string.UI_SINCE_INSTANT));
                                    }

                                }
                            }
                        });

                        responseUserPicture.initWithNameAndPhoto(mContext, response.getComment().getAuthor().getName(), response.getComment().getAuthor().getPhotoLarge(),false);

                        // Response rows stack under the card in list order, before the reply
                        // button.
                        commentResponseLayout.addView(responseView);

                }
            }

            // The reply button row is added after all responses, so it is always the last child of
            // commentResponseLayout.
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View responseView = vi.inflate(R.layout.comment_response_button, null);

            TextView btn_repondre = (TextView) responseView.findViewById(R.id.repondre);
            // The font file is read from the app's assets on every bind.
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto/Roboto-Light.ttf");
            btn_repondre.setTypeface(font);

            btn_repondre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null){
                        // This local list hides the adapter's field of the same name. It holds one
                        // new model that refers to the same comment and response list objects, so
                        // nothing is copied.
                        ArrayList<CommentModelV3> dataJson = new ArrayList<>();
                        CommentModelV3 c = new CommentModelV3();
                        c.setComment(mCommentModelV3.getComment());
                        c.setListResponses(mCommentModelV3.getListResponses());
                        dataJson.add(c);
                        // The id passed with the reply is always the top-level comment's id, even
                        // though the model also carries its responses.
                        mCallback.onResponseCommentAdapter(dataJson,mCommentModelV3.getComment().getComment().getId());
                    }
                }
            });
            commentResponseLayout.addView(responseView);


        }

        /**
         * Nothing is cleared here. Rebinding relies on the removeAllViews call in onBind instead.
         */
        @Override
        protected void clear() {
        }
    }


    /**
     * Counts every top-level comment plus each of its responses. For example, two comments with 3
     * and 0 responses give 1+3+1+0 = 5. Unlike onBind, this does not check for null, so every
     * model must have a non-null response list.
     */
    public int getCount() {
        int count = 0;

        if(dataJson != null){
            for (int i = 0 ;i < dataJson.size();i++){
                CommentModelV3 mCommentModelV3 = dataJson.get(i);
                count++;
                count += mCommentModelV3.getListResponses().size();
            }
        }
        return count;
    }


}
