/*
 * Animator listener that makes the given FloatIconDialog's top fringe view visible when the slide
 * animation ends. Android also calls onAnimationEnd after a cancel, so a cancelled slide still
 * shows the fringe.
 */
package com.teltavel.plugin.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the icon has slid to the top edge, shows the top fringe.
 */
class SlideUpListener extends AnimatorListenerAdapter {

    private final FloatIconDialog dialog;

    SlideUpListener(FloatIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.topFringeLayout.setVisibility(View.VISIBLE);
    }
}
