/*
 * Exercises the app's push path end to end through the hub relay. Before each test it points the
 * SSE transport at the relay, creates SignalConnectionService, subscribes to the plugin topic
 * through the PushService binder, registers on the event bus, and opens a second hub connection
 * that acts as another client. Messages from that client land in two queues, one fed by the
 * subscription callback and one by DataMapRequest events, and the tests poll both with timeouts.
 * The app joins only once it is connected, so sends are repeated until one arrives.
 */
package com.norratix.wearaday.net.push.singalr;

import android.app.Application;
import android.content.Intent;

import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.net.push.IPushService;
import com.norratix.wearaday.net.push.PushCallbackStub;
import com.norratix.wearaday.net.push.PushService;
import com.norratix.wearaday.utils.EventBusProvider;
import com.norratix.wearaday.utils.UserUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.Subscribe;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;
import push.HubRelay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The app's push connection (SignalConnectionService, SignalRManager) and its binder (PushService) against the hub
 * relay, with another client that sends through the relay.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalRManagerTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled on callback threads and polled by the test thread, hence a blocking queue.
     */
    final BlockingQueue<String> pushed = new LinkedBlockingQueue<>();
    final BlockingQueue<DataMapRequest> posted = new LinkedBlockingQueue<>();
    String userId;
    String message;
    HubProxy otherClient;

    @Before
    public void connect() throws Exception {
        System.setProperty(ServerSentEventsTransport.RELAY_PROPERTY, HubRelay.start());
        userId = UserUtils.getUserIdString(app);
        // The mstoid is this user's id and the message is the topic subscribed to below.
        message = "{\"mstoid\":\"" + userId + "\",\"message\":\"plugin\",\"data\":[]}";
        Robolectric.buildService(SignalConnectionService.class).create();
        IPushService push = (IPushService) Robolectric.buildService(PushService.class).create().get().onBind(new Intent());
        // nanoTime makes the subscriber name differ from one test to the next.
        push.subscribe(Collections.singletonList("plugin"), "subscriber" + System.nanoTime(), new PushCallbackStub() {
            @Override
            public void onMessage(String message) {
                pushed.add(message);
            }
        });
        // Unregistered in disconnect, so the instance of a finished test stops collecting events.
        EventBusProvider.getEventBus().register(this);
        HubConnection other = new HubConnection("https://push.example", "", true, null);
        otherClient = other.createHubProxy("MsgBusHub");
        other.start(new ServerSentEventsTransport(null));
    }

    @After
    public void disconnect() {
        EventBusProvider.getEventBus().unregister(this);
        HubRelay.drop(userId);
    }

    @Subscribe
    public void onEvent(DataMapRequest request) {
        posted.add(request);
    }

    /** The other client sends until the app's subscription gets the message (the app joins once it is connected). */
    String sendUntilPushed() throws Exception {
        // Up to 100 sends, each followed by a 200 ms wait, so about 20 seconds pass before null is
        // returned.
        for (int i = 0; i < 100; i++) {
            otherClient.invoke("Notify", message);
            String got = pushed.poll(200, TimeUnit.MILLISECONDS);
            if (got != null) {
                return got;
            }
        }
        return null;
    }

    @Test
    public void messageFromAnotherClientReachesSubscriptionAndEventBus() throws Exception {
        assertEquals(message, sendUntilPushed());
        // The event can come after the subscription callback, so it gets its own five-second wait;
        // a null here throws at the next line.
        DataMapRequest request = posted.poll(5, TimeUnit.SECONDS);
        assertEquals("plugin", request.getString("path"));
        // Both sides go through JSONObject.toString, so spacing in the raw string does not matter.
        assertEquals(new JSONObject(message).toString(), request.getString("content_key"));
    }

    @Test
    public void droppedConnectionReconnectsAndJoinsAgain() throws Exception {
        assertNotNull(sendUntilPushed());
        // Taken before the drop, so the loop below watches the connection that is being dropped.
        HubConnection connection = SignalRManager.getInstance(app).hubConnection;
        HubRelay.drop(userId);
        // Waits until the state leaves Connected; only then are old messages cleared, so a message
        // pushed after this must come through the rejoined connection.
        while (connection.getState().toString().equals("Connected")) {
            Thread.sleep(10);
        }
        pushed.clear();
        assertEquals(message, sendUntilPushed());
    }
}
