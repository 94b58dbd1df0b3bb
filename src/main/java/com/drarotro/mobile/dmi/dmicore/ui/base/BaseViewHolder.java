/*
 * onBind always calls clear first, so a subclass that overrides onBind and calls super starts from
 * a reset holder.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder that is cleared before each bind; subclasses bind their row in onBind.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void clear();

    public void onBind(int position) {
        clear();
    }
}
