/*
 * Lazily created singleton that checks whether TTAdSdk has finished initializing and, only if it
 * has, creates a TTAdNative for the given activity.
 */
package com.zj.zjsdk.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class SdkInitChecker {
    private static SdkInitChecker instance;
    public TTAdNative ttAdNative;

    public static synchronized SdkInitChecker getInstance(Activity activity) {
        if (instance == null) {
            instance = new SdkInitChecker();
        }
        return instance;
    }

    public boolean isInitialized(Activity activity) {
        if (!TTAdSdk.isInitSuccess()) {
            return false;
        }
        // Each successful check replaces ttAdNative; a failed check leaves the old value, which is
        // null before the first success.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        return true;
    }
}
