/*
 * Starts a fresh search when the keyboard's search action fires with a non-empty keyword, and
 * shows a toast when the keyword is empty.
 */
package com.norratix.wearaday.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.norratix.wearaday.R;

class CommunitySearchEditorListener implements TextView.OnEditorActionListener {
    final CommunitySearchActivity activity;

    CommunitySearchEditorListener(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(activity.searchKeyword)) {
                // Clearing the results and setting isNewSearch makes the parse task take the
                // new-results path instead of appending a page.
                activity.results.clear();
                activity.isNewSearch = true;
                activity.searchResults(activity.searchKeyword);
            } else {
                Toast.makeText(activity, R.string.search_key_word_empty, Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false lets the editor carry out its default action handling as well.
        return false;
    }
}
