/*
 * Fills RecyclerView rows for tasks being followed: each OBTask's status and expiry choose a
 * status icon, an optional assignee label and portrait, and a coloured remaining-time text.
 * onCreateViewHolder inflates the row and keeps the parent's Context, which onBindViewHolder then
 * uses for Glide, strings and colours, so binding relies on a holder having been created first.
 * Each bound row gets a click handler that hands a prebuilt OBTaskActionSheet for that task to the
 * TaskTofollowClickListener.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.tasks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTask;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.task.OBTaskActionSheet;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.List;

public class TasksTofollowAdapter extends RecyclerView.Adapter<TasksTofollowAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size on each call, so the caller's
     * changes show once the adapter is notified.
     */
    private List<OBTask> tofollowTasks;
    /**
     * May be null, in which case row clicks do nothing.
     */
    private TaskTofollowClickListener listener;
    private Context context;

    public TasksTofollowAdapter(List<OBTask> tasks, TaskTofollowClickListener listener) {
        this.tofollowTasks = tasks;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tofollowTasks.size();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public TasksTofollowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // Kept for onBindViewHolder, which has no parent view to read a Context from.
        this.context = parent.getContext();
        // create a new view
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.task_tofollow_row, parent, false);
        TasksTofollowAdapter.ViewHolder vh = new TasksTofollowAdapter.ViewHolder(view);
        return vh;
    }

    // Holds the views of a task row
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView taskIcon;
        public TextViewPlus taskName;
        public TextViewPlus taskAction;
        public TextViewPlus taskTimeleft;
        public OBUserPortrait taskActorPortrait;
        public TextViewPlus taskActorLabel;


        public ViewHolder(View v) {
            super(v);
            taskIcon = (ImageView) v.findViewById(R.id.task_icon);
            taskName = (TextViewPlus) v.findViewById(R.id.task_name);
            taskAction = (TextViewPlus) v.findViewById(R.id.task_action);
            taskTimeleft = (TextViewPlus) v.findViewById(R.id.task_timeleft);
            taskActorPortrait = (OBUserPortrait) v.findViewById(R.id.task_actor_portrait);
            taskActorLabel = (TextViewPlus) v.findViewById(R.id.task_actor_label);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Guards against a position past the end of the list; such a row is left showing whatever
        // it held before.
        if(position < tofollowTasks.size()) {
            final OBTask tofollowTask = tofollowTasks.get(position);

            // Gets the remaining time for the task
            long remainingTime = 0;
            if(tofollowTask.getExpireOn() != null && !tofollowTask.getExpireOn().equals("")) {
                // Only the sign of this difference matters for the icon and colour: a negative
                // result is treated as overdue.
                remainingTime = Helper.getISO8601DateDifference(tofollowTask.getExpireOn(),
                        Helper.getNowDateISO8601());
            }

            // The status must be non-null because a switch on a String dereferences it; any status
            // other than these four loads no icon and leaves the ImageView as it was.
            switch (tofollowTask.getStatus()) {
                case "PROCESSING" :
                case "AWAITING_ANOTHER_USER" :
                    if(remainingTime < 0) {
                        // If the load fails, Glide starts the error request, which here loads the
                        // same drawable.
                        Glide.with(this.context).load(R.drawable.ic_wf_overdue)
                                .error(Glide.with(this.context).load(R.drawable.ic_wf_overdue)).into(holder.taskIcon);
                    } else {
                        Glide.with(this.context).load(R.drawable.ic_wf_intime)
                                .error(Glide.with(this.context).load(R.drawable.ic_wf_intime)).into(holder.taskIcon);
                    }
                    break;
                case "REJECT" :
                    Glide.with(this.context).load(R.drawable.ic_wf_rejected)
                            .error(Glide.with(this.context).load(R.drawable.ic_wf_rejected)).into(holder.taskIcon);
                    break;
                case "DONE" :
                    Glide.with(this.context).load(R.drawable.ic_wf_validated)
                            .error(Glide.with(this.context).load(R.drawable.ic_wf_validated)).into(holder.taskIcon);
                    break;
            }

            holder.taskName.setText(tofollowTask.getName());
            holder.taskAction.setText(tofollowTask.getActionName());
            // The label and portrait are hidden rather than left alone, because a recycled holder
            // may still show a previous task's assignee.
            if(tofollowTask.getAssignedUser() != null) {
                holder.taskActorLabel.setVisibility(View.VISIBLE);
                holder.taskActorPortrait.setVisibility(View.VISIBLE);
                holder.taskActorLabel.setText(this.context.getString(R.string.TASKS_ASSIGNED_TO) + " "
                        + tofollowTask.getAssignedUser().getName());
                holder.taskActorPortrait.initWithNameAndPhoto(this.context,
                        tofollowTask.getAssignedUser().getName(), tofollowTask.getAssignedUser().getPhotoLarge(),
                        false);
            } else {
                holder.taskActorLabel.setVisibility(View.GONE);
                holder.taskActorPortrait.setVisibility(View.GONE);
            }

            // Shows or hides the remaining time
            if(tofollowTask.getExpireOn() == null || tofollowTask.getExpireOn().equals("")) {
                holder.taskTimeleft.setVisibility(View.GONE);
            } else {
                holder.taskTimeleft.setVisibility(View.VISIBLE);
                // Overdue text gets the overdue colour and a leading "- " before the absolute
                // value, e.g. a difference of -90 is passed on as 90 and shown after "- ".
                if(remainingTime < 0) {
                    holder.taskTimeleft.setTextColor(context.getResources().getColor(R.color.taskoverdue_time_color));
                    holder.taskTimeleft.setText("- " + Helper.convertSecondsIntoReadableFormat(
                            Math.abs(remainingTime), this.context));
                } else {
                    holder.taskTimeleft.setTextColor(context.getResources().getColor(R.color.taskintime_time_color));
                    holder.taskTimeleft.setText(Helper.convertSecondsIntoReadableFormat(
                            Math.abs(remainingTime), this.context));
                }
            }

            // Built once per bind and captured by the click handler, so the listener receives the
            // sheet for this row's task.
            final OBTaskActionSheet mActionsSheetsTask = OBTaskActionSheet.
                    newInstance(tofollowTask);

            // Sets the onClick Listener for the entire Item View
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onItemClick(mActionsSheetsTask);
                    }
                }
            });

        }
    }


    /**
     * Callbacks to the screen hosting the list; this adapter only ever calls onItemClick.
     */
    public interface TaskTofollowClickListener {
        void onItemClick(OBTaskActionSheet taskActionSheet);
        void onItemMenuClick(OBTask task);
    }
}
