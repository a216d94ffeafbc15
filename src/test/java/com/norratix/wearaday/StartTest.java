package com.norratix.wearaday;

import static org.junit.Assert.assertEquals;

import com.norratix.wearaday.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts through its launcher and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesHome() throws Exception {
        assertEquals(HomeActivity.class, StartApp.launchAndFollow().getClass());
    }
}
