/*
 * A small state machine runs on the list's touch stream. ACTION_DOWN picks the row under the
 * finger and starts a VelocityTracker if canDismiss allows it. ACTION_MOVE turns the gesture into
 * a sideways swipe once it passes the touch slop. ACTION_UP either dismisses the row or springs it
 * back. A dismissal runs two animations in turn, the slide-out in dismissRow and then the height
 * fold in foldRow, and onDismiss runs only when the fold ends. mDismissing blocks new gestures for
 * that whole sequence, and mPaused, set by the scroll listener, blocks them while the list is
 * dragged.
 */
package com.drarotro.mobile.dmi.dmicore.components.swipelistview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Touch listener that lets the user swipe a list row sideways to dismiss it. A row dragged past
 * half its width, or flung sideways, slides out and folds up; then the callbacks get its
 * position and the row view is reset for reuse. One row is dismissed at a time, and swiping is
 * off while the list scrolls (see {@link #makeScrollListener()}).
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    /**
     * canDismiss is asked once per ACTION_DOWN with the adapter position of the touched row.
     * onDismiss always gets a one-element array here, because rows are dismissed one at a time.
     */
    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private static final int ANIM_MS = 200;

    private final ListView mListView;
    private final DismissCallbacks mCallbacks;
    private final int mSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    private boolean mPaused;
    /**
     * True from the start of the slide-out until the fold has ended and the row is restored; while
     * it is set, ACTION_DOWN returns at once.
     */
    private boolean mDismissing;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    private View mDownView;
    private int mDownPosition;
    /**
     * Non-null exactly while a gesture on a dismissable row is being tracked; MOVE, UP and CANCEL
     * treat null as "no gesture in progress".
     */
    private VelocityTracker mVelocityTracker;

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        mSlop = vc.getScaledTouchSlop();
        // Sixteen times the platform minimum, so only a firm sideways fling dismisses a row that
        // has not crossed half the list width.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mListView = listView;
        mCallbacks = callbacks;
    }

    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger drag pauses swiping; the fling and idle states both clear the
                // flag.
                mPaused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every path through DOWN returns false, so the list keeps handling the press as a
                // normal scroll or click until a swipe is recognised.
                if (mPaused || mDismissing)
                    return false;
                mDownView = findRow((int) event.getRawX(), (int) event.getRawY());
                if (mDownView != null) {
                    mDownPosition = mListView.getPositionForView(mDownView);
                    if (mCallbacks.canDismiss(mDownPosition)) {
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mVelocityTracker = VelocityTracker.obtain();
                        mVelocityTracker.addMovement(event);
                    } else {
                        // No tracker is obtained, so the MOVE, UP and CANCEL events of this
                        // gesture are all ignored.
                        mDownView = null;
                    }
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mVelocityTracker == null || mPaused)
                    break;
                mVelocityTracker.addMovement(event);
                float deltaX = event.getRawX() - mDownX;
                float deltaY = event.getRawY() - mDownY;
                // With a slop of 16, dx 30 and dy 10 starts a swipe (10 < 15), while dx 30 and dy
                // 20 does not. Once mSwiping is set, this test is skipped for the rest of the
                // gesture.
                if (!mSwiping && Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    mSwiping = true;
                    // Stops the list's parents from intercepting the rest of the gesture.
                    mListView.requestDisallowInterceptTouchEvent(true);
                    // The list stops handling this gesture (no scroll, no click).
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    mListView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    mDownView.setTranslationX(deltaX);
                    // Alpha falls linearly and reaches 0 at half the list width: on a 1000 px
                    // list, dx 250 gives 0.5 and dx 500 or more gives 0.
                    mDownView.setAlpha(Math.max(0f, 1f - 2f * Math.abs(deltaX) / mListView.getWidth()));
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mVelocityTracker == null)
                    break;
                float dx = event.getRawX() - mDownX;
                mVelocityTracker.addMovement(event);
                // Velocity is in pixels per second, capped at the platform maximum.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float vx = mVelocityTracker.getXVelocity();
                boolean dismiss = false;
                boolean right = dx > 0;
                // Distance alone is enough: on a 1000 px list the threshold is 500 (integer
                // division), so dx 501 dismisses at any speed, but only if a swipe was recognised.
                if (Math.abs(dx) > mListView.getWidth() / 2 && mSwiping) {
                    dismiss = true;
                } else if (mSwiping && Math.abs(vx) >= mMinFlingVelocity
                        && Math.abs(vx) > Math.abs(mVelocityTracker.getYVelocity()) && (vx > 0) == right) {
                    // A fling counts only if it is fast enough, more horizontal than vertical, and
                    // in the same direction as the displacement. A fling back toward the start
                    // therefore springs the row back.
                    dismiss = true;
                }
                if (dismiss) {
                    dismissRow(mDownView, mDownPosition, right);
                } else if (mSwiping) {
                    mDownView.animate().translationX(0).alpha(1).setDuration(ANIM_MS).start();
                }
                // Read before reset clears it. Returning true consumes the UP, so a swiped row
                // does not also receive a click.
                boolean swiped = mSwiping;
                reset();
                return swiped;

            case MotionEvent.ACTION_CANCEL:
                if (mVelocityTracker == null)
                    break;
                if (mSwiping)
                    mDownView.animate().translationX(0).alpha(1).setDuration(ANIM_MS).start();
                reset();
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Recycles the tracker, so it must be non-null; every caller checks that first. mDownX, mDownY
     * and mDownPosition keep stale values until the next DOWN.
     */
    private void reset() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        mDownView = null;
        mSwiping = false;
    }

    /** The list row under the given screen point, or null. */
    private View findRow(int rawX, int rawY) {
        // Turns the screen point into list coordinates, because child hit rects are in the list's
        // own space. The first visible child that contains the point wins.
        int[] listOnScreen = new int[2];
        mListView.getLocationOnScreen(listOnScreen);
        int x = rawX - listOnScreen[0];
        int y = rawY - listOnScreen[1];
        Rect rect = new Rect();
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View child = mListView.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y))
                return child;
        }
        return null;
    }

    private void dismissRow(final View row, final int position, boolean toRight) {
        // Set before the animation starts, so touches during the slide-out are refused.
        mDismissing = true;
        // The row slides out by the full list width in the swipe direction while fading to 0.
        row.animate().translationX(toRight ? mListView.getWidth() : -mListView.getWidth()).alpha(0)
                .setDuration(ANIM_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                foldRow(row, position);
            }
        }).start();
    }

    private void foldRow(final View row, final int position) {
        final ViewGroup.LayoutParams lp = row.getLayoutParams();
        // The original layout height is kept, possibly a MATCH_PARENT or WRAP_CONTENT constant, so
        // it can be put back after the fold.
        final int layoutHeight = lp.height;
        // Animates from the measured height down to 1 pixel. Each frame rewrites the layout
        // params, so the rows below move up.
        android.animation.ValueAnimator fold = android.animation.ValueAnimator.ofInt(row.getHeight(), 1).setDuration(ANIM_MS);
        fold.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                row.setLayoutParams(lp);
            }
        });
        fold.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // onDismiss runs while the row is still folded; the row is restored afterwards,
                // and mDismissing is cleared last.
                mCallbacks.onDismiss(mListView, new int[]{position});
                // The view goes back to the adapter for another row, so it is restored.
                row.setTranslationX(0);
                row.setAlpha(1f);
                lp.height = layoutHeight;
                row.setLayoutParams(lp);
                mDismissing = false;
            }
        });
        fold.start();
    }
}
