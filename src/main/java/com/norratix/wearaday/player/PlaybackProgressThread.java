package com.norratix.wearaday.player;

/**
 * Ticks the player screen's progress (message 10) once a second while the screen is there.
 */
class PlaybackProgressThread extends Thread {
    final NotificationPlaybackActivity activity;

    PlaybackProgressThread(NotificationPlaybackActivity activity) {
        super("PlaybackProgress");
        // As a daemon, the thread never keeps the process alive.
        setDaemon(true);
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The flag is read once a second, so the thread ends within a second of the screen
            // going away.
            while (activity.activityVisible) {
                activity.handler.sendEmptyMessage(10);
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
