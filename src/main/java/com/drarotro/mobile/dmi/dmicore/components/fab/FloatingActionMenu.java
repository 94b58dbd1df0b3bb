/*
 * The constructor creates the menu button; onFinishInflate hides the inflated children, gives each
 * a quarter-size top margin and appends the menu button last, so it sits at the bottom of the
 * column. open and close walk every child except the menu button, showing or hiding it, and turn
 * the menu button. Every new instance resets both static flags, and hideMenuButton closes the
 * column before hiding the button.
 */
package com.drarotro.mobile.dmi.dmicore.components.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Column of action buttons (the children given in the layout) above a "+" menu button. The menu
 * button toggles the column open and closed. Open and hidden states are static, because the
 * screens ask them of the class; the last menu built owns them.
 */
public class FloatingActionMenu extends LinearLayout {

    private static final int ANIM_MS = 200;

    /**
     * Shared by every instance, so a menu created later overwrites what an earlier one set.
     */
    private static boolean sOpened;
    private static boolean sMenuButtonHidden;

    private final FloatingActionButton mMenuButton;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        sOpened = false;
        sMenuButtonHidden = false;
        mMenuButton = new FloatingActionButton(context);
        mMenuButton.setImageResource(android.R.drawable.ic_input_add);
        mMenuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(true);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 56dp in pixels; at density 3 the button is 168 px and every gap a quarter of that, 42
        // px.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
            ((LayoutParams) getChildAt(i).getLayoutParams()).topMargin = size / 4;
        }
        LayoutParams lp = new LayoutParams(size, size);
        lp.topMargin = size / 4;
        addView(mMenuButton, lp);
    }

    public static boolean ismMenuOpened() {
        return sOpened;
    }

    public static boolean isOpened() {
        return sOpened;
    }

    public static boolean isMenuButtonHidden() {
        return sMenuButtonHidden;
    }

    public boolean isHidden() {
        return sMenuButtonHidden;
    }

    public void toggle(boolean animate) {
        if (sOpened)
            close(animate);
        else
            open(animate);
    }

    private void open(boolean animate) {
        sOpened = true;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            if (item == mMenuButton)
                continue;
            item.setVisibility(View.VISIBLE);
            if (animate) {
                item.setAlpha(0f);
                // Each item starts fully transparent so the fade always begins from nothing.
                item.animate().alpha(1f).setDuration(ANIM_MS).start();
            }
        }
        // A 45 degree turn makes the plus icon read as a cross while the column is open.
        mMenuButton.setRotation(45f);
    }

    public void close(boolean animate) {
        sOpened = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mMenuButton)
                getChildAt(i).setVisibility(View.GONE);
        }
        mMenuButton.setRotation(0f);
    }

    public void show(boolean animate) {
        showMenuButton(animate);
    }

    public void hide(boolean animate) {
        hideMenuButton(animate);
    }

    public void showMenuButton(boolean animate) {
        sMenuButtonHidden = false;
        mMenuButton.show(animate);
    }

    public void hideMenuButton(boolean animate) {
        // Closing first keeps action buttons from staying open above a hidden menu button.
        close(animate);
        sMenuButtonHidden = true;
        mMenuButton.hide(animate);
    }
}
