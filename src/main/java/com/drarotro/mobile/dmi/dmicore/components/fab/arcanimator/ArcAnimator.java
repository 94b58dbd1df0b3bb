/*
 * The constructor does the geometry once: from the view's current centre and the end point it
 * derives the circle through both whose arc spans the given angle, plus the start angle and the
 * signed sweep. The ValueAnimator then runs from 0 to 1, and each update turns the fraction into
 * an angle on that circle and sets the view's translation. setDuration and addListener must come
 * before start to affect the run.
 */
package com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves a view's centre along a circular arc to a point of its parent. The arc spans the given
 * angle in degrees (0 < degree <= 180) and bulges to the given side of the straight path.
 */
public class ArcAnimator {

    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);

    public static ArcAnimator createArcAnimator(View target, int endX, int endY, float degree, Side side) {
        return new ArcAnimator(target, endX, endY, degree, side);
    }

    private ArcAnimator(final View target, float endX, float endY, float degree, Side side) {
        final float startX = Utils.centerX(target);
        final float startY = Utils.centerY(target);
        final float startTx = target.getTranslationX();
        final float startTy = target.getTranslationY();
        float dx = endX - startX;
        float dy = endY - startY;
        double chord = Math.hypot(dx, dy);
        double half = Math.toRadians(degree) / 2;
        // Radius from chord and angle, r = chord / (2 sin(degree / 2)); e.g. 180 degrees over a
        // 200 px chord gives r = 100, a half circle.
        final double radius = chord / (2 * Math.sin(half));
        // The arc's centre lies on the perpendicular bisector of the path, on the side away from
        // the bulge.
        double fromMiddle = radius * Math.cos(half) * (side == Side.RIGHT ? 1 : -1);
        final double centerX = (startX + endX) / 2 - dy / chord * fromMiddle;
        final double centerY = (startY + endY) / 2 + dx / chord * fromMiddle;
        final double startAngle = Math.atan2(startY - centerY, startX - centerX);
        double sweep = Math.atan2(endY - centerY, endX - centerX) - startAngle;
        // Wrapping the sweep into -pi..pi makes the view take the shorter way round the centre.
        if (sweep > Math.PI)
            sweep -= 2 * Math.PI;
        else if (sweep < -Math.PI)
            sweep += 2 * Math.PI;
        final double totalSweep = sweep;

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double angle = startAngle + totalSweep * animation.getAnimatedFraction();
                // Translation is offset from its values at construction, so a view already
                // translated moves on from where it is drawn; at fraction 0 the cosine term
                // returns exactly startX and the translation is unchanged.
                target.setTranslationX(startTx + (float) (centerX + radius * Math.cos(angle) - startX));
                target.setTranslationY(startTy + (float) (centerY + radius * Math.sin(angle) - startY));
            }
        });
    }

    public ArcAnimator setDuration(long duration) {
        mAnimator.setDuration(duration);
        return this;
    }

    public void addListener(Animator.AnimatorListener listener) {
        mAnimator.addListener(listener);
    }

    public void start() {
        mAnimator.start();
    }
}
