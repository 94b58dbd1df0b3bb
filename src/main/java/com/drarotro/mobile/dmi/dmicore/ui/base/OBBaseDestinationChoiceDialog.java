/*
 * A framework DialogFragment with the same view helpers as BaseActivity, reached through
 * getActivity() and getDialog(). Each helper does nothing, or returns 0, while the dialog has no
 * activity or no dialog. Views bound through setUnBinder are unbound in onDestroy.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

/**
 * Base of the destination (folder) choice dialog: view unbinder, dismissal and keyboard helpers.
 */
public abstract class OBBaseDestinationChoiceDialog extends DialogFragment implements OBDialogMvpView {

    private Unbinder mUnBinder;

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Closes the dialog (shown under the given tag).
     */
    @Override
    public void dismissDialog(String tag) {
        // The tag is ignored. dismissAllowingStateLoss also works after the activity has saved its
        // state, where dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void hideKeyboard(View view) {
        // Unlike BaseActivity, there is no fallback to the focused view: a null view leaves the
        // keyboard as it is.
        if (view != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showKeyboard(View view) {
        if (view != null && getActivity() != null) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    @Override
    public int getHeightToolbar() {
        if (getActivity() == null) {
            // Not attached, so there is no theme to read.
            return 0;
        }
        TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return actionBarSize;
    }

    @Override
    public void setTitle(String title) {
        if (getDialog() != null) {
            // Before the dialog exists the title is dropped, not kept for later.
            getDialog().setTitle(title);
        }
    }

    protected abstract void setUp(View view);
}
