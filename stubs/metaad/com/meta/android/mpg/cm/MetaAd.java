/*
 * Stand-in for the ad SDK (the real SDK is served by no registry): it shows no video. Init succeeds
 * for a non-empty app key; a show before that fails with the reason, else it plays as a viewer who
 * watches the video through and taps it once.
 */
package com.meta.android.mpg.cm;

import android.app.Activity;
import android.content.Context;

import com.meta.android.mpg.cm.api.InitCallback;
import com.meta.android.mpg.cm.api.VideoAdCallback;

public class MetaAd {
    private static boolean sInitialized;

    public static void init(Context context, String appKey, InitCallback callback) {
        sInitialized = appKey != null && !appKey.isEmpty();
        callback.onInitialized(sInitialized ? "success" : "fail: empty app key");
    }

    public static void showVideoAd(Activity activity, int adId, VideoAdCallback callback) {
        if (!sInitialized) {
            callback.onVideoShowFail("ad " + adId + ": MetaAd is not initialized");
            return;
        }
        callback.onVideoShow();
        callback.onVideoClick();
        callback.onVideoReward();
        callback.onVideoClose(true);
    }
}
