/*
 * Routes every lifecycle and ad call by reflection, naming the target class and method as strings.
 * Each public call packs its arguments into an Object[] and hands it to implementSdkMethod, which
 * picks one channel class: the third-party channel when AppInfo.hasChannel is set, the base
 * channel otherwise. Lifecycle calls are then also sent to each class listed by
 * InitConfig.getThirdPlugins, while init and the ad calls reach the channel only. Targets are
 * built once by their no-argument constructor and kept in a static map. When checkThirdChannel
 * sets the flag, it has to run before the first dispatch, since the flag is read on every call.
 */
package com.zw.fuse.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.zw.fuse.IActivityListener;
import com.zw.fuse.IApplicationListener;
import com.zw.fuse.ISdk;
import com.zw.fuse.bean.AppInfo;
import com.zw.fuse.callback.BannerCallback;
import com.zw.fuse.callback.InterstitialCallback;
import com.zw.fuse.callback.RewardCallback;
import com.zw.fuse.callback.SplashCallback;
import com.zw.fuse.utils.Debug;

import java.lang.reflect.Method;
import java.util.HashMap;

public class SdkManager implements ISdk, IActivityListener, IApplicationListener {
    private static final String BASE_CHANNEL_NAME = "com.zw.fuse.base.BaseChannel";
    private static final String THIRD_CHANNEL_NAME = "com.zw.fuse.channel.ThirdChannel";
    /**
     * Maps a class name to its single instance; nothing here removes entries, so the same object
     * receives every later call for that name.
     */
    private static HashMap<String, Object> mPluginInstance = new HashMap<>();
    private static SdkManager sInstance = null;

    /**
     * Creates the manager on the first call; every later call returns that same object.
     */
    public static SdkManager getInstance() {
        if (sInstance == null) {
            sInstance = new SdkManager();
        }
        return sInstance;
    }

    void checkThirdChannel() {
        try {
            // Loading succeeds only when the channel class is packaged; otherwise the exception is
            // printed and hasChannel keeps its previous value.
            Class<?> clazz = Class.forName(THIRD_CHANNEL_NAME);
            if (clazz != null) {
                AppInfo.hasChannel = true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在所有第三方插件上调用同名方法
     */
    private void handleThirdPlugin(String methodName, Object data) {
        String[] pluginList = InitConfig.getThirdPlugins();
        // With no plugin list, lifecycle events reach only the channel; an empty array likewise
        // sends nothing.
        if (pluginList == null) {
            return;
        }
        for (String pluginName : pluginList) {
            callSdk(pluginName, methodName, data);
        }
    }

    /**
     * 实现自己平台的SDK方法, 如果有渠道的话, 操作渠道的SDK
     */
    private void implementSdkMethod(String methodName, Object data) {
        // Exactly one channel receives each call, with the base channel as the fallback when no
        // third-party channel was detected.
        if (AppInfo.hasChannel) {
            callSdk(THIRD_CHANNEL_NAME, methodName, data);
        } else {
            callSdk(BASE_CHANNEL_NAME, methodName, data);
        }
    }

    private void callSdk(String className, String methodName, Object data) {
        // Empty names end the call without a log, so an empty entry in the plugin list is skipped.
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            return;
        }
        callReflection(className, methodName, data);
    }

    private void callReflection(String className, String methodName, Object data) {
        try {
            Object instance = null;
            // The instance is stored only after construction succeeds, so a failing constructor is
            // logged and tried again on the next call.
            if (!mPluginInstance.containsKey(className)) {
                instance = Class.forName(className).newInstance();
                mPluginInstance.put(className, instance);
            } else {
                instance = mPluginInstance.get(className);
            }
            Method method;
            // Null data selects the public no-argument method, as onAppTerminate needs; every
            // other call passes an Object[], so the lookup below matches only a public method
            // taking a single Object[] parameter.
            if (data == null) {
                method = instance.getClass().getMethod(methodName);
                if (method != null)
                    method.invoke(instance);
            } else {
                // For example onResume sends {activity}, getMethod("onResume", Object[].class)
                // finds onResume(Object[]), and that overload casts data[0] back to Activity.
                method = instance.getClass().getMethod(methodName, data.getClass());
                if (method != null)
                    method.invoke(instance, data);
            }
        } catch (Exception e) {
            // A missing method, a failed lookup or an exception thrown inside the target is only
            // logged, so callers never see the failure.
            Debug.d("反射报错:" + e);
        }
    }

    private SdkManager() {
    }

    @Override
    public void onAppCreate(Application base) {
        Object[] objects = {base};
        implementSdkMethod("onAppCreate", objects);
        handleThirdPlugin("onAppCreate", objects);
    }

    @Override
    public void onAppAttachBaseContext(Context base) {
        Object[] objects = {base};
        implementSdkMethod("onAppAttachBaseContext", objects);
        handleThirdPlugin("onAppAttachBaseContext", objects);
    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {
        Object[] objects = {newConfig};
        implementSdkMethod("onAppConfigurationChanged", objects);
        handleThirdPlugin("onAppConfigurationChanged", objects);
    }

    @Override
    public void onAppTerminate() {
        implementSdkMethod("onAppTerminate", null);
        handleThirdPlugin("onAppTerminate", null);
    }

    @Override
    public void onCreate(Activity activity) {
        Object[] objects = {activity};
        implementSdkMethod("onCreate", objects);
        handleThirdPlugin("onCreate", objects);
    }

    @Override
    public void onResume(Activity activity) {
        Object[] objects = {activity};
        implementSdkMethod("onResume", objects);
        handleThirdPlugin("onResume", objects);
    }

    @Override
    public void onPause(Activity activity) {
        Object[] objects = {activity};
        implementSdkMethod("onPause", objects);
        handleThirdPlugin("onPause", objects);
    }

    @Override
    public void onStop(Activity activity) {
        Object[] objects = {activity};
        implementSdkMethod("onStop", objects);
        handleThirdPlugin("onStop", objects);
    }

    @Override
    public void onDestroy(Activity activity) {
        Object[] objects = {activity};
        implementSdkMethod("onDestroy", objects);
        handleThirdPlugin("onDestroy", objects);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The int codes are autoboxed to Integer to fit the array; the receiving overload unboxes
        // them.
        Object[] objects = {requestCode, resultCode, data};
        implementSdkMethod("onActivityResult", objects);
        handleThirdPlugin("onActivityResult", objects);
    }

    @Override
    public void init(Context context, String appId, String appKey, String channelId) {
        // Unlike lifecycle calls, init and the ad requests are not sent to plugins.
        Object[] objects = {context, appId, appKey, channelId};
        implementSdkMethod("init", objects);
    }

    @Override
    public void rewardAd(Activity youXiActivity, RewardCallback callback) {
        Object[] objects = {youXiActivity, callback};
        implementSdkMethod("rewardAd", objects);
    }

    @Override
    public void bannerAd(Activity youXiActivity, BannerCallback callback, FrameLayout frameLayout) {
        Object[] objects = {youXiActivity, callback, frameLayout};
        implementSdkMethod("bannerAd", objects);
    }

    @Override
    public void interstitialAd(Activity youXiActivity, InterstitialCallback callback) {
        Object[] objects = {youXiActivity, callback};
        implementSdkMethod("interstitialAd", objects);
    }

    @Override
    public void splashAd(Activity youXiActivity, SplashCallback callback) {
        Object[] objects = {youXiActivity, callback};
        implementSdkMethod("splashAd", objects);
    }
}
