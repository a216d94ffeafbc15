/*
 * Receives the server reply for a scanned code, hands the parsed JSON to
 * QrCodeHandler.handleResult, and closes the handler's loading dialog on both success and error.
 */
package com.norratix.wearaday.utils;

import android.widget.Toast;

import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class QrResponseCallback extends ResponseCallback {
    final QrCodeHandler handler;

    QrResponseCallback(QrCodeHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onSuccess(String response) {
        try {
            handler.handleResult(new JSONObject(response));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Runs after a JSONException too, so a malformed reply still closes the dialog.
        handler.dismissDialog();
    }

    @Override
    public void onError(ExceptionInfo exceptionInfo) {
        super.onError(exceptionInfo);
        Toast.makeText(handler.context, "failed!", Toast.LENGTH_LONG).show();
        handler.dismissDialog();
    }
}
