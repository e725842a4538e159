/*
 * Wraps a CloudCode BannerAdView as a BaseBannerAd: the constructor builds the view with a banner
 * slot for posId and registers this object for both load and interaction callbacks, which are
 * forwarded to the base class's onZj* reports. The view is placed in bannerContainer, either at
 * construction when a container is given or later through setBannerContainer, and is sized to the
 * screen width. loadAD asks the view to fetch, and close only hides it.
 */
package com.zj.zjsdk.cloudcode;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.cloudcode.AdLoadListener;
import com.alibaba.sdk.android.cloudcode.AdSlot;
import com.alibaba.sdk.android.cloudcode.AdSlotType;
import com.alibaba.sdk.android.cloudcode.BannerAdView;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.core.BaseBannerAd;

public final class CloudBannerAd extends BaseBannerAd implements AdLoadListener, BannerAdView.AdInteractListener {
    private BannerAdView bannerView;

    public CloudBannerAd(Activity activity, String posId, ZjBannerAdListener adListener) {
        super(activity, posId, adListener);
        // Without a container the view is built but not attached; it stays off screen until
        // setBannerContainer supplies one.
        bannerView = new BannerAdView(activity);
        bannerView.setAdInteractListener(this);
        bannerView.setAdLoadListener(this);
        bannerView.setAdSlot(new AdSlot.Builder().slotId(posId).slotType(AdSlotType.BANNER).loopInterval(45000).build());
    }

    public CloudBannerAd(Activity activity, String posId, ZjBannerAdListener adListener, ViewGroup container) {
        super(activity, posId, adListener, container);
        bannerView = new BannerAdView(activity);
        bannerView.setAdSlot(new AdSlot.Builder().slotId(posId).slotType(AdSlotType.BANNER).loopInterval(45000).build());
        bannerView.setAdInteractListener(this);
        bannerView.setAdLoadListener(this);
        // Runs after super has stored the container, since addToContainer reads bannerContainer.
        addToContainer();
    }

    @Override
    public final void close() {
        this.bannerView.setVisibility(View.GONE);
        super.onZjAdClosed();
    }

    @Override
    public final void loadAD() {
        super.loadAD();
        bannerView.loadAd();
    }

    @Override
    public final void loadFail(String code, String message) {
        // The CloudCode code and message are joined into one text under the fixed error code, e.g.
        // code "E1" and message "timeout" give "E1:timeout".
        this.onZjAdError(new ZjAdError(88888, code + ":" + message));
    }

    @Override
    public final void loadSuccess() {
        super.onZjAdLoaded();
    }

    @Override
    public final void onAction(int action, int type) {
    }

    @Override
    public final void onClicked() {
        super.onZjAdClicked();
    }

    @Override
    public final void onShowed() {
        super.onZjAdShow();
    }

    @Override
    public final void refreshBanner() {

    }

    @Override
    public final void setBannerContainer(ViewGroup container) {
        super.setBannerContainer(container);
        addToContainer();
    }

    @Override
    public final void setRefresh(int refresh) {
        super.setRefresh(refresh);
    }

    private void addToContainer() {
        if (bannerContainer != null) {
            // Clearing first means that calling this again, as setBannerContainer does, leaves one
            // banner in the container rather than stacking copies.
            bannerContainer.removeAllViews();
            if (bannerView != null) {
                bannerContainer.addView(bannerView, buildLayoutParams());
            }
        }
    }

    // Full screen width, height at a 6.4:1 aspect ratio
    private FrameLayout.LayoutParams buildLayoutParams() {
        Point size = new Point();
        this.getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        // e.g. a 1080-pixel-wide display gives 1080 / 6.4 = 168.75, rounded to 169 pixels high.
        int height = Math.round(size.x / 6.4F);
        return new FrameLayout.LayoutParams(width, height);
    }

}
