/*
 * Passes its context to Dialog and adds no views, buttons or behaviour of its own.
 */
package com.drarotro.mobile.dmi.dmicore.views.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Read-only message popup. Only held by Navigation as the alert currently shown.
 */
public class OutputDialog extends Dialog {

    public OutputDialog(Context context) {
        super(context);
    }
}
