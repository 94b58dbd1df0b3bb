/*
 * Fragment that stores time picker settings in fields and, in onCreateDialog, builds an alert
 * dialog holding a framework time picker and, when enabled, a 0 to 59 seconds wheel. OK reads the
 * wheels, raises a time below the minimum to that minimum, stores hour and minute, optionally
 * vibrates and calls the listener. Cancel cancels the dialog, which reaches onCancel and the
 * caller's cancel listener. Settings must be set before the dialog is created.
 */
package com.drarotro.material.materialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Time picker shown as a fragment: the framework's time picker, plus a seconds wheel when seconds
 * are enabled (otherwise seconds are 0). OK hands the time to the OnTimeSetListener; a time
 * before the minimum time is raised to it. Cancel or back tells the OnCancelListener.
 */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }

    private OnTimeSetListener mCallback;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private int mHour;
    private int mMinute;
    private boolean mIs24HourMode;
    private String mTitle;
    private boolean mThemeDark;
    private boolean mVibrate = true;
    private boolean mDismissOnPause;
    private boolean mEnableSeconds;
    // Minimum as seconds of the day, -1 for none.
    private int mMinSeconds = -1;

    /**
     * Starts at the device's current hour and minute.
     */
    public static TimePickerDialog newInstance(OnTimeSetListener callback, boolean is24HourMode) {
        Calendar now = Calendar.getInstance();
        return newInstance(callback, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), is24HourMode);
    }

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mCallback = callback;
        dialog.mHour = hourOfDay;
        dialog.mMinute = minute;
        dialog.mIs24HourMode = is24HourMode;
        return dialog;
    }

    public void setOnTimeSetListener(OnTimeSetListener callback) {
        mCallback = callback;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setThemeDark(boolean themeDark) {
        mThemeDark = themeDark;
    }

    public void vibrate(boolean vibrate) {
        mVibrate = vibrate;
    }

    public void dismissOnPause(boolean dismissOnPause) {
        mDismissOnPause = dismissOnPause;
    }

    public void enableSeconds(boolean enableSeconds) {
        mEnableSeconds = enableSeconds;
    }

    /**
     * No range checks: e.g. 8, 30, 0 gives 30600, and values outside the clock still add up.
     */
    public void setMinTime(int hour, int minute, int second) {
        mMinSeconds = hour * 3600 + minute * 60 + second;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        // Built fresh each time from the stored hour and minute, which OK overwrites, so a rebuilt
        // dialog opens on the last accepted time.
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(mIs24HourMode);
        timePicker.setHour(mHour);
        timePicker.setMinute(mMinute);
        content.addView(timePicker);
        // Always created so the OK handler can reference it, but only added to the layout, and
        // only read, when seconds are enabled.
        final NumberPicker secondPicker = new NumberPicker(getActivity());
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        if (mEnableSeconds)
            content.addView(secondPicker);

        // Theme 0 gives the framework's default alert theme.
        return new AlertDialog.Builder(getActivity(),
                mThemeDark ? android.R.style.Theme_DeviceDefault_Dialog_Alert : 0)
                .setTitle(mTitle)
                .setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHour = timePicker.getHour();
                        mMinute = timePicker.getMinute();
                        int second = mEnableSeconds ? secondPicker.getValue() : 0;
                        // Compared as seconds of the day; with no minimum (-1) no time is lower.
                        // Example: minimum 8:30:00 is 30600 and a pick of 8:15:20 is 29720, so the
                        // time becomes hour 8, minute 510 % 60 = 30 and second 0.
                        int total = mHour * 3600 + mMinute * 60 + second;
                        if (total < mMinSeconds) {
                            mHour = mMinSeconds / 3600;
                            mMinute = mMinSeconds / 60 % 60;
                            second = mMinSeconds % 60;
                        }
                        if (mVibrate)
                            timePicker.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        if (mCallback != null)
                            mCallback.onTimeSet(TimePickerDialog.this, mHour, mMinute, second);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() rather than dismiss(), so the fragment's onCancel runs and the
                        // cancel listener hears it, the same as pressing back.
                        dialog.cancel();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Also reached by back, not only by the Cancel button.
        if (mOnCancelListener != null)
            mOnCancelListener.onCancel(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses whenever the host pauses, which discards an unconfirmed pick.
        if (mDismissOnPause)
            dismiss();
    }
}
