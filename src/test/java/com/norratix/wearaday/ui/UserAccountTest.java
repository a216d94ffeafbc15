/*
 * Robolectric checks of registering, logging in and uploading an avatar against ApiStandIn,
 * started before every test. The static helpers register, login, until and untilToast build a
 * screen, fill its fields and tap, then poll until the result shows; UserCenterTabTest and
 * UpdateScanWebTest reuse them through static imports.
 */
package com.norratix.wearaday.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.norratix.wearaday.R;
import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.utils.UserUtils;
import com.norratix.wearaday.utils.cutting.CropUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Login, register and the profile against the API stand-in's users. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserAccountTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test here has ApiStandIn started.
        ApiStandIn.start();
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, about 10 s, idling the main looper each round so
     * results posted from other threads are handled; the condition is tested before the first
     * idle, so a true one returns at once, and if it never holds the final assertTrue fails the
     * test.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds a new register screen, fills account, nickname and password, and taps register;
     * callers wait on the returned activity, for isFinishing on success or for a toast on refusal.
     */
    static UserRegisteActivity register(String name, String nickname, String password) {
        UserRegisteActivity activity = Robolectric.buildActivity(UserRegisteActivity.class).setup().get();
        activity.accountEdit.setText(name);
        activity.nicknameEdit.setText(nickname);
        activity.passwordEdit.setText(password);
        activity.findViewById(R.id.register_btn).performClick();
        return activity;
    }

    /**
     * Works as register does, for the login screen and without a nickname.
     */
    static UserLoginActivity login(String name, String password) {
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        activity.accountEdit.setText(name);
        activity.passwordEdit.setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    static void untilToast(Activity activity, int message) throws InterruptedException {
        // Compares the latest toast text with the string for message, so an earlier toast with
        // other text does not end the wait.
        until(() -> activity.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A wrong password gets the login error; a register form with an empty field is refused. */
    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() throws Exception {
        // A successful register closes its screen, so isFinishing marks that bob now exists.
        until(register("bob", "Bob", "secret")::isFinishing);
        untilToast(login("bob", "wrong"), R.string.login_fail);
        UserRegisteActivity empty = register("eve", "", "secret");
        untilToast(empty, R.string.user_register_show_null_message);
        // The empty nickname is refused with a toast, and the screen stays open.
        assertFalse(empty.isFinishing());
    }

    /** A cropped picture uploaded from the profile becomes the user's avatar URL. */
    @Test
    public void avatarUploadChangesAvatarUrl() throws Exception {
        until(register("cat", "Cat", "secret")::isFinishing);
        final UserCenterDetailActivity detail = Robolectric.buildActivity(UserCenterDetailActivity.class).setup().get();
        // The progress view turning GONE marks the profile as loaded before the avatar is tapped.
        until(() -> detail.progressView.getVisibility() == View.GONE);
        detail.avatarView.performClick();
        // Tapping the avatar starts a picker for a result; Robolectric only records it, so the
        // test answers with a picked file URI.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///picked.png")));
        Intent crop = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The crop intent names an output file; no crop screen runs, so the test writes a 4 by 4
        // PNG there itself before answering RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(CropUtils.getOutputUri(crop).getPath())) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload has taken effect once the stored user's head picture URL contains
        // "/upload/avatar-".
        until(() -> UserUtils.getUserInfo(detail).getHeadPic().contains("/upload/avatar-"));
    }
}
