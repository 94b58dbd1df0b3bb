/*
 * Lets ArrayAdapter inflate and recycle rows from the given resource, then replaces the text it
 * wrote with the name from the item's getType(). The drop-down uses the same resource unless
 * setDropDownViewResource is called.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.searches;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type;

import java.util.List;

/**
 * Spinner of document types for the advanced search; each row shows the type's name. The given
 * layouts must be a TextView.
 */
public class SpinnerTypesAdapter extends ArrayAdapter<Type> {

    public SpinnerTypesAdapter(Context context, int resource, List<Type> types) {
        super(context, resource, types);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // The name is written on every bind, so a recycled row never keeps another type's text;
        // the item and its getType() must be non-null.
        view.setText(getItem(position).getType().getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getType().getName());
        return view;
    }
}
