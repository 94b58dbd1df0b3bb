package com.pchmn.materialchips;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MaterialChipsInput's ChipsInput (not served by any registry): a row of picked chips
 * above a text field that suggests the labels of the filterable list. Picking a suggestion adds
 * its chip (once), tapping a picked chip removes it; listeners hear of both and of typed text.
 */
public class ChipsInput extends LinearLayout {

    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);
    }

    /** A suggestion: filtered and shown by the chip's label. */
    private static class Entry {
        final ChipInterface chip;

        Entry(ChipInterface chip) {
            this.chip = chip;
        }

        @Override
        public String toString() {
            return chip.getLabel();
        }
    }

    private final List<ChipInterface> selected = new ArrayList<>();
    private final List<ChipsListener> listeners = new ArrayList<>();
    private final FlexboxLayout chipsRow;
    private final AutoCompleteTextView editText;

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout, so the library's attributes, such as app:hint
        // and the chip colours, are not read and the field shows no hint.
        super(context, attrs);
        setOrientation(VERTICAL);
        chipsRow = new FlexboxLayout(context);
        addView(chipsRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new AutoCompleteTextView(context);
        editText.setThreshold(1);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addChip(((Entry) parent.getItemAtPosition(position)).chip);
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (ChipsListener l : new ArrayList<>(listeners))
                    l.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void addChipsListener(ChipsListener listener) {
        listeners.add(listener);
    }

    /** The chips the field suggests from. */
    public void setFilterableList(List<? extends ChipInterface> list) {
        List<Entry> entries = new ArrayList<>();
        for (ChipInterface chip : list)
            entries.add(new Entry(chip));
        editText.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, entries));
    }

    public List<ChipInterface> getSelectedChipList() {
        return selected;
    }

    /**
     * This is private in this stub, whereas the library lets callers change the selection through
     * public methods such as addChip.
     */
    private void addChip(final ChipInterface chip) {
        // The library removes a picked chip from the suggestions. Here it stays suggested, and
        // picking it again does nothing.
        if (selected.contains(chip))
            return;
        selected.add(chip);
        final ChipView view = new ChipView(getContext());
        view.setText(chip.getLabel() + "  \u00d7");
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int m = (int) (4 * getResources().getDisplayMetrics().density);
        lp.setMargins(m, m, m, m);
        view.setOnChipClicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.remove(chip);
                chipsRow.removeView(view);
                for (ChipsListener l : new ArrayList<>(listeners))
                    l.onChipRemoved(chip, selected.size());
            }
        });
        chipsRow.addView(view, lp);
        for (ChipsListener l : new ArrayList<>(listeners))
            l.onChipAdded(chip, selected.size());
    }
}
