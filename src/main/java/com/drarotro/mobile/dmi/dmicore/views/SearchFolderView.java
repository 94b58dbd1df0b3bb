/*
 * Builds a folder row for search results entirely in code: a folder icon followed by the folder's
 * name, in a horizontal layout sized for a list. The constructor creates the child views, fills
 * them from the Folder and adds them to the layout. The setters can later change the text, the
 * icon or the stored folder. Only the icon and name views are added to the layout.
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.items.Folder;

public class SearchFolderView extends LinearLayout {
    protected static final int SHOW_COMMENTS = 1;
    protected static final int SHOW_DETAILS = 2;
    protected static final int SHARE = 3;
    private Folder Folder;
    ImageView iconMenu;
    ImageView FolderIcon;
    TextView FolderName;
    /**
     * A field initializer runs after the super constructor, so getContext() already returns the
     * context here.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

    public SearchFolderView(Context context, Folder folder, int ordre) {

        super(context);
        // These are list params: full width, with a height that fits the content.
        setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(5, 5, 10, 5);

        this.Folder = folder;
        this.FolderName = new TextView(context);
        this.FolderIcon = new ImageView(context);
        this.iconMenu = new ImageView(context);

        this.FolderName.setText(folder.getName());
        this.FolderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_list_folder));

        this.FolderIcon.setPadding(0, 3, 10, 3);

        this.FolderName.setTextColor(getResources().getColor(R.color.texte_liste));
        // The icon keeps its natural size and has no weight.
        addView(this.FolderIcon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Since the icon has no weight, the weight of 16 gives the name all of the width that is
        // left over.
        addView(this.FolderName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 16.0F));

        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    public void setFolderName(String value) {
        FolderName.setText(value);
    }

    public void setFolderIcon(Drawable d) {
        FolderIcon.setImageDrawable(d);
    }

    public ImageView getFolderIcon() {
        return FolderIcon;
    }

    /**
     * This replaces only the stored reference; the view already added to the layout stays. Later
     * calls to setFolderIcon(Drawable) act on the new reference, not on the visible icon.
     */
    public void setFolderIcon(ImageView FolderIcon) {
        this.FolderIcon = FolderIcon;
    }

    public TextView getFolderName() {
        return FolderName;
    }

    /**
     * As with the icon setter, the layout keeps the original name view, and setFolderName(String)
     * then writes to the new one.
     */
    public void setFolderName(TextView FolderName) {
        this.FolderName = FolderName;
    }

    public Folder getFolder() {
        return Folder;
    }

    public void setFolder(Folder folder) {
        this.Folder = folder;
    }
}
