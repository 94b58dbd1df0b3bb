package com.radaee.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.radaee.pdf.Document;
import com.radaee.view.PDFViewThumb;

/**
 * Stand-in for the Radaee PDF SDK's PDFThumbView (not served by any registry): a horizontal strip
 * with one cell per page of the document (blank page with its number, the current one
 * highlighted); tapping a cell tells the listener.
 */
public class PDFThumbView extends HorizontalScrollView {
    private final LinearLayout strip;
    private int current = -1;

    public PDFThumbView(Context context) {
        this(context, null);
    }

    public PDFThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip);
    }

    public void thumbOpen(Document doc, final PDFViewThumb.PDFThumbListener listener) {
        thumbClose();
        float dp = getResources().getDisplayMetrics().density;
        int count = doc == null ? 0 : doc.GetPageCount();
        for (int i = 0; i < count; i++) {
            final int pageno = i;
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(i + 1));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.DKGRAY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (40 * dp), (int) (56 * dp));
            lp.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            cell.setLayoutParams(lp);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    thumbGotoPage(pageno);
                    if (listener != null)
                        listener.OnPageClicked(pageno);
                }
            });
            strip.addView(cell);
        }
        thumbGotoPage(0);
    }

    public void thumbClose() {
        strip.removeAllViews();
        current = -1;
    }

    /** Highlights the page's cell and scrolls it into view. */
    public void thumbGotoPage(int pageno) {
        if (pageno < 0 || pageno >= strip.getChildCount())
            return;
        current = pageno;
        for (int i = 0; i < strip.getChildCount(); i++)
            strip.getChildAt(i).setBackgroundColor(i == current ? Color.LTGRAY : Color.WHITE);
        smoothScrollTo(strip.getChildAt(pageno).getLeft(), 0);
    }

    /** Draws the page's cell again (after the page was modified). */
    public void thumbUpdatePage(int pageno) {
        if (pageno >= 0 && pageno < strip.getChildCount())
            strip.getChildAt(pageno).invalidate();
    }
}
