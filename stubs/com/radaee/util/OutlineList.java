package com.radaee.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.radaee.pdf.Document;

/**
 * Stand-in for the Radaee PDF SDK's OutlineList (not served by any registry): a list of the
 * document's outline entries; each row is an OutlineListAdt.outline_ui_item.
 */
public class OutlineList extends ListView {
    private final OutlineListAdt adapter;

    public OutlineList(Context context) {
        this(context, null);
    }

    public OutlineList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new OutlineListAdt(context);
        setAdapter(adapter);
    }

    public void SetOutlines(Document doc) {
        adapter.SetOutlines(doc);
    }

    public Object GetItem(int position) {
        return adapter.getItem(position);
    }
}
