/*
 * Generic presenter contract with attach and detach calls around a view of type V.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

public interface OBMvpPresenter < V extends OBMvpView > {

    void onAttach(V mvpView);

    void onDetach();
}
