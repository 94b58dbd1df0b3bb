package com.radaee.view;

/**
 * Stand-in for the Radaee PDF SDK's PDFViewThumb (not served by any registry): only its listener,
 * which the thumbnail strip (com.radaee.util.PDFThumbView) tells of a tapped page.
 */
public class PDFViewThumb {
    public interface PDFThumbListener {
        void OnPageClicked(int pageno);
    }
}
