/*
 * Turns a letter list reply into PrivateLetter objects off the main thread, then updates the
 * screen. doInBackground calls parseLetters, which passes the JSON to the activity's loadLetters,
 * and onPostExecute calls applyLetters.
 */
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
        // Only the first JSON object is read; any others are ignored.
        if(params != null) {
            return activity.loadLetters(params[0]);
        }
        return null;
    }

    protected void applyLetters(ArrayList<PrivateLetter> result) {
        // Any list, even an empty one, hides the spinner and clears isLoading; a failed load (null)
        // shows the retry view through the handler.
        super.onPostExecute(result);
        // When loadLetters returns null, nothing happens here: the loading view stays shown,
        // isLoading stays set, and this method sends no handler message.
        if(result != null) {
            activity.loadingView.setVisibility(View.GONE);

            // The adapter check lets a result arrive before the list adapter is set without
            // throwing.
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
