/*
 * Writes debug lines under the one tag ZWFuse, which the tests read back through ShadowLog.
 */
package com.zw.fuse.utils;

import android.util.Log;

/**
 * 日志
 */
public class Debug {
    private static final String TAG = "ZWFuse";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
