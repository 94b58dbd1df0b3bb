/*
 * Builds each help step from plain views added to the window's decor view, and walks a Sequence
 * through the shared step index that playStep advances when the overlay is clicked.
 */
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for TourGuide (not served by any registry): shows a help step over an activity, a
 * dimmed layer over the whole window with a pointer dot on the highlighted view and the tooltip
 * beside it. playOn shows it at once, playLater keeps it for a Sequence; playInSequence plays a
 * sequence's guides one after the other and, once the last one is passed, sets the given
 * preference key to false so the tour does not show again. cleanUp takes the layer away. The
 * technique (the gesture the original animates) is kept, not animated.
 */
public class TourGuide {

    public enum Technique {
        Click, HorizontalLeft, longPress
    }

    private final Activity activity;
    private Technique technique;
    private Pointer pointer;
    private ToolTip toolTip;
    private Overlay overlay;
    private View target;
    private FrameLayout layer;
    private Sequence sequence;
    private String sequenceKey;
    private int step;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide with(Technique technique) {
        this.technique = technique;
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        this.pointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide playOn(View target) {
        this.target = target;
        show(null);
        return this;
    }

    public TourGuide playLater(View target) {
        this.target = target;
        return this;
    }

    public TourGuide playInSequence(Sequence sequence, String key) {
        this.sequence = sequence;
        this.sequenceKey = key;
        step = 0;
        playStep();
        return this;
    }

    /** The overlay of the step showing, or null when nothing is shown. */
    public Overlay getOverlay() {
        if (layer != null)
            return overlay;
        if (sequence != null && step < sequence.guides.size())
            return sequence.guides.get(step).getOverlay();
        return null;
    }

    /** Takes away what this guide (or the current step of its sequence) shows. */
    public void cleanUp() {
        if (sequence != null && step < sequence.guides.size())
            sequence.guides.get(step).cleanUp();
        if (layer == null)
            return;
        final FrameLayout old = layer;
        layer = null;
        if (overlay != null && overlay.exitAnimation != null) {
            old.startAnimation(overlay.exitAnimation);
            old.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup) old.getParent()).removeView(old);
                }
            }, overlay.exitAnimation.getDuration());
        } else {
            ((ViewGroup) old.getParent()).removeView(old);
        }
    }

    private void playStep() {
        if (step >= sequence.guides.size()) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(sequenceKey, false).apply();
            return;
        }
        TourGuide guide = sequence.guides.get(step);
        if (guide.overlay == null)
            guide.overlay = sequence.defaultOverlay;
        if (guide.pointer == null)
            guide.pointer = sequence.defaultPointer;
        View.OnClickListener onOverlay;
        if (sequence.continueMethod == Sequence.ContinueMethod.Overlay) {
            onOverlay = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sequence.guides.get(step).cleanUp();
                    step++;
                    playStep();
                }
            };
        } else {
            onOverlay = guide.overlay != null && guide.overlay.onClickListener != null ? guide.overlay.onClickListener
                    : sequence.defaultOverlay != null ? sequence.defaultOverlay.onClickListener : null;
        }
        guide.show(onOverlay);
    }

    /** Puts the layer over the window, unless it is already shown. */
    private void show(View.OnClickListener onOverlay) {
        if (layer != null || target == null)
            return;
        if (onOverlay == null && overlay != null)
            onOverlay = overlay.onClickListener;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        // The layer is filled with one fixed translucent black with no cut-out around the target,
        // unlike TourGuide, whose overlay leaves the highlighted view visible through a hole.
        if (overlay != null)
            layer.setBackgroundColor(0x99000000);
        layer.setClickable(true);
        layer.setOnClickListener(onOverlay);
        float dp = activity.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        target.getLocationInWindow(at);
        int cx = at[0] + target.getWidth() / 2, cy = at[1] + target.getHeight() / 2;

        if (pointer != null) {
            // The pointer is a plain, unanimated 20 dp dot centred on the target; only its colour
            // is read from Pointer.
            View dot = new View(activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(pointer.color);
            dot.setBackground(shape);
            int size = (int) (20 * dp);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.leftMargin = cx - size / 2;
            lp.topMargin = cy - size / 2;
            layer.addView(dot, lp);
        }
        if (toolTip != null) {
            TextView tip = new TextView(activity);
            int pad = (int) (12 * dp);
            tip.setPadding(pad, pad, pad, pad);
            tip.setText(toolTip.description);
            tip.setTextColor(toolTip.textColor);
            tip.setBackgroundColor(toolTip.backgroundColor);
            if (toolTip.shadow)
                tip.setElevation(4 * dp);
            if (toolTip.onClickListener != null)
                tip.setOnClickListener(toolTip.onClickListener);
            int maxWidth = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
            tip.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            int w = tip.getMeasuredWidth(), h = tip.getMeasuredHeight();
            int horizontal = toolTip.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int x = horizontal == Gravity.LEFT ? cx - w : horizontal == Gravity.RIGHT ? cx : cx - w / 2;
            int y = (toolTip.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? at[1] - h : at[1] + target.getHeight();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = Math.max(0, Math.min(x, maxWidth - w));
            lp.topMargin = Math.max(0, y);
            layer.addView(tip, lp);
            if (toolTip.enterAnimation != null)
                tip.startAnimation(toolTip.enterAnimation);
        }
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (overlay != null && overlay.enterAnimation != null)
            layer.startAnimation(overlay.enterAnimation);
    }
}
