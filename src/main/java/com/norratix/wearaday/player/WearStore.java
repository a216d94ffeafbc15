package com.norratix.wearaday.player;

/**
 * Posted by the music menu once the player has refreshed its songs: plays what the menu was
 * opened for. (The other version's name for it, not com.norratix.wearaday.WearStore.)
 */
class WearStore implements Runnable {
    final MusicMenuActivity activity;

    WearStore(MusicMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The intent is re-read here, so the extras the menu was opened with decide what plays.
        activity.handleIntent(activity.getIntent());
    }
}
