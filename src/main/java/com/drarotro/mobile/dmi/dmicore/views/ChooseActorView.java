/*
 * Builds one row that shows a workflow task's name and a spinner of its candidate next actors.
 * Choosing an actor sends the task id and actor id to Navigation.updateNextTasksActors. The
 * spinner's entries come from ListActorsSpinnerAdapter, which is given the task's next actors and
 * the users.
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
import com.drarotro.mobile.dmi.dmicore.adapters.tasks.ListActorsSpinnerAdapter;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.NextActor;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.Select;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

public class ChooseActorView extends LinearLayout {
    Spinner listActorsSpinner;
    TextViewPlus taskName;
    Select select;
    Users users;

    public ChooseActorView(Context context, Select select, Users users, int position) {
        super(context);

        this.select = select;
        this.users = users;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this LinearLayout and
        // returns it, so the lookups below find them.
        View view = layoutInflater.inflate(R.layout.choose_actor_row, this);

        listActorsSpinner = (Spinner) view.findViewById(R.id.listActorsSpinner);
        taskName = (TextViewPlus) view.findViewById(R.id.taskName);
        taskName.setText(select.getTask().getName());

        ListActorsSpinnerAdapter myAdapter = new ListActorsSpinnerAdapter(context, select.getTask().getNextActors(), users);
        listActorsSpinner.setAdapter(myAdapter);
        // A Spinner reports its initial selection once it is laid out with a non-empty adapter, so
        // the first actor is recorded before the user touches it.
        listActorsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                NextActor nextActor = (NextActor) adapterView.getItemAtPosition(i);
                // The task id is converted with Integer.valueOf, so a task id that is not a plain
                // integer throws NumberFormatException here.
                Navigation.updateNextTasksActors(Integer.valueOf(select.getTask().getId()), nextActor.getActor().getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
