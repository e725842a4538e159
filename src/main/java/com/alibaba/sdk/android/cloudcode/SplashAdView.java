/*
 * Hosts a full-size splash ad for an AdController and runs a skip countdown over it. On the first
 * show the controller calls addAdView, which stops the refresh loop, reports show and expose, and
 * starts a tick that relabels the skip button once a second and then calls onTimeOver. Next,
 * bindAdViewEventListener wires clicks on the ad and on the skip button, which cancels the
 * countdown and calls jump. btnJump is found in addAdView, so addAdView must run before
 * bindAdViewEventListener.
 */
package com.alibaba.sdk.android.cloudcode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.cloudcode.controller.AdController;
import com.alibaba.sdk.android.cloudcode.controller.AdViewHost;
import com.alibaba.sdk.android.cloudcode.interact.AdActionListener;
import com.alibaba.sdk.android.cloudcode.style.AdLayout;

/**
 * Shows the slot's ad full size with a 5 s countdown on its skip button; no refresh once shown.
 */
public class SplashAdView extends FrameLayout implements AdViewHost {
    private static final int SECONDS = 5;
    private final AdController adController;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdInteractListener adInteractListener;
    private TextView btnJump;
    private int secondsLeft;
    private long nextTick;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // After the label has shown 1, the next tick ends the countdown instead of
            // rescheduling.
            if (secondsLeft == 0) {
                if (adInteractListener != null) {
                    adInteractListener.onTimeOver();
                }
                return;
            }
            // Shows the count and then decrements it: with SECONDS = 5 the label reads 5, 4, 3, 2,
            // 1, one second apart.
            btnJump.setText("跳过 " + secondsLeft--);
            // Deadlines advance from the start time rather than from now, so a late tick does not
            // delay the ticks after it.
            nextTick += 1000;
            handler.postAtTime(this, nextTick);
        }
    };

    public interface SplashAdInteractListener extends AdActionListener {
        void onShowed();

        void onClicked();

        void onTimeOver();

        void jump();
    }

    public SplashAdView(Context context) {
        super(context);
        adController = new AdController(context, this);
    }

    public void setAdSlot(AdSlot adSlot) {
        adController.setSlot(adSlot);
    }

    public void setAdLoadListener(AdLoadListener adLoadListener) {
        adController.setLoadListener(adLoadListener);
    }

    public void setAdInteractListener(SplashAdInteractListener adInteractListener) {
        this.adInteractListener = adInteractListener;
    }

    public void loadAd() {
        adController.load();
    }

    @Override
    public void addAdView(View view) {
        // Stopping first means the controller's show schedules no reload, so a splash is never
        // refreshed.
        adController.stop();
        removeAllViews();
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adController.onAdShown();
        adController.onAdExposed();
        if (adInteractListener != null) {
            adInteractListener.onShowed();
        }
        btnJump = view.findViewById(R.id.btnJump);
        secondsLeft = SECONDS;
        nextTick = SystemClock.uptimeMillis();
        tick.run();
    }

    @Override
    public void bindAdViewEventListener(View adView) {
        ((AdLayout) adView).setAdClickListener(v -> {
            adController.reportClick(adInteractListener);
            adController.onAdClicked();
            if (adInteractListener != null) {
                adInteractListener.onClicked();
            }
        });
        btnJump.setOnClickListener(v -> {
            // Removing the pending tick keeps onTimeOver from firing after a skip.
            handler.removeCallbacks(tick);
            if (adInteractListener != null) {
                adInteractListener.jump();
            }
        });
    }

    @Override
    public AdSlotType slotType() {
        return AdSlotType.SPLASH;
    }

    @Override
    public void updatedAd() {
        adController.stop();
    }
}
