/*
 * Callbacks for a reward video's load, caching, show, click, completion, reward, close and errors.
 */
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {
    void onZjAdLoaded(String id);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdClick();

    void onZjAdVideoComplete();

    void onZjAdReward(String id);

    void onZjAdClose();

    void onZjAdError(ZjAdError error);
}
