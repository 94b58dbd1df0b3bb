/*
 * Shows a title-less dialog from the dialog_input layout with a title, an optional subtitle, one
 * text field and two or three buttons. The four public constructors only choose which of text,
 * hint, subtitle and middle button are set, and all delegate to the private one. That constructor
 * hides the subtitle and the middle button when their text is null. Callers read the field and
 * attach button actions through the getters after construction.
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
 * Text-input popup (new comment, rename, new folder, strong-authentication code). Cancel dismisses
 * the dialog until a caller sets its own listener; the other buttons are the caller's.
 * getTitleTextView and getInputTextView both return the input field.
 */
public class InputDialog extends Dialog {

    private EditText inputTextView;
    private ButtonFlat buttonCancel;
    private ButtonFlat buttonAccept;
    private ButtonFlat buttonAction1;

    /**
     * Empty field without hint.
     */
    public InputDialog(Context context, String title, String cancelText, String acceptText) {
        this(context, title, null, null, null, cancelText, null, acceptText);
    }

    /**
     * Empty field showing the hint.
     */
    public InputDialog(Context context, String title, String hint, String cancelText, String acceptText) {
        this(context, title, null, null, hint, cancelText, null, acceptText);
    }

    /**
     * The field holds the text (e.g. the current name), or shows it as a hint when isHint.
     */
    public InputDialog(Context context, String title, String text, boolean isHint, String cancelText, String acceptText) {
        // With isHint the string becomes the hint and the field stays empty; otherwise it becomes
        // the field's text and no hint is set.
        this(context, title, null, isHint ? null : text, isHint ? text : null, cancelText, null, acceptText);
    }

    /**
     * With a subtitle and three buttons: cancel, action 1 and action 2.
     */
    public InputDialog(Context context, String title, String subTitle, String hint, String cancelText,
                       String action1Text, String action2Text) {
        // Here the accept button carries action2Text, so it acts as action 2; getbuttonAction2
        // returns that same button.
        this(context, title, subTitle, null, hint, cancelText, action1Text, action2Text);
    }

    private InputDialog(Context context, String title, String subTitle, String text, String hint,
                        String cancelText, String action1Text, String acceptText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);

        ((TextView) findViewById(R.id.title)).setText(title);
        TextView subTitleTextView = (TextView) findViewById(R.id.subtitle);
        if (subTitle != null) {
            subTitleTextView.setText(subTitle);
        } else {
            subTitleTextView.setVisibility(View.GONE);
        }

        inputTextView = (EditText) findViewById(R.id.dialog_input_text);
        // Preset text places the cursor after its last character. For example, a current name
        // "Report" leaves the cursor at index 6, ready for editing.
        if (text != null) {
            inputTextView.setText(text);
            inputTextView.setSelection(inputTextView.length());
        }
        // The hint is applied separately from the text; none of the public constructors pass both.
        if (hint != null) {
            inputTextView.setHint(hint);
        }

        buttonCancel = (ButtonFlat) findViewById(R.id.btnCancel);
        buttonAction1 = (ButtonFlat) findViewById(R.id.btnAction);
        buttonAccept = (ButtonFlat) findViewById(R.id.btnValidate);
        buttonCancel.setText(cancelText);
        buttonAccept.setText(acceptText);
        // A null action1Text hides the middle button with GONE, leaving cancel and accept; only
        // the three-button constructor passes one.
        if (action1Text != null) {
            buttonAction1.setText(action1Text);
        } else {
            buttonAction1.setVisibility(View.GONE);
        }
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public EditText getTitleTextView() {
        return inputTextView;
    }

    public EditText getInputTextView() {
        return inputTextView;
    }

    public ButtonFlat getButtonCancel() {
        return buttonCancel;
    }

    public ButtonFlat getButtonAccept() {
        return buttonAccept;
    }

    public ButtonFlat getbuttonAction1() {
        return buttonAction1;
    }

    /**
     * Same object as getButtonAccept.
     */
    public ButtonFlat getbuttonAction2() {
        return buttonAccept;
    }
}
