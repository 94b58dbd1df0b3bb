/*
 * A list row that inflates a user row layout into this view and shows the user's name from the
 * User's content. The User passed to the constructor is stored before inflating, and it is what
 * equals compares, so two rows showing equal users are equal.
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User;

public class UserView extends LinearLayout {
    private User user;

    public UserView(Context context, User user) {
        super(context);
        setUser(user);
        // user must be non-null and have content, since its name is read during inflation.
        inflateLayout(context, user);
    }

    private void inflateLayout(Context context, User user) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The row layout is attached to this view, and the returned view is this layout itself.
        View convertView = mInflater.inflate(R.layout.user_row, this);
        TextView user_name = (TextView) convertView.findViewById(R.id.user_name);
        user_name.setText(user.getUserContent().getName());
        user_name.setTextColor(getResources().getColor(R.color.texte_liste));
    }

    /**
     * Two rows are equal when o is a UserView showing an equal User. Any other object, or null,
     * is not equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserView)) {
            return false;
        }
        User otherUser = ((UserView) o).getUser();
        return user == null ? otherUser == null : user.equals(otherUser);
    }

    public User getUser() {
        return user;
    }

    /**
     * Changing the user does not update the displayed name; it only changes what getUser and
     * equals see.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
