/*
 * Stand-in for the crash-defend library, which can't be had here: per sdk id and version it counts
 * in SharedPreferences the starts not followed by `seconds` of running; under `limit` it calls
 * onSdkStart, at it onSdkStop, before register returns.
 */
package com.alibaba.sdk.android.crashdefend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class CrashDefendApi {
    public static synchronized void registerCrashDefendSdk(Context context, String sdkId, String version,
                                                           int limit, int seconds, CrashDefendCallback callback) {
        final SharedPreferences prefs = context.getSharedPreferences("crashdefend", Context.MODE_PRIVATE);
        final String key = sdkId + "_" + version;
        int count = prefs.getInt(key, 0);
        if (count >= limit) {
            callback.onSdkStop(count, limit, seconds, seconds * 1000L);
            return;
        }
        prefs.edit().putInt(key, count + 1).commit();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putInt(key, 0).apply();
            }
        }, seconds * 1000L);
        callback.onSdkStart(count, limit, seconds);
    }
}
