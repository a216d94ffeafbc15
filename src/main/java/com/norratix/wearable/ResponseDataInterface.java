/*
 * Calls a client can make on the response-data service; ResponseDataStub maps them to transaction
 * codes 1, 2 and 3 in declaration order.
 */
package com.norratix.wearable;

import android.os.IInterface;

import com.norratix.model.DataMapRequest;

public interface ResponseDataInterface extends IInterface {

    void sendRequest(DataMapRequest dataMap, ResultCallback2 callback,boolean needResponse);

    void registerCallback(String packageName, ResponseCallback receiver);

    boolean isConnected();

}
