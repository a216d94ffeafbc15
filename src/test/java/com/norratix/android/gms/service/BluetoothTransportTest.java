/*
 * Drives BluetoothTransport through ConnectionManagerService over a Robolectric shadow socket. The
 * first test sends a request that carries a file, takes the bytes written to the socket and feeds
 * them back as if the watch had sent them. It then checks that the package's DataListener gets an
 * equal request whose file can be rebuilt. The second test closes the incoming stream and checks
 * that the waiting callback, TransportClient and the ConnectionListener all learn of the broken
 * link.
 */
package com.norratix.android.gms.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norratix.android.gms.client.DataListener;
import com.norratix.android.gms.client.TransportClient;
import com.norratix.android.gms.transport.ResultCallback2;
import com.norratix.model.DataMapRequest;
import com.norratix.util.FileUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PipedInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTransportTest {
    final CountDownLatch connected = new CountDownLatch(1);
    final CountDownLatch linkError = new CountDownLatch(1);

    /**
     * TransportClient is a shared singleton, so it is reset first; otherwise a connection left
     * over from another test could pass the isConnected check below.
     */
    ConnectionManagerService connect() throws Exception {
        TransportClient.getInstance().setConnected(false);
        ConnectionManagerService service = Robolectric.setupService(ConnectionManagerService.class);
        service.connectToAddress("00:11:22:33:44:55", new ConnectionListener() {
            public void onConnected() { connected.countDown(); }
            public void onConnectFailed() { }
            public void onConnectionError() { linkError.countDown(); }
        });
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        assertTrue(TransportClient.getInstance().isConnected());
        return service;
    }

    @Test
    public void requestWithFileArrivesWholeAtListener() throws Exception {
        ShadowBluetoothSocket watch = shadowOf(connect().socket);
        final LinkedBlockingQueue<DataMapRequest> received = new LinkedBlockingQueue<>();
        TransportClient.getInstance().registerListener("com.norratix.wearaday", new DataListener() {
            public void onData(DataMapRequest request) { received.add(request); }
        });
        File face = File.createTempFile("face", ".zip");
        FileOutputStream out = new FileOutputStream(face);
        out.write(new byte[]{1, 2, 3, (byte) 250});
        out.close();
        DataMapRequest request = new DataMapRequest("/norratix_watchInfo", "com.norratix.wearaday");
        request.putInt("battery", 87);
        request.putLong("time_stamp", 1234567890123L);
        request.putBoolean("charging", true);
        request.putFile("file", face.getPath());
        final String[] result = new String[1];
        TransportClient.getInstance().sendRequest(request, new ResultCallback2() {
            public void onResult(String r) { result[0] = r; }
        }, false);
        // The result is read right after sendRequest returns, so the callback must be answered on
        // this thread. With needResponse false, BluetoothTransport.send answers success as soon as
        // the frame is written.
        assertEquals("success", result[0]);

        // the watch's end sends the same frame back
        PipedInputStream sent = watch.getOutputStreamSink();
        // writeFrame flushes the 4-byte length and the parcel bytes before send returns, so
        // available covers the whole frame and one read takes all of it.
        byte[] frame = new byte[sent.available()];
        assertEquals(frame.length, sent.read(frame));
        watch.getInputStreamFeeder().write(frame);
        DataMapRequest arrived = received.poll(5, TimeUnit.SECONDS);

        assertEquals(request.getDataMap(), arrived.getDataMap());
        arrived.writeFile();
        assertArrayEquals(new byte[]{1, 2, 3, (byte) 250}, FileUtils2.readFileBytes(arrived.getFilePath("file")));
    }

    @Test
    public void droppedLinkReportsConnectionError() throws Exception {
        ConnectionManagerService service = connect();
        final String[] answer = new String[1];
        TransportClient.getInstance().sendRequest(new DataMapRequest("/norratix_watchInfo", "com.norratix.wearaday"), new ResultCallback2() {
            public void onResult(String r) { answer[0] = r; }
        }, true);
        // Closing the feeder ends the stream from the watch, so readFrame's readInt hits end of
        // stream, an IOException. The test expects this to reach onLinkError, which fails the
        // waiting callback, marks TransportClient disconnected and posts message 3.
        shadowOf(service.socket).getInputStreamFeeder().close();
        // Waits up to 500 × 10 ms, five seconds, for message 3 (MESSAGE_CONNECT_ERROR) on the
        // service's handler. It then runs the main looper so that the handler processes the
        // message and onConnectionError can count down linkError.
        for (int i = 0; i < 500 && !service.handler.hasMessages(3); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, linkError.getCount());
        assertFalse(TransportClient.getInstance().isConnected());
        // the request that waited for an answer is told that it failed
        assertEquals("fail", answer[0]);
    }
}
