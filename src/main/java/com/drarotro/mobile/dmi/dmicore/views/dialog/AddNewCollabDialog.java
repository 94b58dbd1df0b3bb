/*
 * Builds a title-less dialog from the dialog_add_collab layout with three text fields for a new
 * collaborator's name, email and phone, each given a hint, plus add and cancel buttons. Only
 * cancel gets a listener here. The add button and the fields are exposed through getters, so the
 * caller attaches its own add action and reads the entered values.
 */
package com.drarotro.mobile.dmi.dmicore.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.mobile.dmi.dmicore.R;

/**
 * Form to invite a collaborator who has no account: name, email and phone. The caller handles the
 * add button; cancel dismisses.
 */
public class AddNewCollabDialog extends Dialog {

    private EditText nameTextView;
    private EditText emailTextView;
    private EditText telTextView;
    private ButtonFlat buttonAdd;

    /**
     * All views are looked up in the constructor right after setContentView, so the getters return
     * ready views as soon as the dialog exists, even before show is called.
     */
    public AddNewCollabDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_collab);

        ((TextView) findViewById(R.id.title)).setText(R.string.WIZARD_COLLAB_ADD_TITLE);
        nameTextView = (EditText) findViewById(R.id.collab_name);
        emailTextView = (EditText) findViewById(R.id.collab_email);
        telTextView = (EditText) findViewById(R.id.collab_tel);
        nameTextView.setHint(R.string.WIZARD_COLLAB_NAME_HINT);
        emailTextView.setHint(R.string.FORM_COMPLETE_HINT_EMAIL);
        telTextView.setHint(R.string.WIZARD_COLLAB_TEL_HINT);
        buttonAdd = (ButtonFlat) findViewById(R.id.btnValidate);
        buttonAdd.setText(context.getString(R.string.UI_ACTION_ADD));
        ButtonFlat buttonCancel = (ButtonFlat) findViewById(R.id.btnCancel);
        buttonCancel.setText(context.getString(R.string.UI_ACTION_CANCEL));
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * No click listener is set on this button here; the caller must attach the add action.
     */
    public ButtonFlat getButtonAdd() {
        return buttonAdd;
    }

    public EditText getNameTextView() {
        return nameTextView;
    }

    public EditText getemailTextView() {
        return emailTextView;
    }

    public EditText getTelTextView() {
        return telTextView;
    }
}
