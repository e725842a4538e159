/*
 * Robolectric tests for the cloud-code banner, interstitial and splash ads, run against a local
 * CloudCodeServer. The test class is the listener for all three ad kinds, so every callback lands
 * as a word in one events list. waitFor polls the main looper until that list reaches a count, and
 * each test ends by comparing the whole sequence. Failure paths point the cloudcode.server
 * property at a closed local port and put the old address back in finally, so later tests reach
 * the server again.
 */
package com.zj.zjsdk.cloudcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.cloudcode.CloudCodeCore;
import com.alibaba.sdk.android.cloudcode.CloudCodeInitializer;
import com.alibaba.sdk.android.cloudcode.R;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cloudcode.server.CloudCodeServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class CloudAdsTest implements ZjSplashAdListener, ZjBannerAdListener, ZjInterstitialAdListener {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    public void onZjAdLoaded() { events.add("loaded"); }
    public void onZjAdLoadTimeOut() { events.add("timeout"); }
    public void onZjAdShow() { events.add("show"); }
    public void onZjAdClicked() { events.add("clicked"); }
    public void onZjAdTickOver() { events.add("tickover"); }
    public void onZjAdDismissed() { events.add("dismissed"); }
    public void onZjAdClosed() { events.add("closed"); }
    public void onZjAdError(ZjAdError error) { events.add("error " + error.getErrorCode()); }

    @Before
    public void setUp() throws Exception {
        CloudCodeServer.shared();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CloudCodeInitializer.init(activity, "ch", "media");
        container = new FrameLayout(activity);
    }

    private void waitFor(int count) throws Exception {
        Wait.until(() -> events.size() >= count);
    }

    @Test
    public void initializerNeedsAppIdAndChannel() throws Exception {
        // setUp already ran CloudCodeInitializer.init, so the static inited flag is cleared by
        // reflection. This lets CloudInitializer initialize again with the ids from its JSON.
        Field inited = CloudCodeInitializer.class.getDeclaredField("inited");
        inited.setAccessible(true);
        inited.set(null, false);
        assertTrue(new CloudInitializer(activity, new JSONObject("{\"appId\":\"a1\",\"channel_id\":\"c1\"}")).init());
        assertEquals("a1", CloudCodeCore.getMediaId());
        assertEquals("c1", CloudCodeCore.getChannelId());
        // A missing channel_id, or no JSON at all, makes init return false.
        assertFalse(new CloudInitializer(activity, new JSONObject("{\"appId\":\"a1\"}")).init());
        assertFalse(new CloudInitializer(activity, null).init());
    }

    @Test
    public void bannerFillsWidthLoadsClicksClosesAndFails() throws Exception {
        CloudBannerAd banner = new CloudBannerAd(activity, "b1", this);
        banner.setBannerContainer(container);
        // The banner fills the screen width at a 6.4:1 ratio, rounded, so a 320 px wide screen
        // gives a 50 px height.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = container.getChildAt(0).getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(Math.round(width / 6.4f), params.height);
        banner.loadAD();
        // This waits for show and loaded. The click on the view inside the banner frame then adds
        // clicked, and close adds closed and hides the frame.
        waitFor(2);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        banner.close();
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        // Runs 46 s of delayed main-looper work; the final list shows that it adds no event after
        // closed.
        ShadowLooper.idleMainLooper(46, TimeUnit.SECONDS);

        // This constructor takes the container directly; count 6 is its show and loaded.
        new CloudBannerAd(activity, "b2", this, container).loadAD();
        waitFor(6);
        String url;
        // ServerSocket(0) picks a free port and is closed before the load, so nothing listens
        // there and the load fails with error 88888. setProperty returns the old address, which
        // finally puts back.
        try (ServerSocket socket = new ServerSocket(0)) {
            url = System.setProperty("cloudcode.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        try {
            new CloudBannerAd(activity, "b3", this, container).loadAD();
            waitFor(7);
        } finally {
            System.setProperty("cloudcode.server", url);
        }
        assertEquals("[show, loaded, clicked, closed, show, loaded, error 88888]", events.toString());
    }

    @Test
    public void interstitialShowsOncePerLoad() throws Exception {
        CloudInterstitialAd ad = new CloudInterstitialAd(activity, "i1", this);
        // Showing before any load gives error 999001 and nothing else.
        ad.showAd();
        ad.loadAd();
        waitFor(2);
        ad.showAd();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second show while the dialog is still up gives error 999002.
        ad.showAd(activity);
        dialog.findViewById(R.id.btnClose).performClick();
        ShadowLooper.idleMainLooper();
        // Reloading after close allows one more show. A click on the parent of the ad frame then
        // counts as clicked.
        ad.loadAd();
        waitFor(6);
        ad.showAd();
        ShadowLooper.idleMainLooper();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.frlAdResource).getParent()).performClick();
        assertEquals("[error 999001, loaded, show, error 999002, closed, loaded, show, clicked]", events.toString());
    }

    @Test
    public void splashShowsCountsDownAndTimesOut() throws Exception {
        String[] all = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Only READ_PHONE_STATE is granted, so the check fails and requests the other two, in
        // order, with request code 1024.
        shadowOf(activity.getApplication()).grantPermissions(all[0]);
        ZjSplashAd splash = new ZjSplashAd(activity, this, "s1", 3);
        assertFalse(splash.checkAndRequestPermission());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{all[1], all[2]}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(all);
        assertTrue(splash.checkAndRequestPermission());
        // Results pass only for request code 1024 with every entry 0 (PERMISSION_GRANTED). A -1
        // entry or another code fails.
        assertTrue(splash.hasAllPermissionsGranted(1024, new int[]{0, 0}));
        assertFalse(splash.hasAllPermissionsGranted(1024, new int[]{0, -1}));
        assertFalse(splash.hasAllPermissionsGranted(1, new int[]{0}));

        splash.fetchAndShowIn(container);
        waitFor(2);
        // Six seconds of looper time end the countdown with tickover. The click and the btnJump
        // press then add clicked and dismissed.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        ViewGroup adView = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        adView.performClick();
        adView.findViewById(R.id.btnJump).performClick();

        // An empty ad id fails with error 88888.
        new ZjSplashAd(activity, this, "", 3).fetchAndShowIn(container);
        waitFor(6);
        // fetchAdOnly loads without a container. A later showAd puts exactly one view into the new
        // frame.
        CloudSplashAd fetched = new CloudSplashAd(activity, this, "s3", 3);
        fetched.fetchAdOnly();
        FrameLayout shown = new FrameLayout(activity);
        fetched.showAd(shown);
        waitFor(8);
        assertEquals(1, shown.getChildCount());
        String url = System.getProperty("cloudcode.server");
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("cloudcode.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            new ZjSplashAd(activity, this, "s2", 3).fetchAndShowIn(container);
            // With the server unreachable, nothing is reported within 2 s. The timeout callback
            // comes by the third second, matching the 3 passed to the constructor.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(8, events.size());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            System.setProperty("cloudcode.server", url);
        }
        assertEquals("[show, loaded, tickover, clicked, dismissed, error 88888, show, loaded, timeout]", events.toString());
    }
}
