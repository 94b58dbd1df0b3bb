/*
 * Describes a dialog as a reusable builder whose build step turns its stored title, labels and
 * theme into a framework alert dialog for a DialogFragment. build sets the title, lets the
 * subclass add its content through onBuild, then adds the buttons. Their clicks call back into the
 * builder with the fragment, so subclasses react to them by overriding the click methods.
 */
package com.drarotro.material.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialogs of the widget kit are described by a Builder and shown through {@link DialogFragment}.
 */
public class Dialog {

    /**
     * Title, action labels and theme of a dialog. The action callbacks dismiss the dialog;
     * subclasses override them and call super.
     */
    public static abstract class Builder {

        /**
         * Theme passed straight to the framework builder in build.
         */
        private final int mStyleRes;
        private String mTitle;
        private String mPositive;
        private String mNegative;

        public Builder(int styleRes) {
            mStyleRes = styleRes;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder positiveAction(String label) {
            mPositive = label;
            return this;
        }

        public Builder negativeAction(String label) {
            mNegative = label;
            return this;
        }

        public void onPositiveActionClicked(DialogFragment fragment) {
            fragment.dismiss();
        }

        public void onNegativeActionClicked(DialogFragment fragment) {
            fragment.dismiss();
        }

        /** Adds the dialog's content to the framework builder. */
        protected abstract void onBuild(AlertDialog.Builder builder);

        /**
         * Package-private: only the fragment in this package calls it, from onCreateDialog, so
         * each new dialog reads the builder's current fields.
         */
        android.app.Dialog build(Context context, final DialogFragment fragment) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, mStyleRes).setTitle(mTitle);
            onBuild(builder);
            // No button is added when its label was never set.
            if (mPositive != null)
                builder.setPositiveButton(mPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener captures the fragment, so the callback always gets the one
                        // that asked for this dialog.
                        onPositiveActionClicked(fragment);
                    }
                });
            if (mNegative != null)
                builder.setNegativeButton(mNegative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onNegativeActionClicked(fragment);
                    }
                });
            return builder.create();
        }
    }
}
