/*
 * Reads one key from a properties file in the app's assets, loading the whole file anew on each
 * call.
 */
package com.zw.fuse.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 工具类
 */
public class SDKUtil {
    /**
     * Reads key from the properties file in the app's assets; an absent file or key gives "".
     */
    public static String getPropertiesParams(Context context, String fileName, String key) {
        Properties properties = new Properties();
        // The stream is closed on both paths; after a read error the lookup runs on the keys
        // loaded before the error, if any.
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            Debug.d("读取配置失败:" + fileName + " " + e);
        }
        return properties.getProperty(key, "");
    }
}
