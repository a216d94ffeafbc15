package com.norratix.android.gms.transport;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads frames from the watch until the link breaks, then reports the error once.
 */
class TransportReadThread extends Thread {
    final BluetoothTransport transport;
    private final DataInputStream input;

    TransportReadThread(BluetoothTransport transport, DataInputStream input) {
        super("TransportReadThread");
        this.transport = transport;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            // Blocks in readFrame between frames; only an IOException leaves the loop.
            while (true) {
                transport.dispatch(BluetoothTransport.readFrame(input));
            }
        } catch (IOException e) {
            // The loop is over, so this thread reports the broken link once and then exits.
            transport.onLinkError(e);
        }
    }
}
