/*
 * Drives one ad slot for its AdViewHost. load asks the CloudCode server for an ad on the single
 * background executor, downloads its image and passes the result to the main thread. There, show
 * fills or refreshes one inflated AdLayout and schedules the next load after the slot's loop
 * interval. Results are applied only while running is true, so stop, called directly or through
 * onAdDismissed, drops pending results and ends the loop. Show, expose and click events go to the
 * server in the background, and their failures are ignored. setSlot must come before load and
 * before any event, since both read the slot.
 */
package com.alibaba.sdk.android.cloudcode.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.cloudcode.AdLoadListener;
import com.alibaba.sdk.android.cloudcode.AdSlot;
import com.alibaba.sdk.android.cloudcode.AdSlotType;
import com.alibaba.sdk.android.cloudcode.CloudCodeCore;
import com.alibaba.sdk.android.cloudcode.R;
import com.alibaba.sdk.android.cloudcode.event.StatusEvent;
import com.alibaba.sdk.android.cloudcode.interact.AdActionListener;
import com.alibaba.sdk.android.cloudcode.style.AdLayout;
import com.alibaba.sdk.android.cloudcode.util.TaskExecutor;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads ads for one slot from the CloudCode server, fills the host's ad view and reports its events.
 */
public class AdController {
    /** onAction's action: the landing link was opened, or could not be. */
    public static final int ACTION_OPEN_LINK = 1;
    /**
     * onAction's action when no activity could open the link.
     */
    public static final int ACTION_NONE = 0;
    /** onAction's type: a web landing page. */
    public static final int TYPE_WEB = 1;

    private final Context context;
    private final AdViewHost host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held in a field so that removeCallbacks finds the same instance that postDelayed queued.
     */
    private final Runnable reload = this::load;
    private AdSlot slot;
    private AdLoadListener loadListener;
    /**
     * Inflated on the first successful show and reused by every refresh until clear.
     */
    private AdLayout adView;
    private JSONObject ad;
    private boolean ready;
    /**
     * Gate for posted results and for rescheduling; load sets it and stop clears it.
     */
    private boolean running;

    public AdController(Context context, AdViewHost host) {
        this.context = context;
        this.host = host;
    }

    public void setSlot(AdSlot slot) {
        this.slot = slot;
    }

    public void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        // Cancels a queued refresh so that a manual load does not start a second loop.
        handler.removeCallbacks(reload);
        StatusEvent status = CloudCodeCore.getStatus();
        // A reported SDK status blocks loading and is passed to the listener as the failure code
        // and message.
        if (status != null) {
            fail(status.name, status.msg);
            return;
        }
        running = true;
        final AdSlot slot = this.slot;
        TaskExecutor.getExecutor().execute(() -> {
            try {
                JSONObject answer = new JSONObject(CloudCodeCore.get("ad", "slotId", slot.slotId,
                        "slotType", host.slotType().name(), "mediaId", CloudCodeCore.getMediaId(),
                        "channelId", CloudCodeCore.getChannelId()));
                // Any code other than the string 0 fails the load; a missing code reads as an
                // empty string and fails too.
                if (!"0".equals(answer.optString("code"))) {
                    post(() -> fail(answer.optString("code"), answer.optString("msg")));
                    return;
                }
                JSONObject ad = answer.getJSONObject("ad");
                // An image answer other than 200 throws, and the load then ends as NETWORK_ERROR.
                byte[] png = CloudCodeCore.fetch(ad.getString("imageUrl"));
                // Bytes that are not an image decode to null, and show then sets no picture.
                Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
                post(() -> show(slot, ad, image));
            } catch (IOException e) {
                post(() -> fail("NETWORK_ERROR", String.valueOf(e)));
            } catch (JSONException e) {
                post(() -> fail("DATA_ERROR", String.valueOf(e)));
            }
        });
    }

    /** Runs r on the main thread unless stop() came first. */
    private void post(Runnable r) {
        handler.post(() -> {
            if (running) {
                r.run();
            }
        });
    }

    private void fail(String code, String msg) {
        if (loadListener != null) {
            loadListener.loadFail(code, msg);
        }
    }

    private void show(AdSlot slot, JSONObject ad, Bitmap image) {
        this.ad = ad;
        // Only the first successful show inflates the layout; refreshes only change the texts and
        // the image.
        boolean first = adView == null;
        if (first) {
            AdSlotType type = host.slotType();
            // Any type other than BANNER or SPLASH gets the interstitial layout.
            int layout = type == AdSlotType.BANNER ? R.layout.cloud_code_view_banner_default
                    : type == AdSlotType.SPLASH ? R.layout.cloud_code_view_splash_v_full
                    : R.layout.cloud_code_view_interstitial_v_3_2;
            // Inflated against a parent so the view keeps its layout's size.
            adView = (AdLayout) LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        }
        setText(R.id.tvTitle, ad.optString("title"));
        setText(R.id.tvSubTitle, ad.optString("subTitle"));
        FrameLayout frame = adView.findViewById(R.id.frlAdResource);
        // The ImageView is added to frlAdResource once and reused by later refreshes.
        if (frame.getChildCount() == 0) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        ((ImageView) frame.getChildAt(0)).setImageBitmap(image);
        // The host attaches and wires the view once; on a refresh it only reports the new ad.
        if (first) {
            host.addAdView(adView);
            host.bindAdViewEventListener(adView);
        } else {
            host.updatedAd();
        }
        ready = true;
        if (loadListener != null) {
            loadListener.loadSuccess();
        }
        // A host that stopped the loop inside addAdView, as the splash does, gets no refresh.
        // Otherwise load runs again after loopInterval ms, for example 30000 for a 30 s slot.
        if (running) {
            handler.postDelayed(reload, slot.loopInterval);
        }
    }

    private void setText(int id, String text) {
        TextView view = adView.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    /** Ends the refresh loop; a load still under way is dropped. */
    public void stop() {
        running = false;
        handler.removeCallbacks(reload);
    }

    /**
     * Forgets the view and the ad so that the next show inflates afresh; running and any queued
     * reload are left as they are.
     */
    public void clear() {
        adView = null;
        ad = null;
        ready = false;
        loadListener = null;
    }

    public void onAdShown() {
        sendEvent("show");
    }

    public void onAdExposed() {
        sendEvent("expose");
    }

    public void onAdClicked() {
        sendEvent("click");
    }

    /** A dismissed ad is no longer ready and stops refreshing until load() is called again. */
    public void onAdDismissed() {
        ready = false;
        stop();
    }

    private void sendEvent(final String event) {
        final String slotId = slot.slotId;
        TaskExecutor.getExecutor().execute(() -> {
            try {
                CloudCodeCore.get("event", "type", event, "slotId", slotId,
                        "mediaId", CloudCodeCore.getMediaId(), "channelId", CloudCodeCore.getChannelId());
            } catch (IOException ignored) {
            }
        });
    }

    /** Opens the ad's landing link and tells the listener which action that took. */
    public void reportClick(AdActionListener listener) {
        // Clicks before the first show do nothing and tell the listener nothing.
        if (ad == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.optString("link")));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        int action = ACTION_OPEN_LINK;
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            action = ACTION_NONE;
        }
        if (listener != null) {
            listener.onAction(action, TYPE_WEB);
        }
    }
}
