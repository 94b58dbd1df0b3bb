/*
 * Displays a filterable list of workflow tasks, each either overdue or in time, with an icon,
 * names and a colour-coded remaining time. The adapter keeps the full list and a filtered list;
 * counts, items and rows always come from the filtered one, which starts as the same list passed
 * in. ValueFilter matches task names against the typed text on a worker thread, and publishResults
 * swaps in the filtered list on the UI thread and then asks the list to redraw.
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
import com.drarotro.mobile.dmi.dmicore.models.workflow.WFTaskModel;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfwaitingdocument.WFWaitingDocument;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class WFAdapter extends BaseAdapter implements Filterable {
    /**
     * listWFTask is the unfiltered source that the filter reads; listWFTaskFiltered is what the
     * list shows, and it is replaced whole on each filter pass.
     */
    ArrayList<WFTaskModel> listWFTask, listWFTaskFiltered;
    Context context;
    int layoutWFid;
    private WFTaskModel wfTask;
    SharedPreferences prefs;
    WFWaitingDocument WorkflowsFragment;
    int idTask;

    ValueFilter valueFilter;

    public WFAdapter(Context context, int layoutResourceId, ArrayList<WFTaskModel> data) {
        this.listWFTask = data;
        this.listWFTaskFiltered = data;
        this.context = context;
        this.layoutWFid = layoutResourceId;
        // Creates the single ValueFilter up front so that later getFilter() calls return the same
        // instance.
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
        // Ids are positions in the filtered list, so the same task can get a different id after
        // filtering.
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TaskHolder holder = null;
        View row = convertView;
        // Only a new row gets a holder; recycled rows reuse the TaskHolder stored in their tag.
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
        // The id comes from whichever half of the model is filled: the overdue part when
        // isOverdue() is true, otherwise the in-time part.
        idTask = wfTask.isOverdue() ? wfTask.getOverdue().getWfTask().getIdTask() : wfTask.getInTime().getWfTask().getIdTask();

        if (wfTask.isOverdue()) {
            holder.icon.setImageResource(R.drawable.ic_wf_overdue);
            holder.taskName.setText(wfTask.getOverdue().getWfTask().getName());
            holder.wfName.setText(wfTask.getOverdue().getWfTask().getWorkflow());
            holder.docName.setText(wfTask.getOverdue().getWfTask().getDocumentName());
            // intValue truncates toward zero and Math.abs drops the sign, so a timeLeft of -3.7
            // becomes 3, which is then formatted with the overdue flag set.
            int remaingTime = Math.abs(wfTask.getOverdue().getWfTask().getTimeLeft().intValue());
            holder.remainingTime.setText(Helper.ConvertRemainingTime(context, remaingTime, true));
            holder.remainingTime.setTextColor(context.getResources().getColor(R.color.taskoverdue_time_color));
        } else {
            holder.icon.setImageResource(R.drawable.ic_wf_intime);
            holder.taskName.setText(wfTask.getInTime().getWfTask().getName());
            holder.wfName.setText(wfTask.getInTime().getWfTask().getWorkflow());
            holder.docName.setText(wfTask.getInTime().getWfTask().getDocumentName());
            holder.remainingTime.setText(String.valueOf(wfTask.getInTime().getWfTask().getTimeLeft()));

            Double remaingTime = wfTask.getInTime().getWfTask().getTimeLeft();
            // This formatted text replaces the raw number set above; intValue truncates, so a
            // timeLeft of 5.9 is formatted from 5 with the overdue flag off.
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
     * Sets the shared wfTask field, which getView overwrites for every row it binds.
     */
    public void setWfTask(WFTaskModel wfTask) {
        this.wfTask = wfTask;
    }

    /**
     * The position is relative to the filtered list, as in getItem.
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
            // A null or empty constraint hands back the full source list object itself.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<WFTaskModel> tempList = new ArrayList<WFTaskModel>();
                //keep the tasks whose name contains the constraint, case-insensitively
                for (int i=0 ; i < listWFTask.size() ; i++) {

                    if (listWFTask.get(i).isOverdue()){
                        if (listWFTask.get(i).getOverdue().getWfTask().getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            // A match is copied into a new model that holds only the overdue part
                            // and the flag, so filtered rows are not the source objects; for
                            // example, the constraint Sign keeps a task named Document signing.
                            WFTaskModel overduModel  = new WFTaskModel();
                            overduModel.setOverdue(listWFTask.get(i).getOverdue());
                            overduModel.setIsOverdue(true);
                            tempList.add(overduModel);
                           }
                    }
                    else
                    {
                            if (listWFTask.get(i).getInTime().getWfTask().getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                WFTaskModel intimeModel  = new WFTaskModel();
                                // In-time matches are rebuilt the same way, with just the in-time
                                // part and isOverdue set to false.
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
            // The cast holds because both branches of performFiltering store an ArrayList of task
            // models in values.
            listWFTaskFiltered = (ArrayList<WFTaskModel>) results.values;
            notifyDataSetChanged();
        }
    }

}
