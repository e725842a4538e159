package com.alibaba.sdk.android.cloudcode.controller;

import android.view.View;

import com.alibaba.sdk.android.cloudcode.AdSlotType;

/**
 * What shows the ads an AdController loads.
 */
public interface AdViewHost {
    /**
     * Called once, with the first ad view. Later ads arrive through updatedAd.
     */
    void addAdView(View view);

    void bindAdViewEventListener(View adView);

    AdSlotType slotType();

    void updatedAd();
}
