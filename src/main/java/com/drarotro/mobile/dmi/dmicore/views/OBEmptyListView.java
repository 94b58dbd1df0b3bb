/*
 * Shows a placeholder for an empty list: an icon, an optional title, an optional message and an
 * optional action button. The view starts hidden, except in the layout editor, and appears only
 * through show(). initPopup fills the child views and stores the delegate, so it must run after
 * the layout's children exist. A tap on the button is forwarded to the delegate.
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarotro.material.customwidgets.MaterialRippleLayout;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;

/**
 * A class that handles OBEmptyListView popup
 * displaying an icon, title, message
 * and an action button which notifies the delegate
 * Requirement : In order to work properly you have you to define an object which
 * implements delegation interface {@link OBEmptyListView.OBEmptyListViewDelegate})
 */
public class OBEmptyListView extends RelativeLayout {

    /**
     * Assigned in initPopup, the same call that attaches the button listener, so taps arrive only
     * after it is set; passing a null delegate there makes a tap throw NullPointerException.
     */
    private OBEmptyListViewDelegate mDelegate;
    private OBEmptyListViewStyle mStyle;
    /**
     * Kept so setActionBtnText can relabel the button later; it stays null until initPopup runs.
     */
    private TextViewPlus emptyBtnTitle;

    /**
     * ***************** Actions *****************
     */
    private OnClickListener addNewActionOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            addNewActionTapped();
        }
    };

    /**
     * ********* OBEmptyListView Constructors *********
     */
    public OBEmptyListView(Context context) {
        super(context);
        // isInEditMode keeps the view visible in the layout editor preview; at runtime it stays
        // GONE until show() is called.
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
    }

    public OBEmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
    }

    public OBEmptyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * ***** Customize OBEmptyListView *****
     */
    public void initPopup(final int iconRes, final String titeText, final String messageText, final String bntText, final OBEmptyListViewStyle style, final OBEmptyListViewDelegate delegate) {
        mStyle = style;
        mDelegate = delegate;



        final ImageView emptyIcon = findViewById(R.id.empty_view_icon);
        // iconRes must name an existing drawable, or getDrawable throws
        // Resources.NotFoundException; the icon is then tinted with colorPrimaryDark.
        emptyIcon.setImageDrawable(getResources().getDrawable(iconRes));
        emptyIcon.setColorFilter(getResources().getColor(R.color.colorPrimaryDark));



        final TextViewPlus emptyTitle = findViewById(R.id.empty_view_title);
        // A null title hides its view, while an empty string keeps it shown but blank; the message
        // below follows the same rule.
        if (titeText == null) {
            emptyTitle.setVisibility(View.GONE);
        } else {
            emptyTitle.setVisibility(View.VISIBLE);
            emptyTitle.setText(titeText);
        }

        final TextViewPlus emptyMsg = findViewById(R.id.empty_view_msg);
        if (messageText == null) {
            emptyMsg.setVisibility(View.GONE);
        } else {
            emptyMsg.setVisibility(View.VISIBLE);
            emptyMsg.setText(messageText);
        }

        final MaterialRippleLayout emptyAddNewItem = findViewById(R.id.empty_view_btn);
        emptyAddNewItem.setOnClickListener(addNewActionOnClickListener);

        emptyBtnTitle = findViewById(R.id.empty_view_btn_text);
        // A null label hides the whole button; its listener is still attached, and
        // setActionBtnText can still change the hidden label.
        if (bntText == null) {
            emptyAddNewItem.setVisibility(View.GONE);
        } else {
            emptyAddNewItem.setVisibility(View.VISIBLE);
            emptyBtnTitle.setText(bntText);
        }

        // A switch on a null enum throws NullPointerException, so style must not be null even
        // though the default style changes nothing.
        switch (style) {
            case OB_POPUP_VIEW_STYLE_DEFAULT:
                break;
        }
    }

    public void setActionBtnText(final String text) {
        // Guards calls made before initPopup has looked up the label view.
        if (emptyBtnTitle != null) {
            emptyBtnTitle.setText(text);
        }
    }
    /**
     * **************************** Actions ****************************
     */
    private void addNewActionTapped() {
        mDelegate.didAddNewActionView(this);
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
    public enum OBEmptyListViewStyle {
        OB_POPUP_VIEW_STYLE_DEFAULT
    }

    /**
     * ********* OBEmptyListView Delegation *********
     */
    public interface OBEmptyListViewDelegate {
        void didAddNewActionView(OBEmptyListView emptyListView);
    }
}
