package tourguide.tourguide;

import android.view.View;
import android.view.animation.Animation;

/**
 * Stand-in for TourGuide's Overlay (not served by any registry): the dimmed layer put over the
 * screen while a guide plays, with its enter animation and click listener. The layer takes every
 * click; the stand-in dims the screen evenly whatever the style.
 */
public class Overlay {

    public enum Style {
        Circle, Rectangle
    }

    Style style = Style.Circle;
    Animation enterAnimation;
    Animation exitAnimation;
    View.OnClickListener onClickListener;

    /** Kept for the callers; clicks on the layer always reach its listener here. */
    public Overlay disableClick(boolean disableClick) {
        // The flag is ignored in this stub, which keeps no state for it, whereas TourGuide's
        // Overlay stores it and uses it to decide whether the overlay takes the clicks.
        return this;
    }

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Overlay setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    /** Played when the layer is taken away. */
    public Overlay setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
