/*
 * Feeds OBSelect entries to a list, turning each into a ChooseActorViewExecuteTaskWF built from
 * the entry, the shared Users object and the row position.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarotro.mobile.dmi.dmicore.data.network.models.OBSelect;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.views.ChooseActorViewExecuteTaskWF;

import java.util.List;

public class GroupeActorsAdapterExecuteTaskWF extends BaseAdapter {
    List<OBSelect> data;
    Context context;
    Users users;

    public GroupeActorsAdapterExecuteTaskWF(Context context, List<OBSelect> data, Users users) {
        this.data = data;
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        // With no data list the count is zero, so the list shows nothing instead of failing.
        return data != null ? data.size() : 0;
    }


    @Override
    public OBSelect getItem(int position) {
        return data.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // No recycling takes place: every call constructs a fresh view and passes the position so
        // the view is built for that index.
        return   new ChooseActorViewExecuteTaskWF(context, data.get(position), users, position);
    }
}
