package com.drarotro.mobile.dmi.dmicore.utils.passcode;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

/**
 * PIN pad of the app lock: a prompt, one dot per typed digit and a 0-9 keypad with a delete key.
 * Once PASSCODE_LENGTH digits are typed the code is checked and the listener told.
 * <ul>
 * <li>With a local passcode the typed code must match it (unlock, remove);</li>
 * <li>without one a new code is typed twice (create);</li>
 * <li>with one and passcode mode 3 (change) the old code is checked, then the new one is typed
 * twice.</li>
 * </ul>
 * onSuccess receives the checked or the new code.
 */
public class PasscodeView extends LinearLayout {

    public interface PasscodeViewListener {
        void onFail();

        void onSuccess(String number);
    }

    private static final int PASSCODE_LENGTH = 4;
    private static final int STEP_CHECK = 0;
    private static final int STEP_NEW = 1;
    private static final int STEP_CONFIRM = 2;

    private String mLocalPasscode;
    private String mNewPasscode;
    private int mStep = STEP_NEW;
    private boolean mFailed = false;
    private final StringBuilder mInput = new StringBuilder();
    private PasscodeViewListener mListener;
    private TextView mLabel;
    private TextView mDots;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setTextSize(18);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDots = new TextView(context);
        mDots.setGravity(Gravity.CENTER);
        mDots.setTextSize(28);
        addView(mDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Keypad rows: 1 2 3 / 4 5 6 / 7 8 9 / _ 0 delete
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                View key;
                if (row == 3 && col == 0) {
                    key = new View(context);
                } else if (row == 3 && col == 2) {
                    ImageButton delete = new ImageButton(context);
                    delete.setImageResource(android.R.drawable.ic_input_delete);
                    delete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mInput.length() > 0) {
                                mInput.setLength(mInput.length() - 1);
                                refreshDots();
                            }
                        }
                    });
                    key = delete;
                } else {
                    final int digit = (row == 3) ? 0 : row * 3 + col + 1;
                    Button button = new Button(context);
                    button.setText(String.valueOf(digit));
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addDigit(digit);
                        }
                    });
                    key = button;
                }
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refreshLabel();
        refreshDots();
    }

    public void setLocalPasscode(String passcode) {
        mLocalPasscode = passcode;
        mStep = (passcode == null) ? STEP_NEW : STEP_CHECK;
        refreshLabel();
    }

    public void setListener(PasscodeViewListener listener) {
        mListener = listener;
    }

    /**
     * Removes every typed digit.
     */
    public void clearChar() {
        mInput.setLength(0);
        refreshDots();
    }

    /**
     * Shows in the activity's passcode view the prompt of its current step, or the wrong-code
     * message after a failure.
     */
    public static void refreshPasscodeLabel(Activity activity) {
        PasscodeView view = (PasscodeView) activity.findViewById(R.id.passcodeView);
        if (view != null) {
            view.refreshLabel();
        }
    }

    private void addDigit(int digit) {
        if (mInput.length() >= PASSCODE_LENGTH) {
            return;
        }
        if (mFailed) {
            mFailed = false;
            refreshLabel();
        }
        mInput.append(digit);
        refreshDots();
        if (mInput.length() == PASSCODE_LENGTH) {
            onCodeComplete(mInput.toString());
        }
    }

    private void onCodeComplete(String code) {
        if (mStep == STEP_CHECK) {
            if (!code.equals(mLocalPasscode)) {
                fail();
            } else if (Navigation.getPasscodeMode() == 3) {
                mStep = STEP_NEW;
                nextStep();
            } else if (mListener != null) {
                mListener.onSuccess(code);
            }
        } else if (mStep == STEP_NEW) {
            mNewPasscode = code;
            mStep = STEP_CONFIRM;
            nextStep();
        } else {
            if (code.equals(mNewPasscode)) {
                if (mListener != null) {
                    mListener.onSuccess(code);
                }
            } else {
                mStep = STEP_NEW;
                fail();
            }
        }
    }

    private void nextStep() {
        mInput.setLength(0);
        refreshDots();
        refreshLabel();
    }

    private void fail() {
        mFailed = true;
        if (mListener != null) {
            mListener.onFail();
        } else {
            nextStep();
        }
    }

    private void refreshLabel() {
        int text;
        if (mFailed) {
            text = R.string.PASSCODE_WRONG;
        } else if (mStep == STEP_CHECK) {
            text = R.string.PASSCODE_ENTER;
        } else if (mStep == STEP_NEW) {
            text = R.string.PASSCODE_NEW;
        } else {
            text = R.string.PASSCODE_CONFIRM;
        }
        mLabel.setText(text);
    }

    private void refreshDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < PASSCODE_LENGTH; i++) {
            dots.append(i < mInput.length() ? '\u25CF' : '\u25CB');
            if (i < PASSCODE_LENGTH - 1) {
                dots.append(' ');
            }
        }
        mDots.setText(dots.toString());
    }
}
