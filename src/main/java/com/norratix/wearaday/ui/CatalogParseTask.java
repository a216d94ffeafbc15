/*
 * Parses the plugin catalog JSON into the fragment's state on a worker thread, then on the main
 * thread refreshes topics and banners and starts WearConnectTask on the thread pool with
 * fragment.allPlugins.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import org.json.JSONException;

class CatalogParseTask extends AsyncTask<String, Integer, Void> {

    final HomeFragment fragment;

    CatalogParseTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(String... jsons) {
        try {
            // A null array or null JSON skips parsing, yet onPostExecute still refreshes and
            // starts WearConnectTask.
            if (jsons == null || jsons[0] == null) {
                return null;
            }
            String json = jsons[0];
            fragment.parsePluginResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

  protected void onPostExecute(Void result) {
        fragment.refreshTopics();
        fragment.refreshBanners();
        new WearConnectTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fragment.allPlugins);
    }
}
