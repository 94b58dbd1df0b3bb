/*
 * Single-choice list dialog whose builder keeps the checked row: it is preselected when the dialog
 * is built and updated on each tap, so getSelectedIndex reports the last tap after the dialog
 * closes.
 */
package com.drarotro.material.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dialog holding a single-choice list.
 */
public class SimpleDialog extends Dialog {

    public static class Builder extends Dialog.Builder {

        private String[] mItems;
        /**
         * Written by every row tap, so rebuilding the dialog opens on the last row tapped.
         */
        private int mSelectedIndex;

        public Builder(int styleRes) {
            super(styleRes);
        }

        /** Rows of the list, with the row checked when the dialog opens. */
        public Builder items(String[] items, int selectedIndex) {
            mItems = items;
            mSelectedIndex = selectedIndex;
            return this;
        }

        /** The row checked now; the preselected one until the user taps another. */
        public int getSelectedIndex() {
            return mSelectedIndex;
        }

        @Override
        protected void onBuild(AlertDialog.Builder builder) {
            builder.setSingleChoiceItems(mItems, mSelectedIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mSelectedIndex = which;
                }
            });
        }
    }
}
