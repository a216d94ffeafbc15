/*
 * Stand-in for the Baidu location SDK's location client (the SDK is not served and Baidu's location
 * servers can't be had), under the obfuscated names the app's build gave it: b(d) registers a listener,
 * a(p) takes the options, d() starts, c() tells whether started, b() asks for a fix, e() stops.
 * A plain location source: the city is the one the device's time zone names (Asia/Shanghai gives
 * Shanghai; a zone that names no city gives none), and a fix asked for while started reaches the
 * listeners on the main thread. Written from the callers.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class k {
    private final List<d> listeners = new ArrayList<d>();
    private boolean started;

    public k(Context context) {
    }

    public void b(d listener) {
        listeners.add(listener);
    }

    public void a(p option) {
    }

    public void d() {
        started = true;
    }

    public boolean c() {
        return started;
    }

    public void b() {
        if (!started) {
            return;
        }
        String zone = TimeZone.getDefault().getID();
        final BDLocation fix = new BDLocation(zone.indexOf('/') < 0 || zone.startsWith("Etc/") ? null
                : zone.substring(zone.lastIndexOf('/') + 1).replace('_', ' '));
        final List<d> reached = new ArrayList<d>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (d listener : reached) {
                    listener.a(fix);
                }
            }
        });
    }

    public void e() {
        started = false;
    }
}
