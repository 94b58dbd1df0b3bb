/*
 * Captures a finger-drawn signature as anti-aliased black strokes. Each gesture builds a Path
 * while the finger moves, and onDraw paints the stroke bitmap and then that live path. On lift,
 * the path is drawn permanently into the bitmap and reset. The bitmap is created lazily at the
 * view's size once the view has one, so a signature set before layout is held as pending and drawn
 * in onSizeChanged. isEmpty reports a flag kept by these steps and by setIsEmpty, not by the
 * pixels.
 */
package com.drarotro.mobile.dmi.dmicore.views.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pad the user signs on with a finger. Strokes are drawn into a transparent bitmap of the view's
 * size; the pad counts as empty until a stroke ends or a signature bitmap is set, and callers may
 * override that state with setIsEmpty.
 */
public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mSignatureBitmap;
    private Canvas mSignatureCanvas;
    /**
     * A signature given to setSignatureBitmap before the view had a size. onSizeChanged draws and
     * clears it, and clear drops it.
     */
    private Bitmap mPendingSignature;
    /**
     * A finished stroke or setSignatureBitmap with markSigned sets this to false; clear or
     * setIsEmpty can set it back to true.
     */
    private boolean mIsEmpty = true;
    private OnSignedListener mOnSignedListener;
    private float mLastX;
    private float mLastY;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width is three density units, for example 6 pixels at density 2.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 3f);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mOnSignedListener = listener;
    }

    public boolean isEmpty() {
        return mIsEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        mIsEmpty = isEmpty;
    }

    /**
     * Erases the pad; it is empty again.
     */
    public void clear() {
        mPath.reset();
        // The bitmap is dropped rather than erased, so the next stroke or getter creates a fresh
        // one at the current size.
        mSignatureBitmap = null;
        mSignatureCanvas = null;
        mPendingSignature = null;
        mIsEmpty = true;
        invalidate();
        if (mOnSignedListener != null) {
            mOnSignedListener.onClear();
        }
    }

    /**
     * Replaces the pad's content with the bitmap, scaled to fit and centred. With markSigned the
     * pad then counts as signed; otherwise its empty state is left as it was.
     */
    public void setSignatureBitmap(Bitmap signature, boolean markSigned) {
        mPath.reset();
        if (markSigned) {
            mIsEmpty = false;
        }
        ensureSignatureBitmap();
        if (mSignatureBitmap == null) {
            // Not laid out yet: drawn once the pad has a size.
            mPendingSignature = signature;
            return;
        }
        drawSignature(signature);
    }

    private void drawSignature(Bitmap signature) {
        // A null signature draws nothing and leaves the current content in place.
        if (signature == null) {
            return;
        }
        mSignatureBitmap.eraseColor(Color.TRANSPARENT);
        // The bitmap is erased first so nothing from before remains. Example: a 200 x 200
        // signature on a 600 x 300 pad gives scale min(3, 1.5) = 1.5, so it is drawn 300 x 300 at
        // left 150, top 0.
        float scale = Math.min((float) mSignatureBitmap.getWidth() / signature.getWidth(),
                (float) mSignatureBitmap.getHeight() / signature.getHeight());
        int width = Math.round(signature.getWidth() * scale);
        int height = Math.round(signature.getHeight() * scale);
        int left = (mSignatureBitmap.getWidth() - width) / 2;
        int top = (mSignatureBitmap.getHeight() - height) / 2;
        mSignatureCanvas.drawBitmap(signature, null, new Rect(left, top, left + width, top + height), null);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a pending signature triggers work here; a bitmap that already exists keeps its old
        // size when the view is resized.
        if (mPendingSignature != null) {
            ensureSignatureBitmap();
            drawSignature(mPendingSignature);
            mPendingSignature = null;
        }
    }

    /**
     * The signature on a transparent background, at the pad's size.
     */
    public Bitmap getTransparentSignatureBitmap() {
        ensureSignatureBitmap();
        return mSignatureBitmap;
    }

    /**
     * With trimBlankSpace the bitmap is cut down to the drawn pixels' bounds.
     */
    public Bitmap getTransparentSignatureBitmap(boolean trimBlankSpace) {
        Bitmap bitmap = getTransparentSignatureBitmap();
        if (!trimBlankSpace || bitmap == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The bounds start inverted, with the minimums at the size and the maximums at -1, so the
        // first drawn pixel sets all four. If no pixel is drawn, maxX stays -1.
        int minX = width;
        int minY = height;
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Every pixel's alpha is checked, so any non-transparent pixel, however faint,
                // widens the bounds.
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        // A pad with no drawn pixels returns the full transparent bitmap rather than a zero-size
        // one.
        if (maxX < 0) {
            return bitmap;
        }
        // The bounds are inclusive, hence the +1: pixels drawn from x 10 to 19 give a width of 10.
        return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad returns false, so the touch passes on and nothing is drawn.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                if (mOnSignedListener != null) {
                    mOnSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the line by using the previous touch as the control point and ending the
                // curve at the midpoint. For example, last (0, 0) and new (10, 4) curve to (5, 2).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2f, (y + mLastY) / 2f);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Finishes the path at the lift point, covering the half segment after the last
                // midpoint. It then commits the path to the bitmap and resets it, so onDraw does
                // not paint it twice.
                mPath.lineTo(x, y);
                ensureSignatureBitmap();
                if (mSignatureCanvas != null) {
                    mSignatureCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                mIsEmpty = false;
                if (mOnSignedListener != null) {
                    mOnSignedListener.onSigned();
                }
                break;
            // Other actions, such as cancel, are not consumed and trigger no redraw.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Creates the stroke bitmap at the view's size once the view has one.
     */
    private void ensureSignatureBitmap() {
        // Acts only while the bitmap is null, so it never replaces an existing one; clear sets it
        // back to null.
        if (mSignatureBitmap == null && getWidth() > 0 && getHeight() > 0) {
            mSignatureBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            mSignatureCanvas = new Canvas(mSignatureBitmap);
        }
    }
}
