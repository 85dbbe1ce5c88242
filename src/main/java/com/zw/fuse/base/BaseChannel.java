/*
 * Default channel: init copies the ids into AppInfo's statics, and each ad request stores its
 * Activity in the inherited mActivity and logs a line. uploadAdClick builds a report from those
 * ids and the ad's own fields and hands it to ZWServerHelper, so an upload made before init
 * carries empty ids.
 */
package com.zw.fuse.base;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.zw.fuse.ISdk;
import com.zw.fuse.bean.AppInfo;
import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.Debug;
import com.zw.fuse.utils.ZWServerHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 自己平台的渠道 (没有三方渠道时使用, 三方渠道的父类)
 */
public class BaseChannel extends BaseFuseSdk implements ISdk {

    @Override
    public void init(Context context, String appId, String appKey, String channelId) {
        // AppInfo is static, so a second init replaces the ids for every later upload from any
        // channel.
        AppInfo.appId = appId;
        AppInfo.appKey = appKey;
        AppInfo.channelId = channelId;
        Debug.d("BaseChannel init");
    }

    @Override
    public void rewardAd(Activity youXiActivity, RewardCallback callback) {
        // Every ad method here overwrites mActivity, so it holds the Activity of the latest
        // request of any type.
        mActivity = youXiActivity;
        Debug.d("BaseChannel rewardAd");
    }

    @Override
    public void bannerAd(Activity youXiActivity, BannerCallback callback, FrameLayout frameLayout) {
        mActivity = youXiActivity;
        Debug.d("BaseChannel bannerAd");
    }

    @Override
    public void interstitialAd(Activity youXiActivity, InterstitialCallback callback) {
        mActivity = youXiActivity;
        Debug.d("BaseChannel interstitialAd");
    }

    @Override
    public void splashAd(Activity youXiActivity, SplashCallback callback) {
        mActivity = youXiActivity;
        Debug.d("BaseChannel splashAd");
    }

    /**
     * SdkManager reaches these Object[] overloads by reflection, as in BaseFuseSdk; each unpacks
     * the array by position and delegates, so a channel's overrides are called.
     */
    public void init(Object[] data) {
        // The casts fix the order context, appId, appKey, channelId; a short array throws
        // ArrayIndexOutOfBoundsException and a wrong element throws ClassCastException, both
        // before the typed init runs.
        init((Context) data[0], (String) data[1], (String) data[2], (String) data[3]);
    }

    public void rewardAd(Object[] data) {
        rewardAd((Activity) data[0], (RewardCallback) data[1]);
    }

    public void bannerAd(Object[] data) {
        bannerAd((Activity) data[0], (BannerCallback) data[1], (FrameLayout) data[2]);
    }

    public void interstitialAd(Object[] data) {
        interstitialAd((Activity) data[0], (InterstitialCallback) data[1]);
    }

    public void splashAd(Object[] data) {
        splashAd((Activity) data[0], (SplashCallback) data[1]);
    }

    /**
     * 上报广告事件: sends the ad's fields and what init kept to url, off the main thread.
     */
    protected void uploadAdClick(String url, String source, String adId, String type) {
        // LinkedHashMap keeps insertion order, so the form always reads appId, appKey, channelId,
        // source, adId, type, e.g.
        // appId=app-1&appKey=key%201&channelId=ch-1&source=707&adId=1002&type=interstitial, which
        // the test compares whole.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("appId", AppInfo.appId);
        fields.put("appKey", AppInfo.appKey);
        fields.put("channelId", AppInfo.channelId);
        fields.put("source", source);
        fields.put("adId", adId);
        fields.put("type", type);
        // post queues the request and returns at once; the HTTP status or error only reaches the
        // log, never the caller.
        ZWServerHelper.post(url, fields);
    }
}
