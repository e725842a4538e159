/*
 * Told of a splash ad's show, click, skip, countdown end and dismissal.
 */
package com.zj.zjdsp.ad;

public interface ZjDspSplashAdListener {

    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdSkip();

    void onSplashAdTickOver();

    void onSplashAdDismissed();
}
