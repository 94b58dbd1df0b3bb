package com.radaee.view;

import android.view.View;

import com.radaee.pdf.Document;

/**
 * Stand-in for the Radaee PDF SDK's page view (not served by any registry), the type of the
 * reader's m_view: it keeps the open Document, the current page and one PDFVPage per page, and
 * asks the owner view to draw again when the page changes or is rendered. It renders no PDF
 * content itself.
 */
public class PDFView {
    private final View owner;
    private final Document doc;
    private final PDFVPage[] vpages;
    private int current;

    public PDFView(View owner, Document doc) {
        this.owner = owner;
        this.doc = doc;
        this.vpages = new PDFVPage[doc.GetPageCount()];
    }

    /** The view page for a 0-based index, the same object on every call; null when out of range. */
    public PDFVPage vGetPage(int pageno) {
        if (pageno < 0 || pageno >= vpages.length)
            return null;
        if (vpages[pageno] == null)
            vpages[pageno] = new PDFVPage(doc, pageno);
        return vpages[pageno];
    }

    /**
     * Renders the page again after annotations were added. There is no PDF content to render
     * here, so this asks the owner to draw the page (and its annotations) again.
     */
    public void vRenderSync(PDFVPage vpage) {
        if (vpage != null)
            owner.postInvalidate();
    }

    /** Makes pageno (clamped to the document) the current page and redraws the owner. */
    public void vGotoPage(int pageno) {
        if (vpages.length == 0)
            return;
        current = Math.max(0, Math.min(pageno, vpages.length - 1));
        owner.postInvalidate();
    }

    public int vGetCurrentPage() {
        return current;
    }
}
