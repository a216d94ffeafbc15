package com.norratix.wearaday.player;

import android.content.ComponentName;
import android.media.AudioManager;

/**
 * Hands the media buttons to a receiver, or takes them back, through the audio manager.
 */
public class MediaButtonCompat {

    /**
     * The AudioManager calls are deprecated, so the warning is silenced on these two methods only.
     */
    @SuppressWarnings("deprecation")
    public static void registerMediaButtonEventReceiver(AudioManager manager, ComponentName receiver) {
        manager.registerMediaButtonEventReceiver(receiver);
    }

    /**
     * This undoes the registration above for the same receiver.
     */
    @SuppressWarnings("deprecation")
    public static void unregisterMediaButtonEventReceiver(AudioManager manager, ComponentName receiver) {
        manager.unregisterMediaButtonEventReceiver(receiver);
    }
}
