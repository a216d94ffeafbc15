package com.norratix.wearaday.player;

import android.os.CountDownTimer;

/**
 * The music menu's countdown on its playlist page: at its end the full player opens in its place.
 */
class MenuCountDownTimer extends CountDownTimer {
    final MusicMenuActivity activity;

    MenuCountDownTimer(MusicMenuActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Nothing happens per tick; only the end matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.startActivity(activity.fullPlaybackIntent);
        // The menu finishes so that going back from the full player skips it.
        activity.finish();
    }
}
