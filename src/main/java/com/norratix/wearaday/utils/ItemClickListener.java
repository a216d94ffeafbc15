/*
 * Callbacks that a row holder uses to report taps and long presses by adapter position.
 */
package com.norratix.wearaday.utils;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);
}
