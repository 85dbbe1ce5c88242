/*
 * Gives every channel a default Application and Activity lifecycle implementation that only logs
 * each event, so subclasses override just the events they need. Each typed callback has an
 * Object[] twin that unpacks its arguments by position and casts them before calling the typed
 * method, and a reflective caller passing one array argument reaches that twin. onCreate is the
 * only default that keeps state: it remembers the Activity for subclasses.
 */
package com.zw.fuse.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zw.fuse.IActivityListener;
import com.zw.fuse.IApplicationListener;
import com.zw.fuse.utils.Debug;

import org.json.JSONObject;

/**
 * 所有渠道父类回调实现 (只打印日志, 具体实现类: BaseChannel)
 */
public class BaseFuseSdk implements IActivityListener, IApplicationListener {
    /**
     * Null until onCreate(Activity) runs; subclasses may also overwrite it with the activity an ad
     * call receives.
     */
    protected Activity mActivity;

    @Override
    public void onAppCreate(Application base) {
        Debug.d("BaseChannel onAppCreate");
    }

    @Override
    public void onAppAttachBaseContext(Context base) {
        Debug.d("BaseChannel onAppAttachBaseContext");
    }

    @Override
    public void onAppConfigurationChanged(Configuration newConfig) {
        Debug.d("BaseChannel onAppConfigurationChanged");
    }

    @Override
    public void onAppTerminate() {
        Debug.d("BaseChannel onAppTerminate");
    }

    @Override
    public void onCreate(Activity activity) {
        // Overrides should call super so that this reference is still set.
        mActivity = activity;
        Debug.d("BaseChannel onCreate");
    }

    @Override
    public void onResume(Activity activity) {
        Debug.d("BaseChannel onResume");
    }

    @Override
    public void onPause(Activity activity) {
        Debug.d("BaseChannel onPause");
    }

    @Override
    public void onStop(Activity activity) {
        Debug.d("BaseChannel onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        Debug.d("BaseChannel onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Debug.d("BaseChannel onActivityResult");
    }

    public void onCreate(Activity activity, JSONObject data) {
        onCreate(activity);
    }

    /**
     * Each array overload expects data[0] to hold the matching type: an empty array throws
     * ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException.
     */
    public void onAppCreate(Object[] data) {
        onAppCreate((Application) data[0]);
    }

    public void onAppAttachBaseContext(Object[] data) {
        onAppAttachBaseContext((Context) data[0]);
    }

    public void onAppConfigurationChanged(Object[] data) {
        onAppConfigurationChanged((Configuration) data[0]);
    }

    public void onCreate(Object[] data) {
        onCreate((Activity) data[0]);
    }

    public void onResume(Object[] data) {
        onResume((Activity) data[0]);
    }

    public void onPause(Object[] data) {
        onPause((Activity) data[0]);
    }

    public void onStop(Object[] data) {
        onStop((Activity) data[0]);
    }

    public void onDestroy(Object[] data) {
        onDestroy((Activity) data[0]);
    }

    /**
     * The two codes arrive boxed as Integer in slots 0 and 1 and are unboxed by the call, so a
     * null in either slot throws NullPointerException.
     */
    public void onActivityResult(Object[] data) {
        onActivityResult(
                (Integer) data[0],
                (Integer) data[1],
                (Intent) data[2]
        );
    }
}
