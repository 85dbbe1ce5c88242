/*
 * Methods a game calls on the SDK: init with the app's ids, then ad requests that each take the
 * showing Activity and that ad type's callback, plus a container for banners. BaseChannel's
 * versions of them only record the Activity and log.
 */
package com.zw.fuse;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.SplashCallback;

/**
 * 游戏调用的SDK方法: 初始化和广告
 */
public interface ISdk {
    void init(Context context, String appId, String appKey, String channelId);

    void rewardAd(Activity youXiActivity, RewardCallback callback);

    void bannerAd(Activity youXiActivity, BannerCallback callback, FrameLayout frameLayout);

    void interstitialAd(Activity youXiActivity, InterstitialCallback callback);

    void splashAd(Activity youXiActivity, SplashCallback callback);
}
