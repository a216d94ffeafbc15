/*
 * Reads the default plugin JSON through the fragment's plugin helper in the background and, when
 * the result is not empty, hands it to CatalogParseTask on the thread pool; an empty or null read
 * ends the chain here.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

class PluginListLoadTask extends AsyncTask<Void, Integer, String> {

    final HomeFragment fragment;

    PluginListLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Void... params) {
        return fragment.pluginHelper.readDefaultJson(fragment.activity);
    }

   protected void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)) {
            new CatalogParseTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result);
        }
    }
}
