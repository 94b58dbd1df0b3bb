/*
 * Abstract bottom-sheet fragment that subclasses fill with tappable icon-and-text rows through
 * addAction. onAttach stores the host activity only when it is a BaseActivity. addAction and
 * getActionSheetContext both read that stored activity, so rows should be added after attachment.
 * On large screens or in landscape, onCreateDialog resizes the sheet's window once it is shown. A
 * subclass that binds views can pass its Unbinder to setUnBinder so that onDestroyView releases
 * those bindings.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;

public abstract class OBFActionsSheet extends BottomSheetDialogFragment {

    /*Private variable*/
    private Activity mActivity;
    private Unbinder mUnBinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // On a large-or-bigger screen or in landscape, the window is set to wrap-content width and
        // full height. The size is applied in onShow, once the dialog is displayed. Phones in
        // portrait keep the default sheet layout.
        if (isTablet(getContext()) || isLandscape(getContext())) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogINterface) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
            });
        }

        return dialog;
    }

    /**
     * Masks out the screen-size bits of screenLayout. LARGE and XLARGE compare at or above LARGE
     * and count as tablets; SMALL and NORMAL do not.
     */
    private boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /*Helper Method*/
    public void addAction(LinearLayout mLinearLayout, int iconDrawableId, String actionText, View.OnClickListener onClick) {
        // Inflates one row, tints its icon with the action-sheet icon color, sets its label and
        // appends it to the container, so rows appear in call order. The click listener is set on
        // the whole row, not only the icon. This relies on mActivity, which stays null unless
        // onAttach received a BaseActivity.
        LayoutInflater li = LayoutInflater.from(mActivity);
        // The container is passed as parent with attachToRoot false, so the row gets the
        // container's LayoutParams and is attached explicitly by addView below.
        View rowLayout = li.inflate(R.layout.actionsheet_action_row_layout, mLinearLayout, false);

        ImageView actionIconView = (ImageView) rowLayout.findViewById(R.id.row_action_icon);
        actionIconView.setImageResource(iconDrawableId);
        // SRC_ATOP keeps the icon's shape and alpha but replaces its colors with the tint color.
        actionIconView.setColorFilter(mActivity.getResources().getColor(R.color.actionsheet_action_icon), PorterDuff.Mode.SRC_ATOP);

        TextViewPlus actionTextView = (TextViewPlus) rowLayout.findViewById(R.id.row_action_text);
        actionTextView.setText(actionText);

        rowLayout.setOnClickListener(onClick);
        mLinearLayout.addView(rowLayout);
    }

    /*Within Actionssheet public method*/
    public Activity getActionSheetContext() {
        return mActivity;
    }

    /*Lifycycle Methods*/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a BaseActivity host is recorded; any other Context leaves mActivity unchanged.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            this.mActivity = activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings handed over through setUnBinder before the view hierarchy is torn
        // down. If none was set, nothing is unbound.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*Abstract Method*/
    public abstract void initWithHeader(int header);

    /**
     * Subclasses build the sheet's header from an int and build its body. Neither method is called
     * from this class.
     */
    public abstract void initWithBody();

    /**
     * Keeps only the latest Unbinder: a second call replaces the first without unbinding it.
     */
    public void setUnBinder(Unbinder unBinder) {
        this.mUnBinder = unBinder;
    }
}
