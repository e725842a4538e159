/*
 * Told when a banner ad is shown and when it is clicked.
 */
package com.zj.zjdsp.ad;

public interface ZjDspBannerAdListener {

    void onBannerAdShow();

    void onBannerAdClicked();
}
