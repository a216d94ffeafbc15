package com.norratix.wearaday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratix.wearaday.net.http.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiServer;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;
import push.HubRelay;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the API stand-in and the hub relay and points the
 * app at them, starts the app as Android does, through its manifest's launcher activity, follows it to the screen it opens, prints that screen's
 * activity and visible texts, and writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty(HttpClient.BASE_URL_PROPERTY, ApiServer.start());
        System.setProperty(ServerSentEventsTransport.RELAY_PROPERTY, HubRelay.start());
        Activity next = launchAndFollow();
        // Runs after the screens so the services they started are created too.
        createStartedServices();
        System.out.println("Screen: " + next.getClass().getName());
        for (String text : visibleTexts(next.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/start-screen.png");
        screenshot(next, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Launches the manifest's MAIN/LAUNCHER activity and returns the activity it starts next. */
    static Activity launchAndFollow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // The first matching launcher is used, loaded by the class name the manifest gives.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume.
        Activity first = Robolectric.buildActivity(launcher, main).setup().get();
        System.out.println("Launcher: " + first.getClass().getName());
        // Advances the looper clock by five seconds and runs delayed posts, so the launcher can
        // start its next screen; if it starts none by then, started is null and the next line
        // fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent started = shadowOf(first).getNextStartedActivity();
        Class<? extends Activity> nextClass = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        Activity next = Robolectric.buildActivity(nextClass, started).setup().get();
        for (int i = 0; i < 200; i++) { // the stand-in answers the screen's requests in real time
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final five seconds of looper time for delayed work the replies scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next;
    }

    /** Creates the services the app started, as Android does (Robolectric only records the intents). */
    static void createStartedServices() throws Exception {
        Intent intent;
        // Drains the recorded starts in order; each component must name a Service subclass, or
        // asSubclass throws.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
            System.out.println("Service: " + service.getName());
        }
    }

    /**
     * Depth-first, with each parent before its children: a view that is not VISIBLE is skipped
     * with its whole subtree, and empty texts are left out.
     */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 frame, measured exactly, so the shot does not depend on the
        // emulated screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target if it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
