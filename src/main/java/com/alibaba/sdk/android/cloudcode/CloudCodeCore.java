package com.alibaba.sdk.android.cloudcode;

import android.content.Context;

import com.alibaba.sdk.android.cloudcode.event.StatusEvent;
import com.alibaba.sdk.android.cloudcode.util.SdkInitializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The SDK's state after init (ids and status) and its requests to the CloudCode server.
 */
public class CloudCodeCore {
    private static String channelId;
    private static String mediaId;
    /**
     * volatile so that load() sees a status reported on another thread.
     */
    private static volatile StatusEvent status;
    private static final Reporter reporter = new Reporter();

    public static void init(Context context, String channelId, String mediaId) {
        CloudCodeCore.channelId = channelId;
        CloudCodeCore.mediaId = mediaId;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getMediaId() {
        return mediaId;
    }

    public static Reporter getReporter() {
        return reporter;
    }

    public static void reportStatus(StatusEvent event) {
        status = event;
    }

    /**
     * The status last reported, or null while the SDK runs normally.
     */
    public static StatusEvent getStatus() {
        return status;
    }

    /**
     * The server's address, a setting read on each request.
     */
    public static String serverUrl() {
        // path is appended as it is, so this value needs its trailing slash.
        return System.getProperty("cloudcode.server", "http://127.0.0.1:8090/cloudcode/");
    }

    /**
     * GET of path under the server's address with the given query keys and values; returns the
     * body of a 200 answer.
     */
    public static String get(String path, String... keyValues) throws IOException {
        StringBuilder url = new StringBuilder(serverUrl()).append(path);
        // Arguments go key, value, key, value; an unpaired last key is dropped. Only values are
        // encoded. For example, ("ad", "slotId", "a b") gives ...ad?slotId=a+b.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value is sent as the text "null".
            url.append(i == 0 ? '?' : '&').append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(keyValues[i + 1]), "UTF-8"));
        }
        return new String(fetch(url.toString()), "UTF-8");
    }

    /**
     * The bytes of a 200 answer to a GET of url.
     */
    public static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each wait at most 10 s. A timeout surfaces as an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any other code, redirects included, becomes an IOException carrying that code.
            if (connection.getResponseCode() != 200) {
                throw new IOException("http " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Runs on the error path as well.
            connection.disconnect();
        }
    }

    /**
     * Sends the ids from init(); before init they go out as the text "null".
     */
    public static class Reporter {
        /**
         * Sends the init report: media, channel and device ids and the time in seconds.
         */
        public void report(long seconds) throws IOException {
            get("report", "mediaId", mediaId, "channelId", channelId,
                    "deviceId", CloudCodeInitializer.getDeviceId(SdkInitializer.getContext()),
                    "time", String.valueOf(seconds));
        }
    }
}
