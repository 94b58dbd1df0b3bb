/*
 * Shows a title-less yes/no dialog from the dialog_confirm layout and hides the title row when no
 * title is given. A second constructor merges two label/value pairs into the single message and
 * delegates to the first, so both forms share the same layout and button setup. Callers take the
 * buttons through the getters to add their accept action or to replace the cancel one.
 */
package com.drarotro.mobile.dmi.dmicore.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.mobile.dmi.dmicore.R;

/**
 * Yes/no popup: an optional title, a message and two buttons. Cancel dismisses the dialog until a
 * caller sets its own listener; accept does nothing until then.
 */
public class ConfirmDialog extends Dialog {

    private ButtonFlat buttonCancel;
    private ButtonFlat buttonAccept;

    public ConfirmDialog(Context context, String title, String message, String cancelText, String acceptText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);

        TextView titleTextView = (TextView) findViewById(R.id.title);
        // A null title hides the title view with GONE, so it takes no space above the message.
        if (title != null) {
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.message)).setText(message);

        buttonCancel = (ButtonFlat) findViewById(R.id.btnCancel);
        buttonAccept = (ButtonFlat) findViewById(R.id.btnValidate);
        buttonCancel.setText(cancelText);
        buttonAccept.setText(acceptText);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Two labelled values, shown as "label1 / value1 / label2 / value2" lines (e.g. destination
     * folder and new name of a filing).
     */
    public ConfirmDialog(Context context, String title, String label1, String value1, String label2, String value2,
                         String cancelText, String acceptText) {
        // Example: labels "Folder" and "Name" with values "/Projects/Acme" and "Acme" give the
        // message "Folder\n/Projects/Acme\n\nName\nAcme", with a blank line between the pairs.
        this(context, title, label1 + "\n" + value1 + "\n\n" + label2 + "\n" + value2, cancelText, acceptText);
    }

    public ButtonFlat getButtonCancel() {
        return buttonCancel;
    }

    public ButtonFlat getButtonAccept() {
        return buttonAccept;
    }
}
