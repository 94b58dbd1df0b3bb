/*
 * Feeds a spinner of users, each wrapped in an Items that pairs the user with a position number.
 * Entries with position 0 act as a placeholder: the closed spinner shows it with a dimmed title
 * and no portrait, and the drop-down hides its row. For any other entry both views show the name
 * and a portrait from the large photo URL, or the small one when the large is null. URLs
 * containing "_enc" go through the decryption manager first. getPosition(String) maps a user id
 * back to a list index.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.metadatas;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUserV2;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.List;

public class SimpleSpinnerAdapterUsers extends BaseAdapter implements SpinnerAdapter {

    Context context;
    /**
     * Held by reference; null is tolerated by getCount and getPosition, but getItem and both view
     * methods index it directly.
     */
    List<Items> list;


    public SimpleSpinnerAdapterUsers(Context context, List<Items> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Leaves context and list null, so getCount returns 0 and the view methods cannot be used.
     */
    public SimpleSpinnerAdapterUsers(){
        super();
    }

    /**
     * A non-static inner class, so instances are created through an adapter, for example
     * adapter.new Items(user, 1).
     */
    public class Items{



        public Items(OBUserV2.OBUserV2_ mObUserV22, int position) {
            this.mObUserV2 = mObUserV22;
            this.position = position;
        }


        OBUserV2.OBUserV2_ mObUserV2;
        /**
         * Not the list index: the value 0 marks the placeholder entry that both view methods treat
         * specially.
         */
        int position;

        public OBUserV2.OBUserV2_ getmObUserV2() {
            return mObUserV2;
        }

        public void setmObUserV2(OBUserV2.OBUserV2_ mObUserV2) {
            this.mObUserV2 = mObUserV2;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        if (list != null)
            count = list.size();

        return count;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The list index doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View r = view;

        if (r == null)
        {
            // The context must be an Activity for this cast to succeed.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();

            r = inflater.inflate(R.layout.spinner_choose_actor, viewGroup, false);
        }

        RelativeLayout icon_portrait = (RelativeLayout)r.findViewById(R.id.icon_portrait);
        OBUserPortrait portrait = (OBUserPortrait) r.findViewById(R.id.pic_actor);
        RelativeLayout front = (RelativeLayout) r.findViewById(R.id.front);
        TextViewPlus title = (TextViewPlus) r.findViewById(R.id.title);


        // Visibility and alpha are set in both branches because a recycled row may come from the
        // other kind of entry.
        if (list.get(i).getPosition() == 0){

            icon_portrait.setVisibility(View.GONE);
            title.setAlpha(0.7f);

        }else{
            icon_portrait.setVisibility(View.VISIBLE);
            title.setAlpha(1f);

        }


        title.setText(list.get(i).getmObUserV2().getName());
        String fullName = list.get(i).getmObUserV2().getName();

        String URLPhoto = "";

        // The large photo wins; if both are null the URL stays empty and the portrait is given an
        // empty photo with the name.
        if (list.get(i).getmObUserV2().getPhotoLarge() != null) {
            URLPhoto = list.get(i).getmObUserV2().getPhotoLarge();
        } else if (list.get(i).getmObUserV2().getPhotoSmall() != null) {
            URLPhoto = list.get(i).getmObUserV2().getPhotoSmall();
        }

        if ( URLPhoto != null  && !URLPhoto.equals("") ) {

            // FileEnDecryptManager.doDecrypt runs on the path before the portrait is built, and
            // the portrait is then given the same URL string.
            if (URLPhoto.contains("_enc"))
            FileEnDecryptManager.doDecrypt(URLPhoto);



                portrait.initWithNameAndPhoto(context, fullName ,  URLPhoto, false);
            }else {
                portrait.initWithNameAndPhoto(context, fullName ,  "", false);
            }


        return r;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View r = view;

        if (r == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();

            r = inflater.inflate(R.layout.spinner_choose_actor, viewGroup, false);
        }


        RelativeLayout icon_portrait = (RelativeLayout)r.findViewById(R.id.icon_portrait);
        RelativeLayout front = (RelativeLayout) r.findViewById(R.id.front);


        // Hiding the front layout blanks the placeholder's drop-down row; the else branch makes it
        // visible again because rows are recycled.
        if (list.get(i).getPosition() == 0){
            front.setVisibility(View.GONE);

        }else{
            front.setVisibility(View.VISIBLE);
            icon_portrait.setVisibility(View.VISIBLE);

            TextViewPlus title = (TextViewPlus) r.findViewById(R.id.title);
            title.setText(list.get(i).getmObUserV2().getName());
            String fullName = list.get(i).getmObUserV2().getName();

            String URLPhoto = "";

            if (list.get(i).getmObUserV2().getPhotoLarge() != null) {
                URLPhoto = list.get(i).getmObUserV2().getPhotoLarge();
            } else if (list.get(i).getmObUserV2().getPhotoSmall() != null) {
                URLPhoto = list.get(i).getmObUserV2().getPhotoSmall();
            }
            OBUserPortrait portrait = (OBUserPortrait) r.findViewById(R.id.pic_actor);
            if ( URLPhoto != null  && !URLPhoto.equals("") ) {

                if (URLPhoto.contains("_enc"))
                    FileEnDecryptManager.doDecrypt(URLPhoto);



                portrait.initWithNameAndPhoto(context, fullName ,  URLPhoto, false);
            }else {
                portrait.initWithNameAndPhoto(context, fullName ,  "", false);
            }

        }

        return r;
    }

    /**
     * Linear search comparing the given id with each user's id. It returns the first match, or -1
     * when nothing matches or the list is null. A null element throws NullPointerException as soon
     * as the list has an entry.
     */
    public int getPosition(String element) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (element.equals(list.get(i).getmObUserV2().getIdUser())) {
                return i;
            }
        }
        return -1;
    }

}
