/*
 * Shows a comment thread in a RecyclerView: each item is one top-level comment card, and its
 * replies are drawn as extra rows inside that card. The adapter works in place on the caller's
 * list of CommentModelV3. addResponseItems and updateItems change that list and then redraw;
 * deleteItems changes it and hands it to the callback's onInitList instead. Tapping a card or a
 * reply toggles a relative creation date. A menu button, shown only on the current user's own
 * entries, forwards edit and delete choices to the CommentResponseAdapterV3Callback set through
 * setResponseCallback.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.comments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComment;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUser;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModelV3;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseViewHolder;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;

public class CommentsResponseAdapterV3 extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so changes made here are seen by the caller
     * and the other way round. Only getItemCount checks it for null.
     */
    private final ArrayList<CommentModelV3> dataJson;
    private final Context mContext;
    /**
     * Optional. Every use is guarded by a null check, so menu choices, deletions and the empty
     * view's action are silently dropped until setResponseCallback is called.
     */
    private CommentResponseAdapterV3Callback mCallback;

    public CommentsResponseAdapterV3(Context context, ArrayList<CommentModelV3> data) {
        this.dataJson = data;
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the comment card layout and a ViewHolder; viewType is not consulted.
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, as RecyclerView requires.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_comment_card_row, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Marking the holder non-recyclable keeps RecyclerView from putting it in the recycle
        // pool. A card with its added reply rows and listeners is therefore not handed to another
        // position.
        holder.setIsRecyclable(false);
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dataJson != null ? dataJson.size() : 0;
    }

    public void setResponseCallback(CommentResponseAdapterV3Callback _callback) { mCallback = _callback; }

    /**
     * Appends one reply with the same content to every top-level comment (the reply screen holds
     * just the one discussion). Each reply is credited to the current user and points responseTo
     * at that comment's id. The reply gets no id of its own, and the whole list is redrawn.
     */
    public void addResponseItems(final String content, boolean mStatut) {
        for (CommentModelV3 c: dataJson) {
            OBComment reponse = new OBComment();
            OBComment.OBComment_ obcoment_ = reponse.new OBComment_();
            obcoment_.setContent(content);
            OBUser author = new OBUser();
            author.setIdUser(DMIApplications.getUser_2().getIdUser());
            author.setName(DMIApplications.getUser_2().getName());
            author.setPhotoLarge(DMIApplications.getUser_2().getPhotoLarge());
            obcoment_.setAuthor(author);
            // responseTo holds the parent's numeric id as text; for example, id 42 becomes "42".
            obcoment_.setResponseTo(String.valueOf(c.getComment().getComment().getId()));
            List<OBComment> result = new ArrayList<>();
            reponse.setComment(obcoment_);
            result.add(reponse);
            c.getListResponses().add(reponse);
        }
        // Rebinding every card rebuilds each card's reply rows from the updated lists, so the new
        // reply appears.
        notifyDataSetChanged();
    }

    /**
     * Sets the content of the first comment or reply whose id equals idComment, then redraws
     * everything. A top-level match ends the whole search. A reply match ends only that comment's
     * reply scan, so later comments are still checked.
     */
    public void updateItems(int idComment, String content, boolean mStatut) {
        for (CommentModelV3 c: dataJson) {
            if (c.getComment().getComment().getId() == idComment) {
                c.getComment().getComment().setContent(content);
                break;
            }
            for (OBComment r : c.getListResponses()) {
                if (r.getComment().getId() == idComment) {
                    r.getComment().setContent(content);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * For each id, removes the first top-level comment or reply that carries it, then passes the
     * changed list to onInitList rather than notifying the adapter itself. Ids that match nothing
     * are skipped. For example, ids [7] with comment 7 at top level removes the whole card,
     * replies included.
     */
    public void deleteItems(ArrayList<Integer> idComments) {
        for (int i: idComments) {
            for (CommentModelV3 c: dataJson) {
                if (c.getComment().getComment().getId() == i) {
                    // Breaking straight after the removal stops the for-each before its iterator
                    // moves over the modified list, which would otherwise throw
                    // ConcurrentModificationException.
                    dataJson.remove(c);
                    break;
                }
                // An index loop lets the matching reply be removed by position. The break that
                // follows ends the scan right after the removal.
                for (int j = 0; j < c.getListResponses().size(); ++j) {
                    if (c.getListResponses().get(j).getComment().getId() == i) {
                        c.getListResponses().remove(j);
                        break;
                    }
                }
            }
        }
        if (mCallback != null) {
            mCallback.onInitList(dataJson);
        }
    }

    /**
     * Binds one top-level comment and rebuilds its replies as child rows each time onBind runs.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.comment_addResponseLayout)
        LinearLayout commentResponseLayout;
        @BindView(R.id.comment_name)
        TextViewPlus CommentUserName;
        @BindView(R.id.comment_content)
        TextViewPlus commentContent;

        @BindView(R.id.comment_date)
        TextViewPlus commentDate;

        @BindView(R.id.comment_picture)
        OBUserPortrait commentUserPicture;

        @BindView(R.id.comment_addResponseBtn)
        ImageView commentAddResponseBtn;

        @BindView(R.id.topic_layout)
        LinearLayout topic_layout;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            final CommentModelV3 mCommentModelV3 = dataJson.get(position);
            // A false status gives the card the bg_item_comment background; a true status leaves
            // the layout's own background.
            boolean statut = mCommentModelV3.getComment().ismStatut();
            if (!statut) {
                topic_layout.setBackgroundResource(R.drawable.bg_item_comment);
            }
            // Clears reply rows left by an earlier bind so replies are not added twice.
            if (commentResponseLayout.getChildCount() > 0) {
                commentResponseLayout.removeAllViews();
            }

            final OBComment discussion = mCommentModelV3.getComment();
            CommentUserName.setText(discussion.getComment().getAuthor().getName());
            commentContent.setText(discussion.getComment().getContent());
            // The author id is turned into text before comparing it with the current user's id, so
            // the menu button shows only on the user's own comment. INVISIBLE keeps the button's
            // space in the layout.
            if (String.valueOf(discussion.getComment().getAuthor().getIdUser()).equals(DMIApplications.getUser_2().getIdUser())) {
                commentAddResponseBtn.setVisibility(View.VISIBLE);
            } else {
                commentAddResponseBtn.setVisibility(View.INVISIBLE);
            }

            // Each tap builds a fresh themed popup anchored to the button.
            commentAddResponseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ==== POPUP MENU
                    Context ctw = new ContextThemeWrapper(mContext, R.style.PopupMenuTheme);
                    PopupMenu popup = new PopupMenu(ctw, commentAddResponseBtn);
                    popup.inflate(R.menu.comment_popup_menu);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int id = item.getItemId();

                            if (id == R.id.edit_comment) {
                                // Edit passes the text currently shown on the card together with
                                // the comment's id.
                                if (mCallback != null)
                                    mCallback.onEditCommentAdapter(commentContent.getText().toString(), discussion.getComment().getId());
                            } else if (id == R.id.delete_comment) {
                                if (mCallback != null) {
                                    // Delete wraps the single id in a list, the shape that
                                    // deleteItems and onDeleteCommentAdapter take.
                                    ArrayList<Integer> idComments = new ArrayList<Integer>();
                                    idComments.add(discussion.getComment().getId());
                                    mCallback.onDeleteCommentAdapter(idComments);
                                }
                            }
                            // Returning true marks every item click as handled, including clicks
                            // on items with neither id.
                            return true;
                        }
                    });
                    popup.show();
                }
            });

            // Tapping the card toggles the date line. The text is recomputed from the creation
            // date each time it is shown, so it stays current.
            topic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String dateTmp = discussion.getComment().getCreationDate();
                    // The string must match this exact pattern, with no zone or fraction, or parse
                    // throws IllegalArgumentException. It is read in the device's default time
                    // zone.
                    DateTime dateTime = DateTime.parse(dateTmp, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));
                    boolean isBeforeYesterday = dateTime.isBefore(DateTime.now().minusDays(1));
                    // The dayTime period type has no years, months or weeks, so all elapsed whole
                    // days land in days, hours stay below 24 and minutes stay below 60.
                    Period p = new Period(dateTime, DateTime.now(), PeriodType.dayTime());
                    int hours = p.getHours();
                    int minutes = p.getMinutes();
                    int days = p.getDays();
                    if (commentDate.getVisibility() == View.VISIBLE) {
                        commentDate.setVisibility(View.INVISIBLE);
                    } else {
                        commentDate.setVisibility(View.VISIBLE);
                        // Worked cases: 7 days 2 hours shows the formatted date; 2 days shows
                        // UI_SINCE_DAYS with "2"; 0 days 4 hours shows UI_SINCE_HOURS with "4"; 0
                        // hours 20 minutes shows UI_SINCE_MINUTES with "20"; 3 minutes shows
                        // UI_SINCE_INSTANT.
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
            commentUserPicture.initWithNameAndPhoto(mContext,discussion.getComment().getAuthor().getName(),discussion.getComment().getAuthor().getPhotoLarge(), false);

            // A null or empty reply list adds no rows.
            if ((mCommentModelV3.getListResponses() != null) && (mCommentModelV3.getListResponses().size() > 0)) {
                for (final OBComment response : mCommentModelV3.getListResponses()) {
                    // Each reply gets its own inflated row with its own views and listeners, built
                    // the same way as the card above.
                    LayoutInflater vi = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The row is inflated without a parent and is attached by addView at the end
                    // of this loop.
                    View responseView = vi.inflate(R.layout.new_comment_response_row, null);
                    final TextViewPlus responseUserName = responseView.findViewById(R.id.response_name);
                    final TextViewPlus responseContent = responseView.findViewById(R.id.response_content);
                    final TextViewPlus responseDate = responseView.findViewById(R.id.response_date);
                    // This local shadows the holder's field of the same name, so the listener
                    // below uses the reply row's own button.
                    final ImageView commentAddResponseBtn = responseView.findViewById(R.id.comment_addResponseBtn);
                    final OBUserPortrait responseUserPicture = responseView.findViewById(R.id.response_picture);
                    final LinearLayout reponse_layout = responseView.findViewById(R.id.reponse_layout);
                    if (!response.ismStatut()) {
                        reponse_layout.setBackgroundResource(R.drawable.bg_item_comment);
                    }
                    responseUserName.setText(response.getComment().getAuthor().getName());
                    responseContent.setText(response.getComment().getContent());
                    if (String.valueOf(response.getComment().getAuthor().getIdUser()).equals(DMIApplications.getUser_2().getIdUser())) {
                        commentAddResponseBtn.setVisibility(View.VISIBLE);
                    } else {
                        commentAddResponseBtn.setVisibility(View.INVISIBLE);
                    }

                    commentAddResponseBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ==== POPUP MENU
                            Context ctw = new ContextThemeWrapper(mContext, R.style.PopupMenuTheme);
                            PopupMenu popup = new PopupMenu(ctw, commentAddResponseBtn);
                            popup.inflate(R.menu.comment_popup_menu);

                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    int id = item.getItemId();

                                    if (id == R.id.edit_comment) {
                                        // Edit and delete here carry the reply's own id, so
                                        // updateItems and deleteItems find it in the reply lists.
                                        if (mCallback != null)
                                            mCallback.onEditCommentAdapter(responseContent.getText().toString(), response.getComment().getId());
                                    } else if (id == R.id.delete_comment) {
                                        if (mCallback != null) {
                                            ArrayList<Integer> idComments = new ArrayList<Integer>();
                                            idComments.add(response.getComment().getId());
                                            mCallback.onDeleteCommentAdapter(idComments);
                                        }
                                    }
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });

                    // Uses the same toggle and the same thresholds as the card's date line,
                    // applied to the reply's creation date.
                    reponse_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String dateTmp = response.getComment().getCreationDate();
                            DateTime dateTime = DateTime.parse(dateTmp, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));
                            boolean isBeforeYesterday = dateTime.isBefore(DateTime.now().minusDays(1));
                            Period p = new Period(dateTime, DateTime.now(), PeriodType.dayTime());
                            int hours = p.getHours();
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
                    responseUserPicture.initWithNameAndPhoto(mContext,response.getComment().getAuthor().getName(),response.getComment().getAuthor().getPhotoLarge(), false);
                    // Rows are appended in list order, so replies show in the order of
                    // getListResponses.
                    commentResponseLayout.addView(responseView);
                }
            }

        }

        /**
         * Nothing is held that needs releasing.
         */
        @Override
        protected void clear() {
        }

    }

    /**
     * Holder for an empty-list placeholder. Once bound, it shows the no-comments message and
     * reports its action button through the callback.
     */
    public class EmptyViewHolder extends BaseViewHolder implements OBEmptyListView.OBEmptyListViewDelegate{

        @BindView(R.id.id_empty_list_view)
        OBEmptyListView mObEmptyListView;


        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            // The holder passes itself as delegate, which is how didAddNewActionView below gets
            // called.
            mObEmptyListView.initPopup(R.drawable.ic_noelement_documents,
                    mContext.getString(R.string.NO_ELEMENT_COMMENTS_TITLE),
                    mContext.getString(R.string.NO_ELEMENT_COMMENTS_CONTENT),
                    mContext.getString(R.string.NO_ELEMENT_COMMENTS_ACTION),
                    OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);
            mObEmptyListView.show();

        }

        @Override
        protected void clear() {

        }

        @Override
        public void didAddNewActionView(OBEmptyListView popup) {
            // Forwarded only when a callback is set.
            if (mCallback != null)
                mCallback.onInitEmptyView();

        }
    }
    /**
     * The adapter reports edit and delete requests here and leaves the action to the host.
     * onInitList receives the list after deleteItems has changed it.
     */
    public interface CommentResponseAdapterV3Callback {
        void onEditCommentAdapter(String content, int idComment);
        void onDeleteCommentAdapter(ArrayList<Integer> idComments);
        void onInitList(ArrayList<CommentModelV3> comments);
        void onInitEmptyView();
    }

}
