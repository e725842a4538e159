/*
 * Base for splash ads that adds a load timeout. Each fetch entry point starts a main-thread timer
 * that calls the listener's onZjAdLoadTimeOut after timeout seconds, and onZjAdLoaded or
 * onZjAdError cancels it before notifying. Other events go straight to the ZjSplashAdListener, so
 * a subclass overriding a fetch method must call super to keep the timer.
 */
package com.zj.zjsdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;

public abstract class BaseSplashAd {
    private final Activity activity;
    private final ZjSplashAdListener listener;
    private final int timeout;
    /**
     * Tied to the main looper, so the timeout runs on the UI thread whichever thread fetched.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public BaseSplashAd(Activity activity, ZjSplashAdListener listener, String posId, int timeout) {
        this.activity = activity;
        this.listener = listener;
        this.timeout = timeout;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract boolean checkAndRequestPermission();

    public abstract boolean hasAllPermissionsGranted(int requestCode, int[] grantResults);

    public void fetchAdOnly() {
        startTimeout();
    }

    public void fetchAndShowIn(ViewGroup container) {
        startTimeout();
    }

    public void showAd(ViewGroup container) {
    }

    // timeout is in seconds; a load or an error cancels it
    private void startTimeout() {
        // Dropping any pending timer first makes a second fetch restart the countdown rather than
        // queue a second timeout.
        timeoutHandler.removeCallbacksAndMessages(null);
        // A timeout of 5 posts the callback 5000 ms later.
        timeoutHandler.postDelayed(listener::onZjAdLoadTimeOut, timeout * 1000L);
    }

    protected void onZjAdLoaded() {
        timeoutHandler.removeCallbacksAndMessages(null);
        listener.onZjAdLoaded();
    }

    protected void onZjAdShow() {
        listener.onZjAdShow();
    }

    protected void onZjAdClicked() {
        listener.onZjAdClicked();
    }

    protected void onZjAdTickOver() {
        listener.onZjAdTickOver();
    }

    protected void onZjAdDismissed() {
        listener.onZjAdDismissed();
    }

    protected void onZjAdError(ZjAdError error) {
        timeoutHandler.removeCallbacksAndMessages(null);
        listener.onZjAdError(error);
    }
}
