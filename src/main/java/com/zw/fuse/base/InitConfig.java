/*
 * Loads the thirdplugins entry of zwconfig.properties from assets once at startup and turns it
 * into the plugin class names.
 */
package com.zw.fuse.base;

import android.content.Context;
import android.text.TextUtils;

import com.zw.fuse.utils.SDKUtil;

/**
 * 读取SDK配置 (zwconfig.properties)
 */
public class InitConfig {
    private static final String CONFIGNAME = "zwconfig.properties";

    /**
     * The thirdplugins value: plugin class names, comma-separated.
     */
    static String sThirdPlugins = "";

    public static void init(Context context) {
        sThirdPlugins = SDKUtil.getPropertiesParams(context, CONFIGNAME, "thirdplugins");
    }

    /**
     * The plugin class names in list order, or null when none are listed.
     */
    public static String[] getThirdPlugins() {
        if (TextUtils.isEmpty(sThirdPlugins)) {
            return null;
        }
        // trim drops the outer spaces and the regex the spaces around commas: " a , b" gives [a,
        // b], while "a,,b" keeps an empty middle name.
        return sThirdPlugins.trim().split("\\s*,\\s*");
    }
}
