/*
 * The constructor builds the whole row in code: a horizontal LinearLayout with the icon only when
 * one is given, the title taking the remaining width, and a count view hidden until setNotifsNbre
 * shows it. The click listener passes the section itself to whatever listener is set, so
 * setOnClickListener may come after construction. select and unSelect switch the row between a
 * grey highlight with section-coloured text and icon, and the theme's selectable background with
 * the menu text colour.
 */
package com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer;

import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialSectionListener;

/**
 * One row of the navigation drawer: optional icon, title and notification count. It carries the
 * section index and the fragment to open; a tap is handed to its MaterialSectionListener. The
 * selected row is highlighted in the section colour (colorPrimary unless setSectionColor).
 */
public class MaterialSection {

    private static final int SELECTED_BACKGROUND = Color.parseColor("#e8e8e8");

    public boolean isHeader;
    /**
     * True when an icon was given and its view added to the row.
     */
    public boolean hasIcon;

    private final int mIndex;
    private final Fragment mTargetFragment;
    private final String mTitle;
    private final Drawable mIcon;
    private final LinearLayout mView;
    private final ImageView mIconView;
    private final TextViewPlus mTitleView;
    private final TextView mNotifView;
    /**
     * Kept so unSelect can restore the theme's press feedback after select replaced it with a flat
     * colour.
     */
    private final Drawable mNormalBackground;
    private final int mTextColor;
    private int mSectionColor;
    private MaterialSectionListener mListener;

    public MaterialSection(Context context, int index, Fragment target, String title, Drawable icon) {
        mIndex = index;
        mTargetFragment = target;
        mTitle = title;
        mIcon = icon;
        hasIcon = icon != null;
        mTextColor = context.getResources().getColor(R.color.menu_text_color);
        mSectionColor = context.getResources().getColor(R.color.colorPrimary);
        float density = context.getResources().getDisplayMetrics().density;

        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        // The attribute is resolved from the context's theme, and the TypedArray is recycled right
        // after reading, as TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        mNormalBackground = a.getDrawable(0);
        a.recycle();
        mView.setBackground(mNormalBackground);

        mIconView = new ImageView(context);
        if (hasIcon) {
            mIconView.setImageDrawable(icon);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density));
            lp.rightMargin = (int) (32 * density);
            mView.addView(mIconView, lp);
        }

        mTitleView = new TextViewPlus(context);
        mTitleView.setText(title);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setTextColor(mTextColor);
        mTitleView.setSingleLine(true);
        // Width 0 with weight 1 gives the title all space left after the icon and count; single
        // line keeps the row height fixed.
        mView.addView(mTitleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        mNotifView = new TextView(context);
        mNotifView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mNotifView.setTextColor(mTextColor);
        // Hidden until setNotifsNbre is given a non-zero count.
        mNotifView.setVisibility(View.GONE);
        mView.addView(mNotifView);

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still receives
                // clicks; with none set a tap does nothing.
                if (mListener != null)
                    mListener.onClick(MaterialSection.this);
            }
        });
    }

    public View getView() {
        return mView;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getTitle() {
        return mTitle;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public Fragment getTargetFragment() {
        return mTargetFragment;
    }

    public void setOnClickListener(MaterialSectionListener listener) {
        mListener = listener;
    }

    public MaterialSection setSectionColor(int color) {
        // Returns this so it can be chained after the constructor; the new colour shows from the
        // next select.
        mSectionColor = color;
        return this;
    }

    /** Shows the count beside the title; an empty count or "0" hides it. */
    public void setNotifsNbre(String count) {
        // null also hides; only the exact string "0" counts as zero, so "00" would show.
        if (count == null || count.isEmpty() || count.equals("0")) {
            mNotifView.setVisibility(View.GONE);
        } else {
            mNotifView.setText(count);
            mNotifView.setVisibility(View.VISIBLE);
        }
    }

    public void select(boolean isHeader, boolean hasIcon) {
        // A flat colour replaces the selectable background, so the selected row shows no press
        // ripple until unSelect.
        mView.setBackgroundColor(SELECTED_BACKGROUND);
        mTitleView.setTextColor(mSectionColor);
        // The tint follows the hasIcon argument passed in.
        if (hasIcon)
            mIconView.setColorFilter(mSectionColor);
    }

    public void unSelect(boolean isHeader, boolean hasIcon) {
        mView.setBackground(mNormalBackground);
        mTitleView.setTextColor(mTextColor);
        if (hasIcon)
            mIconView.clearColorFilter();
    }
}
