/*
 * Network callback for the community home summary data. On success it parses the body and runs a
 * CommunityListLoadTask on the thread pool; on failure it clears the loading flag and posts
 * message 1 to the activity's handler.
 */
package com.norratix.wearaday.ui;

import android.os.AsyncTask;

import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载社区主页汇总数据
 */
class MainDataCallback extends ApiCallback {
    final CommunityMainActivity activity;

    MainDataCallback(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ExceptionInfo error) {
        super.onFailure(error);
        // loading is cleared before the message is posted, so the flag does not stay set after a
        // failed request.
        activity.loading = false;
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onSuccess(String content) {
        try {
            Logger.e("CommunityMainActivity data =  " + content);
            // A body that is not valid JSON is only logged; loading then stays as it was and no
            // handler message is sent.
            JSONObject jsonObject = new JSONObject(content);
            new CommunityListLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
