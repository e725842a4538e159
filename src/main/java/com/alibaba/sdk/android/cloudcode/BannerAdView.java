/*
 * Hosts a banner ad for an AdController: loadAd starts the controller, which calls addAdView with
 * the inflated layout on the first show and updatedAd on each later refresh. Each show sends show
 * and expose events and calls onShowed. A click opens the ad's link, sends a click event and calls
 * onClicked. Hiding the view, by its close control or otherwise, dismisses the ad and ends the
 * refresh loop.
 */
package com.alibaba.sdk.android.cloudcode;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.cloudcode.controller.AdController;
import com.alibaba.sdk.android.cloudcode.controller.AdViewHost;
import com.alibaba.sdk.android.cloudcode.interact.AdActionListener;
import com.alibaba.sdk.android.cloudcode.style.AdLayout;

/**
 * Shows the slot's ad inside itself and refreshes it every loop interval until closed.
 */
public class BannerAdView extends FrameLayout implements AdViewHost {
    private final AdController adController;
    private AdInteractListener adInteractListener;

    public interface AdInteractListener extends AdActionListener {
        void onShowed();

        void onClicked();
    }

    public BannerAdView(Context context) {
        super(context);
        adController = new AdController(context, this);
    }

    public void setAdSlot(AdSlot adSlot) {
        adController.setSlot(adSlot);
    }

    public void setAdLoadListener(AdLoadListener adLoadListener) {
        adController.setLoadListener(adLoadListener);
    }

    public void setAdInteractListener(AdInteractListener adInteractListener) {
        this.adInteractListener = adInteractListener;
    }

    public void loadAd() {
        adController.load();
    }

    @Override
    public void addAdView(View view) {
        // Drops any previous ad view so that a single child fills the banner.
        removeAllViews();
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The first show reports and notifies the same way a refresh does.
        updatedAd();
    }

    @Override
    public void bindAdViewEventListener(View adView) {
        AdLayout adLayout = (AdLayout) adView;
        adLayout.setAdClickListener(v -> {
            adController.reportClick(adInteractListener);
            adController.onAdClicked();
            if (adInteractListener != null) {
                adInteractListener.onClicked();
            }
        });
        // Closing goes through setVisibility so the controller is dismissed as well.
        adLayout.setAdCloseListener(v -> setVisibility(GONE));
    }

    /** Hidden by its close control or by its owner, the banner stops loading and reporting. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE dismisses the ad as GONE does. Making the view visible again does not restart
        // loading; that needs loadAd.
        if (visibility != VISIBLE) {
            adController.onAdDismissed();
        }
    }

    @Override
    public AdSlotType slotType() {
        return AdSlotType.BANNER;
    }

    @Override
    public void updatedAd() {
        adController.onAdShown();
        adController.onAdExposed();
        if (adInteractListener != null) {
            adInteractListener.onShowed();
        }
    }
}
