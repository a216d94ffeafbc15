package com.norratix.wearaday.watch;

/**
 * The watch screen's states, as AmbientHelper reports them.
 */
public interface AmbientCallback {
    void onScreenDim();

    void onAwake();

    /**
     * Sent once, and no state is reported after it.
     */
    void onWatchFaceRemoved();

    void onScreenOff();
}
