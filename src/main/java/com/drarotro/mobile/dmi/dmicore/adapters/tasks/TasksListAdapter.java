/*
 * Displays TaskModel rows in a RecyclerView with the document name, the action, the remaining time
 * and an overdue or in-time icon, and lets the list be narrowed by document name. Two lists are
 * kept: data holds every task and dataFiltered holds what is shown. Both start as the same list,
 * and the Filter swaps dataFiltered on the UI thread before notifying the adapter. Row clicks
 * reach the RecyclerViewClickListener with the adapter position, which getItemByposition resolves
 * against the filtered list.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.tasks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.models.tasks.TaskModel;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old.TaskDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

@Deprecated
public class TasksListAdapter extends RecyclerView.Adapter<TasksListAdapter.ViewHolder> implements Filterable {
    private int layoutRankID;
    ArrayList<TaskModel> data;
    ArrayList<TaskModel> dataFiltered;
    Context context;
    /**
     * Holds the model of the row bound most recently in onBindViewHolder, unless setItem has
     * replaced it since; it does not track any selection.
     */
    private TaskModel item;
    private int position;
    private RecyclerViewClickListener mListener;

    public interface RecyclerViewClickListener {
        void onClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextViewPlus taskDocumentName;
        TextViewPlus taskAction;
        TextViewPlus taskTime;
        ImageView taskIcon;
        private RecyclerViewClickListener mListener;

        public ViewHolder(View row, RecyclerViewClickListener listener) {
            super(row);
            this.mListener = listener;
            row.setOnClickListener(this);
            taskDocumentName = (TextViewPlus) row.findViewById(R.id.task_doc_name);
            taskAction = (TextViewPlus) row.findViewById(R.id.task_action);
            taskTime = (TextViewPlus) row.findViewById(R.id.task_time);
            taskIcon = (ImageView) row.findViewById(R.id.task_icon);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it reflects the row's current place in
            // dataFiltered; RecyclerView reports NO_POSITION (-1) while the row has no adapter
            // position.
            mListener.onClick(view, getAdapterPosition());
        }
    }

    public TasksListAdapter(Context mContext, int layoutResourceId, ArrayList<TaskModel> data, RecyclerViewClickListener listener) {
        super();
        this.context = mContext;
        this.data = data;
        this.dataFiltered = data;
        this.layoutRankID = layoutResourceId;
        this.mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates taskslist_row against the parent without attaching it, so layout params come
        // from the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.taskslist_row, viewGroup, false);
        ViewHolder vh = new ViewHolder(v, mListener);

        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Positions index dataFiltered, not data, so after filtering position 0 is the first
        // matching task.
        item = dataFiltered.get(position);
        String action = item.getTask().getAction();

        String documentName = String.valueOf(item.getTask().getDocument().getName());

        // The remaining time is shown only when expireOn is present and parses with the pattern
        // yyyy-MM-dd'T'HH:mm:ss; otherwise the view is hidden, because rows are recycled and would
        // keep a previous visible state.
        if (item.getTask().getExpireOn() != null && Helper.isThisDateValid(item.getTask().getExpireOn(), "yyyy-MM-dd'T'HH:mm:ss") == true) {
            holder.taskTime.setVisibility(View.VISIBLE);
            String remaingTime = TaskDetailsFragment.calculateremainingTime(context, item.getTask());
            holder.taskTime.setText(remaingTime);
        } else {
            holder.taskTime.setVisibility(View.GONE);
        }
        holder.taskDocumentName.setText(documentName);
        holder.taskAction.setText(action);


        // Text colour and icon follow isOverdue alone, whether or not the time text is visible.
        if (item.isOverdue() == true) {
            holder.taskTime.setTextColor(context.getResources().getColor(R.color.taskoverdue_time_color));
            setOwnerPicture(context, R.drawable.ic_wf_overdue, holder.taskIcon);
        } else {
            holder.taskTime.setTextColor(context.getResources().getColor(R.color.taskintime_time_color));
            setOwnerPicture(context, R.drawable.ic_wf_intime, holder.taskIcon);
        }
    }


    @Override
    public int getItemCount() {

        // Counts the filtered list, returning 0 when it is null.
        return dataFiltered != null ? dataFiltered.size() : 0;

    }


    /**
     * Loads the drawable into the view with Glide and falls back to the in-time icon on a load
     * error; any exception thrown while starting the load is caught and ignored, leaving the view
     * as it was.
     */
    private static void setOwnerPicture(Context mContext, int mIcon, ImageView mImageView) {
        try {
            Glide
                    .with(mContext)
                    .load(mIcon)
                    .error(Glide.with(mContext).load(R.drawable.ic_wf_intime))
                    .into(mImageView);
        } catch (Exception e) {
        }
    }


    public TaskModel getItem() {
        return item;
    }

    public void setItem(TaskModel item) {
        this.item = item;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Resolves a position, such as the one given to the click listener, against the filtered list,
     * the same list onBindViewHolder reads.
     */
    public TaskModel getItemByposition(int position) {
        return dataFiltered.get(position);
    }

    ValueFilter valueFilter;

    /**
     * Creates one ValueFilter on first use and returns that instance on every later call.
     */
    @Override
    public Filter getFilter() {
        if (valueFilter == null) {

            valueFilter = new ValueFilter();
        }

        return valueFilter;
    }


    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A non-empty constraint keeps the tasks whose document name contains it, ignoring
            // case: "rep" keeps "Monthly Report" but not "Invoice". A null or empty constraint
            // returns the full data list object itself.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<TaskModel> tempList = new ArrayList<TaskModel>();
                // keep the tasks whose document name contains the constraint
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getTask().getDocument().getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        tempList.add(data.get(i));
                    }
                }

                results.count = tempList.size();
                results.values = tempList;
            } else {
                results.count = data.size();
                results.values = data;
            }
            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with the filter's result and redraws every row; in the
            // full-list case dataFiltered becomes the same object as data again.
            dataFiltered = (ArrayList<TaskModel>) results.values;
            notifyDataSetChanged();
        }

    }


}
