/*
 * Gives the framework's alert dialog builder a name in this package; it adds no behaviour of its
 * own and is built the same way.
 */
package com.drarotro.material.alertdialogpro;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Alert dialogs of the widget kit; they are the framework's alert dialogs.
 */
public class AlertDialogPro {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
