/*
 * Builds one row that shows a task's name and a spinner of candidate next actors, using the
 * OBSelect and OBNextActor models and the ListActorsSpinnerAdapterExecuteTaskWF adapter. The
 * layout and the Navigation.updateNextTasksActors call are the same as in ChooseActorView. Each
 * selection passes the task id and the chosen actor's id on.
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.workflow.ListActorsSpinnerAdapterExecuteTaskWF;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBNextActor;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBSelect;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

public class ChooseActorViewExecuteTaskWF extends LinearLayout {
    Spinner listActorsSpinner;
    TextViewPlus taskName;
    OBSelect select;
    Users users;

    public ChooseActorViewExecuteTaskWF(Context context, OBSelect select, Users users, int position) {
        super(context);

        this.select = select;
        this.users = users;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this view attaches the choose_actor_row children here, and the returned
        // view is this row itself.
        View view = layoutInflater.inflate(R.layout.choose_actor_row, this);

        listActorsSpinner = (Spinner) view.findViewById(R.id.listActorsSpinner);
        taskName = (TextViewPlus) view.findViewById(R.id.taskName);
        taskName.setText(select.getTask().getName());

        ListActorsSpinnerAdapterExecuteTaskWF myAdapter = new ListActorsSpinnerAdapterExecuteTaskWF(context, select.getTask().getNextActors(), users);
        listActorsSpinner.setAdapter(myAdapter);
        // This listener also fires for the spinner's initial selection after layout, so the first
        // actor in the list is sent to Navigation without user action.
        listActorsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                OBNextActor nextActor = (OBNextActor) adapterView.getItemAtPosition(i);
                // Integer.valueOf on the task id throws NumberFormatException when the id is not a
                // plain integer.
                Navigation.updateNextTasksActors(Integer.valueOf(select.getTask().getId()), nextActor.getActor().getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
