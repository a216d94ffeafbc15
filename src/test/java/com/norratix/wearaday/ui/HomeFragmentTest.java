/*
 * Robolectric tests that build HomeActivity, take its first tab as a HomeFragment and check what
 * that tab does: the plugin grids, banner and topics it fills, what it shows offline, how it
 * downloads, updates and removes plugins, the toast for a plugin that cannot open, watch
 * selection, recreation, and the reconnect poll. selectWatch runs before each test, starting
 * ApiStandIn, choosing the watch and keeping the real mobile NetworkInfo. start then sets
 * connectivity, builds the screen and blocks in await, which runs the main looper until a
 * condition holds. installMusic builds on start, and several tests chain start or installMusic
 * before their own steps.
 */
package com.norratix.wearaday.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.norratix.android.gms.service.ConnectionManagerService;
import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.R;
import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.plugin.PluginManagerHelper;
import com.norratix.wearaday.plugin.bean.PluginInfo;
import com.norratix.wearaday.utils.AppUtils;
import com.morgoo.droidplugin.pm.PluginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import api.ApiServer;

/** The home tab: the catalogue from the API stand-in, its fallbacks, and the plugins' life cycle. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Reassigned by every call to start, so after a second start these refer to the newest screen,
     * not the first.
     */
    HomeActivity activity;
    HomeFragment home;
    ConnectivityManager network;
    /**
     * Kept from setup so start can put the same mobile network back after an offline run has
     * cleared it.
     */
    NetworkInfo mobile;

    @Before
    public void selectWatch() throws Exception {
        ApiStandIn.start();
        // Each test begins with this watch, whose plugin id list is 1, 2, 3; the banner test later
        // checks the selector replaced this JSON.
        AppUtils.setDevice("{\"id\":1,\"englishname\":\"N1 Watch\",\"transtype\":0,\"pluginidlist\":[1,2,3]}");
        network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Captured while the shadow still reports a mobile network; start may later replace it
        // with null.
        mobile = network.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    }

    /** Starts the main screen and waits until the home tab's grids are filled. */
    void start(boolean online) throws Exception {
        // Null leaves the shadow with no mobile network, so the screen built next sees itself
        // offline.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, online ? mobile : null);
        // setup drives the activity through create, start and resume, so the tabs exist when the
        // next line reads them.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home = (HomeFragment) activity.tabs[0];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The loading view is gone once the grids are filled, whether the data came from
                // the server or from a fallback.
                return home.loadingContainer.getVisibility() == View.GONE;
            }
        });
    }

    static void await(Callable<Boolean> done) throws Exception {
        // At most 1000 rounds of 10 ms, about ten seconds; each round runs posted main-thread work
        // and gives background threads time, and the loop stops as soon as the condition holds.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more so a timeout fails the test here instead of letting later asserts fail
        // for less clear reasons.
        assertTrue(done.call());
    }

    static String names(List<PluginInfo> plugins) {
        List<String> names = new ArrayList<>();
        for (PluginInfo plugin : plugins) {
            names.add(plugin.getNameEn());
        }
        // List.toString yields the "[Apps, Faces]" form the tests compare against, and "[]" for an
        // empty list.
        return names.toString();
    }

    @Test
    public void showsCatalogueFromServer() throws Exception {
        start(true);
        assertEquals("[Apps, Faces]", names(home.topPlugins));
        assertEquals("[Music]", names(home.bottomPlugins));
        assertEquals(2, home.bannerPager.getAdapter().getCount());
        assertEquals(1, home.topicContainer.getChildCount());
        // A separately built topic screen must see the same single topic as the home tab.
        assertEquals(1, Robolectric.buildActivity(TopicMainActivity.class).setup().get().topics.size());
    }

    @Test
    public void offlineFallsBackToCacheThenAssets() throws Exception {
        // With no network and nothing fetched yet, the top grid still has Apps and Faces while the
        // bottom grid stays empty.
        start(false);
        assertEquals("[Apps, Faces]", names(home.topPlugins));
        assertEquals("[]", names(home.bottomPlugins));
        start(true);
        // An online run followed by an offline one now shows Music, so the offline screen uses
        // what the online run fetched.
        start(false);
        assertEquals("[Music]", names(home.bottomPlugins));
    }

    /** Music is not among the bundled plugins: it is downloaded from the stand-in, installed, and opens. */
    @Test
    public void pluginDownloadsInstallsAndOpens() throws Exception {
        installMusic();
        // Position 0 with a null view clicks the first bottom item, Music.
        home.bottomGrid.performItemClick(null, 0, 0);
        assertEquals("com.norratix.music.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A push update names music's version 2, which is downloaded over version 1 and installed; a push remove drops it. */
    @Test
    public void pushUpdatesThenRemovesPlugin() throws Exception {
        installMusic();
        // The URL is built from the address ApiServer.start returns, so the download goes to the
        // local server.
        home.onJsonMessage("{\"code\":0,\"data\":[{\"id\":3,\"pkg\":\"com.norratix.music\",\"action\":3,\"version_code\":2,"
                + "\"download_url\":\"" + ApiServer.start() + "/plugin/com.norratix.music.2.ap\"}]}");
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return PluginManager.getInstance().getPackageInfo("com.norratix.music", 0).versionCode == 2;
            }
        });
        // The update keeps id 3 known to the helper; only the later action 2 message removes it.
        assertNotNull(PluginManagerHelper.getInstance().findInfoById(3));
        home.onJsonMessage("{\"code\":0,\"data\":[{\"id\":3,\"pkg\":\"com.norratix.music\",\"action\":2}]}");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return home.bottomPlugins.isEmpty();
            }
        });
        // After the grid empties, both the installed package and the helper's record must be gone.
        assertNull(PluginManager.getInstance().getPackageInfo("com.norratix.music", 0));
        assertNull(PluginManagerHelper.getInstance().findInfoById(3));
    }

    @Test
    public void invalidPluginShowsToast() throws Exception {
        start(true);
        // Position 1 is Faces in the expected top list; clicking it must toast and start nothing.
        home.topGrid.performItemClick(null, 1, 1);
        assertEquals(activity.getString(R.string.unopened_plugin), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The banner opens the watch selector; the model chosen there (N2 of the stand-in's list) shows on the banner. */
    @Test
    public void bannerOpensSelectorAndShowsChosenModel() throws Exception {
        // N2 is a Bluetooth watch: the home tab binds ConnectionManagerService, which Robolectric does not create
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(
                RuntimeEnvironment.getApplication(), ConnectionManagerService.class), Robolectric.setupService(ConnectionManagerService.class).onBind(null));
        // The binding is registered before start so it is already in place when the home tab binds
        // the service.
        start(true);
        home.watchInfoContainer.performClick();
        assertEquals(WatchSelectorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        WatchSelectorActivityTest.tap(WatchSelectorActivityTest.open(), 2);
        // A substring check on the stored JSON rather than a parse, so field order in that string
        // matters.
        assertTrue(AppUtils.getDevice().contains("\"englishname\":\"N2 Watch\""));
        assertEquals("N2 Watch", home.modelText.getText().toString());
    }

    /** A recreated main screen (a rotation, say) shows its restored home tab, not a second one over it. */
    @Test
    public void recreatedScreenHasOneHomeTab() throws Exception {
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        HomeActivity recreated = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
        assertTrue(recreated.tabs[0].isVisible());
    }

    /** The watch reconnect poll ends when it is interrupted, as the home tab's release does. */
    @Test
    public void reconnectPollEndsOnInterrupt() throws Exception {
        ConnectionPollThread poll = new ConnectionPollThread();
        poll.start();
        poll.interrupt();
        // Waits at most one second, so a poll that ignores the interrupt fails the assert instead
        // of hanging the test.
        poll.join(1000);
        assertFalse(poll.isAlive());
    }

    /**
     * Waits until Music is both registered with PluginManager and present as a file in the plugin
     * directory.
     */
    void installMusic() throws Exception {
        start(true);
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return PluginManager.getInstance().getPackageInfo("com.norratix.music", 0) != null
                        && new File(AppStorage2.getPluginDir(), "com.norratix.music.ap").exists();
            }
        });
    }
}
