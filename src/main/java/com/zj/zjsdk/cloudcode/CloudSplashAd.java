/*
 * Adapts a CloudCode SplashAdView to BaseSplashAd. The constructor builds the view with a splash
 * slot for posId and routes its load and interaction callbacks to the onZj* reports, with jump
 * reported as dismissed and onTimeOver as tick over. Either fetchAndShowIn or showAd adds the view
 * to the caller's container and starts loading it. Permission handling is split in two:
 * checkAndRequestPermission asks for whatever is missing, and hasAllPermissionsGranted reads the
 * answer.
 */
package com.zj.zjsdk.cloudcode;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.cloudcode.AdLoadListener;
import com.alibaba.sdk.android.cloudcode.AdSlot;
import com.alibaba.sdk.android.cloudcode.AdSlotType;
import com.alibaba.sdk.android.cloudcode.SplashAdView;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.core.BaseSplashAd;

import java.util.ArrayList;

public final class CloudSplashAd extends BaseSplashAd implements AdLoadListener, SplashAdView.SplashAdInteractListener {
    private SplashAdView splashAdView;
    View containerView;
    boolean needsReload = false;

    /**
     * Any denied result fails the whole check; an empty result array counts as all granted.
     */
    private static boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }


    public CloudSplashAd(Activity activity, ZjSplashAdListener adListener, String posId, int timeout) {
        super(activity, adListener, posId, timeout);
        splashAdView = new SplashAdView(activity);
        splashAdView.setAdLoadListener(this);
        splashAdView.setAdInteractListener(this);
        splashAdView.setAdSlot(new AdSlot.Builder().slotId(posId).slotType(AdSlotType.SPLASH).build());
    }

    /**
     * 检查并申请权限
     */
    @Override
    public final boolean checkAndRequestPermission() {
        String[] permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};
        ArrayList<String> permissionList = new ArrayList<>();

        for (String per : permissions) {
            // Only permissions not yet granted are collected, e.g. with location already allowed
            // the request carries the other two.
            if (this.getActivity().checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(per);
            }
        }

        if (permissionList.size() == 0) {
            return true;
        } else {
            // The request is asynchronous, so false here means the answer arrives later through
            // the Activity's result callback, under the 1024 code that hasAllPermissionsGranted
            // checks for.
            this.getActivity().requestPermissions(permissionList.toArray(new String[0]), 1024);
            return false;
        }
    }

    @Override
    public final void fetchAdOnly() {
        super.fetchAdOnly();
    }


    @Override
    public final void fetchAndShowIn(ViewGroup container) {
        super.fetchAndShowIn(container);
        Log.d("test", "ZjSplashAd.fetchAndShowIn");
        // An Android view can have only one parent, so this and showAd each add splashAdView and
        // only one of them can run, once, per instance.
        container.addView(splashAdView);
        splashAdView.loadAd();
    }

    /**
     * 处理权限申请的回调结果
     */
    @Override
    public final boolean hasAllPermissionsGranted(int requestCode, int[] grantResults) {
        // Results from any other request code return false, as do results with any denied entry.
        if (requestCode == 1024) {
            return allPermissionsGranted(grantResults);
        }
        return false;
    }

    @Override
    public final void jump() {
        super.onZjAdDismissed();
    }

    @Override
    public final void loadFail(String errCode, String msg) {
        super.onZjAdError(new ZjAdError(88888, errCode + ": " + msg));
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
    public final void onTimeOver() {
        super.onZjAdTickOver();
    }

    @Override
    public final void showAd(ViewGroup container) {
        super.showAd(container);
        needsReload = false;
        container.addView(splashAdView);
        splashAdView.loadAd();
    }
}
