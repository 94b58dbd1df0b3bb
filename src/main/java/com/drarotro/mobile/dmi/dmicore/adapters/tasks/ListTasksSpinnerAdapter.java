/*
 * Shows Select entries in a spinner by the name of each entry's task, using the
 * spinner_choose_task layout for both the closed view and the dropdown. The closed view looks up
 * the taskName text view on every call. Dropdown rows keep that view in a NextTaskHolder, which is
 * set as the row tag when the row is first inflated and read back when the row is recycled.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.Select;

import java.util.List;

public class ListTasksSpinnerAdapter extends ArrayAdapter<Select> {

    /**
     * Context
     */
    private Context context;

    /**
     * The list of data
     */
    List<Select> data = null;


    /**
     * The constructor for a simple spinner adapter
     *
     * @param context          The context calling the adapter
     */
    public ListTasksSpinnerAdapter(Context context, List<Select> item) {
        // The same list backs ArrayAdapter's count and the data.get(position) lookups, so the two
        // stay in step.
        super(context, R.layout.spinner_choose_task, (List) item);
        this.context = context;
        this.data = item;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            // The closed view is inflated with no parent, unlike the dropdown rows, which are
            // inflated against the parent without attaching to it.
            convertView = inflater.inflate(R.layout.spinner_choose_task, null);
        }

        // Lookup view for data population
        TextViewPlus tv = (TextViewPlus) convertView.findViewById(R.id.taskName);

        tv.setText(data.get(position).getTask().getName());

        // Return the completed view to render on screen
        return convertView;
    }


    private class NextTaskHolder {


        private TextViewPlus textView;

    }

    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {
        NextTaskHolder holder;

        if ((row == null)) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinner_choose_task, parent, false);

            holder = new NextTaskHolder();

            holder.textView = (TextViewPlus) row.findViewById(R.id.taskName);

            row.setTag(holder);

        } else {

            // A recycled row is expected to carry the NextTaskHolder set when it was inflated in
            // this method; the cast depends on dropdown rows coming only from here.
            holder = (NextTaskHolder) row.getTag();
        }

        Select item = data.get(position);

        holder.textView.setText(item.getTask().getName());

        return row;
    }



}
