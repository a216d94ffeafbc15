/*
 * Starts ApiStandIn, enters an activation code on SplashActivity and taps activate. It runs the
 * main looper until a toast appears, then expects the failure text and no started activity.
 */
package com.norratix.wearaday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norratix.wearaday.R;
import com.norratix.wearaday.net.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The activation stand-in refuses every code: the failure toast shows and the splash stays. */
    @Test
    public void activationRefusedShowsToast() throws Exception {
        ApiStandIn.start();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.activationCodeEdit.setText("ABCD-1234");
        activity.findViewById(R.id.activate_btn).performClick();
        // Up to 1000 rounds of an idle and a 10 ms sleep, ending as soon as any toast has been
        // shown.
        for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(activity.getString(R.string.activation_faild), ShadowToast.getTextOfLatestToast());
        // With no started activity, the splash has not moved on after the refusal.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
