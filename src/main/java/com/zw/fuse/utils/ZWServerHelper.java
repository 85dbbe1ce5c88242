/*
 * Sends ad-event reports: post builds a form-encoded body on the caller's thread and queues one
 * HTTP POST per call on a shared single-thread executor, so reports go out one at a time in call
 * order and the caller never waits.
 */
package com.zw.fuse.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告事件上报
 */
public class ZWServerHelper {
    /**
     * The type field of an interstitial upload.
     */
    public static final String INTERSTITIAL = "interstitial";

    /**
     * One thread sends the uploads in the order they are made; Android forbids network on the
     * main thread.
     */
    private static final ExecutorService sUploader = Executors.newSingleThreadExecutor();

    /**
     * Posts the fields form-encoded to url and logs the answer's status. When the system property
     * zw.server (say http://127.0.0.1:8089) is set, it replaces the url's scheme and host.
     */
    public static void post(String url, Map<String, String> fields) {
        String server = System.getProperty("zw.server");
        final String target = TextUtils.isEmpty(server) ? url : server + url.replaceFirst("^\\w+://[^/]+", "");
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Uri.encode turns a space into %20, not +, so the appKey "key 1" is sent as key%201.
            form.append(Uri.encode(field.getKey())).append('=').append(Uri.encode(field.getValue()));
        }
        // Built before queuing, so changes to the fields map after post returns do not reach the
        // request.
        final byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        sUploader.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    // getResponseCode waits for the server's answer, so each upload finishes
                    // before the executor starts the next.
                    Debug.d("upload " + target + " -> " + connection.getResponseCode());
                    connection.disconnect();
                } catch (IOException e) {
                    Debug.d("upload " + target + " failed: " + e);
                }
            }
        });
    }
}
