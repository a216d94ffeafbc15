/*
 * Opens WatchSelectorActivity against ApiStandIn or a one-off local HTTP server and taps rows of
 * its device list. One test checks that choosing a model other than the saved one asks first
 * through CustomDialogActivity, while choosing the saved one closes the selector at once; the
 * other checks that an empty list still ends loading.
 */
package com.norratix.wearaday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norratix.wearaday.R;
import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.net.http.HttpClient;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WatchSelectorActivityTest {

    /** Opens the selector and waits until its list request has ended. */
    static WatchSelectorActivity open() throws Exception {
        WatchSelectorActivity selector = Robolectric.buildActivity(WatchSelectorActivity.class).setup().get();
        // Waits up to 1000 rounds of 10 ms, about 10 s, idling the main looper so the request's
        // callback can hide the loading view.
        for (int i = 0; i < 1000 && selector.loadingView.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, selector.loadingView.getVisibility());
        // Runs main looper tasks due within the next 100 ms of the shadow clock, so posted list
        // updates are laid out before rows are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return selector;
    }

    /** Taps a row: 0 brand Norratix, 1 model N1, 2 model N2, 3 brand Other, 4 model W1. */
    static void tap(WatchSelectorActivity selector, int row) {
        ((RecyclerView) selector.findViewById(R.id.device_list)).getChildAt(row).performClick();
        // Runs what the click posted, so started activities and finishing are visible to the
        // caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sameModelAgainDoesNotAsk() throws Exception {
        ApiStandIn.start();
        // The first selector saves model N1.
        tap(open(), 1);
        WatchSelectorActivity selector = open();
        tap(selector, 2);
        // A model other than the saved N1 asks first through CustomDialogActivity.
        assertEquals(CustomDialogActivity.class.getName(), shadowOf(selector).getNextStartedActivity().getComponent().getClassName());
        // Clearing the recorded intents lets the null check below see only what the next tap
        // starts.
        shadowOf(selector).clearNextStartedActivities();
        tap(selector, 1);
        // Tapping the saved model starts nothing and finishes the selector.
        assertNull(shadowOf(selector).getNextStartedActivity());
        assertTrue(selector.isFinishing());
    }

    @Test
    public void emptyListEndsLoading() throws Exception {
        // Port 0 lets the system pick a free loopback port; a backlog of 0 takes the default.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Every path gets code 0 with an empty data array; the length sent is the byte
                // count of the UTF-8 body.
                byte[] body = "{\"code\":0,\"data\":[]}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        empty.start();
        // Points HttpClient's base URL property at the server, using the host and port it actually
        // bound.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://" + empty.getAddress().getHostString() + ":" + empty.getAddress().getPort());
        try {
            // The loading view still turns GONE, and the list holds no devices.
            assertEquals(0, open().deviceList.size());
        } finally {
            // In finally, so the server stops and ApiStandIn.start() runs again even when the
            // assertion fails.
            empty.stop(0);
            ApiStandIn.start();
        }
    }
}
