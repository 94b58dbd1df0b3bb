/*
 * Lists users in a RecyclerView with a portrait and a name per row, and keeps at most one row
 * highlighted as the current selection. Each bind installs a click handler that reports the tapped
 * user to the UserClickListener and moves, or clears, the highlight. The selection is tracked by
 * holder reference, and holders are marked non-recyclable, so a selected holder keeps showing the
 * same user.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.others;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUserV2;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.List;

public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.ViewHolder> {

    private List<OBUserV2> users;
    private UserClickListener listener;
    private Context context;
    /**
     * Holder currently drawn with the accent background, or null when nothing is selected.
     */
    private ViewHolder selectedHolder;

    public UsersAdapter(List<OBUserV2> users, UserClickListener listener) {

        this.users = users;
        this.listener = listener;
        selectedHolder = null;

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no null guard here.
        return users.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured from the parent when holders are created; binding relies on it,
        // and RecyclerView always creates a holder before binding it.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.ob_user_row, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Positions beyond the list leave the holder unbound instead of throwing.
        if (position < users.size()) {
            final OBUserV2 user = users.get(position);
            // Disabling recycling keeps the selectedHolder reference pointing at a row that still
            // shows the user it was selected for.
            holder.setIsRecyclable(false);
            holder.userPortrait.initWithNameAndPhoto(context,
                    user.getUser().getName(),
                    user.getUser().getPhotoLarge(), false);
            holder.userName.setText(user.getUser().getName());
            // Nothing happens when no listener is set. Otherwise the listener fires on every tap,
            // including deselection. Tap A and A is highlighted; tap B and A clears while B lights
            // up; tap B again and B clears, leaving the selection null.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        if (selectedHolder != null) {
                            // A color of 0 is fully transparent, which removes the previous
                            // highlight.
                            selectedHolder.itemView.setBackgroundColor(0);
                            if (selectedHolder == holder) {
                                selectedHolder = null;
                                listener.onItemClick(user);
                            } else {
                                listener.onItemClick(user);
                                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.accent_ripple_color));
                                selectedHolder = holder;
                            }
                        } else {
                            listener.onItemClick(user);
                            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.accent_ripple_color));
                            selectedHolder = holder;
                        }
                    }
                }
            });
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public OBUserPortrait userPortrait;
        public TextViewPlus userName;

        public ViewHolder(View v) {
            super(v);

            userPortrait = (OBUserPortrait) v.findViewById(R.id.user_portrait);
            userName = (TextViewPlus) v.findViewById(R.id.user_name);

        }
    }

    /**
     * Receives the user of the tapped row, whether the tap selected or deselected it.
     */
    public interface UserClickListener {
        public void onItemClick(OBUserV2 user);
    }


}
