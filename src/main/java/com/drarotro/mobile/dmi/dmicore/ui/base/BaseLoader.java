/*
 * Builds a progress dialog that the user cannot cancel. It shows the progress-dialog layout,
 * centered horizontally on a transparent window background. All of this is set up once, from the
 * constructor.
 */
package com.drarotro.mobile.dmi.dmicore.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.drarotro.mobile.dmi.dmicore.R;

@SuppressWarnings({"SameParameterValue"})
public class BaseLoader extends Dialog {


    public BaseLoader(@NonNull Context context) {
        super(context);
        init(context);
    }

    // The window is set up first, then the dialog's behavior, then its content. Only the
    // LayoutParams of the LinearLayout created here are used: the inflated view is added with
    // match-parent width and wrap-content height, so it spans the window horizontally.
    public void init(Context context) {

        //set screen pos
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setTitle(null);
        // Back presses and outside touches cannot dismiss this dialog, so whoever shows it must
        // call dismiss() itself.
        setCancelable(false);
        setOnCancelListener(null);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with a null parent, so its root takes the params passed to
        // addContentView rather than any from the layout file.
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_progress_dialog, null);
        addContentView(view, params);
    }

}
