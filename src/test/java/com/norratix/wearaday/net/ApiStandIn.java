package com.norratix.wearaday.net;

import android.os.Looper;

import com.norratix.wearaday.net.http.HttpClient;

import java.util.concurrent.atomic.AtomicReference;

import api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: points the request layer at the API stand-in, and waits for an answer on the main thread.
 */
public class ApiStandIn {

    public static void start() throws Exception {
        // Must run before any request is built, so the request layer uses the local server's base
        // URL.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, ApiServer.start());
    }

    /** Runs the (paused) main looper until the reference is set, for at most 10 s. */
    public static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // 1000 rounds of 10 ms give about 10 s. On timeout this returns null and the caller's next
        // use of the result fails. The sleep lets answers from other threads arrive between idles.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }
}
