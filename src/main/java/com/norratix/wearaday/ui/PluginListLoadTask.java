package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

class PluginListLoadTask extends AsyncTask<Void, Integer, String> {

    final HomeFragment activity;

    PluginListLoadTask(HomeFragment activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Reads the default plugin catalog JSON off the UI thread.
        return activity.pluginHelper.readDefaultJson(activity.activity);
    }

   protected void onPostExecute(String result) {
        // An empty or null catalog stops the chain here, so no parse and no watch connect follow.
        if (!TextUtils.isEmpty(result)) {
            new CatalogParseTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
        }
    }
}
