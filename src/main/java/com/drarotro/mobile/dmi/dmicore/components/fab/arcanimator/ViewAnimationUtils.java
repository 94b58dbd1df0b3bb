/*
 * createCircularReveal builds the platform reveal and hands it to NativeAnimator, which forwards
 * running state, duration, interpolator and start to that Animator. Listeners are adapted by
 * wrapping each in a platform AnimatorListener that drops the Animator argument and calls the
 * matching no-argument method. get exposes the wrapped Animator and isNativeAnimator always
 * reports true.
 */
package com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Circular reveal of a view, returned as a {@link SupportAnimator} over the framework's reveal.
 */
public class ViewAnimationUtils {

    /**
     * The centre is given in the view's own coordinates and the radii in pixels.
     */
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new NativeAnimator(android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
    }

    private static class NativeAnimator extends SupportAnimator {

        private final Animator mAnimator;

        NativeAnimator(Animator animator) {
            mAnimator = animator;
        }

        @Override
        public boolean isRunning() {
            return mAnimator.isRunning();
        }

        @Override
        public void setDuration(int duration) {
            mAnimator.setDuration(duration);
        }

        @Override
        public void setInterpolator(Interpolator value) {
            mAnimator.setInterpolator(value);
        }

        @Override
        public void start() {
            mAnimator.start();
        }

        @Override
        public void addListener(final AnimatorListener listener) {
            // Each call registers a separate wrapper, so adding the same listener twice calls it
            // twice.
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat();
                }
            });
        }

        @Override
        public Object get() {
            return mAnimator;
        }

        @Override
        public boolean isNativeAnimator() {
            return true;
        }
    }
}
