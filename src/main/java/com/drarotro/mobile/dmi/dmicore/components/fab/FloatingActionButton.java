/*
 * Builds its own background from three colours: updateBackground wraps an oval, whose fill
 * switches between the pressed and normal colour, in a RippleDrawable, and every colour setter
 * rebuilds it. hide and show share mHidden and cancel any running scale animation first, so the
 * later call wins. isHidden reports hidden as soon as hide is called, even while its animation
 * still runs.
 */
package com.drarotro.mobile.dmi.dmicore.components.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

/**
 * Round action button (56dp by default) filled with the theme's accent colour (changeFabColor / setColorNormal
 * recolour it). hide(true) shrinks it away and leaves it INVISIBLE at the end, show brings it
 * back.
 */
public class FloatingActionButton extends ImageButton {

    private static final int ANIM_MS = 200;

    private int mColorNormal;
    private int mColorPressed;
    private int mColorRipple;
    private boolean mHidden;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        // The accent is read from the theme as raw data; pressed starts equal to normal, so until
        // changeFabColor only the ripple marks a press.
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        mColorNormal = accent.data;
        mColorPressed = accent.data;
        mColorRipple = 0x40FFFFFF;
        float density = getResources().getDisplayMetrics().density;
        // 56dp unless the layout gives another size.
        setMinimumWidth((int) (56 * density));
        setMinimumHeight((int) (56 * density));
        setScaleType(ScaleType.CENTER);
        setElevation(6 * density);
        updateBackground();
    }

    public void changeFabColor(int colorNormal, int colorPressed, int colorRipple) {
        mColorNormal = colorNormal;
        mColorPressed = colorPressed;
        mColorRipple = colorRipple;
        updateBackground();
    }

    public void setColorNormal(int color) {
        mColorNormal = color;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{mColorPressed, mColorNormal}));
        // With a null mask the ripple is bounded by the oval content.
        setBackground(new RippleDrawable(ColorStateList.valueOf(mColorRipple), circle, null));
    }

    public boolean isHidden() {
        // Also true for a button made invisible or gone from outside.
        return mHidden || getVisibility() != View.VISIBLE;
    }

    public void hide(boolean animate) {
        mHidden = true;
        animate().cancel();
        if (animate) {
            animate().scaleX(0f).scaleY(0f).setDuration(ANIM_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Checked again so the button is made invisible only if no show has run since
                    // hide.
                    if (mHidden)
                        setVisibility(View.INVISIBLE);
                }
            }).start();
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    public void show(boolean animate) {
        mHidden = false;
        animate().cancel();
        if (getVisibility() != View.VISIBLE) {
            // Starting from scale 0 lets the animated show grow from nothing; a button still
            // visible, e.g. midway through an interrupted hide, grows from its current scale.
            setScaleX(animate ? 0f : 1f);
            setScaleY(animate ? 0f : 1f);
            setVisibility(View.VISIBLE);
        }
        if (animate) {
            animate().scaleX(1f).scaleY(1f).setDuration(ANIM_MS).start();
        } else {
            setScaleX(1f);
            setScaleY(1f);
        }
    }
}
