/*
 * Game side of the tests: one object implements all four ad callback interfaces, so the same
 * instance can go to every ad call, and each event becomes a short string appended to heard and
 * printed. Tests compare heard's exact contents and order.
 */
package com.zw.fuse;

import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.SplashCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's ad callbacks: keeps and prints each one that the game hears.
 */
public class GameCallbacks implements RewardCallback, InterstitialCallback, SplashCallback, BannerCallback {
    /**
     * Only grows; JUnit makes a new test instance, and with it a new GameCallbacks, for each test,
     * so nothing carries over.
     */
    public final List<String> heard = new ArrayList<>();

    private void hear(String event) {
        heard.add(event);
        System.out.println("game heard: " + event);
    }

    @Override
    public void onRewardedAdShow() {
        hear("reward show");
    }

    @Override
    public void onRewardClick() {
        hear("reward click");
    }

    @Override
    public void onRewardVerify(float amount, String name) {
        // Concatenating a float prints 1.0 for a whole amount, hence the expected "reward 1.0
        // reward".
        hear("reward " + amount + " " + name);
    }

    @Override
    public void onRewardedAdClosed() {
        hear("reward close");
    }

    @Override
    public void onRewardVideoLoadFail(int code, String message) {
        hear("reward fail " + code + " " + message);
    }

    @Override
    public void onFullVideoAdShow(int code, String message) {
        // An empty message leaves a trailing space, as in "interstitial show -1 ".
        hear("interstitial show " + code + " " + message);
    }

    @Override
    public void onFullVideoAdClick() {
        hear("interstitial click");
    }

    @Override
    public void onFullVideoAdClosed() {
        hear("interstitial close");
    }

    @Override
    public void onFullVideoLoadFail(int code, String message) {
        hear("interstitial fail " + code + " " + message);
    }

    @Override
    public void onAdDismiss() {
        hear("splash dismiss");
    }
}
