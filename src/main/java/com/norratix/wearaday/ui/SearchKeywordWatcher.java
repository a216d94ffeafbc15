/*
 * After each edit, stores the field's text without surrounding spaces in the search activity's
 * keyword, so an entry of only spaces gives an empty keyword.
 */
package com.norratix.wearaday.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the search screen's keyword in step with its text field.
 */
class SearchKeywordWatcher implements TextWatcher {

    final SearchActivity owner;

    SearchKeywordWatcher(SearchActivity activity) {
        owner = activity;
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
     * are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.keyword = s.toString().trim();
    }
}
