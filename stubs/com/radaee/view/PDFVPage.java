package com.radaee.view;

import com.radaee.pdf.Document;
import com.radaee.pdf.Page;

/**
 * Stand-in for the Radaee PDF SDK's PDFVPage (not served by any registry): the view side of one
 * page of a Document, as PDFView.vGetPage hands it out.
 */
public class PDFVPage {
    private final Document doc;
    private final int pageno;

    PDFVPage(Document doc, int pageno) {
        this.doc = doc;
        this.pageno = pageno;
    }

    /** The document's page object for this view page (null when the document is closed). */
    public Page GetPage() {
        return doc.GetPage(pageno);
    }

    public int GetPageNo() {
        return pageno;
    }
}
