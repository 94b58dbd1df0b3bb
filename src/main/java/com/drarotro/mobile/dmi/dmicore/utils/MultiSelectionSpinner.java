/*
 * Turns a Spinner into a multi-choice picker. Its adapter always holds a single string, the
 * comma-joined checked items, so the closed spinner shows a summary. performClick opens an
 * AlertDialog over the same mSelection array, which the dialog ticks in place through onClick. A
 * snapshot taken at open is copied back on Cancel or dismissal, while OK refreshes the summary and
 * notifies the listener. setItems sizes both flag arrays, so it must come before setSelection for
 * the indexes to count.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner that opens a multi-choice list instead of a single-choice drop-down. The closed spinner
 * shows the checked items joined with commas; the listener hears the new selection when the list
 * is closed with OK.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    /**
     * mItems, mSelection and mSelectionAtOpen stay the same length; setItems replaces all three
     * together and clears every tick.
     */
    private String[] mItems = new String[0];
    private boolean[] mSelection = new boolean[0];
    /**
     * Copy of mSelection taken when the dialog opens, so Cancel and dismissal can undo ticks made
     * inside it.
     */
    private boolean[] mSelectionAtOpen = new boolean[0];
    private String mTitle;
    private OnMultipleItemsSelectedListener mListener;
    private final ArrayAdapter<String> mSimpleAdapter;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Holds exactly one entry, the summary text; refreshText clears and re-adds it on every
        // change.
        mSimpleAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(mSimpleAdapter);
    }

    public void setItems(String[] items) {
        mItems = items;
        mSelection = new boolean[items.length];
        mSelectionAtOpen = new boolean[items.length];
        refreshText();
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Checks exactly the given indexes; indexes outside the items are ignored.
     */
    public void setSelection(int[] selectedIndices) {
        // All flags are cleared first, so unlisted indexes end unchecked; e.g. {0, 2, 9} on three
        // items checks 0 and 2 and drops 9.
        for (int i = 0; i < mSelection.length; i++) {
            mSelection[i] = false;
        }
        for (int index : selectedIndices) {
            if (index >= 0 && index < mSelection.length) {
                mSelection[index] = true;
            }
        }
        refreshText();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (which >= 0 && which < mSelection.length) {
            mSelection[which] = isChecked;
        }
    }

    @Override
    public boolean performClick() {
        // The snapshot must be taken before the dialog can change mSelection, or Cancel would
        // restore the edited state.
        System.arraycopy(mSelection, 0, mSelectionAtOpen, 0, mSelection.length);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (mTitle != null) {
            builder.setTitle(mTitle);
        }
        // Passing mSelection makes the dialog open with the current ticks already shown.
        builder.setMultiChoiceItems(mItems, mSelection, this);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The summary is rebuilt before the listener runs. Both lists come from the same
                // flags, e.g. items {A, B, C} with A and C checked give [0, 2] and ["A", "C"].
                refreshText();
                if (mListener != null) {
                    mListener.selectedIndices(getSelectedIndices());
                    mListener.selectedStrings(getSelectedStrings());
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.arraycopy(mSelectionAtOpen, 0, mSelection, 0, mSelection.length);
            }
        });
        // Back press or a tap outside the dialog cancels without pressing Cancel, so the same
        // restore is needed here.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                System.arraycopy(mSelectionAtOpen, 0, mSelection, 0, mSelection.length);
            }
        });
        builder.show();
        // Returns true without calling super, so the usual single-choice drop-down never opens.
        return true;
    }

    private List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<Integer>();
        for (int i = 0; i < mSelection.length; i++) {
            if (mSelection[i]) {
                indices.add(i);
            }
        }
        return indices;
    }

    private List<String> getSelectedStrings() {
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < mSelection.length; i++) {
            if (mSelection[i]) {
                strings.add(mItems[i]);
            }
        }
        return strings;
    }

    private void refreshText() {
        StringBuilder text = new StringBuilder();
        // With nothing checked the adapter holds an empty string, so the closed spinner shows
        // blank text.
        for (String item : getSelectedStrings()) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(item);
        }
        mSimpleAdapter.clear();
        mSimpleAdapter.add(text.toString());
    }
}
