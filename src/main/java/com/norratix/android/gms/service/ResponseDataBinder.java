/*
 * Server side of the response-data binder interface, returned by ResponseDataService.onBind.
 * Requests go straight to TransportClient, with the caller's result callback wrapped in a
 * ResultForwarder. Callback registration stores the package name and receiver on the service,
 * where ResponseReadThread picks them up.
 */
package com.norratix.android.gms.service;

import android.text.TextUtils;
import android.util.Log;

import com.norratix.android.gms.client.TransportClient;
import com.norratix.model.DataMapRequest;
import com.norratix.wearable.ResponseCallback;
import com.norratix.wearable.ResponseDataStub;
import com.norratix.wearable.ResultCallback2;

class ResponseDataBinder extends ResponseDataStub {
   final ResponseDataService service;

    ResponseDataBinder(ResponseDataService service) {
        this.service = service;
    }

    @Override
    public void sendRequest(DataMapRequest request, final ResultCallback2 callback, boolean needResponse) {
        // A null request is dropped and its callback is never called.
        if (request != null) {
            TransportClient.getInstance().sendRequest(request, new ResultForwarder(this, callback), needResponse);
        }
    }

    @Override
    public void registerCallback(String packageName, final ResponseCallback callback) {

        Log.e("ZWear_Trans", "getDataItem packageName = " + packageName + " , callback = " + (callback == null));
        // Registration with an empty package name or a null callback is ignored, leaving any
        // earlier registration in place.
        if(!TextUtils.isEmpty(packageName) && callback != null){
            service.packageName = packageName;
            service.callback= callback;
        }
    }

    @Override
    public boolean isConnected() {
        return TransportClient.getInstance().isConnected();
    }
}
