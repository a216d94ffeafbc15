/*
 * Starts a search when the keyboard's search action fires: a nonempty keyword clears the previous
 * results and calls startSearch, while an empty or null keyword only shows a toast.
 */
package com.norratix.wearaday.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.trinea.android.common.util.ToastUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity owner;

    SearchEditorActionListener(SearchActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(owner.keyword)) {
                owner.searchResults.clear();
                owner.startSearch(owner.keyword);
            } else {
                ToastUtils.show(owner, "not support empty key word!");
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
