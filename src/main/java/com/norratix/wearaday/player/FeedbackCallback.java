package com.norratix.wearaday.player;

/**
 * The music menu hears from its sync page that the music is in the media store. (The other
 * version's name, not the phone's ui.FeedbackCallback.)
 */
public interface FeedbackCallback {
    /**
     * Called on the music menu once its sync page has the music in the media store.
     */
    void onFeedback();
}
