/*
 * Backs a spinner of workflow tasks, showing the task name of each OBSelect in both the closed
 * view and the drop-down list, each inflated from spinner_choose_task.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.workflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBSelect;

import java.util.List;

public class ListTasksSpinnerAdapterExecuteTaskWF extends ArrayAdapter<OBSelect> {

    private Context context;

    List<OBSelect> data = null;

    public ListTasksSpinnerAdapterExecuteTaskWF(Context context, List<OBSelect> items) {
        super(context, R.layout.spinner_choose_task, items);
        this.context = context;
        this.data = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout parameters on the root of
            // spinner_choose_task are not applied to the closed view.
            convertView = inflater.inflate(R.layout.spinner_choose_task, null);
        }

        TextViewPlus textViewPlus = (TextViewPlus) convertView.findViewById(R.id.taskName);
        textViewPlus.setText(data.get(position).getTask().getName());

        return convertView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        NextTaskHolder holder;

        // The holder is created only along with a new row, so this relies on every recycled row
        // carrying a NextTaskHolder tag set here.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinner_choose_task, parent, false);

            holder = new NextTaskHolder();
            holder.textView = (TextViewPlus) row.findViewById(R.id.taskName);

            row.setTag(holder);
        } else {
            holder = (NextTaskHolder) row.getTag();
        }

        OBSelect select = data.get(position);
        // Every binding reads getTask() of the entry, so an entry whose task is null fails here.
        holder.textView.setText(select.getTask().getName());

        return row;
    }

    private class NextTaskHolder {
        private TextViewPlus textView;
    }
}
