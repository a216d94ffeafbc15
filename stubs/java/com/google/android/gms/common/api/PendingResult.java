/*
 * Stand-in for Google Play services' wearable API (a host program and a device). The in-process data
 * layer finishes each call at once, so await returns the result on the calling thread and
 * setResultCallback posts it to the main looper. Written from the callers.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Allowed on the main thread, unlike Play services' await, which throws there.
     */
    public R await() {
        return result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
