/*
 * Animator listener that makes the given FloatIconDialog's right fringe view visible when the
 * slide animation ends. Android also calls onAnimationEnd after a cancel, so a cancelled slide
 * still shows the fringe.
 */
package com.teltavel.plugin.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the icon has slid to the right edge, shows the right fringe.
 */
class SlideRightListener extends AnimatorListenerAdapter {

    private final FloatIconDialog dialog;

    SlideRightListener(FloatIconDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.rightFringeLayout.setVisibility(View.VISIBLE);
    }
}
