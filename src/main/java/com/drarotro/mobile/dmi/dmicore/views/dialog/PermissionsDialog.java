/*
 * A full-screen translucent dialog that shows seven permission checkboxes, a title, a subtitle, a
 * download hint, and validate and cancel buttons. Callers configure it before it is created: the
 * initial checked states, texts and checkbox listeners are kept in fields and copied onto the
 * widgets only in onCreate. The widget fields stay null until onCreate has run. The download
 * checkbox always drives initDownloadCheckBoxView, which swaps a hint label and a text colour. The
 * show and dismiss methods animate the content panel and the backdrop, and the window is removed
 * only after the content's exit animation ends.
 */
package com.drarotro.mobile.dmi.dmicore.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

public class PermissionsDialog extends Dialog {
    /**
     * Called by the button handlers that onCreate installs, after dismiss has started the exit
     * animation.
     */
    View.OnClickListener onValidateButtonClickListener;
    View.OnClickListener onCancelButtonClickListener;
    TextViewPlus titleTextView;
    TextViewPlus subTitleTextView;
    ButtonFlat ValidateButton;
    AppCompatCheckBox AdminCheckBox;
    AppCompatCheckBox EditCheckBox;
    AppCompatCheckBox ReadCheckBox;
    AppCompatCheckBox PrintCheckBox;
    AppCompatCheckBox ShareCheckBox;
    AppCompatCheckBox DownloadCheckBox;
    AppCompatCheckBox WatermarkCheckBox;
    TextViewPlus DownloadCheckBoxLabel;
    TextViewPlus DownloadTextView;
    ButtonFlat CancelButton;
    /**
     * Title text; when it is left null, the title view keeps the text from the layout.
     */
    String tite;
    String subTitle;
    String downloadLabel;


    /**
     * Initial states that onCreate pushes into the checkboxes. Nothing updates them when the user
     * toggles a box, so read the current state from the checkbox getters instead.
     */
    boolean AdminCheckBoxChecked=false;
    boolean EditCheckBoxChecked=false;
    boolean ReadCheckBoxChecked=false;
    boolean PrintCheckBoxChecked=false;
    boolean ShareCheckBoxChecked=false;
    boolean DownloadCheckBoxChecked=false;
    boolean WatermarkCheckBoxChecked=false;


    /**
     * Attached in onCreate only when they are non-null. If one is set after the dialog is created,
     * it never reaches its checkbox.
     */
    CompoundButton.OnCheckedChangeListener onAdminCheckboxListener;
    CompoundButton.OnCheckedChangeListener onEditCheckboxListener;
    CompoundButton.OnCheckedChangeListener onReadCheckboxListener;
    CompoundButton.OnCheckedChangeListener onPrintCheckboxListener;
    CompoundButton.OnCheckedChangeListener onShareCheckboxListener;
    CompoundButton.OnCheckedChangeListener onDownloadCheckboxListener;

    CompoundButton.OnCheckedChangeListener onWatermarkCheckboxListener;


    Context mContext;

    /**
     * view is the content panel and backView is the full-screen root. Both are assigned in
     * onCreate, and the show, dismiss and outside-touch code all depend on them.
     */
    View view, backView;




    public PermissionsDialog(Context context) {
        // The translucent theme lets the layout's root view cover the whole screen and supply its
        // own backdrop.
        super(context,android.R.style.Theme_Translucent);
        mContext = context;
        this.mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collab_permissions_dialog);



        view =  (RelativeLayout) findViewById(R.id.contentDialog);
        backView = (RelativeLayout) findViewById(R.id.dialog_rootView);
        backView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Compares the touch point, measured relative to backView, with the content
                // panel's bounds in its parent. For a panel spanning x 40 to 680, a tap at x 20
                // dismisses the dialog, while a tap at x 300 inside the vertical range does not.
                if(motionEvent.getX()<PermissionsDialog.this.view.getLeft() || motionEvent.getX()>PermissionsDialog.this.view.getRight() || motionEvent.getY()>PermissionsDialog.this.view.getBottom() || motionEvent.getY()<PermissionsDialog.this.view.getTop()) {
                    PermissionsDialog.this.dismiss();
                }
                // Returning false leaves the touch unconsumed, so the event is not marked as
                // handled.
                return false;
            }
        });


        AdminCheckBox = (AppCompatCheckBox) findViewById(R.id.perm_admin);
        EditCheckBox = (AppCompatCheckBox) findViewById(R.id.perm_edit);
        ReadCheckBox = (AppCompatCheckBox) findViewById(R.id.perm_read);
        PrintCheckBox = (AppCompatCheckBox) findViewById(R.id.perm_print);
        ShareCheckBox = (AppCompatCheckBox) findViewById(R.id.perm_share);
        DownloadCheckBox = (AppCompatCheckBox) findViewById(R.id.perm_download);
        WatermarkCheckBox = (AppCompatCheckBox) findViewById(R.id.perm_watermark);

        DownloadTextView = (TextViewPlus) findViewById(R.id.perm_download_textview);
        DownloadCheckBoxLabel = (TextViewPlus) findViewById(R.id.perm_download_label);


        titleTextView=(TextViewPlus) findViewById(R.id.title);
        subTitleTextView=(TextViewPlus) findViewById(R.id.subtitle);


        //setIntialValues
        AdminCheckBox.setChecked(AdminCheckBoxChecked);
        // These calls run before any listener is attached, so setting the initial states fires no
        // caller callbacks.
        EditCheckBox.setChecked(EditCheckBoxChecked);
        ReadCheckBox.setChecked(ReadCheckBoxChecked);
        PrintCheckBox.setChecked(PrintCheckBoxChecked);
        ShareCheckBox.setChecked(ShareCheckBoxChecked);

        DownloadCheckBox.setChecked(DownloadCheckBoxChecked);
        // Called by hand here because no listener exists yet to refresh the hint for the initial
        // download state.
        initDownloadCheckBoxView(DownloadCheckBoxChecked);

        WatermarkCheckBox.setChecked(WatermarkCheckBoxChecked);

        // setListeners
        if(onAdminCheckboxListener != null){
            AdminCheckBox.setOnCheckedChangeListener(onAdminCheckboxListener);
        }
        if(onEditCheckboxListener != null){
            EditCheckBox.setOnCheckedChangeListener(onEditCheckboxListener);
        }
        if(onReadCheckboxListener != null){
            ReadCheckBox.setOnCheckedChangeListener(onReadCheckboxListener);
        }
        if(onPrintCheckboxListener != null){
            PrintCheckBox.setOnCheckedChangeListener(onPrintCheckboxListener);
        }
        if(onShareCheckboxListener != null){
            ShareCheckBox.setOnCheckedChangeListener(onShareCheckboxListener);
        }

        if(onDownloadCheckboxListener != null){
            // Wraps the caller's listener so that the hint is refreshed after it on every toggle.
            // The else branch refreshes the hint alone, so the hint follows the checkbox either
            // way.
            DownloadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    onDownloadCheckboxListener.onCheckedChanged(compoundButton,b);
                    initDownloadCheckBoxView(b);
                }
            });
        } else {
            DownloadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    initDownloadCheckBoxView(b);
                }
            });
        }


        if(onWatermarkCheckboxListener != null){
            WatermarkCheckBox.setOnCheckedChangeListener(onWatermarkCheckboxListener);
        }


        // Null values leave the layout's default texts in place.
        if(downloadLabel!=null){
            DownloadCheckBoxLabel.setText(downloadLabel);
        }

        if(tite!=null){
            titleTextView.setText(tite);
        }

        if(subTitle!=null){
            subTitleTextView.setText(subTitle);
        }


        ValidateButton =(ButtonFlat) findViewById(R.id.btnValidate);
        CancelButton =(ButtonFlat) findViewById(R.id.btnCancel);


        // Starts the exit animation first and then notifies the caller. The widgets can still be
        // read inside the callback because the window is not removed yet.
        ValidateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(onValidateButtonClickListener!=null) {
                    onValidateButtonClickListener.onClick(view);
                }
            }
        });


        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(onCancelButtonClickListener!=null) {
                    onCancelButtonClickListener.onClick(view);
                }
            }
        });





    }


    /**
     * Unchecked (false) shows the download label and paints the download text in the error red.
     * Checked (true) hides the label with GONE, so it takes no space, and uses the subtitle
     * colour.
     */
    private void initDownloadCheckBoxView(boolean b){
        if(b==false){
            DownloadCheckBoxLabel.setVisibility(View.VISIBLE);
            DownloadTextView.setTextColor(mContext.getResources().getColor(R.color.color_red_error));

        }else {
            DownloadCheckBoxLabel.setVisibility(View.GONE);
            DownloadTextView.setTextColor(mContext.getResources().getColor(R.color.color_subtitle_row));

        }
    }


    @Override
    public void show() {
        // The first call to super.show runs onCreate, which assigns view and backView before the
        // animations below use them.
        super.show();
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dialog_main_show_amination));
        backView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dialog_root_show_amin));
        Helper.hideKeyboard(mContext);
    }

    @Override
    public void dismiss() {
        // Does not close the window immediately. It plays the content and backdrop hide animations
        // and closes the window when the content animation ends.
        Animation anim1 = AnimationUtils.loadAnimation(mContext,R.anim.dialog_main_hide_amination);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting to view's queue defers the real dismissal until after the animation-end
                // callback has returned.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the base Dialog dismiss directly; calling this override again
                        // would restart the animation instead of closing.
                        PermissionsDialog.super.dismiss();
                    }
                });
            }
        });

        Animation backAnim = AnimationUtils.loadAnimation(mContext,R.anim.dialog_root_hide_amin);
        view.startAnimation(anim1);
        backView.startAnimation(backAnim);


    }





    /**
     * Before creation, the listener is only stored, and onCreate's handler dismisses the dialog
     * and then calls it. After creation, the listener replaces that handler, so a click calls it
     * directly without dismissing the dialog.
     */
    public void setOnValivateButtonClickListener(View.OnClickListener onAcceptButtonClickListener) {
        this.onValidateButtonClickListener = onAcceptButtonClickListener;
        if (ValidateButton != null) {
            ValidateButton.setOnClickListener(onAcceptButtonClickListener);
        }
    }


    /**
     * Same timing rule as the validate listener: after creation, the cancel button no longer
     * dismisses the dialog itself.
     */
    public void setOnCancelButtonClickListener(View.OnClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
        if (CancelButton != null) {
            CancelButton.setOnClickListener(onCancelButtonClickListener);
        }
    }


    /**
     * These widget getters return null until onCreate has run.
     */
    public AppCompatCheckBox getAdminCheckBox() {
        return AdminCheckBox;
    }


    public AppCompatCheckBox getEditCheckBox() {
        return EditCheckBox;
    }


    public AppCompatCheckBox getReadCheckBox() {
        return ReadCheckBox;
    }


    public AppCompatCheckBox getPrintCheckBox() {
        return PrintCheckBox;
    }


    public AppCompatCheckBox getShareCheckBox() {
        return ShareCheckBox;
    }


    public AppCompatCheckBox getDownloadCheckBox() {
        return DownloadCheckBox;
    }


    public AppCompatCheckBox getWatermarkCheckBox() {
        return WatermarkCheckBox;
    }


    public ButtonFlat getValidateButton() {
        return ValidateButton;
    }


    public ButtonFlat getCancelButton() {
        return CancelButton;
    }


    public TextViewPlus getDownloadCheckBoxLabel() {
        return DownloadCheckBoxLabel;
    }


    public TextViewPlus getTitleTextView() {
        return titleTextView;
    }


    public TextViewPlus getSubTitleTextView() {
        return subTitleTextView;
    }


    /**
     * onCreate reassigns this field from the layout, so a view set before creation is discarded. A
     * view set afterwards is what initDownloadCheckBoxView changes from then on.
     */
    public void setDownloadCheckBoxLabel(TextViewPlus downloadCheckBoxLabel) {
        DownloadCheckBoxLabel = downloadCheckBoxLabel;
    }


    public void setTitleTextView(TextViewPlus titleTextView) {
        this.titleTextView = titleTextView;
    }


    public void setSubTitleTextView(TextViewPlus subTitleTextView) {
        this.subTitleTextView = subTitleTextView;
    }


    /**
     * Only stored here; the value reaches the checkbox when onCreate runs.
     */
    public void setAdminCheckBoxChecked(boolean adminCheckBoxChecked) {
        AdminCheckBoxChecked = adminCheckBoxChecked;
    }


    public void setEditCheckBoxChecked(boolean editCheckBoxChecked) {
        EditCheckBoxChecked = editCheckBoxChecked;
    }


    public void setReadCheckBoxChecked(boolean readCheckBoxChecked) {
        ReadCheckBoxChecked = readCheckBoxChecked;
    }


    public void setPrintCheckBoxChecked(boolean printCheckBoxChecked) {
        PrintCheckBoxChecked = printCheckBoxChecked;
    }


    public void setShareCheckBoxChecked(boolean shareCheckBoxChecked) {
        ShareCheckBoxChecked = shareCheckBoxChecked;
    }


    public void setDownloadCheckBoxChecked(boolean downloadCheckBoxChecked) {
        DownloadCheckBoxChecked = downloadCheckBoxChecked;
    }


    public void setWatermarkCheckBoxChecked(boolean watermarkCheckBoxChecked) {
        WatermarkCheckBoxChecked = watermarkCheckBoxChecked;
    }


    /**
     * Sets the title text that onCreate applies; see the field tite.
     */
    public void setTite(String tite) {
        this.tite = tite;
    }


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public void setDownloadLabel(String downloadLabel) {
        this.downloadLabel = downloadLabel;
    }


    public CompoundButton.OnCheckedChangeListener getOnAdminCheckboxListener() {
        return onAdminCheckboxListener;
    }


    public void setOnAdminCheckboxListener(CompoundButton.OnCheckedChangeListener onAdminCheckboxListener) {
        this.onAdminCheckboxListener = onAdminCheckboxListener;
    }


    public CompoundButton.OnCheckedChangeListener getOnEditCheckboxListener() {
        return onEditCheckboxListener;
    }


    public void setOnEditCheckboxListener(CompoundButton.OnCheckedChangeListener onEditCheckboxListener) {
        this.onEditCheckboxListener = onEditCheckboxListener;
    }


    public CompoundButton.OnCheckedChangeListener getOnReadCheckboxListener() {
        return onReadCheckboxListener;
    }


    public void setOnReadCheckboxListener(CompoundButton.OnCheckedChangeListener onReadCheckboxListener) {
        this.onReadCheckboxListener = onReadCheckboxListener;
    }


    public CompoundButton.OnCheckedChangeListener getOnPrintCheckboxListener() {
        return onPrintCheckboxListener;
    }


    public void setOnPrintCheckboxListener(CompoundButton.OnCheckedChangeListener onPrintCheckboxListener) {
        this.onPrintCheckboxListener = onPrintCheckboxListener;
    }


    public CompoundButton.OnCheckedChangeListener getOnShareCheckboxListener() {
        return onShareCheckboxListener;
    }


    public void setOnShareCheckboxListener(CompoundButton.OnCheckedChangeListener onShareCheckboxListener) {
        this.onShareCheckboxListener = onShareCheckboxListener;
    }


    /**
     * Returns the caller's listener, not the wrapper that onCreate attaches to the download
     * checkbox.
     */
    public CompoundButton.OnCheckedChangeListener getOnDownloadCheckboxListener() {
        return onDownloadCheckboxListener;
    }


    public void setOnDownloadCheckboxListener(CompoundButton.OnCheckedChangeListener onDownloadCheckboxListener) {
        this.onDownloadCheckboxListener = onDownloadCheckboxListener;
    }


    public CompoundButton.OnCheckedChangeListener getOnWatermarkCheckboxListener() {
        return onWatermarkCheckboxListener;
    }


    public void setOnWatermarkCheckboxListener(CompoundButton.OnCheckedChangeListener onWatermarkCheckboxListener) {
        this.onWatermarkCheckboxListener = onWatermarkCheckboxListener;
    }


    /**
     * Returns the configured initial value, which stays the same when the user toggles the
     * checkbox.
     */
    public boolean isAdminCheckBoxChecked() {
        return AdminCheckBoxChecked;
    }


    public boolean isEditCheckBoxChecked() {
        return EditCheckBoxChecked;
    }


    public boolean isReadCheckBoxChecked() {
        return ReadCheckBoxChecked;
    }


    public boolean isPrintCheckBoxChecked() {
        return PrintCheckBoxChecked;
    }


    public boolean isShareCheckBoxChecked() {
        return ShareCheckBoxChecked;
    }


    public boolean isDownloadCheckBoxChecked() {
        return DownloadCheckBoxChecked;
    }


    public boolean isWatermarkCheckBoxChecked() {
        return WatermarkCheckBoxChecked;
    }


    public String getTite() {
        return tite;
    }


    public String getSubTitle() {
        return subTitle;
    }


    public String getDownloadLabel() {
        return downloadLabel;
    }
}
