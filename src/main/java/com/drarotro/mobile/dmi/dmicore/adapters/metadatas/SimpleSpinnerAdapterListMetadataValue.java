/*
 * Binds ItemsVal entries to spinner rows. getView and getDropDownView both go through bindRow,
 * which reuses or inflates a stock TextView row, writes the entry's value and sets the row's
 * opacity from the entry's own position. getItem returns the ItemsVal itself and the item id is
 * just the index, so callers read the chosen string through getValue.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.metadatas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over the values of a LIST metadata. An entry whose own position is 0 is the hint
 * ("nothing chosen") and is shown dimmed.
 */
public class SimpleSpinnerAdapterListMetadataValue extends BaseAdapter implements SpinnerAdapter {

    Context context;
    List<ItemsVal> list;

    public SimpleSpinnerAdapterListMetadataValue(Context context, List<ItemsVal> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Leaves context and list null, so getCount returns 0; used to create ItemsVal entries.
     */
    public SimpleSpinnerAdapterListMetadataValue() {
        // ItemsVal is a non-static inner class, so each new entry needs an enclosing adapter
        // instance; this one serves that purpose without holding a list.
        super();
    }

    /**
     * Pairs a value with a position. Position 0 marks the hint, independent of the entry's index
     * in the list.
     */
    public class ItemsVal {

        String value;
        int position;

        public ItemsVal(String value, int position) {
            this.value = value;
            this.position = position;
        }

        public String getValue() {
            return value;
        }

        public int getPosition() {
            return position;
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Expects 0 <= i < getCount().
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return bindRow(i, view, viewGroup, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return bindRow(i, view, viewGroup, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindRow(int i, View view, ViewGroup viewGroup, int layout) {
        // The cast relies on both stock layouts being a single TextView.
        TextView row = (TextView) view;
        if (row == null) {
            // Inflated with attachToRoot false, so the parent supplies layout params but the
            // spinner adds the row itself.
            row = (TextView) LayoutInflater.from(context).inflate(layout, viewGroup, false);
        }
        row.setText(list.get(i).getValue());
        // Both states are set, because a recycled row may carry the other one.
        row.setAlpha(list.get(i).getPosition() == 0 ? 0.7f : 1f);
        return row;
    }
}
