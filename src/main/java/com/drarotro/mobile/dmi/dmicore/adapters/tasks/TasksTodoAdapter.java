/*
 * Shows OBTask items in a RecyclerView using task_todo_row, with a status icon, name, action,
 * assigned user and time left before expiry. onCreateViewHolder stores the parent's context, which
 * onBindViewHolder then uses for Glide, resources and strings, so binding relies on a view holder
 * having been created first. For each bound row the remaining time is computed once and drives
 * both the overdue icon and the signed, coloured time text. Row clicks pass the bound OBTask to
 * the TaskTodoClickListener when one is set.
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
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.List;

public class TasksTodoAdapter extends RecyclerView.Adapter<TasksTodoAdapter.ViewHolder> {

    private List<OBTask> todoTasks;
    private Context context;
    /**
     * May be null; the click handler checks for null before forwarding.
     */
    private TaskTodoClickListener listener;

    /**
     * The constructor
     */
    public TasksTodoAdapter(List<OBTask> tasks, TaskTodoClickListener listener) {
        this.todoTasks = tasks;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // The task list must be non-null, because it is read here with no guard.
        return todoTasks.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created and kept for binding.
        this.context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.task_todo_row, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions past the end of the list skip binding, so the holder keeps whatever content it
        // already showed.
        if (position < todoTasks.size()) {
            final OBTask todoTask = todoTasks.get(position);

            // Stays 0 when there is no expiry, and the checks below treat 0 as in time. With an
            // expiry, it is the Helper.getISO8601DateDifference result between expireOn and now; a
            // negative value means the expiry has passed.
            long remainingTime = 0;
            if (todoTask.getExpireOn() != null && !todoTask.getExpireOn().equals("")) {
                remainingTime = Helper.getISO8601DateDifference(todoTask.getExpireOn(), Helper.getNowDateISO8601());
            }

            // PROCESSING and AWAITING_ANOTHER_USER share one icon choice based on remainingTime,
            // REJECT and DONE get fixed icons, and any other status leaves taskIcon untouched.
            // Each Glide error fallback loads the same drawable as the main request.
            switch (todoTask.getStatus()) {
                case "PROCESSING":
                case "AWAITING_ANOTHER_USER":
                    if (remainingTime < 0) {
                        Glide
                                .with(context)
                                .load(R.drawable.ic_wf_overdue)
                                .error(Glide.with(context).load(R.drawable.ic_wf_overdue))
                                .into(holder.taskIcon);
                    } else {
                        Glide
                                .with(context)
                                .load(R.drawable.ic_wf_intime)
                                .error(Glide.with(context).load(R.drawable.ic_wf_intime))
                                .into(holder.taskIcon);
                    }
                    break;
                case "REJECT":
                    Glide
                            .with(context)
                            .load(R.drawable.ic_wf_rejected)
                            .error(Glide.with(context).load(R.drawable.ic_wf_rejected))
                            .into(holder.taskIcon);
                    break;
                case "DONE":
                    Glide
                            .with(context)
                            .load(R.drawable.ic_wf_validated)
                            .error(Glide.with(context).load(R.drawable.ic_wf_validated))
                            .into(holder.taskIcon);
                    break;
            }

            System.out.println("Task id : " + todoTask.getIdTask());

            holder.taskName.setText(todoTask.getName());
            holder.taskAction.setText(todoTask.getActionName());

            // The label and portrait are shown together only when an assigned user exists, and are
            // hidden otherwise so a recycled row does not keep a previous user.
            if (todoTask.getAssignedUser() != null) {
                holder.taskActorLabel.setVisibility(View.VISIBLE);
                holder.taskActorPortrait.setVisibility(View.VISIBLE);
                holder.taskActorLabel.setText(context.getString(R.string.TASKS_ASSIGNED_TO) + " " + todoTask.getAssignedUser().getName());
                holder.taskActorPortrait.initWithNameAndPhoto(context, todoTask.getAssignedUser().getName(), todoTask.getAssignedUser().getPhotoLarge(), false);
            } else {
                holder.taskActorLabel.setVisibility(View.GONE);
                holder.taskActorPortrait.setVisibility(View.GONE);
            }

            if (todoTask.getExpireOn() != null && !todoTask.getExpireOn().equals("")) {
                holder.taskTimeleft.setVisibility(View.VISIBLE);
                // The value goes to convertSecondsIntoReadableFormat as an absolute value, so only
                // the "- " prefix and the overdue colour show the sign; for example -5400 gives "-
                // " followed by the readable form of 5400.
                if (remainingTime < 0) {
                    holder.taskTimeleft.setTextColor(context.getResources().getColor(R.color.taskoverdue_time_color));
                    holder.taskTimeleft.setText("- " + Helper.convertSecondsIntoReadableFormat(Math.abs(remainingTime), context));
                } else {
                    holder.taskTimeleft.setTextColor(context.getResources().getColor(R.color.taskintime_time_color));
                    holder.taskTimeleft.setText(Helper.convertSecondsIntoReadableFormat(Math.abs(remainingTime), context));
                }
            } else {
                holder.taskTimeleft.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and captures this row's task, so a click reports
            // the task bound last to the row, not the one at its first position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(todoTask);
                    }
                }
            });
        }

    }

    /**
     * View holder class
     */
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

    /**
     * Callbacks for the host; onItemClick fires on a row click here, with the task bound to that
     * row.
     */
    public interface TaskTodoClickListener {
        void onItemClick(OBTask task);

        void onItemMenuClick(OBTask task);
    }

}
