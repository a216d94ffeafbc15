/*
 * Spinner listener that stores the selected topic type's id in the activity's typeId, using the
 * spinner position as the index into topicTypes; with a null list the selection is ignored.
 */
package com.norratix.wearaday.ui;

import android.view.View;
import android.widget.AdapterView;

class TopicTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final CommunityPostEditActivity activity;

    TopicTypeSelectedListener(CommunityPostEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.topicTypes != null) {
            activity.typeId = activity.topicTypes.get(position).getTypeid();
        }
    }
}
