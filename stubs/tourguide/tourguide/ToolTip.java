/*
 * Holds tooltip settings through chained setters that each return this; TourGuide.show reads these
 * fields directly when it builds the tooltip view.
 */
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

/**
 * Stand-in for TourGuide's ToolTip (not served by any registry): the text shown next to the
 * highlighted view, with its colours, side (gravity), shadow, enter animation and click listener.
 */
public class ToolTip {
    String description = "";
    int textColor = Color.WHITE;
    int backgroundColor = Color.DKGRAY;
    int gravity = Gravity.CENTER;
    boolean shadow;
    Animation enterAnimation;
    View.OnClickListener onClickListener;

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    public ToolTip setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ToolTip setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Side of the highlighted view the tooltip goes to (TOP/BOTTOM, LEFT/RIGHT). */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public ToolTip setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public ToolTip setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
