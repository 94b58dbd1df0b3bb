package com.drarotro.mobile.dmi.dmicore.utils;

import com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator.SupportAnimator;
import com.nineoldandroids.animation.Animator;

/**
 * Animator listener with empty callbacks, for both the nineoldandroids animators and the reveal
 * SupportAnimator. Subclasses override only the callback they need.
 */
public class SimpleListener implements Animator.AnimatorListener, SupportAnimator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationCancel() {
    }

    @Override
    public void onAnimationRepeat() {
    }
}
