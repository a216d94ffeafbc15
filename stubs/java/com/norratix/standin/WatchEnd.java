/*
 * Stand-in for the watch, a device that can't be had here: its end of the app's own Bluetooth link (the RFCOMM
 * socket that ConnectionManagerService opens). It reads the app's DataMapRequests in BluetoothTransport's framing
 * (a 4-byte big-endian length, then the request's Parcel bytes) and answers as the watch does; like the watch's
 * own code when a phone comes into reach, it first sends the phone app its watch info:
 *   /norratix_request_watchInfo  ->  /norratix_watchInfo with key_wearable_info (its brand, model and battery)
 *   /sync_time_to_wear           ->  takes systemTime as its clock and confirms it on the same path
 * Other requests (battery, weather, notifications, ...) are taken without an answer. Requests to the watch's
 * launcher (com.norratix.launcher) are answered to the phone app, others to their own package (a plugin's).
 * Under Robolectric it sits on the pipes of the shadow socket that ConnectThread connects:
 *   ShadowBluetoothSocket s = shadowOf(device.createRfcommSocketToServiceRecord(uuid));
 *   new WatchEnd(s.getOutputStreamSink(), s.getInputStreamFeeder()).start();
 * It writes from its own thread only, so the app's end of the pipe keeps a live writer; drop() breaks the link.
 */
package com.norratix.standin;

import com.norratix.android.gms.transport.BluetoothTransport;
import com.norratix.model.DataMapRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WatchEnd extends Thread {
    static final String LAUNCHER = "com.norratix.launcher";
    static final String PHONE_APP = "com.norratix.wearaday";

    final String brand = "Norratix";
    final String model = "N2";
    final int battery = 80;
    long clockOffset;
    private final DataInputStream fromPhone;
    private final DataOutputStream toPhone;
    private volatile boolean dropped;

    public WatchEnd(InputStream fromPhone, OutputStream toPhone) {
        super("WatchEnd");
        setDaemon(true);
        this.fromPhone = new DataInputStream(fromPhone);
        this.toPhone = new DataOutputStream(toPhone);
    }

    public void drop() {
        dropped = true;
    }

    @Override
    public void run() {
        try {
            BluetoothTransport.writeFrame(toPhone, watchInfo(PHONE_APP)); // as the watch's own code does on a peer connecting, it tells the phone about itself
            while (!dropped) {
                // a Java pipe fails a read once its last writer thread has ended, so wait for a frame's length first
                if (fromPhone.available() >= 4) {
                    answer(BluetoothTransport.readFrame(fromPhone));
                } else {
                    Thread.sleep(10);
                }
            }
            toPhone.close();
        } catch (IOException | InterruptedException e) {
            dropped = true;
        }
    }

    void answer(DataMapRequest request) throws IOException {
        String path = request.getString("path");
        String to = LAUNCHER.equals(request.getString("packageName")) ? PHONE_APP : request.getString("packageName");
        if ("/norratix_request_watchInfo".equals(path)) {
            BluetoothTransport.writeFrame(toPhone, watchInfo(to));
        } else if ("/sync_time_to_wear".equals(path)) {
            clockOffset = (Long) request.getDataMap().get("systemTime") - System.currentTimeMillis();
            DataMapRequest time = new DataMapRequest(path, to);
            time.putLong("systemTime", System.currentTimeMillis() + clockOffset);
            BluetoothTransport.writeFrame(toPhone, time);
        }
    }

    DataMapRequest watchInfo(String to) {
        DataMapRequest info = new DataMapRequest("/norratix_watchInfo", to);
        info.putString("key_wearable_info", "{\"watchbrand\":\"" + brand + "\",\"watchmodel\":\"" + model
                + "\",\"battery\":" + battery + ",\"isConnected\":true}");
        return info;
    }
}
