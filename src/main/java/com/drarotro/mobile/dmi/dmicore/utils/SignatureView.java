/*
 * Shows a bitmap inside an orange frame and lets the user drag it around the screen with one
 * finger. A touch that lands in the frame's region arms dragging. Each later move larger than the
 * system touch slop shifts the frame by the finger's offset if the frame stays within the display,
 * and lifting the finger disarms dragging. The bitmap and its rectangle are static, so all
 * instances and the static accessors share them, and each new view replaces both.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.radaee.viewlib.R;

public final class SignatureView extends View {

    /**
     * Shared by every instance; each constructor overwrites it, and onDraw scales it into
     * mImagePosition.
     */
    public static Bitmap bitmap;
    public static Rect mImagePosition;
    Paint mPaint;
    final int mImageWidth;
    final int mImageHeight;
    int prevX;
    int prevY;
    Rect mRect;
    Region mImageRegion;
    private int mTouchMode;
    private int mTouchSlop;
    boolean canImageMove;
    int mScreenHeight;
    int mScreenWidth;


    /**
     * Loads the image from a file path as ARGB_8888. The frame starts at left 10, top 100, with
     * right and bottom taken from a fifth of the first and second values of
     * Helper.getScreenPixelSize; the display size bounds later drags.
     */
    public SignatureView(Context context, String bitmapPath) {
        super(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = Helper.getBitmapFromFile(bitmapPath, options);
        mPaint = new Paint();
        mPaint.setTextSize(25);
        mImageWidth = Helper.getScreenPixelSize(context).get(0) / 5;
        mImageHeight = Helper.getScreenPixelSize(context).get(1) / 5;
        mImagePosition = new Rect(10, 100, mImageWidth, mImageHeight + 100);
        mImageRegion = new Region();
        mImageRegion.set(mImagePosition);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mScreenHeight = display.getHeight();
        mScreenWidth = display.getWidth();
        canImageMove = false;
    }

    /**
     * Used for layout inflation: takes its image from a drawable resource, and otherwise sets up
     * the same frame, region, slop and bounds.
     */
    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_annot_ellipse);

        mPaint = new Paint();

        mPaint.setTextSize(25);

        mImageWidth = Helper.getScreenPixelSize(context).get(0) / 5;
        mImageHeight = Helper.getScreenPixelSize(context).get(1) / 5;
        mImagePosition = new Rect(10, 100, mImageWidth, mImageHeight + 100);
        mImageRegion = new Region();
        mImageRegion.set(mImagePosition);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mScreenHeight = display.getHeight();
        mScreenWidth = display.getWidth();
        canImageMove = false;

    }

    static final int TOUCH_MODE_TAP = 1;
    static final int TOUCH_MODE_DOWN = 2;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchMode = TOUCH_MODE_DOWN;
                // The point 50 pixels above the raw touch is what gets checked against the frame's
                // region.
                if (mImageRegion.contains(X, Y - 50)) {
                    prevX = X;
                    prevY = Y;
                    canImageMove = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canImageMove)
                    break;
                int yMoveDistance = Math.abs(Y - prevY);
                int xMoveDistance = Math.abs(X - prevX);
                // prevX and prevY stay put while the finger is within the slop, so small steps add
                // up: with a slop of 8, a 5-pixel move is ignored, and a further 5 pixels then
                // moves the frame by 10.
                if (xMoveDistance <= mTouchSlop && yMoveDistance <= mTouchSlop)
                    break;
                // If the bounds check below fails, prev is not updated: with right at 1076 on a
                // 1080-wide display, a 10-pixel step right is refused, and later steps are still
                // measured from the last accepted point.
                int offX = X - prevX;
                int offY = Y - prevY;
                // only move while the image stays inside the screen
                if ((mImagePosition.left + offX > 0) && (mImagePosition.right + offX < mScreenWidth)
                        && (mImagePosition.top + offY > 0) && (mImagePosition.bottom + offY < mScreenHeight)) {
                    mImagePosition.left += offX;
                    mImagePosition.top += offY;
                    // Right and bottom are rebuilt from the fixed size rather than shifted, so
                    // after any move the frame is exactly mImageWidth by mImageHeight.
                    mImagePosition.right = mImagePosition.left + mImageWidth;
                    mImagePosition.bottom = mImagePosition.top + mImageHeight;
                    mImageRegion.set(mImagePosition);
                    prevX = X;
                    prevY = Y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                canImageMove = false;
                break;

            default:
                break;
        }
        // Returning true for every action keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    @Override
    public void onDraw(final Canvas canvas) {

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);

        Paint b = new Paint();
        b.setARGB(255, 255, 128, 0);
        b.setStyle(Paint.Style.STROKE);
        b.setStrokeWidth(4);

        new Rect(0, 0, getWidth(), getHeight());

        // The 4-pixel orange frame is drawn first, then the whole bitmap is scaled to fill the
        // same rectangle over it.
        canvas.drawRect(mImagePosition, b);

        // The bitmap is shared and can be recycled elsewhere, or missing when the file could not
        // be decoded, and drawing a recycled bitmap throws, so only the frame is drawn then.
        if(bitmap != null && !bitmap.isRecycled())
            canvas.drawBitmap(bitmap, null, mImagePosition, null);
    }


    public static Bitmap getBitmap() {
        return bitmap;
    }


    public static void setBitmap(Bitmap bitmap) {
        SignatureView.bitmap = bitmap;
    }


    public static Rect getmImagePosition() {
        return mImagePosition;
    }


    /**
     * Replaces the shared rectangle used for drawing and dragging; the hit-test region is only
     * reset from it during an accepted drag step.
     */
    public static void setmImagePosition(Rect mImagePosition) {
        SignatureView.mImagePosition = mImagePosition;
    }
}
