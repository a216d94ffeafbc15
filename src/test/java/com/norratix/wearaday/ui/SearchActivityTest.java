/*
 * Starts ApiStandIn, opens SearchActivity, enters "sport" and fires the keyboard's search action.
 * It then waits, using UserAccountTest's until, for the adapter to hold four entries, and checks
 * the titles at positions 1 and 3.
 */
package com.norratix.wearaday.ui;

import static com.norratix.wearaday.ui.UserAccountTest.until;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norratix.wearaday.R;
import com.norratix.wearaday.net.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** A keyword finds the stand-in catalogue's matching face and app, each under its title. */
    @Test
    public void searchListsStandInMatches() throws Exception {
        ApiStandIn.start();
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.keyword_edit);
        keyword.setText("sport");
        // Calling onEditorAction on the field runs the activity's editor listener as if the
        // keyboard's search key had been pressed.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Four entries in all; the face sits at position 1 and the app at position 3.
        until(() -> search.adapter.getCount() == 4);
        assertEquals("Digital Sport", search.adapter.getItemAt(1).getTitle());
        assertEquals("Sport Timer", search.adapter.getItemAt(3).getTitle());
    }
}
