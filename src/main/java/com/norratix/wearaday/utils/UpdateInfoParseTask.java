/*
 * Parses the update-check JSON off the main thread and records the result in AppData's app list if
 * it is not already there. It then passes the result to UpdateChecker.handleUpdateInfo on the main
 * thread, where the dialog can be shown.
 */
package com.norratix.wearaday.utils;

import android.os.AsyncTask;

import com.norratix.wearaday.AppData;
import com.norratix.wearaday.bean.UpdateInfo;

import org.json.JSONObject;

class UpdateInfoParseTask extends AsyncTask<JSONObject, Integer, UpdateInfo> {

    final UpdateChecker owner;

    UpdateInfoParseTask(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    protected UpdateInfo doInBackground(JSONObject... params) {
        JSONObject jsonObject = params[0];
        // The payload sits under "data"; optJSONObject gives null when that key is missing or is
        // not an object.
        UpdateInfo updateInfo = UpdateInfo.fromJSON(jsonObject.optJSONObject("data"));
        if (!AppData.getInstance().appList.has(updateInfo)) {
            AppData.getInstance().appList.add(updateInfo);
        }
        return updateInfo;
    }

    @Override
    protected void onPostExecute(UpdateInfo updateInfo) {
        super.onPostExecute(updateInfo);
        if (null != updateInfo) {
            owner.handleUpdateInfo(updateInfo);
        }
    }
}
