package com.radaee.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.radaee.pdf.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Radaee PDF SDK's OutlineListAdt (not served by any registry): the adapter of
 * OutlineList, one row per outline entry (sub-entries indented under their parent).
 */
public class OutlineListAdt extends BaseAdapter {

    /** One row: the entry's title, depth and target page. */
    public static class outline_ui_item {
        private final String label;
        private final int depth;
        private final int pageno;

        outline_ui_item(String label, int depth, int pageno) {
            this.label = label;
            this.depth = depth;
            this.pageno = pageno;
        }

        public int GetPageNO() {
            return pageno;
        }
    }

    private final Context context;
    private final List<outline_ui_item> items = new ArrayList<>();

    public OutlineListAdt(Context context) {
        this.context = context;
    }

    /** Fills the rows from the document's outlines (none when it has no outline). */
    public void SetOutlines(Document doc) {
        items.clear();
        Document.Outline root = doc == null ? null : doc.GetOutlines();
        if (root != null)
            add(root, 0);
        notifyDataSetChanged();
    }

    private void add(Document.Outline parent, int depth) {
        for (Document.Outline o : parent.GetChildren()) {
            items.add(new outline_ui_item(o.GetTitle(), depth, o.GetPage()));
            add(o, depth + 1);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        outline_ui_item item = items.get(position);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad * (1 + item.depth), pad, pad, pad);
        row.setText(item.label);
        return row;
    }
}
