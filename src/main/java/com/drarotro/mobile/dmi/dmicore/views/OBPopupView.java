/*
 * Shows an overlay dialog with an icon, a title, content text and positive, negative and cancel
 * buttons. The view starts hidden, and initPopup configures it for a style. Warning shows all
 * three buttons in the original layout. Info and help hide the negative and cancel buttons and pin
 * the positive button to a bottom guideline. A snapshot of the first layout lets one view be
 * reused across styles, and each button hides the overlay before telling the delegate which action
 * was chosen.
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.customwidgets.typefacedwidget.TypeFacedButton;
import com.drarotro.mobile.dmi.dmicore.R;

/**
 * A class that handles OBPopupView popup
 * displaying a title, message, positive button,
 * negative button and a cancel button which notify
 * the delegate
 * Requirement : In order to work properly you have you to define an object which
 * implements delegation interface {@link OBPopupView.OBPopupViewDelegate})
 */
public class OBPopupView extends ConstraintLayout {

    /**
     * Set only in initPopup, where the three button listeners are also attached; a null delegate
     * makes any button tap throw NullPointerException.
     */
    private OBPopupViewDelegate mDelegate;
    private OBPopupViewStyle mStyle;
    /**
     * Snapshot of the child constraints taken on the first initPopup call, before any style
     * changes them; warning applies it to undo the info or help pinning when the view is reused.
     */
    private ConstraintSet mInitialConstraints;

    /**
     * ***************** Actions *****************
     */
    private OnClickListener positiveActionOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            positiveActionTapped();
        }
    };

    private OnClickListener negativeActionOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            negativeActionTapped();
        }
    };

    private OnClickListener cancelActionOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            cancelActionTapped();
        }
    };

    /**
     * ********* OBPopupView Constructors *********
     */
    public OBPopupView(Context context) {
        super(context);
        // Outside the layout editor the overlay starts GONE and appears only through show().
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
    }

    public OBPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
    }

    public OBPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * ***** Customize OBPopupView *****
     */
    public void initPopup(final String title, final String content, final String positiveText, final String negativeText, final OBPopupViewStyle style, final OBPopupViewDelegate delegate) {
        mStyle = style;
        mDelegate = delegate;

        final int backgroundColorID = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
        // Keeps the red, green and blue of colorPrimary and replaces any alpha with 242 out of
        // 255, about 95 percent opaque, so content behind shows faintly.
        final int backgroundColorIDWithAlpha = Color.argb(242, Color.red(backgroundColorID), Color.green(backgroundColorID), Color.blue(backgroundColorID));

        setBackgroundColor(backgroundColorIDWithAlpha);

        final TextViewPlus popupTitle = findViewById(R.id.ob_popup_view_title);
        // TextView treats a null text as empty, so a null title or content leaves a blank view
        // that still takes its place in the layout.
        popupTitle.setText(title);

        final TextViewPlus popupContent = findViewById(R.id.ob_popup_view_content);
        popupContent.setText(content);

        final TypeFacedButton popupPositiveButton = findViewById(R.id.ob_popup_view_positive_action);
        popupPositiveButton.setText(positiveText);
        popupPositiveButton.setOnClickListener(positiveActionOnClickListener);

        final TypeFacedButton popupNegativeButton = findViewById(R.id.ob_popup_view_negative_action);
        popupNegativeButton.setText(negativeText);
        popupNegativeButton.setOnClickListener(negativeActionOnClickListener);

        final TypeFacedButton popupCancelButton = findViewById(R.id.ob_popup_view_cancel_action);
        // Only the positive and negative labels come from the caller; the cancel label always
        // comes from the string resource.
        popupCancelButton.setText(R.string.UI_ACTION_CANCEL);
        popupCancelButton.setOnClickListener(cancelActionOnClickListener);

        final ImageView popupIcon = findViewById(R.id.ob_popup_view_icon);

        // The clone must come before the style switch so the snapshot holds the layout before any
        // pinning; later calls keep the first snapshot.
        if (mInitialConstraints == null) {
            mInitialConstraints = new ConstraintSet();
            mInitialConstraints.clone(this);
        }

        // A null style throws NullPointerException on this switch.
        switch (style) {
            case OB_POPUP_VIEW_STYLE_WARNING:
                popupIcon.setImageResource(R.drawable.ic_popup_warning);
                // Restores the snapshot first; the visibility calls come after it, so both
                // secondary buttons end up visible whatever the restore set.
                mInitialConstraints.applyTo(this);
                findViewById(R.id.ob_popup_view_negative_action).setVisibility(View.VISIBLE);
                findViewById(R.id.ob_popup_view_cancel_action).setVisibility(View.VISIBLE);
                break;
            case OB_POPUP_VIEW_STYLE_INFO:
                // Info and help differ only in their icon; both leave the positive button as the
                // single action.
                popupIcon.setImageResource(R.drawable.ic_popup_info);
                findViewById(R.id.ob_popup_view_negative_action).setVisibility(View.GONE);
                findViewById(R.id.ob_popup_view_cancel_action).setVisibility(View.GONE);
                contrainPositiveButtonToBottom();
                break;
            case OB_POPUP_VIEW_STYLE_HELP:
                popupIcon.setImageResource(R.drawable.ic_popup_help);
                findViewById(R.id.ob_popup_view_negative_action).setVisibility(View.GONE);
                findViewById(R.id.ob_popup_view_cancel_action).setVisibility(View.GONE);
                contrainPositiveButtonToBottom();
                break;
        }
    }

    /**
     * Clones the current constraints so everything else stays as is, and reattaches only the
     * positive button's bottom edge to the top of guidelineBottom.
     */
    private void contrainPositiveButtonToBottom(){
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.connect(R.id.ob_popup_view_positive_action, ConstraintSet.BOTTOM, R.id.guidelineBottom, ConstraintSet.TOP);
        set.applyTo(this);
    }
    /**
     * **************************** Actions ****************************
     */
    private void positiveActionTapped() {
        // Hiding before notifying lets the delegate call show() on this same popup without the
        // hide undoing it.
        hide();
        mDelegate.didPositiveActionPopup(this);
    }

    private void negativeActionTapped() {
        hide();
        mDelegate.didNegativeActionPopup(this);
    }

    private void cancelActionTapped() {
        hide();
        mDelegate.didCancelPopup(this);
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
    public enum OBPopupViewStyle {
        OB_POPUP_VIEW_STYLE_WARNING,
        OB_POPUP_VIEW_STYLE_INFO,
        OB_POPUP_VIEW_STYLE_HELP,
    }

    /**
     * ********* OBPopupView Delegation *********
     */
    public interface OBPopupViewDelegate {
        /**
         * Each callback receives the popup, so one delegate can tell apart several popups.
         */
        void didPositiveActionPopup(OBPopupView popupView);

        void didNegativeActionPopup(OBPopupView popupView);

        void didCancelPopup(OBPopupView popupView);
    }
}
