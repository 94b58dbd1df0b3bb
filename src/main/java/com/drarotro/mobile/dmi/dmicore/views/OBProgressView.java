/*
 * Shows a dimmed overlay holding either a determinate or an indeterminate progress bar and a
 * percentage text. The view starts hidden, and initProgressView looks up the children, colors them
 * and picks which bar is visible. Callers then reach the bars and the text through the getters to
 * update progress, and toggle the overlay with show() and hide().
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ProgressBarDeterminate;
import com.drarotro.material.widget.ProgressBarIndeterminateDeterminate;
import com.drarotro.mobile.dmi.dmicore.R;

/**
 * A class that handles OBProgressView overlay
 * displaying a determinate or an indeterminate progress bar
 * and a percentage text
 */
public class OBProgressView extends RelativeLayout {

    private OBProgressViewDelegate mDelegate;
    private OBProgressViewStyle mStyle;
    /**
     * These three are looked up again in initProgressView, so the getters return the looked-up
     * children only after that call.
     */
    ProgressBarIndeterminateDeterminate mProgressBarIndet = (ProgressBarIndeterminateDeterminate) findViewById(R.id.ob_progress_indeterminate);
    ProgressBarDeterminate mProgressBarDet = (ProgressBarDeterminate) findViewById(R.id.ob_progress_determinate);
    TextViewPlus mPercentageTextView = (TextViewPlus) findViewById(R.id.ob_progress_percentage);


    /**
     * ********* OBProgressView Constructors *********
     */
    public OBProgressView(Context context) {
        super(context);
        // Outside the layout editor the overlay stays GONE until show() is called.
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
    }

    public OBProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
    }

    public OBProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * ***** Customize OBProgressView *****
     */
    public void initProgressView(final OBProgressView.OBProgressViewStyle style) {
        mStyle = style;

        final int backgroundColorID = ResourcesCompat.getColor(getResources(), R.color.black, null);
        // Near-opaque black: the alpha is 242 out of 255, whatever alpha the color resource holds.
        final int backgroundColorIDWithAlpha = Color.argb(242, Color.red(backgroundColorID), Color.green(backgroundColorID), Color.blue(backgroundColorID));
        this.setBackgroundColor(backgroundColorIDWithAlpha);
        // View.setOnClickListener makes the view clickable even with a null listener, so the
        // overlay consumes taps instead of passing them to views beneath.
        this.setOnClickListener(null);
        mProgressBarIndet = (ProgressBarIndeterminateDeterminate) findViewById(R.id.ob_progress_indeterminate);
        mProgressBarDet = (ProgressBarDeterminate) findViewById(R.id.ob_progress_determinate);
        mPercentageTextView = (TextViewPlus) findViewById(R.id.ob_progress_percentage);
        // Both bars get colorAccent whatever the style, so switching styles on a reused view needs
        // no recoloring.
        mProgressBarIndet.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        mProgressBarDet.setBackgroundColor(getResources().getColor(R.color.colorAccent));

        // A null style throws NullPointerException here; each style shows exactly one bar and
        // leaves the percentage text as it is.
        switch (style) {
            case OB_POPUP_VIEW_STYLE_DETERMINATE:
                findViewById(R.id.ob_progress_determinate).setVisibility(View.VISIBLE);
                findViewById(R.id.ob_progress_indeterminate).setVisibility(View.GONE);
                break;

            case OB_POPUP_VIEW_STYLE_INDETERMINATE:
                findViewById(R.id.ob_progress_determinate).setVisibility(View.GONE);
                findViewById(R.id.ob_progress_indeterminate).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The getters hand out the child views so callers can set progress and text directly; read
     * them after initProgressView.
     */
    public ProgressBarDeterminate getProgressBarDet() {
        return mProgressBarDet;
    }

    public ProgressBarIndeterminateDeterminate getProgressBarIndet() {
        return mProgressBarIndet;
    }

    public TextViewPlus getPercentageTextView() {
        return mPercentageTextView;
    }

    /**
     * **************************** Visibility ****************************
     */
    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * ********* Enumerations *********
     */
    public enum OBProgressViewStyle {
        OB_POPUP_VIEW_STYLE_DETERMINATE,
        OB_POPUP_VIEW_STYLE_INDETERMINATE
    }

    /**
     * ********* OBProgressView Delegation *********
     */
    public interface OBProgressViewDelegate {
        void didPositiveActionPopup(OBProgressView popupView);

        void didNegativeActionPopup(OBProgressView popupView);

        void didCancelPopup(OBProgressView popupView);
    }
}
