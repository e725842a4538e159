/*
 * Base for interstitial ads that holds the activity, position id and listener, and relays subclass
 * events to a ZjInterstitialAdListener. Subclasses implement loading, closing, and showing in the
 * stored activity, in a given one or as a popup.
 */
package com.zj.zjsdk.core;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

public abstract class BaseInterstitialAd {
    private final Activity activity;
    private final ZjInterstitialAdListener listener;
    protected String posId;

    public BaseInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void loadAd();

    public abstract void showAd();

    public abstract void showAd(Activity activity);

    public abstract void close();

    public abstract void showAsPopup();

    protected void onZjAdLoaded() {
        listener.onZjAdLoaded();
    }

    protected void onZjAdShow() {
        listener.onZjAdShow();
    }

    protected void onZjAdClicked() {
        listener.onZjAdClicked();
    }

    protected void onZjAdClosed() {
        listener.onZjAdClosed();
    }

    protected void onZjAdError(ZjAdError error) {
        listener.onZjAdError(error);
    }

    /**
     * Reports error 999002 through onZjAdError, the same path every other failure takes.
     */
    protected void zjAdHasShown() {
        onZjAdError(new ZjAdError(999002, "广告已展示，请重新加载！"));
    }

    /**
     * Sends error 999001 through onZjAdError, like 999002 above.
     */
    protected void zjAdNotLoaded() {
        onZjAdError(new ZjAdError(999001, "请先加载广告！"));
    }
}
