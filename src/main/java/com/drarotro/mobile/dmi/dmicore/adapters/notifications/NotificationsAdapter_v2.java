/*
 * Binds NotificationJson items to list rows, using the same holder and recycling pattern as the
 * notification list rows. The NotifType given at construction decides which prefix (document,
 * folder or comment text) goes into the pre-title view and whether the description fills the main
 * text. The icon depends on the navigation drawer's current section, and the background depends on
 * NotificationsFragment.isHighlighted for the position. Each row reads the nested
 * NotificationJson_ of its list item, and several branches dereference its document or comment, so
 * those must be present for the types and sections that use them.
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
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json.NotificationJson;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json.NotificationJson_;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.CircularContactView;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

public class NotificationsAdapter_v2 extends BaseAdapter {

    Context context;
    ArrayList<NotificationJson> NotificationsList;
    int layoutResID;
    private boolean selectAll;
    /**
     * Only 1, 2 and 3 have text rules in getView; with any other value neither text view is
     * touched, so a recycled row keeps its previous texts.
     */
    private int NotifType = 0;

    public NotificationsAdapter_v2(Context context, int layoutResourceId, ArrayList<NotificationJson> data, int NotifType) {
        this.context = context;
        this.NotificationsList = data;
        this.layoutResID = layoutResourceId;
        this.NotifType = NotifType;
    }

    @Override
    public int getCount() {
        return NotificationsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null instead of throwing.
        return NotificationsList != null ? NotificationsList.get(position) : null;
    }

    /**
     * Typed access to a list item; an out-of-range position throws IndexOutOfBoundsException.
     */
    public NotificationJson getNotificationByposition(int position) {
        return NotificationsList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // All rows report id 0, so ids do not identify items.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        NewsHolder_notif_file holder_file = null;
        // Only a new row gets the holder and text styling; the context must be an Activity for the
        // cast to obtain the inflater.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResID, parent, false);

            holder_file = new NewsHolder_notif_file();
            holder_file.itemName = (TextView) row.findViewById(R.id.notif_itemname);
            holder_file.itemPreTitle = (TextViewPlus) row.findViewById(R.id.notif_preTitle);
            holder_file.icon = (CircularContactView) row.findViewById(R.id.notif_itemicon);
            holder_file.frontlinearlayout = (LinearLayout) row.findViewById(R.id.front);

            String fontPath = "fonts/Roboto/Roboto-Regular.ttf";
            Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);

            holder_file.itemName.setTypeface(tf);
            holder_file.itemName.setTextColor(context.getResources().getColor(R.color.type_color_folder));
            holder_file.itemName.setTextSize(16);

            row.setTag(holder_file);
        } else {
            holder_file = (NewsHolder_notif_file) row.getTag();
        }

        // All text and icon choices below read from this nested object rather than from the outer
        // list item.
        NotificationJson_ notification = NotificationsList.get(position).getNotificationJson();

        // Type 1 shows the document name plus a trailing space as a prefix, or hides the prefix
        // when the name is null; getDocument itself is dereferenced, so it must not be null.
        if (NotifType == 1) {
            if (notification.getDocument().getName() == null) {
                holder_file.itemPreTitle.setVisibility(View.GONE);
            } else {
                holder_file.itemPreTitle.setVisibility(View.VISIBLE);
                holder_file.itemPreTitle.setText(notification.getDocument().getName() + " ");
            }
            holder_file.itemName.setText(notification.getDescription());
        } else if (NotifType == 2) {
            holder_file.itemPreTitle.setVisibility(View.GONE);
            holder_file.itemName.setText(notification.getDescription());
        } else if (NotifType == 3) {
            // With functionality 23 available, the prefix is the document name, or else the folder
            // name, and it is hidden when neither exists. Otherwise the prefix is the comment
            // content and itemName is not set in that branch.
            if (Helper.isAvalableFunctionality(23)) {
                if (notification.getDocument() == null && notification.getFolder() == null) {
                    holder_file.itemPreTitle.setVisibility(View.GONE);
                } else {
                    holder_file.itemPreTitle.setVisibility(View.VISIBLE);
                    // The document wins when both a document and a folder are present, so the
                    // folder name shows only for folder-only notifications.
                    if (notification.getDocument() != null) {
                        holder_file.itemPreTitle.setText(notification.getDocument().getName() + " ");
                    } else if (notification.getFolder() != null) {
                        holder_file.itemPreTitle.setText(notification.getFolder().getName() + " ");
                    }
                }
                holder_file.itemName.setText(notification.getDescription());
            } else {
                // getComment is dereferenced directly, so in this branch every notification must
                // carry a comment object.
                if (notification.getComment().getContent() == null) {
                    holder_file.itemPreTitle.setVisibility(View.GONE);
                } else {
                    holder_file.itemPreTitle.setVisibility(View.VISIBLE);
                    holder_file.itemPreTitle.setText(notification.getComment().getContent() + " ");
                }
            }
        }

        // In section 1 the icon comes from the document's extension, so the document must be
        // non-null there; sections 2 and 3 use fixed folder and comment icons.
        switch (MaterialNavigationDrawer.getCurrentSection().getIndex()) {
            case 1: {
                int resIdNotifdoc = Helper.getIconByExtension(notification.getDocument().getExtension());
                holder_file.icon.setImageResource(resIdNotifdoc, Helper.getColorByExtension(notification.getDocument().getExtension(), this.context));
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
            // Resets recycled rows that were drawn highlighted before.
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
     * Holds the row's four child views so that lookups happen only once per inflated row.
     */
    static class NewsHolder_notif_file {
        TextView itemName;
        TextViewPlus itemPreTitle;
        CircularContactView icon;
        LinearLayout frontlinearlayout;
    }
}
