package com.norratix.wearaday.ui;

import android.os.AsyncTask;
import android.view.View;

import com.norratix.wearaday.bean.bbs.PrivateLetter;

import java.util.ArrayList;

import org.json.JSONObject;

class LetterListTask extends AsyncTask<JSONObject, Void, ArrayList<PrivateLetter>> {
    final CommunityLetterNotificationActivity activity;

    LetterListTask(CommunityLetterNotificationActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<PrivateLetter> parseLetters(JSONObject... params) {
        if(params != null) {
            return activity.loadLetters(params[0]);
        }
        return null;
    }

    protected void applyLetters(ArrayList<PrivateLetter> result) {
        // isLoading is cleared only when at least one letter came back, so an empty result leaves
        // the spinner showing and loading flagged.
        super.onPostExecute(result);
        if(result != null && result.size() > 0) {
            activity.loadingView.setVisibility(View.GONE);

            if(activity.letterAdapter != null) {
                activity.letterAdapter.notifyDataSetChanged();
            }

            activity.isLoading = false;
        }
    }

    @Override
    protected ArrayList<PrivateLetter> doInBackground(JSONObject... params) {
        return parseLetters(params);
    }

    @Override
    protected void onPostExecute(ArrayList<PrivateLetter> result) {
        applyLetters(result);
    }
}
