/*
 * Background loop that moves responses from the Bluetooth transport to the client registered on
 * ResponseDataService. Each pass reads the transport's map of per-package queues, picks the queue
 * for the service's current package name, blocks on take for the next DataMapRequest and hands it
 * to the registered ResponseCallback. When the map is missing or empty, or no queue exists for
 * that package, it waits 200 ms and looks again. An interrupt ends it.
 */
package com.norratix.android.gms.service;

import android.os.RemoteException;
import android.util.Log;

import com.norratix.android.gms.transport.BluetoothTransport;
import com.norratix.model.DataMapRequest;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

class ResponseReadThread extends Thread {
    final ResponseDataService service;

    ResponseReadThread(ResponseDataService service) {
        this.service = service;
    }

    @Override
    public void run() {
        super.run();
        // Holding this thread object's own monitor for the whole loop is what lets pause call wait
        // on it.
        synchronized (this) {
            while (!isInterrupted()) {
                // Re-read on every pass, so a map the transport creates or fills later is seen.
                Map responseQueues = BluetoothTransport.getInstance().responseQueues;
                Log.e("ZWear_Trans", "ResponseDataService ResponseReadThread LinkedBlockingQueue = " +
                        (responseQueues == null) + " , size = " + (responseQueues == null ? 0 : responseQueues.size()));

                if (responseQueues == null || responseQueues.size() <= 0) {
                    pause();
                    continue;
                }
                Log.e("ZWear_Trans", "ResponseDataService ResponseReadThread packageName = " + service.packageName + " , mCallback = " + (service.callback == null));
                // The package name is read fresh each pass, so a later registerCallback switches
                // which queue is drained.
                final LinkedBlockingQueue linkedBlockingQueue = (LinkedBlockingQueue) responseQueues.get(service.packageName);
                Log.e("ZWear_Trans", "ResponseDataService ResponseReadThread packageName = " + service.packageName + " , linkedBlockingQueue size = " + (linkedBlockingQueue == null ? 0 : linkedBlockingQueue.size()));
                if (linkedBlockingQueue == null || responseQueues.size() <= 0) {
                    pause();
                    continue;
                }

                Log.e("ZWear_Trans", "ResponseDataService ResponseReadThread size = " + responseQueues.size());

                try {

                    // take blocks until the queue has an element; while it is blocked, a change of
                    // package name is not seen until something arrives on the old queue.
                    DataMapRequest result = (DataMapRequest) linkedBlockingQueue.take();
                    Log.e("ZWear_Trans", "Buletoothconn ResponseDataService result path = " + result.getString("path"));

                    if (result != null) {
                        Log.e("ZWear_Trans", "Buletoothconn ResponseDataService result path = " + result.getString("path") + " , packageName = " + result.getString("packageName"));
                        service.callback.onResponse(result);
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Waits a little before looking again, so that nothing to read does not keep a CPU busy.
     */
    private void pause() {
        try {
            wait(200);
        } catch (InterruptedException e) {
            // wait clears the interrupt flag when it throws, so the flag is set again here for the
            // loop test in run to see and stop.
            interrupt();
        }
    }
}
