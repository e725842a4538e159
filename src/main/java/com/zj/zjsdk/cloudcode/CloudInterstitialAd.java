/*
 * Adapts a CloudCode InterstitialAdLoader to BaseInterstitialAd. loadAd discards any previous
 * loader, builds a fresh one for posId with this object as load and interaction listener, and
 * starts loading; the loader's callbacks are forwarded to the onZj* reports. showAd then checks,
 * in order, that a loader exists, that it has not already shown, and that it is ready, so each
 * load allows at most one show.
 */
package com.zj.zjsdk.cloudcode;

import android.app.Activity;

import com.alibaba.sdk.android.cloudcode.AdLoadListener;
import com.alibaba.sdk.android.cloudcode.AdSlot;
import com.alibaba.sdk.android.cloudcode.AdSlotType;
import com.alibaba.sdk.android.cloudcode.InterstitialAdLoader;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.core.BaseInterstitialAd;

/**
 * CloudCode interstitial ad
 */
public class CloudInterstitialAd extends BaseInterstitialAd implements AdLoadListener, InterstitialAdLoader.AdInteractListener {
    private static final String TAG = CloudInterstitialAd.class.getSimpleName();
    private InterstitialAdLoader loader;
    /**
     * Set by the first showAd that shows the loaded ad; later calls report the ad as already
     * shown until loadAd runs again.
     */
    private boolean showAttempted;

    public CloudInterstitialAd(Activity activity, String posId, ZjInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }

    /**
     * Same steps as loadAd, except showAttempted is left as it was.
     */
    private void loadInterstitial() {
        if (loader != null) {
            loader.release();
            loader = null;
        }

        loader = new InterstitialAdLoader(getActivity());
        loader.setAdSlot(new AdSlot.Builder().slotId(posId).slotType(AdSlotType.INTERSTITIAL).build());
        loader.setAdInteractListener(this);
        loader.setAdLoadListener(this);
        loader.loadAd();
    }

    /**
     * Same readiness checks as showAd, but without the shown-once flag.
     */
    private void showIfReady() {
        if (loader != null) {
            if (loader.isReadyToShow()) {
                loader.show();
                return;
            }
            onZjAdError(new ZjAdError(88888, "广告还未加载成功"));
            return;
        }
        onZjAdError(new ZjAdError(88888, "暂无可用插屏广告，请等待缓存加载或者重新刷新"));
    }


    @Override
    public void close() {
        if (loader != null) {
            // Only hides the loader; the loader is kept, so showAd still treats the ad as shown
            // until the next loadAd.
            loader.hide();
        }
    }

    @Override
    public void loadAd() {
        if (loader != null) {
            loader.release();
            loader = null;
        }

        loader = new InterstitialAdLoader(getActivity());
        loader.setAdSlot(new AdSlot.Builder().slotId(posId).slotType(AdSlotType.INTERSTITIAL).build());
        loader.setAdInteractListener(this);
        loader.setAdLoadListener(this);
        loader.loadAd();
        // Cleared after the new loader is in place, so the next showAd may show this load's ad.
        showAttempted = false;
    }

    @Override
    public void loadFail(String source, String msg) {
        onZjAdError(new ZjAdError(88888, source + ":" + msg));
    }

    @Override
    public void loadSuccess() {
        onZjAdLoaded();
    }

    @Override
    public void onAction(int action, int type) {
    }

    @Override
    public void onClicked() {
        onZjAdClicked();
    }

    @Override
    public void onClosed() {
        onZjAdClosed();

    }

    @Override
    public void onShowed() {
        onZjAdShow();
    }


    @Override
    public void showAd(Activity activity) {
        // The passed activity is not used; the loader was built with getActivity() in loadAd.
        this.showAd();
    }

    @Override
    public void showAd() {
        if (loader != null) {
            // The flag is set only once the ad is shown, so a show before loading finishes can be
            // tried again after loadSuccess.
            if (!showAttempted) {
                if (loader != null) {
                    if (loader.isReadyToShow()) {
                        loader.show();
                        showAttempted = true;
                    } else {
                        onZjAdError(new ZjAdError(88888, "广告还未加载成功"));
                    }
                } else {
                    onZjAdError(new ZjAdError(88888, "暂无可用插屏广告，请等待缓存加载或者重新刷新"));
                }
                return;
            }
            // Reached when this load's ad was already shown, e.g. a second showAd with no loadAd
            // in between.
            zjAdHasShown();
        } else {
            // Only happens before the first loadAd on this instance, since loadAd always assigns a
            // loader.
            zjAdNotLoaded();
        }

    }

    @Override
    public void showAsPopup() {
    }
}
