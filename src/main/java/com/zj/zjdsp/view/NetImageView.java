/*
 * Loads an image from a URL on a new thread and sets it on the main thread. A null or empty URL is
 * ignored, and any failure leaves the current image in place.
 */
package com.zj.zjdsp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class NetImageView extends ImageView {

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(final String url) {
        if (url == null || url.isEmpty()) return;
        new Thread(() -> {
            // Try-with-resources closes the stream whether or not decoding succeeds.
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The main looper's handler, since the view may not be attached yet.
                new Handler(Looper.getMainLooper()).post(() -> setImageBitmap(bitmap));
            } catch (Exception e) {
            }
        }).start();
    }
}
