/*
 * Each fragment keeps its host only between onAttach and onDetach, and only if that host is a
 * BaseActivity. Outside that window, or under another host, the forwarded calls do nothing and
 * getHeightToolbar returns 0. Views bound through setUnBinder are unbound in onDestroy.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Unbinder;

/**
 * Base of the MVP fragments: holds the host BaseActivity and the view unbinder, and forwards the
 * OBMvpView calls to the host.
 */
public abstract class BaseFragment extends Fragment implements OBMvpView {

    private BaseActivity mActivity;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so getBaseActivity returns null from here on.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        if (mUnBinder != null) {
            // Unbinds once here; a ViewBinding throws on a second unbind, so nothing else should
            // unbind this binder.
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Null before onAttach, after onDetach, or when the host is not a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void hideKeyboard(View view) {
        if (mActivity != null) {
            mActivity.hideKeyboard(view);
        }
    }

    @Override
    public void showKeyboard(View view) {
        if (mActivity != null) {
            mActivity.showKeyboard(view);
        }
    }

    @Override
    public int getHeightToolbar() {
        return mActivity != null ? mActivity.getHeightToolbar() : 0;
    }

    @Override
    public void setTitle(String title) {
        if (mActivity != null) {
            mActivity.setTitle(title);
        }
    }

    protected abstract void setUp(View view);
}
