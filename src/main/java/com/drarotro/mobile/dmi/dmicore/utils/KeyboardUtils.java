/*
 * Detects the soft keyboard showing and hiding for an activity by re-measuring on every global
 * layout of its content view. Each measurement compares the bottom of the window's visible frame
 * with the root view's height. The listener hears the first result, then only changes.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {

    // The keyboard counts as shown when it hides more than this part of the window height.
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /**
     * Watches the layout of the activity's content view and tells the listener each time the
     * soft keyboard appears or disappears.
     */
    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View rootView = activity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Null until the first layout, so the first result is always reported, even when the
            // keyboard is hidden.
            private Boolean mVisible;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = rootView.getRootView().getHeight();
                // Example: a root height of 2000 and a visible bottom of 1200 leave a gap of 800,
                // above 300, so the keyboard counts as visible. A height of 0 before layout always
                // counts as hidden.
                boolean isVisible = screenHeight > 0
                        && (screenHeight - visible.bottom) > screenHeight * KEYBOARD_MIN_RATIO;
                if (mVisible == null || mVisible != isVisible) {
                    mVisible = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        });
    }
}
