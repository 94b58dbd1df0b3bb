/*
 * Shows a list of datarooms in a RecyclerView, one row per element of the list passed to the
 * constructor, using the row layout whose resource id is also passed in. onCreateViewHolder
 * inflates that layout and builds a ViewHolder that looks up the name, owner and last-update text
 * views and reports row taps to the listener. onBindViewHolder copies one dataroom's fields into
 * those views and records it as the current item.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.datarooms;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;

import java.util.ArrayList;

public class BrowseDataroomsListAdapter extends RecyclerView.Adapter<BrowseDataroomsListAdapter.ViewHolder> {

    private int layoutRankID;
    ArrayList<Dataroom> data;
    private Dataroom item;
    private int position;
    Context context;
    private RecyclerViewClickListener mListener;

    public interface RecyclerViewClickListener
    {
        void onItemDataroomClick(View v, int position);
    }

    public BrowseDataroomsListAdapter(Context context, int rankID, ArrayList<Dataroom> data, RecyclerViewClickListener listener)
    {
        this.context = context;
        this.data = data;
        this.layoutRankID = rankID;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View header;
        header = LayoutInflater.from(parent.getContext()).inflate(layoutRankID, parent, false);
        ViewHolder vh = new ViewHolder(header, mListener);
        return vh;
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Marking the holder non-recyclable stops RecyclerView from putting it back in its pool,
        // so a bound row's views are never rebound to another dataroom.
        holder.setIsRecyclable(false);
        item = data.get(position);
        String name = item.getName();
        String ownerName = null;

        if(item.getOwner() != null){
            ownerName = item.getOwner().getName();
        }

        if(item.getOwner() != null){
            ownerName = item.getOwner().getName();
        }

        String lastEditDate = item.getLast_update();

        holder.dataroomName.setText(name);
        // Label and date are joined with one space, e.g. the localized "last update" string
        // followed by " " and the value from getLast_update().
        holder.dataroomLastUpdateDate.setText(context.getResources().getString(R.string.DOC_INFO_LAST_UPDATE)+ " "+ lastEditDate);

        // With no owner the owner view is not touched, so it keeps whatever text the inflated
        // layout gave it.
        if(ownerName != null){
            holder.dataroomOwnerName.setText(ownerName);
        }
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return (data != null) ? data.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private RecyclerViewClickListener mListener;
        TextViewPlus dataroomName;
        TextViewPlus dataroomOwnerName;
        TextViewPlus dataroomLastUpdateDate;

        public ViewHolder(View row, RecyclerViewClickListener listener) {
            super(row);
            mListener = listener;
            row.setOnClickListener(this);
            dataroomName = (TextViewPlus)row.findViewById(R.id.dataroom_name);
            dataroomOwnerName = (TextViewPlus)row.findViewById(R.id.dataroom_owner_name);
            dataroomLastUpdateDate = (TextViewPlus)row.findViewById(R.id.dataroom_editDate);
        }

        @Override
        public void onClick(View v) {
            // The listener is used without a null check, so the constructor must receive one; the
            // position passed on can be RecyclerView.NO_POSITION (-1) if the row is no longer
            // bound.
            mListener.onItemDataroomClick(v, getAdapterPosition());
        }
    }

    /**
     * Holds the dataroom bound most recently, which is not necessarily the one the user tapped.
     */
    public Dataroom getItem() {
        return item;
    }
    public void setItem(Dataroom item) {
        this.item = item;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Dataroom getItemByposition(int position) {
        return  data.get(position);
    }

}
