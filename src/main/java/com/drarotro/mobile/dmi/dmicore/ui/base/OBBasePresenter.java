/*
 * A presenter holds its view only between onAttach and onDetach. getMvpView is null outside that
 * window, so work that finishes late must check it before calling the view. The constructor fixes
 * the data manager.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;

/**
 * Presenter base: keeps the data manager and the attached view, which is null once detached.
 */
public abstract class OBBasePresenter<V extends OBMvpView> implements OBMvpPresenter<V> {

    private final AppDataManager mAppDataManager;
    private V mMvpView;

    public OBBasePresenter(AppDataManager appDataManager) {
        this.mAppDataManager = appDataManager;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public AppDataManager getAppDataManager() {
        return mAppDataManager;
    }
}
