/*
 * Pair of hooks a loader calls when a load begins and ends.
 */
package com.norratix.wearaday.callback;

public interface LoadCallback {
    void onLoadStart();

    void onLoadFinish();
}
