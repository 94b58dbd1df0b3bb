/*
 * Binds a list of Notification objects to rows of a list view. getView inflates the supplied
 * layout only when no recycled row is given, caches the child views in a holder kept as the row's
 * tag, then fills each row with the notification's content text. It picks the icon from the
 * current index of MaterialNavigationDrawer's section and sets the background from
 * NotificationsFragment.isHighlighted. The notification bound last is kept in a field, so
 * getNotification reports whichever row was rendered most recently. setNotificationsList only
 * swaps the list reference; it does not call notifyDataSetChanged.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.notifications;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.models.notifications.Notification;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.CircularContactView;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

public class NotificationsAdapter extends BaseAdapter {

    /**
     * Backing list, held by reference rather than copied; when it is null, getCount reports zero,
     * so the list view asks for no rows.
     */
    ArrayList<Notification> NotificationsList;
    /**
     * Overwritten on every getView call with the item for the position being drawn, so it tracks
     * rendering order, not user choice.
     */
    private Notification notification;
    Context context;
    int layoutResID;
    private boolean selectAll;

    /**
     * The context must be an Activity, because getView casts it to get the inflater, and the
     * layout must contain the notif_itemname, notif_preTitle, notif_itemicon and front views.
     */
    public NotificationsAdapter(Context context, int layoutResourceId, ArrayList<Notification> data) {
        this.context = context;
        this.NotificationsList = data;
        this.layoutResID = layoutResourceId;
        this.context = context;
    }

    public int getCount() {
        return NotificationsList != null ? NotificationsList.size() : 0;
    }

    public Object getItem(int position) {
        return NotificationsList.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        NewsHolder_notif_file holder_file = null;

        // Font, color and size are applied only to a freshly inflated row; a recycled row keeps
        // that styling and reuses the holder stored in its tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResID, parent, false);

            holder_file = new NewsHolder_notif_file();
            holder_file.itemName = (TextView) row.findViewById(R.id.notif_itemname);
            holder_file.itemPreTitle = (TextViewPlus) row.findViewById(R.id.notif_preTitle);
            holder_file.icon = (CircularContactView) row.findViewById(R.id.notif_itemicon);
            holder_file.frontlinearlayout = (LinearLayout) row.findViewById(R.id.front);

            String fontPath = "fonts/Roboto/Roboto-Regular.ttf";
            // The typeface is read from assets again for each newly inflated row rather than
            // shared between rows.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);

            holder_file.itemName.setTypeface(tf);
            holder_file.itemName.setTextColor(context.getResources().getColor(R.color.type_color_folder));
            // The single-argument setTextSize treats 16 as scaled pixels (sp).
            holder_file.itemName.setTextSize(16);

            row.setTag(holder_file);
        } else {
            holder_file = (NewsHolder_notif_file) row.getTag();
        }

        notification = NotificationsList.get(position);
        holder_file.itemName.setText(notification.getContent());
        // The pre-title view is always hidden here, so only the content text shows.
        holder_file.itemPreTitle.setVisibility(View.GONE);

        // Section index 1 takes the icon and tint from the notification's file extension, index 2
        // shows a folder icon and index 3 a comment icon, both tinted type_color_folder. Any other
        // index leaves the icon the recycled row already had.
        switch (MaterialNavigationDrawer.getCurrentSection().getIndex()) {
            case 1: {
                int resIdNotifdoc = Helper.getIconByExtension(notification.getExtension());
                holder_file.icon.setImageResource(resIdNotifdoc, Helper.getColorByExtension(notification.getExtension(), this.context));
            }
            break;
            case 2:
                holder_file.icon.setImageResource(R.drawable.ic_list_folder, context.getResources().getColor(R.color.type_color_folder));
                break;
            case 3:
                holder_file.icon.setImageResource(R.drawable.ic_comment, context.getResources().getColor(R.color.type_color_folder));
                break;
        }


        //Highlighting particular item
        if (NotificationsFragment.isHighlighted(position)) {
            holder_file.frontlinearlayout.setBackgroundColor(Color.rgb(252, 210, 28));
            holder_file.frontlinearlayout.setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray));
        } else {
            // White is set explicitly because a recycled row may still carry the gray of a
            // position that was highlighted earlier.
            holder_file.frontlinearlayout.setBackgroundColor(Color.WHITE);
        }

        return row;
    }


    public boolean isSelectAll() {
        return selectAll;
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    /**
     * Typed form of getItem; a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public Notification getNotificationByPosition(int position) {
        return NotificationsList.get(position);
    }

    public ArrayList<Notification> getNotificationsList() {
        return NotificationsList;
    }

    public void setNotificationsList(ArrayList<Notification> notificationsList) {
        this.NotificationsList = notificationsList;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    /**
     * Caches the four child views so findViewById runs once per inflated row, not on every bind.
     */
    static class NewsHolder_notif_file {
        TextView itemName;
        TextViewPlus itemPreTitle;
        CircularContactView icon;
        LinearLayout frontlinearlayout;
    }
}
