/*
 * Wraps a splash ad around one CloudSplashAd, built in the constructor from the same activity,
 * listener, position id and timeout. Each public method forwards to that delegate and returns its
 * result unchanged, so loading, showing and permission handling all happen there.
 */
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.cloudcode.CloudSplashAd;

public class ZjSplashAd {
    private final CloudSplashAd splashAd;

    public ZjSplashAd(Activity activity, ZjSplashAdListener listener, String posId, int timeout) {
        splashAd = new CloudSplashAd(activity, listener, posId, timeout);
    }

    public boolean checkAndRequestPermission() {
        return splashAd.checkAndRequestPermission();
    }

    public boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        return splashAd.hasAllPermissionsGranted(requestCode, grantResults);
    }

    public void fetchAdOnly() {
        splashAd.fetchAdOnly();
    }

    public void fetchAndShowIn(ViewGroup container) {
        splashAd.fetchAndShowIn(container);
    }
}
