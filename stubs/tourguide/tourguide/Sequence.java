package tourguide.tourguide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for TourGuide's Sequence (not served by any registry): guides played one after the
 * other by TourGuide.playInSequence, with a default overlay and pointer for the steps that have
 * none, and the way to move on: a tap on the overlay (Overlay), or the overlay's own listener
 * (OverlayListener).
 */
public class Sequence {

    public enum ContinueMethod {
        Overlay, OverlayListener
    }

    final List<TourGuide> guides;
    final tourguide.tourguide.Overlay defaultOverlay;
    final Pointer defaultPointer;
    final ContinueMethod continueMethod;

    private Sequence(SequenceBuilder b) {
        guides = b.guides;
        defaultOverlay = b.defaultOverlay;
        defaultPointer = b.defaultPointer;
        continueMethod = b.continueMethod;
    }

    public static class SequenceBuilder {
        private final List<TourGuide> guides = new ArrayList<>();
        private tourguide.tourguide.Overlay defaultOverlay;
        private Pointer defaultPointer;
        private ContinueMethod continueMethod = ContinueMethod.Overlay;

        public SequenceBuilder add(TourGuide... guides) {
            this.guides.addAll(Arrays.asList(guides));
            return this;
        }

        public SequenceBuilder setDefaultOverlay(tourguide.tourguide.Overlay overlay) {
            this.defaultOverlay = overlay;
            return this;
        }

        /** Pointer of the steps that have none (null: those steps show no pointer). */
        public SequenceBuilder setDefaultPointer(Pointer pointer) {
            this.defaultPointer = pointer;
            return this;
        }

        public SequenceBuilder setContinueMethod(ContinueMethod continueMethod) {
            this.continueMethod = continueMethod;
            return this;
        }

        public Sequence build() {
            return new Sequence(this);
        }
    }
}
