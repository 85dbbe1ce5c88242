/*
 * Process-wide statics shared by every channel; the ids stay empty until init sets them.
 */
package com.zw.fuse.bean;

/**
 * 应用信息
 */
public class AppInfo {
    /**
     * Set by SdkManager.checkThirdChannel when ThirdChannel is on the classpath.
     */
    public static boolean hasChannel = false;

    /**
     * Kept by BaseChannel.init and sent with every upload.
     */
    public static String appId = "";
    public static String appKey = "";
    public static String channelId = "";
}
