/*
 * Feeds a spinner with OBUserV2 entries, showing each user's name and portrait in the
 * spinner_choose_actor layout. BaseAdapter's default getDropDownView delegates to getView, so the
 * closed spinner and its dropdown rows share this layout. getPosition maps a user id back to a row
 * index, for preselecting an entry.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.others;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUserV2;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.List;

public class SimpleSpinnerAdapterUsersDropView extends BaseAdapter implements SpinnerAdapter {


    Context context;
    List<OBUserV2> list;
    List<OBUserV2> list1;

    public SimpleSpinnerAdapterUsersDropView(Context context, List<OBUserV2> list, List<OBUserV2> list1) {

        this.context = context;
        this.list = list;
        this.list1 = list1;
    }

    @Override
    public int getCount() {
        // A null list means an empty spinner rather than an exception.
        if (list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated only when there is no view to recycle; the context has to be an
        // Activity for the cast.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_choose_actor, parent, false);
        }
        ((TextViewPlus) convertView.findViewById(R.id.title)).setText(list.get(position).getUser().getName());
        list.get(position).getUser();
        // The large photo is preferred and the small one is the fallback; with both null the path
        // stays empty and the portrait receives an empty photo string.
        String URLPhoto = "";
        if (list.get(position).getUser().getPhotoLarge() != null) {
            URLPhoto = list.get(position).getUser().getPhotoLarge();
        } else if (list.get(position).getUser().getPhotoSmall() != null) {
            URLPhoto = list.get(position).getUser().getPhotoSmall();
        }
        if (URLPhoto != null && !URLPhoto.equals("")) {
            // Paths containing "_enc" are passed to FileEnDecryptManager.doDecrypt before the
            // portrait is initialized with that same path.
            if (URLPhoto.contains("_enc")) {
                FileEnDecryptManager.doDecrypt(URLPhoto);
            }
            ((OBUserPortrait) convertView.findViewById(R.id.pic_actor)).initWithNameAndPhoto(context, list.get(position).getUser().getName(), URLPhoto, false);
        } else
            ((OBUserPortrait) convertView.findViewById(R.id.pic_actor)).initWithNameAndPhoto(context, list.get(position).getUser().getName(), "", false);

        return convertView;
    }

    /**
     * Linear search for the first user whose id equals key: if the third entry matches, it returns
     * 2. It returns -1 for no match or a null list, and key must be non-null since equals is
     * called on it.
     */
    public int getPosition(String key) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (key.equals(list.get(i).getUser().getIdUser())) {
                return i;
            }
        }
        return -1;
    }

}
