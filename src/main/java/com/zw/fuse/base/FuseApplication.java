/*
 * Application that hands every system lifecycle call to the SdkManager singleton after the
 * framework's own handling. attachBaseContext is the earliest hook, so the one-time setup runs
 * there, ahead of every event it forwards.
 */
package com.zw.fuse.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * SDK入口: the Application that the game's manifest names; hands its lifecycle to SdkManager.
 */
public class FuseApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Chooses ThirdChannel when it is on the classpath, and reads the plugin list, before the
        // first event is handed on.
        SdkManager.getInstance().checkThirdChannel();
        // Must come before onAppAttachBaseContext: the plugin class names it reads decide which
        // listeners that first event reaches.
        InitConfig.init(base);
        SdkManager.getInstance().onAppAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SdkManager.getInstance().onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SdkManager.getInstance().onAppTerminate();
    }
}
