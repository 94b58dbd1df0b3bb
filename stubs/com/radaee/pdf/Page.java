package com.radaee.pdf;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Radaee PDF SDK's Page (not served by any registry): one page of an opened
 * Document, holding the annotations the app adds to it in memory (nothing is drawn or written
 * into the file).
 */
public class Page {

    /** An annotation of a page, with its popup subject and text. */
    public static class Annotation {
        private final Bitmap bitmap;
        private final float[] rect;
        private String subject = "";
        private String text = "";

        public Annotation(Bitmap bitmap, float[] rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }

        /** The annotation's image, or null. */
        public Bitmap GetBitmap() {
            return bitmap;
        }

        /** left, top, right, bottom as given when the annotation was added. */
        public float[] GetRect() {
            return rect;
        }

        public String GetPopupSubject() {
            return subject;
        }

        public boolean SetPopupSubject(String subject) {
            this.subject = subject;
            return true;
        }

        public String GetPopupText() {
            return text;
        }

        public boolean SetPopupText(String text) {
            this.text = text;
            return true;
        }
    }

    private final List<Annotation> annots = new ArrayList<>();
    private boolean objsLoaded;

    Page() {
    }

    /** Loads the page's objects; annotations can be added only after this. */
    public void ObjsStart() {
        objsLoaded = true;
    }

    /**
     * Adds an image annotation in rect (left, top, right, bottom). The bitmap is copied, so the
     * caller may recycle it afterwards. False when the page objects are not loaded.
     */
    public boolean AddAnnotBitmap(Bitmap bmp, boolean has_alpha, float[] rect) {
        if (!objsLoaded || bmp == null || bmp.isRecycled() || rect == null || rect.length < 4)
            return false;
        annots.add(new Annotation(bmp.copy(Bitmap.Config.ARGB_8888, false), rect.clone()));
        return true;
    }

    public List<Annotation> GetAnnotations() {
        return annots;
    }

    /** Releases the loaded objects; the annotations stay with the document. */
    public void Close() {
        objsLoaded = false;
    }
}
