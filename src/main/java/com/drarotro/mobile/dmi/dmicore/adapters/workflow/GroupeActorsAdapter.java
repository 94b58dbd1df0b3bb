/*
 * Supplies list rows for a list of Select entries, each drawn as a ChooseActorView that is given
 * the entry, the shared Users object and its row position.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.Select;
import com.drarotro.mobile.dmi.dmicore.views.ChooseActorView;

import java.util.List;

public class GroupeActorsAdapter extends BaseAdapter {
    List<Select> data;
    Context context;
    Users users;

    public GroupeActorsAdapter(Context context, List<Select> data, Users users) {
        this.data = data;
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null data list shows as an empty list instead of failing.
        return data != null ? data.size() : 0;
    }


    @Override
    public Select getItem(int position) {
        return data.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is built on every call and convertView is not reused, so each row view is
        // constructed with its own position.
        return   new ChooseActorView(context, data.get(position), users, position);
    }
}
