/*
 * Passes the result of the GET with params in its query string to the client's binder callback:
 * errors go to onFailure as ExceptionInfo text, and bodies go to onSuccess.
 */
package com.norratix.wearaday.net.pull;

import android.os.RemoteException;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;

class RemoteStringCallback extends ApiCallback {
    final DownloadDispatcher dispatcher;
    final IGetDataCallback callback;

    RemoteStringCallback(DownloadDispatcher dispatcher, IGetDataCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        // A RemoteException from the client side, such as a dead client process, is only printed,
        // and the HTTP callback returns normally.
        try {
            callback.onFailure(exceptionInfo.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String data) {
        try {
            callback.onSuccess(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
