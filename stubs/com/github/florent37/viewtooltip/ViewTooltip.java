package com.github.florent37.viewtooltip;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for florent37's ViewTooltip (not served by any registry): shows a text in a rounded
 * box of the given colour above a view, in a popup window, hidden again after a delay when asked.
 */
public class ViewTooltip {

    /**
     * The library's Position also has LEFT, RIGHT and BOTTOM; this stub offers only TOP.
     */
    public enum Position {
        TOP
    }

    private final View anchor;
    private String text = "";
    private int color = Color.DKGRAY;
    private float corner;
    private boolean autoHide;
    private long duration;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    /** Only TOP is used: the tooltip shows above the view. */
    public ViewTooltip position(Position position) {
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    /**
     * This draws a plain rounded box with no arrow and no fade animation, unlike the library's
     * tooltip, which points an arrow at the view.
     */
    public void show() {
        TextView label = new TextView(anchor.getContext());
        int pad = (int) (8 * anchor.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setTextColor(Color.WHITE);
        label.setText(text);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(corner);
        label.setBackground(bg);
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final PopupWindow popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor, (anchor.getWidth() - label.getMeasuredWidth()) / 2,
                -anchor.getHeight() - label.getMeasuredHeight());
        if (autoHide) {
            label.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popup.dismiss();
                }
            }, duration);
        }
    }
}
