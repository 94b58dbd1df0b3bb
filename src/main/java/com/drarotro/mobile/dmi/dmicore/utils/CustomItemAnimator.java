/*
 * Overrides only animateAdd and starts the add animation at once instead of queuing it for
 * runPendingAnimations.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item animator of the lists: new rows slide in from the left while fading in; removals, moves
 * and changes keep the default animations.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Stops any running animation so that it does not overwrite the start values set below.
        view.animate().cancel();
        // The row starts a third of its width to the left: a 900-pixel row begins at -300.
        view.setTranslationX(-view.getWidth() / 3f);
        view.setAlpha(0f);
        dispatchAddStarting(holder);
        view.animate().translationX(0f).alpha(1f).setDuration(getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Restores the resting state; onAnimationEnd still follows, so the finish
                        // is reported.
                        view.setTranslationX(0f);
                        view.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Otherwise the listener stays on the view's animator and would fire for
                        // later animations of a recycled row.
                        view.animate().setListener(null);
                        dispatchAddFinished(holder);
                    }
                }).start();
        // False: nothing is left for runPendingAnimations to start.
        return false;
    }
}
