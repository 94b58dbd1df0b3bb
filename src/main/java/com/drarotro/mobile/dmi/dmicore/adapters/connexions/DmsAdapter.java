/*
 * Feeds a list of DMS entries to an Android list widget as platform simple_list_item_1 text rows,
 * each showing its entry's URL. Recycled rows are reused rather than inflated again.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.connexions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.sdp.DMS;

import java.util.ArrayList;

/**
 * Rows of the DMS servers returned by the server directory, one URL per row, for the user to pick
 * one at login.
 */
public class DmsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<DMS> mListDMS;

    public DmsAdapter(Context context, ArrayList<DMS> listDMS) {
        this.mContext = context;
        this.mListDMS = listDMS;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. The other accessors index the list directly, so they
        // assume it is non-null and that the position is below this count.
        return mListDMS == null ? 0 : mListDMS.size();
    }

    @Override
    public Object getItem(int position) {
        return mListDMS.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public DMS getFolderByPosition(int position) {
        return mListDMS.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates TextView rows.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        row.setText(mListDMS.get(position).getUrl());
        return row;
    }
}
