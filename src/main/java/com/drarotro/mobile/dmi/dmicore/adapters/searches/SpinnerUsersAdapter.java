/*
 * Lets ArrayAdapter inflate and recycle rows from the given resource, then replaces the text it
 * wrote with the name from the user's getUserContent(). The drop-down uses the same resource
 * unless setDropDownViewResource is called.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.searches;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User;

import java.util.List;

/**
 * Spinner of users for the advanced search's "created by" filter; each row shows the user's name.
 * The given layouts must be a TextView.
 */
public class SpinnerUsersAdapter extends ArrayAdapter<User> {

    public SpinnerUsersAdapter(Context context, int resource, List<User> users) {
        super(context, resource, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The name is written on every bind, so a recycled row never keeps another user's text;
        // getUserContent() must be non-null.
        view.setText(getItem(position).getUserContent().getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getUserContent().getName());
        return view;
    }
}
