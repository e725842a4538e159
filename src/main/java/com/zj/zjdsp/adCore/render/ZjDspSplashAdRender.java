/*
 * Renders a splash ad with a five-second countdown. render inflates the view and wires the image
 * and skip button to this object's click handler. show adds the view to the container, notifies
 * the listener, starts the countdown and reports a show event. The ad ends by image click, skip or
 * countdown expiry, and each path removes the view and then tells the listener it was dismissed.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspSplashAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

public class ZjDspSplashAdRender extends ZjDspAdRender {

    ZjDspSplashAdListener adListener;
    NetImageView imageView;
    TextView skipButton;
    CountDownTimer timer;

    public ZjDspSplashAdRender(ZjDspAdItemData adItem, WeakReference<Activity> activity, ZjDspSplashAdListener listener) {
        super(adItem, activity);
        adListener = listener;
    }

    @Override
    public void render(Context context) {
        adView = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_splash_view, null);
        imageView = adView.findViewById(R.id.zj_image_ad);
        imageView.setImageURL(adItemData.image);
        imageView.setOnClickListener(this);

        skipButton = adView.findViewById(R.id.zj_button_skip);
        skipButton.setOnClickListener(this);
    }

    public void show(ViewGroup adContainer) {
        adContainer.addView(getAdView());
        if (adListener != null) adListener.onSplashAdShow();
        countDown();
        ZjDspReport.eventReport(adItemData, "EVENT_SHOW");
    }

    @Override
    public void adStateChanged(String state) {

    }

    public void countDown() {
        // A 5,000 ms total with ticks every 1,000 ms drives the skip label.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a tick with 4,990 ms left shows 4s rather than
                // 5s.
                skipButton.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                skipButton.setText("跳过");
                // Natural expiry reports tick-over, then removes the view and reports dismissed.
                tickOver();
                closeSplashView(false);
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zj_image_ad) {
            // Cancelling stops onFinish from later firing tick-over and a second close, which
            // would report dismissed twice.
            timer.cancel();
            executeClickAction();
            if (adListener != null) adListener.onSplashAdClicked();
        } else if (id == R.id.zj_button_skip) {
            timer.cancel();
            // Skip reports a close event with reason Skip, unlike expiry, which reports a finish
            // event with reason TickOver.
            ZjDspReport.eventReport(adItemData, "EVENT_CLOSE", "Skip");
            if (adListener != null) adListener.onSplashAdSkip();
        }

        // Runs for any clicked id, and only an image click gets the 200 ms delay.
        closeSplashView(id == R.id.zj_image_ad);
    }

    private void tickOver() {
        if (adListener != null) adListener.onSplashAdTickOver();
        ZjDspReport.eventReport(adItemData, "EVENT_FINISH", "TickOver");
    }

    private void closeSplashView(boolean isAdClicked) {
        // A click delays removal by 200 ms, a skip or expiry removes it on the next post;
        // dismissed is reported after removal either way.
        adView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removal errors are swallowed so the dismissed callback below still runs.
                try {
                    if (adView != null) {
                        ViewParent parent = adView.getParent();
                        // A view never attached, or already removed, has no ViewGroup parent and
                        // is left as is.
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(adView);
                        }
                    }
                } catch (Exception e) {
                }
                if (adListener != null) adListener.onSplashAdDismissed();
            }
        }, isAdClicked ? 200 : 0);
    }
}
