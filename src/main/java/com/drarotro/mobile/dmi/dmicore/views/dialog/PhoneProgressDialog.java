/*
 * A progress dialog that cannot be cancelled with back or by touching outside, so it closes only
 * when code dismisses it.
 */
package com.drarotro.mobile.dmi.dmicore.views.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class PhoneProgressDialog extends  ProgressDialog {
    public PhoneProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }

}
