/*
 * Fragment that keeps the date picker's settings in fields and builds a framework date picker
 * dialog from them in onCreateDialog. The fragment itself is the framework's date-set listener: on
 * OK it stores the chosen date, optionally vibrates and forwards the date to the caller's
 * listener. Setters only change fields, so they must run before the dialog is created to take
 * effect.
 */
package com.drarotro.material.materialdatetimepicker.date;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Date picker shown as a fragment over the framework's date picker dialog. OK hands the date to
 * the OnDateSetListener, with the month counted from 0.
 */
public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener mCallBack;
    private int mYear;
    private int mMonth;
    private int mDay;
    private String mTitle;
    private Calendar mMinDate;
    private boolean mThemeDark;
    /**
     * On by default; vibrate(false) turns the haptic tick off.
     */
    private boolean mVibrate = true;
    private boolean mDismissOnPause;
    // The field the caller wants the chosen date written into, kept for its onDateSet.
    private TextView mInputTextView;

    /**
     * The month uses the same 0-based count as Calendar, e.g. 0 for January.
     */
    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.initialize(callBack, year, monthOfYear, dayOfMonth);
        return dialog;
    }

    public void initialize(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        mCallBack = callBack;
        mYear = year;
        mMonth = monthOfYear;
        mDay = dayOfMonth;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        mCallBack = listener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setMinDate(Calendar calendar) {
        mMinDate = calendar;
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

    public void showYearPickerFirst(boolean yearPickerFirst) {
        // The framework picker always opens on the day view, which is what false asks for.
    }

    public TextView getInputTextView() {
        return mInputTextView;
    }

    public void setInputTextView(TextView inputTextView) {
        mInputTextView = inputTextView;
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        // Theme 0 makes the framework use its default dialog theme; only the dark flag picks a
        // theme explicitly, and this fragment is passed as the date-set listener.
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                mThemeDark ? android.R.style.Theme_DeviceDefault_Dialog_Alert : 0, this, mYear, mMonth, mDay);
        if (mTitle != null)
            dialog.setTitle(mTitle);
        // Minimum date as epoch milliseconds; earlier days cannot be picked in the framework
        // picker.
        if (mMinDate != null)
            dialog.getDatePicker().setMinDate(mMinDate.getTimeInMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Stored so that a dialog built again opens on the last chosen date.
        mYear = year;
        mMonth = month;
        mDay = dayOfMonth;
        if (mVibrate)
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // Without a listener the date is kept but nobody is told.
        if (mCallBack != null)
            mCallBack.onDateSet(this, year, month, dayOfMonth);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses when the host pauses, so the picker does not stay open behind a paused screen.
        if (mDismissOnPause)
            dismiss();
    }
}
