package com.zj.zjsdk.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTRewardVideoAdapterTest implements ZjRewardVideoAdListener {
    private final List<String> events = new ArrayList<>();

    private TTRewardVideoAdapter showOnLoad;

    public void onZjAdLoaded(String id) {
        events.add("loaded " + id);
        // When showOnLoad is set, the adapter is shown from inside its own loaded callback. The
        // stub posts the show callbacks, so they still arrive after cached.
        if (showOnLoad != null) showOnLoad.showAD();
    }
    public void onZjAdVideoCached() { events.add("cached"); }
    public void onZjAdShow() { events.add("show"); }
    public void onZjAdClick() { events.add("click"); }
    public void onZjAdVideoComplete() { events.add("complete"); }
    public void onZjAdReward(String id) { events.add("reward " + id); }
    public void onZjAdClose() { events.add("close"); }
    public void onZjAdError(ZjAdError error) { events.add("error " + error.getErrorCode()); }

    @Test
    public void loadsShowsAndRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TTRewardVideoAdapter ad = new TTRewardVideoAdapter(activity, "p1", this, false);
        ad.loadAd();
        // Before TTAdSdk.init, the load fails at once with 999985, with no looper run needed.
        assertEquals("[error 999985]", events.toString());

        TTAdSdk.init(activity);
        events.clear();
        long start = System.currentTimeMillis();
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded p1, cached]", events.toString());
        assertTrue(ad.getExpireTimestamp() > start);

        events.clear();
        ad.showAD();
        ShadowLooper.idleMainLooper();
        // A second show of the same load gives error 999001.
        ad.showAD();
        ShadowLooper.idleMainLooper();
        assertEquals("[show, complete, reward p1, close, error 999001]", events.toString());
        assertTrue(ad.hasShown());

        events.clear();
        showOnLoad = ad;
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        // A skip reported after close adds no event.
        ad.onSkippedVideo();
        assertEquals("[loaded p1, cached, show, complete, reward p1, close]", events.toString());
    }
}
