/*
 * Stand-in for Google Play services' wearable API (Play services and the watch are a host program and
 * a device that these machines lack). The phone side and the watch side of this app share one process,
 * so the data layer is a store in it, one per application. putDataItem keeps the item and, when its
 * data differs from the item stored under the same uri, hands a TYPE_CHANGED DataEvent to each of the
 * app's own services whose manifest intent-filter takes DATA_CHANGED for that uri (or BIND_LISTENER):
 * it starts the service with an Intent that names the event, and WearableListenerService.onStartCommand
 * passes it to onDataChanged, as Android would. Asset bytes are read back inline. Written from the
 * callers.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class DataApi {

    public interface DataItemResult extends Result {
        DataItem getDataItem();
    }

    public interface GetFdForAssetResult extends Result {
        InputStream getInputStream();
    }

    static final String DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";
    static final String BIND_LISTENER = "com.google.android.gms.wearable.BIND_LISTENER";
    static final String EXTRA_EVENT = "com.google.android.gms.wearable.standin.EVENT";

    private static final Map<Context, Map<Uri, DataMap>> stores = new WeakHashMap<Context, Map<Uri, DataMap>>();
    private static final Map<Integer, DataEvent> pendingEvents = new HashMap<Integer, DataEvent>();
    private static int lastEventId;

    DataApi() {
    }

    /** The item is kept and delivered only through a connected client; otherwise getDataItem is null. */
    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        DataItem stored = null;
        if (client.isConnected()) {
            stored = new DataItem(request.uri, request.dataMap);
            Context app = client.getContext().getApplicationContext();
            if (store(app, stored)) {
                deliver(app, new DataEvent(DataEvent.TYPE_CHANGED, stored));
            }
        }
        final DataItem item = stored;
        return new PendingResult<DataItemResult>(new DataItemResult() {
            @Override
            public DataItem getDataItem() {
                return item;
            }
        });
    }

    public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset) {
        final InputStream in = client.isConnected() ? new ByteArrayInputStream(asset.getData()) : null;
        return new PendingResult<GetFdForAssetResult>(new GetFdForAssetResult() {
            @Override
            public InputStream getInputStream() {
                return in;
            }
        });
    }

    /** Keeps the item; false when the item already stored under its uri holds the same data. */
    private static boolean store(Context app, DataItem item) {
        synchronized (stores) {
            Map<Uri, DataMap> items = stores.get(app);
            if (items == null) {
                items = new HashMap<Uri, DataMap>();
                stores.put(app, items);
            }
            DataMap previous = items.put(item.uri, item.dataMap);
            return previous == null || !previous.sameAs(item.dataMap);
        }
    }

    private static void deliver(Context app, DataEvent event) {
        String pkg = app.getPackageName();
        PackageManager pm = app.getPackageManager();
        Intent changed = new Intent(DATA_CHANGED, event.getDataItem().getUri()).setPackage(pkg);
        List<ResolveInfo> services = new ArrayList<ResolveInfo>(pm.queryIntentServices(changed, 0));
        services.addAll(pm.queryIntentServices(new Intent(BIND_LISTENER).setPackage(pkg), 0));
        Set<String> started = new HashSet<String>();
        for (ResolveInfo info : services) {
            if (started.add(info.serviceInfo.name)) {
                int id;
                synchronized (pendingEvents) {
                    id = ++lastEventId;
                    pendingEvents.put(id, event);
                }
                // The service is started here, not bound as Play services binds listener services,
                // so it stays started until it stops itself.
                app.startService(new Intent(changed).setClassName(pkg, info.serviceInfo.name).putExtra(EXTRA_EVENT, id));
            }
        }
    }

    static DataEvent takeEvent(int id) {
        synchronized (pendingEvents) {
            return pendingEvents.remove(id);
        }
    }
}
