/*
 * Events a game hears from a full-screen interstitial; unlike the reward callback, its show event
 * carries a code and message.
 */
package com.zw.fuse.callback;

/**
 * 插屏(全屏视频)回调
 */
public interface InterstitialCallback {
    void onFullVideoAdShow(int code, String message);

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onFullVideoLoadFail(int code, String message);
}
