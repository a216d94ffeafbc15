/*
 * Follows the user centre tab of HomeActivity through register, logout and login, polling with
 * UserAccountTest's helpers while the same tab instance stays in place behind the other screens.
 */
package com.norratix.wearaday.ui;

import static com.norratix.wearaday.ui.UserAccountTest.login;
import static com.norratix.wearaday.ui.UserAccountTest.register;
import static com.norratix.wearaday.ui.UserAccountTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norratix.wearaday.R;
import com.norratix.wearaday.net.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user centre tab follows register, logout (confirmed in the dialog) and login. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTabTest {

    @Test
    public void tabFollowsRegisterLogoutAndLogin() throws Exception {
        ApiStandIn.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.selectTab(HomeActivity.TAB_USER_CENTER);
        final UserCenterFragment tab = (UserCenterFragment) home.tabs[HomeActivity.TAB_USER_CENTER];
        // With no user signed in, the tab shows its login button.
        assertEquals(View.VISIBLE, tab.loginButton.getVisibility());

        until(register("dan", "Dan", "secret")::isFinishing);
        // Registering signs dan in, and the tab shows the nickname view without being rebuilt.
        until(() -> tab.nickNameView.getVisibility() == View.VISIBLE);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logout).performClick();
        // The logout tap starts CustomDialogActivity; Robolectric only records the intent, so the
        // test builds the dialog from it and confirms.
        CustomDialogActivity dialog = Robolectric.buildActivity(CustomDialogActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        until(() -> tab.loginButton.getVisibility() == View.VISIBLE);

        until(login("dan", "secret")::isFinishing);
        until(() -> tab.nickNameView.getVisibility() == View.VISIBLE);
        // The nickname shown is "Dan" from registration, not the account name "dan".
        assertEquals("Dan", tab.nickNameView.getText().toString());
    }
}
