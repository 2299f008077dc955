/*
 * Animator listener that makes the given FloatIconDialog's left fringe view visible when the slide
 * animation ends. Android also calls onAnimationEnd after a cancel, so a cancelled slide still
 * shows the fringe.
 */
package com.teltavel.plugin.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the icon has slid to the left edge, shows the left fringe.
 */
class SlideLeftListener extends AnimatorListenerAdapter {

    private final FloatIconDialog dialog;

    SlideLeftListener(FloatIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.leftFringeLayout.setVisibility(View.VISIBLE);
    }
}
