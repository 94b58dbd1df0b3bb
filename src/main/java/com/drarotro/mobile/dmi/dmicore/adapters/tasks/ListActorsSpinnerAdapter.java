/*
 * Binds a list of NextActor entries to a spinner, showing each actor's name and a portrait. Both
 * the closed view and the dropdown rows use the spinner_choose_actor layout. The portrait path is
 * found by matching the actor id against the Users list passed in at construction, and the large
 * photo is preferred over the small one. Paths containing "_enc" are first passed to
 * FileEnDecryptManager.doDecrypt and then handed to OBUserPortrait along with the name. Dropdown
 * rows keep their child views in a NextActorHolder stored as the row tag, while the closed view
 * looks them up on every call.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.tasks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.NextActor;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.List;

public class ListActorsSpinnerAdapter  extends ArrayAdapter<NextActor> {

    /**
     * Context
     */
    private Context mContext;
    /**
     * The list of data
     */
    List<NextActor> datas = null;

    /**
     * Directory of users searched on every getView and getDropDownView call to find an actor's
     * photo; it must be non-null with a non-null getUsers() list, because both methods iterate it
     * without checks.
     */
    Users users;

    /**
     * The constructor for a simple spinner adapter
     *
     * @param context          The context calling the adapter
     */
    public ListActorsSpinnerAdapter(Context context, List<NextActor> item, Users userlist) {
        // The same list is given to ArrayAdapter and kept in datas, so the count and positions the
        // spinner takes from the superclass line up with the datas.get(position) lookups below.
        super(context, R.layout.spinner_choose_actor, (List) item);
        this.mContext = context;
        this.datas = item;
        this.users = userlist;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflation here goes through the context cast to Activity, so this adapter must be
            // built with an Activity context for the closed view; the dropdown path uses the
            // system inflater service instead.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_choose_actor, parent, false);
        }

        // Lookup view for data population
        TextViewPlus tv = convertView.findViewById(R.id.title);

        tv.setText(datas.get(position).getActor().getName());

        NextActor nextActor = datas.get(position);

        String URLPhoto = "";

        // Scans every user and compares the actor id with each user's idUser; a large photo wins
        // over a small one, and if several users match, the last match sets the path. Example: a
        // match with photoLarge null and photoSmall set yields the small path.
        for (int i = 0; i < users.getUsers().size(); i++) {
            if (nextActor.getActor().getId().equals(((User) users.getUsers().get(i)).getUserContent().getIdUser())) {
                if (((User) users.getUsers().get(i)).getUserContent().getPhotoLarge() != null) {
                    URLPhoto = ((User) users.getUsers().get(i)).getUserContent().getPhotoLarge();
                } else if (((User) users.getUsers().get(i)).getUserContent().getPhotoSmall() != null) {
                    URLPhoto = ((User) users.getUsers().get(i)).getUserContent().getPhotoSmall();
                }
            }
        }

        // Only a non-empty path is used as a photo; with no matching user or no photo, URLPhoto
        // stays empty and the portrait is initialised with the name and an empty path.
        if (URLPhoto != null && !URLPhoto.equals("")) {
            // Paths marked with "_enc" go through FileEnDecryptManager.doDecrypt before display;
            // the same path string is then passed to the portrait.
            if (URLPhoto.contains("_enc")) {
                FileEnDecryptManager.doDecrypt(URLPhoto);
            }

            OBUserPortrait userPicture = convertView.findViewById(R.id.pic_actor);

            userPicture.initWithNameAndPhoto(this.getContext(), datas.get(position).getActor().getName(), URLPhoto,false);

        } else {
            OBUserPortrait userPicture = convertView.findViewById(R.id.pic_actor);
            userPicture.initWithNameAndPhoto(this.getContext(), datas.get(position).getActor().getName(),"",false);
        }

        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Builds each dropdown row; a recycled row keeps its tag, so the holder is built once per
     * inflated row and reused on later calls.
     */
    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {

        if (row == null) {

            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.spinner_choose_actor, parent, false);

        }

        // The tag check, not the row null check, decides when to build the holder, so a row passed
        // in without a tag still gets one before getTag() is cast below.
        if (row.getTag() == null) {
            NextActorHolder holder = new NextActorHolder();
            holder.setUserPicture((OBUserPortrait) row.findViewById(R.id.pic_actor));
            holder.setTextViewPlus((TextViewPlus) row.findViewById(R.id.title));
            row.setTag(holder);
        }


        NextActor nextActor = datas.get(position);

        // Starts as null here rather than empty, but the check below treats null and empty the
        // same way.
        String URLPhoto = null;

        for (int i = 0; i < users.getUsers().size(); i++) {
            if (nextActor.getActor().getId().equals(((User) users.getUsers().get(i)).getUserContent().getIdUser())) {
                if (((User) users.getUsers().get(i)).getUserContent().getPhotoLarge() != null) {
                    URLPhoto = ((User) users.getUsers().get(i)).getUserContent().getPhotoLarge();
                } else if (((User) users.getUsers().get(i)).getUserContent().getPhotoSmall() != null) {
                    URLPhoto = ((User) users.getUsers().get(i)).getUserContent().getPhotoSmall();
                }
            }
        }

        if (URLPhoto != null && !URLPhoto.equals("")) {
            if (URLPhoto.contains("_enc")) {
                FileEnDecryptManager.doDecrypt(URLPhoto);
            }
            ((NextActorHolder) row.getTag()).getUserPicture().initWithNameAndPhoto(this.getContext(), datas.get(position).getActor().getName(), URLPhoto,false);
        } else {
            ((NextActorHolder) row.getTag()).getUserPicture().initWithNameAndPhoto(this.getContext(), datas.get(position).getActor().getName(),"",false);
        }

        ((NextActorHolder) row.getTag()).getTextViewPlus().setText(nextActor.getActor().getName());



        return row;

    }

    /**
     * Holder for the list items.
     */
    private class NextActorHolder {

        /**
         * Cached portrait and title views for one dropdown row, filled once when the holder is
         * attached as the row's tag.
         */
        private OBUserPortrait userPicture;
        private TextViewPlus TextViewPlus;

        public TextViewPlus getTextViewPlus() {
            return TextViewPlus;
        }

        public void setTextViewPlus(TextViewPlus TextViewPlus) {
            this.TextViewPlus = TextViewPlus;
        }

        public OBUserPortrait getUserPicture() {
            return userPicture;
        }

        public void setUserPicture(OBUserPortrait userPicture) {
            this.userPicture = userPicture;
        }
    }

}
