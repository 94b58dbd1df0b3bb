/*
 * setViewPager builds one TextView tab per adapter page inside the inner TabStrip and registers
 * mPageListener on the pager. From then on, pager scrolls move the indicator and scroll the strip,
 * and page selection updates each tab's selected state and alpha. TabStrip keeps the current
 * position and offset, and its onDraw paints the indicator, blending between the current and next
 * tab. setDistributeEvenly takes effect only on the next setViewPager. mIsWF is read at each click
 * and the colorizer at each draw.
 */
package com.drarotro.mobile.dmi.dmicore.components.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Strip of tab titles bound to a ViewPager: one tab per page title, a tap opens its page, and an
 * indicator line under the tabs follows the pager as it scrolls. Titles are white, for a strip on
 * the toolbar colour. In workflow mode (setIsWF(true)), where swiping is off, a tap jumps to the
 * page without the scroll animation.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Asked on every draw with the current position; without a colorizer the indicator is white.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip mStrip;
    private ViewPager mViewPager;
    private boolean mDistributeEvenly;
    private boolean mIsWF;
    private TabColorizer mColorizer;

    /**
     * Registered on one pager at a time; setViewPager removes it from the previous pager before
     * adding it to the new one.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mStrip.moveIndicator(position, positionOffset);
            View tab = mStrip.getChildAt(position);
            if (tab != null)
                scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
        }

        @Override
        public void onPageSelected(int position) {
            mStrip.moveIndicator(position, 0f);
            // A drag alone does not change the alpha; it changes only when a page is selected.
            mStrip.markSelected(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the view's width, so evenly weighted tabs fill it when they fit.
        setFillViewport(true);
        mStrip = new TabStrip(context);
        addView(mStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setIsWF(boolean isWF) {
        mIsWF = isWF;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        mColorizer = colorizer;
        mStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null)
            mViewPager.removeOnPageChangeListener(mPageListener);
        // Old tabs are removed even when the new pager is null.
        mStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null)
            return;
        viewPager.addOnPageChangeListener(mPageListener);

        // The adapter must already be set on the pager; a null adapter throws at getCount.
        PagerAdapter adapter = viewPager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setAllCaps(true);
            tab.setTextColor(0xFFFFFFFF);
            // 16 dp converted to pixels: at density 2 this is 32 px on each side.
            tab.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In workflow mode, smoothScroll is false and the page switches without
                    // animating.
                    mViewPager.setCurrentItem(position, !mIsWF);
                }
            });
            // Zero width with weight 1 gives every tab an equal share; otherwise each tab is as
            // wide as its text.
            LinearLayout.LayoutParams lp = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mStrip.addView(tab, lp);
        }
        // Matches the initial page, since the listener only reports later changes.
        mStrip.moveIndicator(viewPager.getCurrentItem(), 0f);
        mStrip.markSelected(viewPager.getCurrentItem());
    }

    /** Row of tabs that draws the indicator line under the current one. */
    private class TabStrip extends LinearLayout {

        private final Paint mPaint = new Paint();
        private final int mIndicatorHeight;
        private int mPosition;
        private float mOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; without this line the indicator would never
            // be painted.
            setWillNotDraw(false);
            mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void moveIndicator(int position, float offset) {
            mPosition = position;
            mOffset = offset;
            invalidate();
        }

        void markSelected(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
                getChildAt(i).setAlpha(i == position ? 1f : 0.7f);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(mPosition);
            if (tab == null)
                return;
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(mPosition + 1);
            // With offset 0.25, a current tab spanning 0..200 and a next tab spanning 200..350,
            // the indicator spans 50..237.5.
            if (mOffset > 0f && next != null) {
                left += mOffset * (next.getLeft() - left);
                right += mOffset * (next.getRight() - right);
            }
            mPaint.setColor(mColorizer != null ? mColorizer.getIndicatorColor(mPosition) : 0xFFFFFFFF);
            // Drawn as a 3 dp band along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mPaint);
        }
    }
}
