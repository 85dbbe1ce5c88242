/*
 * Contract for the Application's attach, create, configuration-change and terminate events, the
 * same four that FuseApplication passes on to SdkManager.
 */
package com.zw.fuse;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application 生命周期
 */
public interface IApplicationListener {
    void onAppCreate(Application base);

    void onAppAttachBaseContext(Context base);

    void onAppConfigurationChanged(Configuration newConfig);

    void onAppTerminate();
}
