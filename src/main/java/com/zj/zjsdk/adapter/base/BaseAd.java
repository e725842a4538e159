/*
 * Base for reward-video ads that keeps the activity, position id, reward settings and one AdInfo,
 * and turns subclass events into ZjRewardVideoAdListener calls. A load stamps AdInfo with an
 * expiry thirty minutes ahead, and afterShowAd zeroes it. Subclasses implement load, show, destroy
 * and the expiry query, and call the protected onZjAd methods as their events arrive.
 */
package com.zj.zjsdk.adapter.base;

import android.app.Activity;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

public abstract class BaseAd {
    /** How long a loaded ad may still be shown. */
    public static final long AD_VALIDITY_MS = 30 * 60 * 1000L;

    /**
     * Mutable holder for the expiry in epoch milliseconds; getAdInfo hands out this same instance,
     * so callers see later changes.
     */
    public static class AdInfo {
        public long expireTimestamp;
    }

    private final Activity activity;
    private final ZjRewardVideoAdListener listener;
    private final AdInfo adInfo = new AdInfo();
    protected String posId;
    protected String rewardName;
    protected int rewardAmount;
    protected String userId;
    protected String extra;

    /**
     * The listener must be non-null, because every callback below calls it without a check.
     */
    public BaseAd(Activity activity, String posId, ZjRewardVideoAdListener listener, boolean launchAppMode) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public abstract void destroy();

    public abstract long getExpireTimestamp();

    public abstract boolean hasShown();

    public abstract void loadAd();

    public abstract void showAD();

    public abstract void showAD(Activity activity);

    /**
     * Zeroing the expiry closes the validity window that onZjAdLoaded opened.
     */
    protected void afterShowAd() {
        adInfo.expireTimestamp = 0;
    }

    protected void onZjAdLoaded(String id) {
        // Stamped before the listener runs, so the listener can already read the new expiry. A
        // load at 1,000,000 ms gives 1,000,000 + 1,800,000 = 2,800,000.
        adInfo.expireTimestamp = System.currentTimeMillis() + AD_VALIDITY_MS;
        listener.onZjAdLoaded(id);
    }

    protected void onZjAdVideoCached() {
        listener.onZjAdVideoCached();
    }

    protected void onZjAdShow() {
        listener.onZjAdShow();
    }

    protected void onZjAdClick() {
        listener.onZjAdClick();
    }

    protected void onZjAdVideoComplete() {
        listener.onZjAdVideoComplete();
    }

    protected void onZjAdReward(String id) {
        listener.onZjAdReward(id);
    }

    protected void onZjAdClose() {
        listener.onZjAdClose();
    }

    protected void onZjAdError(ZjAdError error) {
        listener.onZjAdError(error);
    }
}
