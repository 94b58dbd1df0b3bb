/*
 * Backs a spinner of next actors in a workflow, where each OBNextActor row shows the actor's name
 * and a portrait. Both the closed view and the drop-down rows find the photo by matching the actor
 * id against the user ids in the shared Users list, and take the large photo before the small one.
 * A path containing _enc goes through FileEnDecryptManager before it reaches OBUserPortrait. The
 * closed view is inflated with an Activity's inflater, while drop-down rows keep their widgets in
 * a NextActorHolder tag.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.workflow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBNextActor;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.List;

public class ListActorsSpinnerAdapterExecuteTaskWF extends ArrayAdapter<OBNextActor> {

    private Context mContext;
    /**
     * The same list is handed to the ArrayAdapter superclass, so positions index both.
     */
    List<OBNextActor> datas = null;
    /**
     * Users searched for portraits; both views call getUsers() for every row, so it must hold a
     * non-null user list.
     */
    Users users;

    public ListActorsSpinnerAdapterExecuteTaskWF(Context context, List<OBNextActor> items, Users users) {
        super(context, R.layout.spinner_choose_actor, items);
        mContext = context;
        this.datas = items;
        this.users = users;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The context is cast to Activity, so this adapter must be created with an Activity
            // context, or the first closed-view inflation throws ClassCastException.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_choose_actor, parent, false);
        }

        TextViewPlus textViewPlus = (TextViewPlus) convertView.findViewById(R.id.title);
        textViewPlus.setText(datas.get(position).getActor().getName());

        OBNextActor NextActor = datas.get(position);
        // Starts empty so that an actor with a null id, or with no matching user, falls through to
        // the name-only portrait below.
        String URLPhoto = "";

        // The scan does not stop at a match, so if several users share the id the last one wins.
        // For that user the large photo is taken, else the small one, and if both are null the
        // path keeps its earlier value.
        for (int i = 0; i < users.getUsers().size(); i++) {
            if (NextActor.getActor().getId() != null)
                if (NextActor.getActor().getId().equals(users.getUsers().get(i).getUserContent().getIdUser())) {
                    if (users.getUsers().get(i).getUserContent().getPhotoLarge() != null)
                        URLPhoto = users.getUsers().get(i).getUserContent().getPhotoLarge();
                    else if (users.getUsers().get(i).getUserContent().getPhotoSmall() != null)
                        URLPhoto = users.getUsers().get(i).getUserContent().getPhotoSmall();
                }
        }

        if(URLPhoto != null && !URLPhoto.equals("")) {
            // A path whose text contains _enc is first passed to the decrypt helper, and the same
            // path string is then given to the portrait.
            if (URLPhoto.contains("_enc")) {
                FileEnDecryptManager.doDecrypt(URLPhoto);
            }

            ((OBUserPortrait) convertView.findViewById(R.id.pic_actor)).initWithNameAndPhoto(getContext(), datas.get(position).getActor().getName(), URLPhoto, false);
        }else{
            ((OBUserPortrait) convertView.findViewById(R.id.pic_actor)).initWithNameAndPhoto(getContext(), datas.get(position).getActor().getName(), "",false);
        }

        return convertView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.spinner_choose_actor, parent, false);
        }

        // A recycled row may already carry a holder; only rows without one have their widgets
        // looked up, and later calls read them from the tag.
        if (row.getTag() == null) {
            NextActorHolder holder = new NextActorHolder();
            holder.setUserPicture((OBUserPortrait) row.findViewById(R.id.pic_actor));
            holder.setTextViewPlus((TextViewPlus) row.findViewById(R.id.title));

            row.setTag(holder);
        }

        OBNextActor NextActor = datas.get(position);
        // Starts null here, unlike in getView; the check below treats null and empty alike, so
        // both lead to the name-only portrait.
        String URLPhoto = null;

        for (int i = 0; i < users.getUsers().size(); i++) {
            if (NextActor.getActor().getId() != null)
                if (NextActor.getActor().getId().equals(users.getUsers().get(i).getUserContent().getIdUser())) {
                    if (users.getUsers().get(i).getUserContent().getPhotoLarge() != null)
                        URLPhoto = users.getUsers().get(i).getUserContent().getPhotoLarge();
                    else if (users.getUsers().get(i).getUserContent().getPhotoSmall() != null)
                        URLPhoto = users.getUsers().get(i).getUserContent().getPhotoSmall();
                }
        }

        // For example, an actor whose id matches no user keeps URLPhoto null and is drawn with its
        // name and an empty photo path.
        if(URLPhoto != null && !URLPhoto.equals("")) {
            if (URLPhoto.contains("_enc")) {
                FileEnDecryptManager.doDecrypt(URLPhoto);
            }
            ((NextActorHolder) row.getTag()).getUserPicture().initWithNameAndPhoto(getContext(), datas.get(position).getActor().getName(), URLPhoto, false);
        }else{
            ((NextActorHolder) row.getTag()).getUserPicture().initWithNameAndPhoto(getContext(), datas.get(position).getActor().getName(), "", false);
        }

        ((NextActorHolder) row.getTag()).getTextViewPlus().setText(NextActor.getActor().getName());

        return row;
    }

    /**
     * Caches the title and portrait widgets of one drop-down row so that repeat bindings skip
     * findViewById.
     */
    private class NextActorHolder {
        private TextViewPlus TextViewPlus;
        private OBUserPortrait userPicture;

        public com.drarotro.material.customwidgets.TextViewPlus getTextViewPlus() {
            return TextViewPlus;
        }

        public void setTextViewPlus(com.drarotro.material.customwidgets.TextViewPlus textViewPlus) {
            TextViewPlus = textViewPlus;
        }

        public OBUserPortrait getUserPicture() {
            return userPicture;
        }

        public void setUserPicture(OBUserPortrait userPicture) {
            this.userPicture = userPicture;
        }
    }
}
