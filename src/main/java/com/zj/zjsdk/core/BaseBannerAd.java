/*
 * Base for banner ads that holds the activity, position id, listener and an optional container,
 * and forwards subclass events to a ZjBannerAdListener. The container arrives either through the
 * four-argument constructor or later through setBannerContainer. Subclasses implement close and
 * refreshBanner and call the protected onZjAd methods.
 */
package com.zj.zjsdk.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;

public abstract class BaseBannerAd {
    private final Activity activity;
    private final ZjBannerAdListener listener;
    protected String posId;
    protected ViewGroup bannerContainer;

    public BaseBannerAd(Activity activity, String posId, ZjBannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Chains to the three-argument constructor first, then stores the container. With the other
     * constructor the container stays null until setBannerContainer is called.
     */
    public BaseBannerAd(Activity activity, String posId, ZjBannerAdListener listener, ViewGroup container) {
        this(activity, posId, listener);
        bannerContainer = container;
    }

    public Activity getActivity() {
        return activity;
    }

    public void loadAD() {
    }

    public abstract void close();

    public abstract void refreshBanner();

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public void setRefresh(int refresh) {
    }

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
}
