/*
 * Lists v6 workflow tasks, each shown as overdue or in time with an icon, task, workflow and
 * document names and a coloured remaining time, and narrows the list by task name. Two list fields
 * exist: the full source, and the filtered list that every count, item and row lookup reads, which
 * is at first the same object. ValueFilter builds matches on a worker thread, and publishResults
 * installs them on the UI thread before notifying the list. Document names are read from the
 * nested document object of each task.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.workflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.models.workflow.WFTaskModel_v6;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfwaitingdocument.WFWaitingDocument;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class WFAdapter_v6 extends BaseAdapter implements Filterable {
    /**
     * listWFTask stays the full source for filtering; listWFTaskFiltered is what rows are drawn
     * from and is swapped out whole after each filter pass.
     */
    ArrayList<WFTaskModel_v6> listWFTask, listWFTaskFiltered;
    Context context;
    int layoutWFid;
    private WFTaskModel_v6 wfTask;
    SharedPreferences prefs;
    WFWaitingDocument WorkflowsFragment;
    int idTask;

    ValueFilter valueFilter;

    public WFAdapter_v6(Context context, int layoutResourceId, ArrayList<WFTaskModel_v6> data) {
        this.listWFTask = data;
        this.listWFTaskFiltered = data;
        this.context = context;
        this.layoutWFid = layoutResourceId;
        // Builds the one ValueFilter during construction so that getFilter() keeps returning that
        // same object.
        getFilter();

    }

    @Override
    public int getCount() {
        return listWFTaskFiltered != null ? listWFTaskFiltered.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listWFTaskFiltered.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position within the filtered list, so it follows the row's place and not
        // the task.
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TaskHolder holder = null;
        View row = convertView;
        // A holder is made only with a freshly inflated row; recycled rows get their TaskHolder
        // back from the tag.
        if (row == null) {

            row = mInflater.inflate(R.layout.workflow_row, null);
            holder = new TaskHolder();
            holder.icon = (ImageView) row.findViewById(R.id.wf_icon);
            holder.taskName = (TextView) row.findViewById(R.id.wf_task_name);
            holder.wfName = (TextView) row.findViewById(R.id.wf_name);
            holder.docName = (TextView) row.findViewById(R.id.wf_doc_name);
            holder.remainingTime = (TextView) row.findViewById(R.id.wf_time);

            row.setTag(holder);
        } else {

            holder = (TaskHolder) row.getTag();
        }

        wfTask = listWFTaskFiltered.get(position);
        // The id is taken from the overdue part when isOverdue() is true and from the in-time part
        // otherwise, matching the branch below.
        idTask = wfTask.isOverdue() ? wfTask.getOverdue().getWfTask().getIdTask() : wfTask.getInTime().getWfTask().getIdTask();

        if (wfTask.isOverdue()) {
            holder.icon.setImageResource(R.drawable.ic_wf_overdue);
            holder.taskName.setText(wfTask.getOverdue().getWfTask().getName());
            holder.wfName.setText(wfTask.getOverdue().getWfTask().getWorkflow());
            // The document name comes from getDocument(), so a task with a null document fails
            // here.
            holder.docName.setText(wfTask.getOverdue().getWfTask().getDocument().getName());
            // The sign is removed after truncation toward zero: a timeLeft of -2.4 gives intValue
            // -2 and then 2, formatted with the overdue flag true.
            int remaingTime = Math.abs(wfTask.getOverdue().getWfTask().getTimeLeft().intValue());
            holder.remainingTime.setText(Helper.ConvertRemainingTime(context, remaingTime, true));
            holder.remainingTime.setTextColor(context.getResources().getColor(R.color.taskoverdue_time_color));
        } else {
            holder.icon.setImageResource(R.drawable.ic_wf_intime);
            holder.taskName.setText(wfTask.getInTime().getWfTask().getName());
            holder.wfName.setText(wfTask.getInTime().getWfTask().getWorkflow());
            holder.docName.setText(wfTask.getInTime().getWfTask().getDocument().getName());
            holder.remainingTime.setText(String.valueOf(wfTask.getInTime().getWfTask().getTimeLeft()));

            Double remaingTime = wfTask.getInTime().getWfTask().getTimeLeft();
            // This replaces the raw value written just before; with a timeLeft of 7.8 the helper
            // receives 7 and the overdue flag false.
            holder.remainingTime.setText(Helper.ConvertRemainingTime(context, remaingTime.intValue(), false));
            holder.remainingTime.setTextColor(context.getResources().getColor(R.color.taskintime_time_color));
        }

        return row;
    }

    class TaskHolder {
        ImageView icon;
        TextView taskName;
        TextView wfName;
        TextView docName;
        TextView remainingTime;
        FrameLayout infoFramelayout;
    }

    /**
     * Writes the shared wfTask field, which is overwritten again each time getView binds a row.
     */
    public void setWfTask(WFTaskModel_v6 wfTask) {
        this.wfTask = wfTask;
    }

    /**
     * The position indexes the filtered list, the same as getItem.
     */
    public Object getWfTaskByPosition(int position) {
        return listWFTaskFiltered.get(position);
    }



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
            // Without a constraint, or with an empty one, the result is the full source list
            // object itself.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<WFTaskModel_v6> tempList = new ArrayList<>();
                //keep the tasks whose name contains the constraint, case-insensitively
                for (int i=0 ; i < listWFTask.size() ; i++) {

                    if (listWFTask.get(i).isOverdue()){
                        if (listWFTask.get(i).getOverdue().getWfTask().getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            // A match is copied into a new model carrying only the overdue part
                            // and the flag; for example, the constraint REV keeps a task named
                            // Review, since both sides are lowercased.
                            WFTaskModel_v6 overduModel  = new WFTaskModel_v6();
                            overduModel.setOverdue(listWFTask.get(i).getOverdue());
                            overduModel.setIsOverdue(true);
                            tempList.add(overduModel);
                           }
                    }
                    else
                    {
                            if (listWFTask.get(i).getInTime().getWfTask().getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                WFTaskModel_v6 intimeModel  = new WFTaskModel_v6();
                                // Matching in-time tasks are rebuilt the same way, holding only
                                // the in-time part with isOverdue false.
                                intimeModel.setInTime(listWFTask.get(i).getInTime());
                                intimeModel.setIsOverdue(false);
                                tempList.add(intimeModel);
                             }


                    }
                }
                results.count = tempList.size();
                results.values = tempList;
            } else {
                results.count = listWFTask.size();
                results.values = listWFTask;
            }
            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Both branches of performFiltering put an ArrayList of v6 models in values, so this
            // cast holds.
            listWFTaskFiltered = (ArrayList<WFTaskModel_v6>) results.values;
            notifyDataSetChanged();
        }
    }

}
