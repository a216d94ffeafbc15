package com.norratix.wearaday.ui;

import java.util.TimerTask;

/**
 * Moves the board's recommended topics on by one; CommunityHandler (message 2) wraps the index and shows it.
 */
class TopicRotationTask extends TimerTask {

    final CommunityBoardFragment fragment;

    TopicRotationTask(CommunityBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread, so it only counts up and leaves the views to the handler.
        fragment.topicIndex++;
        fragment.uiHandler.sendEmptyMessage(2);
    }
}
