/*
 * Stand-in for the phone's camera, a device, as the QR scanner (CaptureActivity) drives it: a plain frame
 * source. Its frames are the picture it is pointed at (pointAt), handed to the scanner every 100 ms while the
 * preview runs; a frame that the scanner reads stops the preview until restartPreview. The torch is a flag.
 */
package com.norratix.wearaday.camera;

import android.graphics.Bitmap;

public class CameraManager {

    /** Receives the preview frames on the camera's thread; true when the frame was read. */
    public interface FrameCallback {
        boolean onFrame(Bitmap frame);
    }

    private static volatile Bitmap scene;

    private FrameCallback callback;
    private volatile boolean previewing;
    private boolean torch;

    /** Points the camera at a picture: what its frames show from now on. */
    public static void pointAt(Bitmap picture) {
        scene = picture;
    }

    public synchronized void open(FrameCallback frameCallback) {
        callback = frameCallback;
        restartPreview();
    }

    public synchronized void restartPreview() {
        if (previewing || callback == null) {
            return;
        }
        previewing = true;
        final FrameCallback target = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (previewing && target == callback) {
                    Bitmap frame = scene;
                    if (frame != null && target.onFrame(frame)) {
                        previewing = false;
                        return;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "camera preview").start();
    }

    public synchronized void close() {
        previewing = false;
        callback = null;
    }

    public void setTorch(boolean on) {
        torch = on;
    }
}
