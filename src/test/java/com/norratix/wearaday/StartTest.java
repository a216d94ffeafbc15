package com.norratix.wearaday;

import static org.junit.Assert.assertEquals;

import com.norratix.wearaday.ui.WatchSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts through its launcher; on the first start it reaches the watch selector. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesWatchSelector() throws Exception {
        // Robolectric gives each test fresh app data, so this launch is always a first start.
        assertEquals(WatchSelectorActivity.class, StartApp.launchAndFollow().getClass());
    }
}
