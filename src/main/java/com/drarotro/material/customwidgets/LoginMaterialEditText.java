/*
 * Subclass of MaterialEditText that adds nothing, so layouts can name it separately while it
 * behaves the same.
 */
package com.drarotro.material.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Edit text of the login and add-document forms; used exactly like MaterialEditText.
 */
public class LoginMaterialEditText extends MaterialEditText {

    public LoginMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
