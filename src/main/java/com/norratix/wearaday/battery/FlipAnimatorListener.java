package com.norratix.wearaday.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * When the card has turned edge-on, turns it back to face the user.
 */
public class FlipAnimatorListener extends AnimatorListenerAdapter {
    private final ObjectAnimator flipBack;

    public FlipAnimatorListener(CleanActivity activity, ObjectAnimator flipBack) {
        this.flipBack = flipBack;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        flipBack.start();
    }
}
