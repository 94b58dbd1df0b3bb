package com.radaee.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Radaee PDF SDK's PDFGridView (not served by any registry): a grid browsing a
 * folder's sub-folders and PDF files, one PDFGridItem per entry, starting in the app's files
 * folder.
 */
public class PDFGridView extends GridView {
    private final List<File> entries = new ArrayList<>();
    private File dir;

    public PDFGridView(Context context) {
        this(context, null);
    }

    public PDFGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(AUTO_FIT);
        setColumnWidth((int) (96 * context.getResources().getDisplayMetrics().density));
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public Object getItem(int position) {
                return entries.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return new PDFGridItem(getContext(), entries.get(position));
            }
        });
        show(context.getFilesDir());
    }

    /** Enters the named sub-folder of the folder shown. */
    public void PDFGotoSubdir(String name) {
        File next = new File(dir, name);
        if (next.isDirectory())
            show(next);
    }

    /** Empties the grid. */
    public void close() {
        entries.clear();
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    private void show(File folder) {
        dir = folder;
        entries.clear();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files)
                if (f.isDirectory() || f.getName().toLowerCase().endsWith(".pdf"))
                    entries.add(f);
        }
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }
}
