package tourguide.tourguide;

/**
 * Stand-in for TourGuide's Pointer (not served by any registry): a dot of the given colour that
 * TourGuide draws on the middle of the highlighted view (the gravity is kept, not used).
 */
public class Pointer {
    final int gravity;
    final int color;

    public Pointer(int gravity, int color) {
        this.gravity = gravity;
        this.color = color;
    }
}
