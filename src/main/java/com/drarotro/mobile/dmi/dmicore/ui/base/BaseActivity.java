/*
 * Implements the OBMvpView helpers on the activity itself, and BaseFragment forwards its own calls
 * here. Fragments shown on top are added to android.R.id.content under a tag, and that same tag
 * later finds and removes them.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Common base of the app's activities: keyboard helpers, toolbar height, title and the fragment
 * callbacks that BaseFragment subclasses reach through getBaseActivity().
 */
public abstract class BaseActivity extends AppCompatActivity implements OBMvpView {

    /**
     * Static, so every subclass logs under "BaseActivity".
     */
    protected static final String TAG = BaseActivity.class.getSimpleName();

    @Override
    public void hideKeyboard(View view) {
        // Falls back to the focused view; with neither, the keyboard is left as it is.
        View target = view != null ? view : getCurrentFocus();
        if (target != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showKeyboard(View view) {
        if (view != null) {
            // Takes focus first so that the soft input opens for this view.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * The theme's action bar height in pixels, 0 when the attribute is absent.
     */
    @Override
    public int getHeightToolbar() {
        TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarSize = (int) styledAttributes.getDimension(0, 0);
        // Recycling returns the TypedArray to the pool, so it must not be read after this line.
        styledAttributes.recycle();
        return actionBarSize;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle((CharSequence) title);
    }

    /**
     * Adds the fragment over the content view under the given tag.
     */
    public void onFragmentAttached(Fragment fragment, String tag) {
        // commit() is asynchronous: the fragment is added on a later main-thread pass, not before
        // this method returns.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, tag).commit();
    }

    /**
     * Removes the fragment added under the given tag, if any.
     */
    public void onFragmentDetached(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // commitNow() removes it before returning, so a findFragmentByTag with the same tag
            // right after finds nothing.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
    }
}
