package com.radaee.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.radaee.pdf.Document;

import java.io.File;

/**
 * Stand-in for the Radaee PDF SDK's PDFGridItem (not served by any registry): one cell of the
 * PDFGridView file browser, a folder or a PDF file shown by its name.
 */
public class PDFGridItem extends LinearLayout {
    private final File file;

    public PDFGridItem(Context context, File file) {
        super(context);
        this.file = file;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView name = new TextView(context);
        name.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
        name.setGravity(Gravity.CENTER);
        addView(name);
    }

    public boolean is_dir() {
        return file.isDirectory();
    }

    public String get_name() {
        return file.getName();
    }

    /** Opens this file into doc; the result is Document.Open's code (0 opened). */
    public int open_doc(Document doc, String password) {
        return doc.Open(file.getAbsolutePath(), password);
    }
}
