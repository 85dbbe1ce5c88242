/*
 * Robolectric tests of the SDK wired end to end: the manifest's FuseApplication starts
 * ThirdChannel, SdkManager routes lifecycle and ad calls to the channel and listed plugins, and
 * uploads reach an in-process HTTP server through the zw.server property. Tests check the Debug
 * lines under ZWFuse, what GameCallbacks heard, and the queue of upload bodies. SdkManager is a
 * singleton and ThirdChannel's fields are static, so a test that changes one puts it back.
 */
package com.zw.fuse.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.meta.android.mpg.cm.MetaAd;
import com.sun.net.httpserver.HttpServer;
import com.zw.fuse.GameCallbacks;
import com.zw.fuse.channel.ThirdChannel;
import com.zw.fuse.utils.ZWServerHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * Static because the server's handler thread fills it while the tests drain it; a blocking
     * queue lets a test wait for an upload.
     */
    private static final BlockingQueue<String> UPLOADS = new LinkedBlockingQueue<>();
    /**
     * The plugins are built from their class names, not by the test, so a static list is where
     * their events can be seen.
     */
    private static final List<String> PLUGIN_EVENTS = new ArrayList<>();
    private static HttpServer server;

    private final SdkManager sdk = SdkManager.getInstance();
    private final GameCallbacks game = new GameCallbacks();
    private Application app;
    private Activity activity;

    /** Stands in for the ad server: keeps each upload as path?form. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below for zw.server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getPath drops any query, so the stored string is the path, "?", then the form body.
            UPLOADS.add(exchange.getRequestURI().getPath() + "?"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // -1 means no response body; closing ends the exchange so the client's getResponseCode
            // returns 200.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // From here every upload goes to this server with its own path kept.
        System.setProperty("zw.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("zw.server");
    }

    @Before
    public void setUp() {
        // Robolectric has already built the manifest's FuseApplication and run its
        // attachBaseContext and onCreate, which is where the first startup lines in the logs come
        // from.
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).create().get();
        UPLOADS.clear();
    }

    /** The SDK's Debug lines, less the upload statuses that its upload thread logs late. */
    private static List<String> logs() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZWFuse")) {
            if (!item.msg.startsWith("upload ")) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    private static String upload() throws InterruptedException {
        // Returns null after five seconds without an upload, so a missing upload fails the
        // assertion instead of hanging the run.
        return UPLOADS.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void manifestApplicationStartsThirdChannelAndForwardsAppLifecycle() {
        assertTrue(app instanceof FuseApplication);
        // Set while the application started; 1002 is the interstitial id that later shows up as
        // adId in uploads.
        assertEquals("zw_demo_appkey", ThirdChannel.mAppKey);
        assertEquals("1001", ThirdChannel.mAdReward);
        assertEquals("1002", ThirdChannel.mAdFullVideo);
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        // MetaAd answers init at once, so its success line comes straight after the create line
        // and before the configuration change.
        assertEquals(List.of("BaseChannel onAppAttachBaseContext", "BaseChannel onAppCreate",
                "onInitialized-----success", "BaseChannel onAppConfigurationChanged",
                "BaseChannel onAppTerminate"), logs());
    }

    @Test
    public void activityLifecycleReachesChannel() {
        // Clearing the startup lines leaves only what these six calls log.
        ShadowLog.clear();
        sdk.onCreate(activity);
        sdk.onResume(activity);
        sdk.onActivityResult(1, Activity.RESULT_OK, new Intent());
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onDestroy(activity);
        assertEquals(List.of("BaseChannel onCreate", "BaseChannel onResume", "BaseChannel onActivityResult",
                "BaseChannel onPause", "BaseChannel onStop", "BaseChannel onDestroy"), logs());
    }

    @Test
    public void everyLifecycleEventReachesListedPluginsInOrderPastMissingOnes() {
        // A missing class, a class without lifecycle methods and uneven spaces around commas: only
        // PluginA and PluginB are expected to hear anything, in list order.
        InitConfig.sThirdPlugins = "no.such.Plugin, " + Bare.class.getName() + ","
                + PluginA.class.getName() + " , " + PluginB.class.getName();
        PLUGIN_EVENTS.clear();
        // Called on sdk because attachBaseContext has already run; the app-level calls after it go
        // through FuseApplication, so its forwarding is covered too.
        sdk.onAppAttachBaseContext(app);
        app.onCreate();
        app.onConfigurationChanged(new Configuration());
        sdk.onCreate(activity);
        sdk.onResume(activity);
        sdk.onActivityResult(1, Activity.RESULT_OK, null);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onDestroy(activity);
        app.onTerminate();
        // Event by event, PluginA then PluginB, starting "PluginA onAppAttachBaseContext",
        // "PluginB onAppAttachBaseContext": 20 entries in all.
        List<String> expected = new ArrayList<>();
        for (String event : new String[]{"onAppAttachBaseContext", "onAppCreate", "onAppConfigurationChanged",
                "onCreate", "onResume", "onActivityResult", "onPause", "onStop", "onDestroy", "onAppTerminate"}) {
            expected.add("PluginA " + event);
            expected.add("PluginB " + event);
        }
        assertEquals(expected, PLUGIN_EVENTS);
    }

    @Test
    public void initValuesTravelWithEachUpload() throws InterruptedException {
        // The space in "key 1" checks the encoding; it must arrive as key%201.
        sdk.init(app, "app-1", "key 1", "ch-1");
        sdk.interstitialAd(activity, game);
        // adId 1002 is ThirdChannel.mAdFullVideo, and the field order follows the map
        // uploadAdClick fills.
        assertEquals("/single/v1/clickAd?appId=app-1&appKey=key%201&channelId=ch-1&source=707&adId=1002&type="
                + ZWServerHelper.INTERSTITIAL, upload());
    }

    @Test
    public void rewardAdReportsShowClickRewardCloseAndUploadsShowThenReward() throws InterruptedException {
        sdk.rewardAd(activity, game);
        // MetaAd calls show, click, reward and close before showVideoAd returns, so heard is
        // complete when rewardAd does.
        assertEquals(List.of("reward show", "reward click", "reward 1.0 reward", "reward close"), game.heard);
        // readtry comes before read on every run, since one executor thread sends them in order.
        assertTrue(upload().startsWith("/single/v1/readtry?"));
        assertTrue(upload().startsWith("/single/v1/read?"));
        // A short wait that stays empty shows no third upload was queued.
        assertNull(UPLOADS.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void interstitialReportsShowClickCloseAndUploadsTheClick() throws InterruptedException {
        sdk.interstitialAd(activity, game);
        assertEquals(List.of("interstitial show -1 ", "interstitial click", "interstitial close"), game.heard);
        assertTrue(upload().startsWith("/single/v1/clickAd?"));
        assertNull(UPLOADS.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void splashDismissesAtOnce() {
        sdk.splashAd(activity, game);
        assertEquals(List.of("splash dismiss"), game.heard);
    }

    @Test
    public void badIdIsOnlyLoggedAndFailedShowReachesGame() {
        // With an empty reward id the call fails inside the channel; the failure is logged under
        // 反射报错 rather than thrown, and the game hears nothing.
        ThirdChannel.mAdReward = "";
        sdk.rewardAd(activity, game);
        assertEquals(List.of(), game.heard);
        assertTrue(logs().get(logs().size() - 1).startsWith("反射报错:"));

        // An empty key leaves MetaAd uninitialized, so every later show fails with its message
        // until init runs again.
        MetaAd.init(app, "", result -> { });
        // This call still has the empty id, so it only logs again; the two after the id is
        // restored reach MetaAd and fail there.
        sdk.rewardAd(activity, game);
        // Put back because the other tests read the same static id.
        ThirdChannel.mAdReward = "1001";
        sdk.rewardAd(activity, game);
        sdk.interstitialAd(activity, game);
        assertEquals(List.of("reward fail 1 ad 1001: MetaAd is not initialized",
                "interstitial fail 1 ad 1002: MetaAd is not initialized"), game.heard);
    }

    @Test
    public void nullCallbackDoesNothing() throws InterruptedException {
        ShadowLog.clear();
        // A null callback stops each ad call before any log line or upload, as the two assertions
        // below check.
        sdk.rewardAd(activity, null);
        sdk.interstitialAd(activity, null);
        sdk.splashAd(activity, null);
        assertEquals(List.of(), logs());
        assertNull(UPLOADS.poll(300, TimeUnit.MILLISECONDS));
    }

    /** A listed plugin without the lifecycle methods. */
    public static class Bare {
    }

    /**
     * Overrides every lifecycle hook of BaseFuseSdk to record it; being public and static with a
     * no-argument constructor lets it be built from its name.
     */
    public static class PluginA extends BaseFuseSdk {
        private void hear(String event) {
            // getSimpleName is of the runtime class, so the inherited hooks record "PluginB ..."
            // when PluginB is called.
            PLUGIN_EVENTS.add(getClass().getSimpleName() + " " + event);
        }

        @Override
        public void onAppCreate(Application base) {
            hear("onAppCreate");
        }

        @Override
        public void onAppAttachBaseContext(Context base) {
            hear("onAppAttachBaseContext");
        }

        @Override
        public void onAppConfigurationChanged(Configuration newConfig) {
            hear("onAppConfigurationChanged");
        }

        @Override
        public void onAppTerminate() {
            hear("onAppTerminate");
        }

        @Override
        public void onCreate(Activity activity) {
            hear("onCreate");
        }

        @Override
        public void onResume(Activity activity) {
            hear("onResume");
        }

        @Override
        public void onPause(Activity activity) {
            hear("onPause");
        }

        @Override
        public void onStop(Activity activity) {
            hear("onStop");
        }

        @Override
        public void onDestroy(Activity activity) {
            hear("onDestroy");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            hear("onActivityResult");
        }
    }

    /**
     * Adds nothing, so its events show that inherited hooks are dispatched as well.
     */
    public static class PluginB extends PluginA {
    }
}
