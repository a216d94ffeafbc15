package com.norratix.wearaday.player;

/**
 * Posted by the music menu once the player has refreshed its songs: plays what the menu was
 * opened for.
 */
class PlayIntentRunnable implements Runnable {
    final MusicMenuActivity activity;

    PlayIntentRunnable(MusicMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity's intent is read when this runs, not when it was posted.
        activity.handleIntent(activity.getIntent());
    }
}
