/*
 * Custom view that draws a bitmap stretched into a box with an orange border and lets the user
 * drag the box with a finger. The bitmap and box are static, so all instances and the static
 * accessors share them, and each constructor replaces both. A touch down inside the hit region
 * arms a drag, moves past the touch slop shift the box within bounds and redraw, and lifting the
 * finger disarms it.
 */
package com.radaee.util;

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
    static final int TOUCH_MODE_DOWN = 2;
    static final int TOUCH_MODE_TAP = 1;
    public static Bitmap bitmap;
    Paint mPaint;
    Rect mRect;
    public static Rect mImagePosition;
    /**
     * Mirrors mImagePosition for hit tests and has to be set again each time the rectangle moves.
     */
    Region mImageRegion;
    private int mTouchMode;
    /**
     * A move must exceed this scaled distance on at least one axis before the box shifts.
     */
    private int mTouchSlop;
    boolean canImageMove;
    int prevX;
    int prevY;
    final int mImageWidth = 280;
    final int mImageHeight = 230;
    int mScreenHeight;
    int mScreenWidth;

    /**
     * Used when the view is inflated from a layout; it loads the bitmap from a drawable resource.
     */
    public SignatureView(Context context, AttributeSet attr) {
        super(context, attr);
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_annot_ellipse);
        this.mPaint = new Paint();
        this.mPaint.setTextSize(25.0F);
        mImagePosition = new Rect(10, 100, 280, 330);
        this.mImageRegion = new Region();
        this.mImageRegion.set(mImagePosition);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.mTouchSlop = configuration.getScaledTouchSlop();
        WindowManager wm = (WindowManager)context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        this.mScreenHeight = display.getHeight();
        this.mScreenWidth = display.getWidth();
        this.canImageMove = false;
    }

    /**
     * Decodes the file at the given path as ARGB_8888; if decoding fails the bitmap is null and
     * onDraw draws only the border.
     */
    public SignatureView(Context context, String bitmapName) {
        super(context);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bmp = BitmapFactory.decodeFile(bitmapName, options);
        bitmap = bmp;
        this.mPaint = new Paint();
        this.mPaint.setTextSize(25.0F);
        mImagePosition = new Rect(10, 100, 280, 330);
        this.mImageRegion = new Region();
        this.mImageRegion.set(mImagePosition);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.mTouchSlop = configuration.getScaledTouchSlop();
        WindowManager wm = (WindowManager)context.getSystemService("window");
        Display display = wm.getDefaultDisplay();
        this.mScreenHeight = display.getHeight();
        this.mScreenWidth = display.getWidth();
        this.canImageMove = false;
    }

    /**
     * Actions 0, 1 and 2 are down, up and move, and the coordinates are raw screen values;
     * returning true keeps the rest of the gesture coming to this view.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int x2 = (int)event.getRawX();
        int y2 = (int)event.getRawY();
        switch(event.getAction()) {
        case 0:
            this.mTouchMode = 2;
            // The raw y is shifted up by 50 before the hit test, and a press outside leaves
            // canImageMove false, so the following moves are ignored.
            if(this.mImageRegion.contains(x2, y2 - 50)) {
                this.prevX = x2;
                this.prevY = y2;
                this.canImageMove = true;
            }
            break;
        case 1:
            this.canImageMove = false;
            break;
        case 2:
            if(!this.canImageMove) {
                break;
            }

            int dx = Math.abs(x2 - this.prevX);
            int dy = Math.abs(y2 - this.prevY);
            // prevX and prevY are not updated here, so small steps add up: with a slop of 8, moves
            // of 5 and then 10 pixels from the press shift the box by 10.
            if(dx <= this.mTouchSlop && dy <= this.mTouchSlop) {
                break;
            }

            int offsetX = x2 - this.prevX;
            int offsetY = y2 - this.prevY;
            // A rejected step changes nothing, including prevX and prevY; with left at 10, an
            // offset of -15 gives -5 and the step is dropped.
            if(mImagePosition.left + offsetX > 0 && mImagePosition.right + offsetX < this.mScreenWidth && mImagePosition.top + offsetY > 0 && mImagePosition.bottom + offsetY > 0) {
                mImagePosition.left += offsetX;
                mImagePosition.top += offsetY;
                // The size is rebuilt as 280 by 230 from the new corner, so the initial box, 270
                // wide, becomes 280 wide after the first accepted move.
                mImagePosition.right = mImagePosition.left + 280;
                mImagePosition.bottom = mImagePosition.top + 230;
                this.mImageRegion.set(mImagePosition);
                this.prevX = x2;
                this.prevY = y2;
                this.invalidate();
            }
        }

        return true;
    }

    /**
     * The null source rectangle stretches the whole bitmap to fill the box, and it is drawn over
     * the border stroke.
     */
    public void onDraw(Canvas canvas) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        Paint paint = new Paint();
        paint.setARGB(255, 255, 128, 0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0F);
        Rect r = new Rect(0, 0, this.getWidth(), this.getHeight());
        canvas.drawRect(mImagePosition, paint);
        if(bitmap != null) {
            canvas.drawBitmap(bitmap, (Rect)null, mImagePosition, (Paint)null);
        }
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
     * Later drags change the passed Rect in place, because the move logic edits its fields
     * directly.
     */
    public static void setmImagePosition(Rect mImagePosition) {
        SignatureView.mImagePosition = mImagePosition;
    }
}
