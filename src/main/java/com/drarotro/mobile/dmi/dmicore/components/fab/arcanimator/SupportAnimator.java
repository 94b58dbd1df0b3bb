/*
 * Wraps an animator behind one abstract API. Callers set the duration and interpolator, register
 * AnimatorListener callbacks and start it. get exposes the wrapped object, and isNativeAnimator
 * reports which kind of animator it is.
 */
package com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator;

import android.view.animation.Interpolator;

public abstract class SupportAnimator {

    public abstract boolean isRunning();

    public abstract void setDuration(int duration);

    public abstract void setInterpolator(Interpolator value);

    public abstract void start();

    public abstract void addListener(AnimatorListener listener);

    public abstract Object get();

    public abstract boolean isNativeAnimator();

    public interface AnimatorListener {

        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
