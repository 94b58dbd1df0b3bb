/*
 * Base MVP view contract: showing and hiding the keyboard, toolbar height, and screen title.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

import android.view.View;

public interface OBMvpView {

    /*Methods*/
    void hideKeyboard(View view);

    void showKeyboard(View view);

    int getHeightToolbar();

    void setTitle(String title);
}
