package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import org.json.JSONException;

class CatalogParseTask extends AsyncTask<String, Integer, Void> {

    final HomeFragment activity;

    CatalogParseTask(HomeFragment activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... jsons) {
        try {
            if (jsons == null || jsons[0] == null) {
                return null;
            }
            String json = jsons[0];
            // A JSON error is only logged, and onPostExecute still refreshes the screen with
            // whatever was parsed.
            activity.parsePluginResponse(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

  protected void onPostExecute(Void result) {
        activity.refreshTopics();
        activity.refreshBanners();
        // Passes all plugins on to the next step, which sorts them and then connects to the watch.
        new WearConnectTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity.allPlugins);
    }
}
