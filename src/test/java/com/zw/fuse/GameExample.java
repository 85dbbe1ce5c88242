/*
 * Walks one game session in order: lifecycle start, init, each ad type with a single
 * GameCallbacks, an activity result, lifecycle end, then app termination.
 */
package com.zw.fuse;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zw.fuse.base.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 游戏示例: does a game's part with the SDK under Robolectric and prints each callback the game
 * hears and the SDK's Debug lines. An example, not a test: surefire's default run passes over it.
 * The Application comes from the project's manifest. Run it as the README says; its
 * -Drobolectric.logging=stdout sends Robolectric's ShadowLog to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws InterruptedException {
        SdkManager sdk = SdkManager.getInstance();
        GameCallbacks game = new GameCallbacks();
        // create() runs the Activity's onCreate under Robolectric, giving the SDK a live Activity
        // with no layout.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        sdk.onCreate(activity);
        sdk.onResume(activity);
        // Called before the ads so their uploads carry these ids instead of empty ones.
        sdk.init(activity, "demo_app", "demo_key", "demo_channel");
        sdk.splashAd(activity, game);
        sdk.rewardAd(activity, game);
        sdk.interstitialAd(activity, game);
        sdk.bannerAd(activity, game, new FrameLayout(activity));
        // A null Intent checks that onActivityResult listeners accept null data.
        sdk.onActivityResult(1, Activity.RESULT_OK, null);
        sdk.onPause(activity);
        sdk.onStop(activity);
        sdk.onDestroy(activity);
        // The manifest's Application is FuseApplication, so this reaches SdkManager.onAppTerminate
        // as a real shutdown would.
        RuntimeEnvironment.getApplication().onTerminate();
        // The uploads go out on their own thread; give them a moment before the run ends.
        Thread.sleep(2000);
    }
}
