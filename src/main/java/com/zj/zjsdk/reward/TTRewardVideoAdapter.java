/*
 * Adapts the ByteDance open ad SDK's reward video to BaseAd and ZjRewardVideoAdListener. loadAd
 * needs SdkInitChecker to report the SDK initialized, then requests a video with this object as
 * listener; onRewardVideoAdLoad stores the ad, attaches the interaction listener and, for download
 * ads, the download listener, and reports loaded, while onRewardVideoCached marks the video as
 * cached. showAD plays the stored ad once and drops it, so another show needs another load. SDK
 * callbacks are forwarded to the matching onZj* reports, and a reward is reported only when the
 * SDK verifies it.
 */
package com.zj.zjsdk.reward;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zj.zjsdk.adapter.base.BaseAd;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

public final class TTRewardVideoAdapter extends BaseAd implements TTAdNative.RewardVideoAdListener,
        TTAppDownloadListener, TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Obtained from SdkInitChecker.getInstance; it supplies both the initialization test and the
     * ttAdNative used to request ads.
     */
    private SdkInitChecker initHelper;
    /**
     * cached and ready are both cleared on each request and set by the cached and loaded
     * callbacks; either one lets showRewardAd play.
     */
    private boolean cached = false;
    private boolean shown = false;
    private boolean expressMode = false;
    boolean ready;
    private TTRewardVideoAd rewardVideoAd;

    public TTRewardVideoAdapter(Activity activity, String posId, ZjRewardVideoAdListener listener, boolean launchAppMode) {
        super(activity, posId, listener, launchAppMode);
        initHelper = SdkInitChecker.getInstance(getActivity());
        // Express mode makes each request carry the reward name, amount, user id and extra fields
        // inherited from BaseAd.
        expressMode = true;
    }

    @Override
    public final void destroy() {

    }

    @Override
    public final long getExpireTimestamp() {
        return this.getAdInfo().expireTimestamp;
    }

    @Override
    public final boolean hasShown() {
        return this.shown;
    }

    @Override
    public final void loadAd() {

        ZjAdError err;
        // Without a completed SDK init no request is made and the load fails with the
        // not-initialized error.
        if (initHelper.isInitialized(getActivity())) {
            Log.d("test", "appId.posId=" + posId);
            AdSlot adSlot;
            if (expressMode) {
                adSlot = new AdSlot.Builder().setCodeId(posId)
                        .setSupportDeepLink(true)
                        .setRewardName(rewardName)
                        .setRewardAmount(rewardAmount).
                                setExpressViewAcceptedSize(500, 500)
                        .setImageAcceptedSize(1080, 1920).
                        setUserID(userId).setMediaExtra(extra)
                        .setOrientation(TTAdConstant.VERTICAL).build();
            } else {
                adSlot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true)
                        .setRewardName("金币").setRewardAmount(1).
                                setUserID(userId)
                        .setOrientation(TTAdConstant.VERTICAL).build();
            }
            try {
                // Cleared before the request so a show between now and the callbacks is refused
                // instead of relying on an earlier load's state.
                ready = false;
                this.cached = false;
                // The SDK answers later through onRewardVideoAdLoad or onError; returning here
                // keeps the error report below from running.
                initHelper.ttAdNative.loadRewardVideoAd(adSlot, this);
                return;
            } catch (Exception e) {
                // A throw from the request call itself becomes the load error reported below.
                err = new ZjAdError(999995, "SDK加载广告出错！");
            }
        } else {
            err = new ZjAdError(999985, "SDK初始化尚未完成！");
        }

        super.onZjAdError(err);
    }

    @Override
    public final void onAdClose() {
        super.onZjAdClose();
    }

    @Override
    public final void onAdShow() {
        super.onZjAdShow();
    }

    @Override
    public final void onAdVideoBarClick() {
        super.onZjAdClick();
    }

    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {

    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public final void onError(int code, String message) {
        // The SDK's own code and message are passed on unchanged.
        super.onZjAdError(new ZjAdError(code, message));
    }

    @Override
    public final void onIdle() {

    }

    @Override
    public final void onInstalled(String fileName, String appName) {

    }

    @Override
    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // A failed verification reports nothing; on success the position id is sent, not the SDK's
        // amount or name.
        if (rewardVerify) {
            super.onZjAdReward(this.posId);
        }

    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {

        // A null ad is treated as no fill and reported as an error rather than as loaded.
        if (ad == null) {
            onZjAdError(new ZjAdError(99879, "没有拉取到广告"));
            return;
        }

        this.rewardVideoAd = ad;
        // A new ad resets shown, so hasShown refers to the latest load.
        shown = false;
        ready = true;
        this.rewardVideoAd.setRewardAdInteractionListener(this);

        // The download listener is attached only for ads whose interaction type is a download.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(this);
        }
        // Loaded is reported after the listeners are attached, so a caller may show the ad in it.
        onZjAdLoaded(posId);
    }

    @Override
    public final void onRewardVideoCached() {
        this.cached = true;
        super.onZjAdVideoCached();
    }

    @Override
    public final void onSkippedVideo() {
        // A skipped video still ends in onAdClose, which reports the close once.
    }

    @Override
    public final void onVideoComplete() {
        super.onZjAdVideoComplete();
    }

    @Override
    public final void onVideoError() {
    }

    @Override
    public final void showAD() {
        this.showRewardAd();
    }

    @Override
    public final void showAD(Activity activity) {
        this.showRewardAd();
    }

    private void showRewardAd() {
        // Precedence reads as (!cached && !ready) || ad == null: e.g. ready true but cached false
        // with an ad stored plays, while any call after a show fails because the ad was nulled.
        if (!this.cached && !ready || this.rewardVideoAd == null) {
            this.onZjAdError(new ZjAdError(999001, "请先加载广告！或者视频资源缓存到本地"));
        } else {
            this.rewardVideoAd.showRewardVideoAd(this.getActivity());
            // Dropping the reference keeps the same loaded ad from being shown twice.
            this.rewardVideoAd = null;
            this.shown = true;
            super.afterShowAd();
        }

    }

    /**
     * Issues the same request as loadAd, with the same init check and error reporting.
     */
    private void requestAd() {
        ZjAdError err;
        if (initHelper.isInitialized(getActivity())) {
            Log.d("test", "appId.posId=" + posId);
            AdSlot adSlot;

            if (expressMode) {
                adSlot = new AdSlot.Builder().setCodeId(posId)
                        .setSupportDeepLink(true)
                        .setRewardName(rewardName)
                        .setRewardAmount(rewardAmount).
                                setExpressViewAcceptedSize(500, 500)
                        .setImageAcceptedSize(1080, 1920).
                        setUserID(userId).setMediaExtra(extra)
                        .setOrientation(TTAdConstant.VERTICAL).build();
            } else {
                adSlot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true)
                        .setRewardName("金币").setRewardAmount(1).
                                setUserID(userId)
                        .setOrientation(TTAdConstant.VERTICAL).build();
            }
            try {
                ready = false;
                this.cached = false;
                initHelper.ttAdNative.loadRewardVideoAd(adSlot, this);
                return;
            } catch (Exception e) {
                err = new ZjAdError(999995, "SDK加载广告出错！");
            }
        } else {
            err = new ZjAdError(999985, "SDK初始化尚未完成！");
        }

        super.onZjAdError(err);
    }
}
