package com.drarotro.material.app;

import android.os.Bundle;

/**
 * Shows the dialog described by a {@link Dialog.Builder}.
 */
public class DialogFragment extends android.app.DialogFragment {

    private Dialog.Builder mBuilder;

    public static DialogFragment newInstance(Dialog.Builder builder) {
        DialogFragment fragment = new DialogFragment();
        fragment.mBuilder = builder;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built again by the system (a turn, a restored process): the builder and its callbacks
        // stayed with the old screen, so the dialog closes.
        if (mBuilder == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        return mBuilder.build(getActivity(), this);
    }
}
