/*
 * MVP view contract that adds dismissing a dialog with a message to the base view methods.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

public interface OBDialogMvpView extends OBMvpView {

    void dismissDialog(String message);
}
