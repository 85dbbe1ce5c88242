/*
 * Connects the channel API to the MetaAd SDK. On application creation it reads the app key and two
 * ad slot ids through SDKUtil from the properties file named by CONFIGNAME, then initialises
 * MetaAd with that key. Rewarded and interstitial requests both show a MetaAd video ad, one with
 * the reward slot id and one with the full-video slot id, and turn the SDK's video events into
 * calls on the caller's callback, reporting some of them through uploadAdClick. onAppCreate has to
 * run before any ad request, because each request parses its static slot id as an integer.
 */
package com.zw.fuse.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.meta.android.mpg.cm.MetaAd;
import com.meta.android.mpg.cm.api.InitCallback;
import com.meta.android.mpg.cm.api.VideoAdCallback;
import com.zw.fuse.base.BaseChannel;
import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.SDKUtil;
import com.zw.fuse.utils.ZWServerHelper;

/**
 * 三方渠道
 */
public class ThirdChannel extends BaseChannel {
    private static final String CONFIGNAME = "zwconfig.properties";

    /**
     * Static and written only by getConfig, so they keep their initial values until onAppCreate
     * has run.
     */
    public static String mAppKey = "";
    public static String mAdReward = "";
    public static String mAdFullVideo = "";

    /**
     * Passed unchanged as the source argument of every uploadAdClick call in this class.
     */
    private String mAdSource = "707";

    /**
     * Holds the last callback passed to splashAd.
     */
    private SplashCallback mSplashCallback;

    @Override
    public void onAppCreate(Application base) {
        super.onAppCreate(base);
        // Config is read first so that mAppKey is set before MetaAd.init uses it.
        getConfig(base);
        MetaAd.init(base, mAppKey, new InitCallback() {
            @Override
            public void onInitialized(String result) {
                Debug.d("onInitialized-----" + result);
            }
        });
    }


    private void getConfig(Application base) {
        Context context = base.getApplicationContext();
        mAppKey = SDKUtil.getPropertiesParams(context, CONFIGNAME, "appkey");
        mAdReward = SDKUtil.getPropertiesParams(context, CONFIGNAME, "rewardid");
        mAdFullVideo = SDKUtil.getPropertiesParams(context, CONFIGNAME, "fullvideoid");
    }

    @Override
    public void rewardAd(Activity youXiActivity, final RewardCallback rewardCallback) {
        mActivity = youXiActivity;
        if (rewardCallback != null) {
            // Integer.valueOf throws NumberFormatException when mAdReward is not a decimal
            // integer, for example before getConfig has run; a null callback means no ad is
            // requested.
            MetaAd.showVideoAd(mActivity,Integer.valueOf(mAdReward), new VideoAdCallback() {

                @Override
                public void onVideoShow() {
                    Debug.d("onVideoShow");
                    rewardCallback.onRewardedAdShow();
                    // Each display is reported, before any reward is earned.
                    uploadAdClick("https://api.adserver.example/single/v1/readtry", mAdSource, mAdReward, "");
                }

                @Override
                public void onVideoShowSkip() {
                    Debug.d("onVideoShowSkip");
                }

                @Override
                public void onVideoShowFail(String message) {
                    Debug.d("onVideoShowFail---" + message);
                    // Failure reaches the caller with code 1 and the SDK message as the reason.
                    rewardCallback.onRewardVideoLoadFail(1, message);
                }

                @Override
                public void onVideoReward() {
                    Debug.d("onVideoReward");
                    // The reward is uploaded first and then confirmed to the caller with amount 1
                    // and the name "reward".
                    uploadAdClick("https://api.adserver.example/single/v1/read", mAdSource, mAdReward, "");
                    rewardCallback.onRewardVerify(1f, "reward");
                }

                @Override
                public void onVideoClose(boolean b) {
                    Debug.d("onVideoClose");
                    rewardCallback.onRewardedAdClosed();
                }

                @Override
                public void onVideoClick() {
                    Debug.d("onVideoClick");
                    rewardCallback.onRewardClick();
                }
            });

        }
    }

    @Override
    public void bannerAd(Activity youXiActivity, BannerCallback bannerCallback, FrameLayout frameLayout) {
        mActivity = youXiActivity;

    }

    @Override
    public void interstitialAd(Activity youXiActivity, final InterstitialCallback interstitialCallback) {
        mActivity = youXiActivity;
        if (interstitialCallback != null) {
            // Interstitials reuse the video ad API with the full-video slot id, so mAdFullVideo
            // must parse as an integer just like mAdReward.
            MetaAd.showVideoAd(mActivity,Integer.valueOf(mAdFullVideo), new VideoAdCallback() {

                @Override
                public void onVideoShow() {
                    Debug.d("onVideoShow");
                    // No SDK data is forwarded, so -1 and an empty string fill both arguments.
                    interstitialCallback.onFullVideoAdShow(-1, "");
                }

                @Override
                public void onVideoShowSkip() {
                    Debug.d("onVideoShowSkip");
                }

                @Override
                public void onVideoShowFail(String message) {
                    Debug.d("onVideoShowFail---" + message);
                    interstitialCallback.onFullVideoLoadFail(1, message);
                }

                @Override
                public void onVideoReward() {
                    Debug.d("onVideoReward");
                }

                @Override
                public void onVideoClose(boolean b) {
                    Debug.d("onVideoClose");
                    interstitialCallback.onFullVideoAdClosed();
                }

                @Override
                public void onVideoClick() {
                    Debug.d("onVideoClick");
                    // For interstitials only clicks are uploaded, tagged with
                    // ZWServerHelper.INTERSTITIAL; shows and closes are not reported.
                    uploadAdClick("https://api.adserver.example/single/v1/clickAd", mAdSource, mAdFullVideo, ZWServerHelper.INTERSTITIAL);
                    interstitialCallback.onFullVideoAdClick();
                }
            });
        }

    }

    @Override
    public void splashAd(Activity youXiActivity, SplashCallback splashCallback) {
        mActivity = youXiActivity;
        mSplashCallback = splashCallback;
        if (mSplashCallback != null) {
            // No splash is shown: a non-null callback is told at once that the ad was dismissed,
            // so the caller carries on straight away.
            mSplashCallback.onAdDismiss();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

    }
}
