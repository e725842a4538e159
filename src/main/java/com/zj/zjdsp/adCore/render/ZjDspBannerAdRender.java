/*
 * Renders a single-image banner ad. render inflates the banner layout, loads the item's image URL
 * into it and makes the image clickable. show then adds that view to the caller's container,
 * notifies the listener and reports a show event. render must run before show, since show does
 * nothing while adView is still null.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.R;
import com.zj.zjdsp.ad.ZjDspBannerAdListener;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;
import com.zj.zjdsp.view.NetImageView;

import java.lang.ref.WeakReference;

public class ZjDspBannerAdRender extends ZjDspAdRender {

    ZjDspBannerAdListener adListener;
    NetImageView imageView;

    public ZjDspBannerAdRender(ZjDspAdItemData adItem, WeakReference<Activity> activity, ZjDspBannerAdListener listener) {
        super(adItem, activity);
        adListener = listener;
    }

    @Override
    public void render(Context context) {
        adView = LayoutInflater.from(context).inflate(R.layout.zj_dsp_ad_banner_view, null);
        imageView = adView.findViewById(R.id.zj_image_ad);
        imageView.setImageURL(adItemData.image);
        imageView.setOnClickListener(this);
    }

    public void show(ViewGroup adContainer) {
        if (adView != null) {
            adContainer.addView(adView);
            if (adListener != null) adListener.onBannerAdShow();
            ZjDspReport.eventReport(adItemData, "EVENT_SHOW");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the image has this render as its click listener, so other ids are ignored. The
        // click action runs before the listener hears of the click.
        if (id == R.id.zj_image_ad) {
            executeClickAction();
            if (adListener != null) adListener.onBannerAdClicked();
        }
    }

    @Override
    public void adStateChanged(String state) {

    }
}
