/*
 * Binds a list of favorite entries, each either a folder or a document, to list rows. getView
 * reuses recycled rows through a holder kept in the row's tag, fills the title and a circular icon
 * from the entry, then colors the row background by asking FavoritesListFragment whether that
 * position is highlighted. The count is null-safe, but the item lookups index the list directly.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.favorites;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.models.favorites.FavoriteModel;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.favorites.FavoritesListFragment;
import com.drarotro.mobile.dmi.dmicore.utils.CircularContactView;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.util.ArrayList;

public class FavoritesAdapter extends BaseAdapter{

    Context context;
    int layoutResID;
    ArrayList<FavoriteModel> FavoritesList = null;
    /**
     * Written only when a folder row is bound and shared by all rows, so it holds just the last
     * folder icon chosen.
     */
    private int iconId;


    /**
     * The list is kept by reference, so later changes to it show up once the owner calls
     * notifyDataSetChanged.
     */
    public FavoritesAdapter(Context context, int layoutResourceId, ArrayList<FavoriteModel> data) {
        super();
        this.context = context;
        this.FavoritesList = data;
        this.layoutResID = layoutResourceId;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view instead of failing, while getItem and
        // getFavoriteByPosition still throw on a null list.
        return FavoritesList != null? FavoritesList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return FavoritesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    static class favoriteHolder
    {
        private TextViewPlus title;
        private CircularContactView CircularDocView;
        private LinearLayout frontlinearlayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View r = convertView;
        favoriteHolder holder_favotites = null;

        if (r == null) {
            // The cast requires the constructor's context to be an Activity; any other Context
            // throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            r = inflater.inflate(R.layout.favorites_row, viewGroup, false);
            holder_favotites= new favoriteHolder();
            holder_favotites.title = (TextViewPlus) r.findViewById(R.id.fav_itemname);
            holder_favotites.CircularDocView = (CircularContactView) r.findViewById(R.id.fav_itemicon);
            holder_favotites.frontlinearlayout = (LinearLayout) r.findViewById(R.id.front);
            // Color and size are set only when a row is first inflated, because recycled rows keep
            // them.
            holder_favotites.title.setTextColor(context.getResources().getColor(R.color.type_color_folder));
            holder_favotites.title.setTextSize(16);
            r.setTag(holder_favotites);
        } else {
            holder_favotites = (favoriteHolder) r.getTag();
        }
        FavoriteModel item = FavoritesList.get(position);

        if (item.isFolder()){
            holder_favotites.title.setText(item.getFolder().getFolder().getName());
            iconId = R.drawable.ic_list_folder;
            holder_favotites.CircularDocView.setImageResource(iconId, context.getResources().getColor(R.color.type_color_folder));
        }

        // A document title joins name and extension, so a document named report with extension pdf
        // shows as report.pdf.
        if (!item.isFolder()){				String fileExtension = item.getDocument().getDocument().getExtension();
                holder_favotites.title.setText(item.getDocument().getDocument().getName() + "." + fileExtension);
                int id = Helper.getIconByExtension(fileExtension);

                if (fileExtension != null && !fileExtension.equals("")){
                }

                // Helper icon ids above zero are used as they are; zero or less falls back to the
                // generic other-type icon, tinted by extension either way.
                if (id > 0) {
                    holder_favotites.CircularDocView.setImageResource(id, Helper.getColorByExtension(fileExtension, context));
                }
                else {
                    holder_favotites.CircularDocView.setImageResource(R.drawable.type_list_other, Helper.getColorByExtension(fileExtension, context));
                }

        }

        // The background is set in both branches on every bind, so a recycled row never keeps the
        // previous row's highlight; highlighted rows end up dark gray.
        if (FavoritesListFragment.isHighlighted(position)) {
            holder_favotites.frontlinearlayout.setBackgroundColor(Color.rgb(252, 210, 28));
            holder_favotites.frontlinearlayout.setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray));
        }else
            holder_favotites.frontlinearlayout.setBackgroundColor(Color.WHITE);

        return r;
    }


    /**
     * Same lookup as getItem but typed; throws IndexOutOfBoundsException for positions outside the
     * list.
     */
    public FavoriteModel getFavoriteByPosition (int position){

        return FavoritesList.get(position);
    }
}
