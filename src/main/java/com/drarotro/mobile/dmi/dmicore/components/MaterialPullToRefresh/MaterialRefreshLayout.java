/*
 * Touch drives the pull: onInterceptTouchEvent watches gestures going to the content and claims
 * one once the finger has moved down past the touch slop while the content cannot scroll up.
 * onTouchEvent then moves the content and fades in the spinner, and on release either calls
 * startRefresh or springs back. mRefreshing, shared by every path, blocks new pulls and repeat
 * starts until finishRefresh clears it. The spinner is added last in onFinishInflate, so it draws
 * on top of the content.
 */
package com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container around one content view (the first child in the layout). Pulling the
 * content down from its top past the header height starts a refresh: a spinner shows above the
 * content and the listener's onRefresh runs. finishRefresh puts the content back and calls the
 * listener's onfinish. autoRefresh starts a refresh from code; it does nothing while one is
 * running. Both are posted, so they run in call order on the UI thread.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final int HEADER_DP = 56;
    private static final int ANIM_MS = 200;

    private MaterialRefreshListener mListener;
    private View mContent;
    private ProgressBar mHeader;
    /**
     * Header height in pixels, e.g. 168 px at density 3; it is both the pull needed to refresh and
     * where the content rests while refreshing.
     */
    private final int mHeaderHeight;
    /**
     * Smallest downward move, in pixels, that counts as a pull rather than a tap.
     */
    private final int mTouchSlop;
    /**
     * True from startRefresh until finishRefresh's posted run; while set, all touch handling
     * passes events on unchanged.
     */
    private boolean mRefreshing;
    /**
     * Set once a pull is recognised; while true, onInterceptTouchEvent takes the gesture from the
     * content.
     */
    private boolean mPulling;
    /**
     * Y of the last ACTION_DOWN in this layout's coordinates; every pull distance is measured from
     * it.
     */
    private float mDownY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (HEADER_DP * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the spinner is added, so the spinner is never taken for the content; with no
        // child this stays null and all pulling and moving is turned off.
        mContent = getChildAt(0);
        mHeader = new ProgressBar(getContext());
        mHeader.setIndeterminate(true);
        mHeader.setVisibility(View.GONE);
        // The spinner is two thirds of the header and centred within it, e.g. a 168 px header
        // gives a 112 px spinner with a 28 px top margin.
        int size = mHeaderHeight * 2 / 3;
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (mHeaderHeight - size) / 2;
        addView(mHeader, lp);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the posted runnable, so two autoRefresh calls in a row
                // start only one refresh.
                if (!mRefreshing)
                    startRefresh();
            }
        });
    }

    public void finishRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                // Ignored when no refresh is running, so an extra finishRefresh does not call
                // onfinish twice.
                if (!mRefreshing)
                    return;
                mRefreshing = false;
                mHeader.setVisibility(View.GONE);
                moveContent(0, true);
                if (mListener != null)
                    mListener.onfinish();
            }
        });
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setVisibility(View.VISIBLE);
        // Alpha is reset because a drag may have left the spinner partly transparent.
        mHeader.setAlpha(1f);
        moveContent(mHeaderHeight, true);
        if (mListener != null)
            mListener.onRefresh(this);
    }

    private void moveContent(float y, boolean animate) {
        if (mContent == null)
            return;
        if (animate)
            mContent.animate().translationY(y).setDuration(ANIM_MS).start();
        else
            mContent.setTranslationY(y);
    }

    /** True when the content, or a visible view inside it, can still scroll towards its top. */
    private static boolean canScrollUp(View view) {
        // -1 asks whether the view can scroll towards its top.
        if (view.canScrollVertically(-1))
            return true;
        // Recursing lets a scrollable list nested inside a plain container still block the pull
        // until that list is at its top.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && canScrollUp(child))
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted during a refresh, so the content keeps all its touches.
        if (mRefreshing || mContent == null)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured downward from the down point, so upward moves never
                // start a pull.
                if (ev.getY() - mDownY > mTouchSlop && !canScrollUp(mContent))
                    mPulling = true;
                break;
            default:
                break;
        }
        // Once this returns true the framework sends the content ACTION_CANCEL and routes the rest
        // of the gesture to onTouchEvent, with mDownY from the intercepted down still the
        // reference.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mContent == null)
            return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Reached only when no child took the down; returning true keeps the rest of the
                // gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows half of the finger's travel, up to twice the header height.
                float pull = Math.max(0, Math.min((ev.getY() - mDownY) / 2, mHeaderHeight * 2));
                moveContent(pull, false);
                mHeader.setVisibility(pull > 0 ? View.VISIBLE : View.GONE);
                // The spinner fades in over the first header height of pull, e.g. an 84 px pull on
                // a 168 px header gives alpha 0.5.
                mHeader.setAlpha(Math.min(1f, pull / mHeaderHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // Only a release at or past the header height refreshes, and a cancel always
                // springs back; because the content moves half the finger's travel, the finger
                // must move twice the header height, e.g. 336 px for a 168 px header.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mContent.getTranslationY() >= mHeaderHeight) {
                    startRefresh();
                } else {
                    mHeader.setVisibility(View.GONE);
                    moveContent(0, true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
