package moe.feng.common.stepperview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for moe.feng's VerticalStepperItemView (not served by any registry): one step of a
 * vertical stepper. It shows a numbered point, the title and a summary; the views declared inside
 * it in XML form the step's content, shown only while the step is the current one. Steps bound
 * together with bindSteppers move the current step with nextStep/prevStep; a finished step shows
 * a check mark and its "finished" summary.
 */
public class VerticalStepperItemView extends LinearLayout {
    private static final int STATE_NORMAL = 0, STATE_SELECTED = 1, STATE_DONE = 2;
    private static final int ACTIVE_COLOR = 0xFF3F51B5, INACTIVE_COLOR = 0xFFBDBDBD;

    private final TextView point, title, summary;
    private final View line;
    private final LinearLayout content;
    private final GradientDrawable pointBackground = new GradientDrawable();
    private VerticalStepperItemView prev, next;
    private int index = 1;
    private int state = STATE_NORMAL;
    private String summaryText = "", summaryFinishedText;

    public VerticalStepperItemView(Context context) {
        this(context, null);
    }

    public VerticalStepperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        point = new TextView(context);
        point.setGravity(Gravity.CENTER);
        point.setTextColor(Color.WHITE);
        pointBackground.setShape(GradientDrawable.OVAL);
        point.setBackground(pointBackground);
        header.addView(point, new LayoutParams((int) (24 * dp), (int) (24 * dp)));
        title = new TextView(context);
        title.setPadding((int) (12 * dp), 0, 0, 0);
        header.addView(title);
        addView(header);

        LinearLayout body = new LinearLayout(context);
        line = new View(context);
        line.setBackgroundColor(INACTIVE_COLOR);
        LayoutParams lineParams = new LayoutParams((int) (1 * dp), LayoutParams.MATCH_PARENT);
        lineParams.setMargins((int) (12 * dp), (int) (4 * dp), (int) (23 * dp), (int) (4 * dp));
        body.addView(line, lineParams);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        summary = new TextView(context);
        column.addView(summary);
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        column.addView(content);
        body.addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateView();
    }

    /** Moves the children declared in XML into the step's content. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            content.addView(child);
        }
    }

    /** Numbers the steps in order and links each one to its neighbours. */
    public static void bindSteppers(VerticalStepperItemView... items) {
        for (int i = 0; i < items.length; i++) {
            items[i].index = i + 1;
            items[i].prev = i > 0 ? items[i - 1] : null;
            items[i].next = i + 1 < items.length ? items[i + 1] : null;
            items[i].updateView();
        }
    }

    /** Marks this step done and makes the next one current; false when there is no next step. */
    public boolean nextStep() {
        if (next == null)
            return false;
        setState(STATE_DONE);
        next.setState(STATE_SELECTED);
        return true;
    }

    /** Puts this step back to pending and makes the previous one current; false when it is the first. */
    public boolean prevStep() {
        if (prev == null)
            return false;
        setState(STATE_NORMAL);
        prev.setState(STATE_SELECTED);
        return true;
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** The summary shown while the step is not finished. */
    public void setSummary(CharSequence text) {
        summaryText = text == null ? "" : text.toString();
        updateView();
    }

    /** The summary shown once the step is finished. */
    public void setSummaryFinished(CharSequence text) {
        summaryFinishedText = text == null ? null : text.toString();
        updateView();
    }

    /** Colour of the line joining this step to the next. */
    public void setLineColor(int color) {
        line.setBackgroundColor(color);
    }

    /** The last step has no line below it. */
    public void setIsLastStep(boolean isLastStep) {
        line.setVisibility(isLastStep ? INVISIBLE : VISIBLE);
    }

    private void setState(int state) {
        this.state = state;
        updateView();
    }

    private void updateView() {
        point.setText(state == STATE_DONE ? "\u2713" : String.valueOf(index));
        pointBackground.setColor(state == STATE_NORMAL ? INACTIVE_COLOR : ACTIVE_COLOR);
        title.setTypeface(null, state == STATE_SELECTED ? Typeface.BOLD : Typeface.NORMAL);
        String text = state == STATE_DONE && summaryFinishedText != null ? summaryFinishedText : summaryText;
        summary.setText(text);
        summary.setVisibility(state != STATE_SELECTED && text.length() > 0 ? VISIBLE : GONE);
        content.setVisibility(state == STATE_SELECTED ? VISIBLE : GONE);
    }
}
