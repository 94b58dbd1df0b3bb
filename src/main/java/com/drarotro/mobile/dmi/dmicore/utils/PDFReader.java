/*
 * Shows one page at a time of a RadaeePDF Document as a fixed A4 canvas scaled to fit the view,
 * with each annotation's bitmap drawn in its frame. Every tool ends the same way: its result is
 * drawn into a Bitmap and passed, with a frame in page points, to addBitmapAnnot, which adds it to
 * the current page and calls pageModified. mStatus holds the active tool. With no drawing tool
 * active, touches go to a gesture detector for taps and flings; otherwise they build paths or drag
 * frames. PDFOpen must come first: while mView is null, touches are refused and most calls return
 * early.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.radaee.pdf.Document;
import com.radaee.pdf.Page;
import com.radaee.view.PDFVPage;
import com.radaee.view.PDFView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's PDF reader view over the RadaeePDF library. It shows the current page of the opened
 * Document (a horizontal fling turns the page) with the page's annotations, and offers the
 * annotation tools of the preview and signature screens:
 * <ul>
 * <li>ink, rectangle, ellipse and line: PDFSetXxx(0) starts the tool, the user draws, PDFSetXxx(1)
 * adds what was drawn to the page as an annotation, any other code drops it;</li>
 * <li>note: PDFSetNote toggles the tool; each tap then adds a note on the page;</li>
 * <li>signature: PDFSetSign(0, path) starts the tool, the user draws the signature's frame,
 * PDFSetSign(1, path) places the image of path in it;</li>
 * <li>selection: PDFSetSelect toggles the tool; a dragged frame ends with OnSelectEnd and can then be
 * marked up with PDFSetSelMarkup.</li>
 * </ul>
 * Outside the tools a tap on an annotation selects it (OnAnnotClicked); PDFEndAnnot,
 * PDFPerformAnnot and PDFRemoveAnnot act on that selection.
 * <p>
 * Pages are laid out in PDF points at the size of an A4 page, the origin at the top left. The
 * document, its page view and the tool flags are static: they belong to the reader opened last,
 * and the screens set the flags to drive their menus.
 */
public class PDFReader extends View {

    /**
     * OnPageModified follows each annotation added or removed, OnPageChanged each page turn,
     * OnAnnotClicked each tap that selects or ends a selection, and OnSelectEnd each finished
     * selection drag.
     */
    public interface PDFReaderListener {
        void OnPageModified(int pageno);

        void OnPageChanged(int pageno);

        void OnAnnotClicked(PDFVPage vpage, Page.Annotation annot);

        void OnSelectEnd(String text);

        void OnOpenURI(String uri);

        void OnOpenJS(String js);

        void OnOpenMovie(String path);

        void OnOpenSound(int[] paras, String path);

        void OnOpenAttachment(String path);

        void OnOpen3D(String path);

        void OnZoomStart();

        void OnZoomEnd();
    }

    /** Page size used for the layout, in PDF points (A4). */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;

    /**
     * Values of mStatus. Every tool starts only from STA_NONE, so the active tool must be finished
     * or cancelled before another can begin.
     */
    private static final int STA_NONE = 0;
    private static final int STA_SELECT = 1;
    private static final int STA_INK = 2;
    private static final int STA_RECT = 3;
    private static final int STA_ELLIPSE = 4;
    private static final int STA_LINE = 5;
    private static final int STA_NOTE = 6;
    private static final int STA_SIGN = 7;

    /** Document and page view of the reader opened last. */
    public static Document m_doc;
    public static PDFView m_view;

    public static boolean m_set = false;
    public static PDFVPage m_annot_vpage;
    /** Annotation tools are offered at all; false makes PDFCanSave false. */
    public static boolean mEnableAnnot = true;
    /** An annotation was added since the last PDFOpen. */
    public static boolean mAnnotAdded = false;

    public static boolean isPressed_add_annot = false;
    public static boolean isPressed_ink = false;
    public static boolean isPressed_rect = false;
    public static boolean isPressed_oval = false;
    public static boolean isPressed_note = false;
    public static boolean isPressed_line = false;
    public static boolean isPressed_sel = false;

    public static boolean isEnabled_act = false;
    public static boolean isEnabled_cancel = false;
    public static boolean isEnabled_edit = false;
    public static boolean isEnabled_find = false;
    public static boolean isEnabled_ink = false;
    public static boolean isEnabled_line = false;
    public static boolean isEnabled_next = false;
    public static boolean isEnabled_note = false;
    public static boolean isEnabled_oval = false;
    public static boolean isEnabled_prev = false;
    public static boolean isEnabled_rect = false;
    public static boolean isEnabled_remove = false;
    public static boolean isEnabled_save = false;
    public static boolean isEnabled_sel = false;
    public static boolean isEnabled_stamp = false;

    private Document mDoc;
    private PDFView mView;
    private boolean mReadOnly;
    private PDFReaderListener mListener;
    private int mStatus = STA_NONE;
    /**
     * Page last reported to the listener, so PDFGotoPage reports only real changes; -1 before any
     * document is opened.
     */
    private int mLastPage = -1;

    /** Shapes drawn with the current tool, in page points: ink paths, or frames for the others. */
    private final List<Path> mInkPaths = new ArrayList<Path>();
    private final List<RectF> mShapes = new ArrayList<RectF>();
    /**
     * Stroke the finger is drawing now; null between strokes, while finished strokes stay in
     * mInkPaths.
     */
    private Path mInkPath;
    /**
     * Frame being dragged, from the touch-down point to the finger. It is unsorted, so right can
     * be less than left until sorted.
     */
    private RectF mDragRect;
    /**
     * Sorted frame of the last selection drag, kept until PDFSetSelMarkup uses it or the tool is
     * left.
     */
    private RectF mSelection;
    /**
     * Set and cleared together with mAnnot: the page view the tapped annotation was found on.
     */
    private PDFVPage mAnnotPage;
    private Page.Annotation mAnnot;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public PDFReader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(toPage(e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mainly horizontal flings turn pages: velocityX -1500 (finger moving left)
                // goes forward one page, +1500 goes back, and vertical flings are ignored.
                if (mView != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    PDFGotoPage(mView.vGetCurrentPage() + (velocityX < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    //region Document

    /**
     * Shows the document from its first page. With readOnly nothing can be annotated.
     */
    public void PDFOpen(Document doc, boolean readOnly, PDFReaderListener listener) {
        mDoc = doc;
        mReadOnly = readOnly;
        mListener = listener;
        // A new PDFView is built on each open, and the statics below are pointed at this reader so
        // that static helpers such as getPageno read it.
        mView = new PDFView(this, doc);
        m_doc = doc;
        m_view = mView;
        mAnnotAdded = false;
        mStatus = STA_NONE;
        clearDrawing();
        mAnnot = null;
        mAnnotPage = null;
        // The first page is shown without OnPageChanged: the listener hears only page turns.
        mView.vGotoPage(0);
        mLastPage = mView.vGetCurrentPage();
        invalidate();
    }

    public Document PDFGetDoc() {
        return mDoc;
    }

    /**
     * Detaches the document; the caller closes it.
     */
    public void PDFClose() {
        // The static view is cleared only if it still belongs to this reader, so closing an older
        // reader does not detach a newer one.
        if (m_view == mView) {
            m_view = null;
        }
        mView = null;
        mDoc = null;
        mListener = null;
        mStatus = STA_NONE;
        clearDrawing();
        mAnnot = null;
        invalidate();
    }

    public boolean PDFCanSave() {
        // All four conditions must hold. Every tool start, note and removal checks this, so
        // opening read-only turns editing off throughout.
        return mDoc != null && mEnableAnnot && !mReadOnly && mDoc.CanSave();
    }

    public void PDFSave() {
        if (mDoc != null) {
            mDoc.Save();
        }
    }

    public void PDFGotoPage(int pageno) {
        if (mView == null) {
            return;
        }
        mView.vGotoPage(pageno);
        int current = mView.vGetCurrentPage();
        // Compares the page actually shown after the jump with the last one reported, so a jump
        // that leaves the page where it was reports nothing.
        if (current != mLastPage) {
            mLastPage = current;
            if (mListener != null) {
                mListener.OnPageChanged(current);
            }
        }
        invalidate();
    }

    /**
     * 0-based page shown by the reader opened last.
     */
    public static int getPageno() {
        // Returns 0 when no reader is open, the same as the first page.
        return m_view == null ? 0 : m_view.vGetCurrentPage();
    }

    public static PDFView getM_view() {
        return m_view;
    }

    //endregion

    //region Find

    /**
     * The pages carry no text layer here, so a search finds nothing and the page stays where it
     * is.
     */
    public void PDFFindStart(String text, boolean matchCase, boolean wholeWord) {
    }

    public void PDFFind(int dir) {
    }

    //endregion

    //region Tools

    public void PDFSetSelect() {
        // A toggle: a second call leaves the tool and drops the selection, and a call while
        // another tool is active does nothing.
        if (mStatus == STA_SELECT) {
            mStatus = STA_NONE;
            mSelection = null;
        } else if (mStatus == STA_NONE) {
            // Starting a tool ends any annotation selection, so the blue selection frame is not
            // left on screen under the tool.
            PDFEndAnnot();
            mStatus = STA_SELECT;
        }
        invalidate();
    }

    /**
     * Marks up the selected frame: 0 highlight, 1 underline, 2 strikeout, 4 squiggly. False
     * without a selection or when the document cannot be saved.
     */
    public boolean PDFSetSelMarkup(int type) {
        if (mSelection == null || !PDFCanSave()) {
            return false;
        }
        // Copied because mSelection is cleared below before the frame is used.
        RectF frame = new RectF(mSelection);
        // The bitmap is the frame's size in points, at least 1 by 1; e.g. a 120.4 by 0.3 frame
        // gives a 120 by 1 bitmap.
        int w = Math.max(1, Math.round(frame.width()));
        int h = Math.max(1, Math.round(frame.height()));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        if (type == 0) {
            // Yellow at alpha 0x80, about half opacity, filling the whole frame.
            paint.setColor(0x80FFFF00);
            canvas.drawRect(0, 0, w, h, paint);
        } else if (type == 1) {
            paint.setColor(Color.BLUE);
            // The underline sits on the last pixel row, h - 1, so it stays inside the bitmap.
            canvas.drawLine(0, h - 1, w, h - 1, paint);
        } else if (type == 2) {
            paint.setColor(Color.RED);
            canvas.drawLine(0, h / 2f, w, h / 2f, paint);
        } else {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            Path wave = new Path();
            wave.moveTo(0, h - 3);
            // Zigzag in 4-point steps: x = 0 goes to (2, h - 1) and x = 4 to (6, h - 5),
            // alternating between the bottom row and four points above it.
            for (int x = 0; x < w; x += 4) {
                wave.lineTo(x + 2, (x / 4) % 2 == 0 ? h - 1 : h - 5);
            }
            canvas.drawPath(wave, paint);
        }
        // The selection is cleared whether or not the annotation is added, so a failed markup
        // needs a new drag.
        mSelection = null;
        return addBitmapAnnot(bitmap, frame);
    }

    public void PDFSetInk(int code) {
        setTool(STA_INK, code);
    }

    public void PDFSetRect(int code) {
        setTool(STA_RECT, code);
    }

    public void PDFSetEllipse(int code) {
        setTool(STA_ELLIPSE, code);
    }

    public void PDFSetLine(int code) {
        setTool(STA_LINE, code);
    }

    public void PDFSetNote() {
        // Unlike the drawing tools, the note tool starts without checking PDFCanSave; onTap checks
        // it on each tap instead.
        if (mStatus == STA_NOTE) {
            mStatus = STA_NONE;
        } else if (mStatus == STA_NONE) {
            PDFEndAnnot();
            mStatus = STA_NOTE;
        }
    }

    /**
     * 0 starts the signature tool; 1 places the image of signPath in the drawn frame.
     */
    public void PDFSetSign(int code, String signPath) {
        // Code 0 goes through setTool, so signing starts only from STA_NONE and only when the
        // document can be saved.
        if (code == 0) {
            setTool(STA_SIGN, 0);
        } else if (mStatus == STA_SIGN) {
            // BitmapFactory.decodeFile returns null for a missing or undecodable file, and then
            // nothing is placed.
            Bitmap sign = BitmapFactory.decodeFile(signPath);
            if (code == 1 && sign != null) {
                for (RectF frame : mShapes) {
                    addBitmapAnnot(sign, frame);
                }
            }
            mStatus = STA_NONE;
            clearDrawing();
            invalidate();
        }
    }

    /**
     * Drops what the current tool drew, leaves the tool and ends the annotation selection.
     */
    public void PDFCancel() {
        mStatus = STA_NONE;
        clearDrawing();
        mSelection = null;
        PDFEndAnnot();
        invalidate();
    }

    private void setTool(int tool, int code) {
        if (code == 0) {
            // A start request is ignored unless idle and saveable; nothing is reported back, so
            // callers cannot tell whether the tool started.
            if (mStatus == STA_NONE && PDFCanSave()) {
                PDFEndAnnot();
                clearDrawing();
                mStatus = tool;
            }
            return;
        }
        // A finish code for a tool that is not active is ignored, so PDFSetRect(1) during ink
        // drawing leaves the ink tool running.
        if (mStatus != tool) {
            return;
        }
        if (code == 1) {
            // All ink strokes become one annotation, while each dragged frame becomes its own
            // annotation.
            if (tool == STA_INK) {
                addInkAnnot();
            } else if (tool != STA_SIGN) {
                for (RectF frame : mShapes) {
                    addShapeAnnot(tool, frame);
                }
            }
        }
        mStatus = STA_NONE;
        clearDrawing();
        invalidate();
    }

    private void clearDrawing() {
        mInkPaths.clear();
        mShapes.clear();
        mInkPath = null;
        mDragRect = null;
    }

    //endregion

    //region Selected annotation

    public void PDFEndAnnot() {
        // Repaints only when something was selected, so calling this with no selection costs
        // nothing.
        if (mAnnot != null) {
            mAnnot = null;
            mAnnotPage = null;
            invalidate();
        }
    }

    /**
     * The annotations placed here carry no action (link, media...), so performing one only ends
     * the selection.
     */
    public void PDFPerformAnnot() {
        PDFEndAnnot();
    }

    public void PDFRemoveAnnot() {
        if (mAnnot == null || mAnnotPage == null || !PDFCanSave()) {
            return;
        }
        Page page = mAnnotPage.GetPage();
        // The page is reported as modified only when the removal succeeds; the selection ends
        // either way.
        if (page != null && page.GetAnnotations().remove(mAnnot)) {
            pageModified(mAnnotPage.GetPageNo());
        }
        PDFEndAnnot();
    }

    //endregion

    //region Adding annotations

    /**
     * Places the bitmap in rect (left, top, right, bottom in the reader's pixels) on the reader's current
     * page, saves the document and stores the frame, in page points, as the signature position
     * (prefs signCoords_Left/Top/Right/Buttom, docWidth, docHeight, and sign_getPageno 1-based).
     */
    public static void graphicannotation(Activity context, float[] rect, PDFReader reader, Bitmap bitmap) {
        // Both corners go from view pixels to page points, and sort orders them whichever corner
        // came first. Example: scale 2 with zero offsets turns {100, 200, 300, 400} into the frame
        // 50, 100, 150, 200.
        float[] topLeft = reader.toPage(rect[0], rect[1]);
        float[] bottomRight = reader.toPage(rect[2], rect[3]);
        RectF frame = new RectF(topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]);
        frame.sort();
        reader.addBitmapAnnot(bitmap, frame);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("signCoords_Left", Math.round(frame.left));
        editor.putInt("signCoords_Top", Math.round(frame.top));
        editor.putInt("signCoords_Right", Math.round(frame.right));
        editor.putInt("signCoords_Buttom", Math.round(frame.bottom));
        // The width and height stored are the fixed A4 points the frame is measured in, not the
        // view's size.
        editor.putInt("docWidth", PAGE_WIDTH);
        editor.putInt("docHeight", PAGE_HEIGHT);
        // getPageno reads the static view, which is this reader only if it was the one opened
        // last.
        editor.putInt("sign_getPageno", getPageno() + 1);
        // commit writes synchronously, so the preferences are stored before the document save
        // begins.
        editor.commit();
        reader.PDFSave();
    }

    private boolean addBitmapAnnot(Bitmap bitmap, RectF frame) {
        if (mView == null) {
            return false;
        }
        // Annotations always go on the page currently shown, wherever the tool was started.
        int pageno = mView.vGetCurrentPage();
        PDFVPage vpage = mView.vGetPage(pageno);
        Page page = vpage == null ? null : vpage.GetPage();
        if (page == null) {
            return false;
        }
        page.ObjsStart();
        boolean added = page.AddAnnotBitmap(bitmap, true, new float[]{frame.left, frame.top, frame.right, frame.bottom});
        // The page view is re-rendered before the page is closed, so the new annotation is in it
        // when onDraw runs.
        mView.vRenderSync(vpage);
        page.Close();
        if (added) {
            pageModified(pageno);
        }
        return added;
    }

    private void addInkAnnot() {
        // With no strokes drawn, nothing is added and no change is reported.
        if (mInkPaths.isEmpty()) {
            return;
        }
        RectF bounds = new RectF();
        RectF pathBounds = new RectF();
        // The bounds of all strokes are merged, so one bitmap covers every stroke.
        for (Path path : mInkPaths) {
            path.computeBounds(pathBounds, true);
            if (bounds.isEmpty()) {
                bounds.set(pathBounds);
            } else {
                bounds.union(pathBounds);
            }
        }
        Paint paint = strokePaint(Color.RED);
        // The bounds are widened by the stroke width on each side so stroke edges are not cut;
        // e.g. strokes spanning 10 to 110 give a bitmap from 8 to 112, 104 points wide.
        bounds.inset(-paint.getStrokeWidth(), -paint.getStrokeWidth());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(bounds.width())), Math.max(1, Math.round(bounds.height())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the bounds' corner moves the paths, kept in page points, into bitmap
        // coordinates; with bounds starting at (8, 18), a point at (10, 20) lands at (2, 2).
        canvas.translate(-bounds.left, -bounds.top);
        for (Path path : mInkPaths) {
            canvas.drawPath(path, paint);
        }
        addBitmapAnnot(bitmap, bounds);
    }

    private void addShapeAnnot(int tool, RectF frame) {
        Paint paint = strokePaint(Color.RED);
        float inset = paint.getStrokeWidth();
        RectF bounds = new RectF(frame);
        // Only the bounds are sorted; drawShape gets the unsorted frame, so a line keeps its
        // direction from touch-down to release.
        bounds.sort();
        bounds.inset(-inset, -inset);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(bounds.width())), Math.max(1, Math.round(bounds.height())), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-bounds.left, -bounds.top);
        drawShape(canvas, tool, frame, paint);
        addBitmapAnnot(bitmap, bounds);
    }

    private void addNoteAnnot(float[] point) {
        // A fixed 20 by 20 note icon, a yellow square with grey lines at y 6, 10 and 14, placed
        // with its top-left corner on the tapped point.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.YELLOW);
        canvas.drawRect(0, 0, 20, 20, paint);
        paint.setColor(Color.DKGRAY);
        for (int y = 6; y <= 14; y += 4) {
            canvas.drawLine(4, y, 16, y, paint);
        }
        addBitmapAnnot(bitmap, new RectF(point[0], point[1], point[0] + 20, point[1] + 20));
    }

    private void pageModified(int pageno) {
        // Reached from additions and from PDFRemoveAnnot alike.
        mAnnotAdded = true;
        invalidate();
        if (mListener != null) {
            mListener.OnPageModified(pageno);
        }
    }

    //endregion

    //region Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mView == null) {
            return false;
        }
        // With no tool or the note tool, touches go to the gesture detector for taps and flings.
        // The drawing tools take raw events instead, so pages cannot be flung while drawing.
        if (mStatus == STA_NONE || mStatus == STA_NOTE) {
            return mGestureDetector.onTouchEvent(event);
        }
        float[] p = toPage(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture over in the middle of a stroke
                // or drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mStatus == STA_INK) {
                    mInkPath = new Path();
                    mInkPath.moveTo(p[0], p[1]);
                    mInkPaths.add(mInkPath);
                } else {
                    // Rectangle, ellipse, line, signature and selection all drag a frame starting
                    // at the touch-down point.
                    mDragRect = new RectF(p[0], p[1], p[0], p[1]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStatus == STA_INK && mInkPath != null) {
                    mInkPath.lineTo(p[0], p[1]);
                } else if (mDragRect != null) {
                    mDragRect.right = p[0];
                    mDragRect.bottom = p[1];
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mStatus == STA_INK) {
                    // The finished stroke stays in mInkPaths; the next touch-down starts a new
                    // path.
                    mInkPath = null;
                } else if (mDragRect != null) {
                    mDragRect.right = p[0];
                    mDragRect.bottom = p[1];
                    if (mStatus == STA_SELECT) {
                        mSelection = new RectF(mDragRect);
                        mSelection.sort();
                        if (mListener != null) {
                            // An empty string is passed because no text is taken from the selected
                            // frame.
                            mListener.OnSelectEnd("");
                        }
                    } else {
                        // Stored unsorted, in drag order; sorting happens when the annotation is
                        // built.
                        mShapes.add(mDragRect);
                    }
                    mDragRect = null;
                }
                break;
            default:
                break;
        }
        // Every event while drawing repaints, so the stroke or frame follows the finger.
        invalidate();
        return true;
    }

    /**
     * In note mode a tap adds a note; otherwise it selects the annotation under it, or ends the
     * current selection.
     */
    private void onTap(float[] point) {
        if (mStatus == STA_NOTE) {
            if (PDFCanSave()) {
                addNoteAnnot(point);
            }
            return;
        }
        // mView is non-null here because onTouchEvent refuses every event while it is null.
        PDFVPage vpage = mView.vGetPage(mView.vGetCurrentPage());
        Page page = vpage == null ? null : vpage.GetPage();
        Page.Annotation hit = null;
        if (page != null) {
            // The loop keeps the last match, so where frames overlap, the annotation later in the
            // list is selected.
            for (Page.Annotation annot : page.GetAnnotations()) {
                if (annotFrame(annot).contains(point[0], point[1])) {
                    hit = annot;
                }
            }
        }
        if (hit != null) {
            mAnnot = hit;
            mAnnotPage = vpage;
            invalidate();
            if (mListener != null) {
                mListener.OnAnnotClicked(vpage, hit);
            }
        } else if (mAnnot != null) {
            PDFEndAnnot();
            if (mListener != null) {
                mListener.OnAnnotClicked(vpage, null);
            }
        }
    }

    //endregion

    //region Layout and drawing

    private float getScale() {
        // Before layout the size is 0; a scale of 1 keeps toPage from dividing by zero.
        if (getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        // Fits the whole A4 page in the view while keeping its ratio; e.g. a 1080 by 1920 view
        // gives min(1.815, 2.280) = 1.815.
        return Math.min((float) getWidth() / PAGE_WIDTH, (float) getHeight() / PAGE_HEIGHT);
    }

    private float getOffsetX() {
        // Centres the page. With the numbers above, the x offset is 0 and the y offset is (1920 -
        // 842 * 1.815) / 2, about 196.
        return getWidth() == 0 ? 0 : (getWidth() - PAGE_WIDTH * getScale()) / 2f;
    }

    private float getOffsetY() {
        return getHeight() == 0 ? 0 : (getHeight() - PAGE_HEIGHT * getScale()) / 2f;
    }

    /**
     * View pixels to page points.
     */
    private float[] toPage(float x, float y) {
        // Inverse of onDraw's translate then scale; with the numbers above, a tap at (540, 960)
        // becomes about (297.5, 421) in page points.
        return new float[]{(x - getOffsetX()) / getScale(), (y - getOffsetY()) / getScale()};
    }

    private static RectF annotFrame(Page.Annotation annot) {
        float[] r = annot.GetRect();
        // Read as two corners and sorted, so contains and drawing work whatever order the corners
        // were stored in.
        RectF frame = new RectF(r[0], r[1], r[2], r[3]);
        frame.sort();
        return frame;
    }

    private Paint strokePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    private void drawShape(Canvas canvas, int tool, RectF frame, Paint paint) {
        RectF sorted = new RectF(frame);
        sorted.sort();
        if (tool == STA_ELLIPSE) {
            canvas.drawOval(sorted, paint);
        } else if (tool == STA_LINE) {
            // The line uses the unsorted frame, so it runs from the touch-down corner to the
            // release corner.
            canvas.drawLine(frame.left, frame.top, frame.right, frame.bottom, paint);
        } else {
            canvas.drawRect(sorted, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grey fill is the border around the page, and the only thing drawn when no document
        // is open.
        canvas.drawColor(Color.LTGRAY);
        if (mView == null) {
            return;
        }
        canvas.save();
        canvas.translate(getOffsetX(), getOffsetY());
        canvas.scale(getScale(), getScale());

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        // The page background is plain white; only annotation bitmaps are drawn on it.
        canvas.drawRect(0, 0, PAGE_WIDTH, PAGE_HEIGHT, mPaint);

        PDFVPage vpage = mView.vGetPage(mView.vGetCurrentPage());
        Page page = vpage == null ? null : vpage.GetPage();
        if (page != null) {
            for (Page.Annotation annot : page.GetAnnotations()) {
                if (annot.GetBitmap() != null) {
                    // Each bitmap is stretched to fill its annotation's frame in page points.
                    canvas.drawBitmap(annot.GetBitmap(), null, annotFrame(annot), null);
                }
            }
        }
        Paint stroke = strokePaint(Color.RED);
        for (Path path : mInkPaths) {
            canvas.drawPath(path, stroke);
        }
        for (RectF frame : mShapes) {
            // Finished shapes are drawn with the current tool's shape; finishing or cancelling
            // clears them.
            drawShape(canvas, mStatus, frame, stroke);
        }
        if (mDragRect != null) {
            drawShape(canvas, mStatus, mDragRect, stroke);
        }
        if (mSelection != null) {
            // mPaint is still in FILL style, so the selection shows as a translucent blue fill at
            // alpha 0x40.
            mPaint.setColor(0x400000FF);
            canvas.drawRect(mSelection, mPaint);
        }
        if (mAnnot != null) {
            canvas.drawRect(annotFrame(mAnnot), strokePaint(Color.BLUE));
        }
        // Restored before the counter, so the page counter is drawn in view pixels rather than
        // scaled with the page.
        canvas.restore();

        mPaint.setColor(Color.DKGRAY);
        // 14 dp text showing a 1-based counter, e.g. "3 / 10", with its baseline one text height
        // above the bottom edge.
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText((mView.vGetCurrentPage() + 1) + " / " + mDoc.GetPageCount(),
                getWidth() / 2f, getHeight() - mPaint.getTextSize(), mPaint);
    }

    //endregion
}
