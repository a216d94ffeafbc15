/*
 * Runs HomeFragment.handlePluginActions on a worker thread for the JSON passed as the first
 * parameter; malformed JSON or a failed remote call is only printed, and nothing follows on the
 * main thread.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.os.RemoteException;

import org.json.JSONException;

class ConfigApplyTask extends AsyncTask<String, Integer, Void> {

    final HomeFragment fragment;

    ConfigApplyTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(String... params) {
        if (params == null || params.length <= 0) {
            return null;
        }
        String json = params[0];
        try {
            fragment.handlePluginActions(json);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
}
