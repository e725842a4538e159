package com.alibaba.sdk.android.cloudcode.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.cloudcode.R;

/**
 * Root of the ad layouts: a click anywhere on it is a click on the ad; ivClose or btnClose closes it.
 */
public class AdLayout extends FrameLayout {
    public AdLayout(Context context) {
        super(context);
    }

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdClickListener(OnClickListener listener) {
        // Replaces any click listener set earlier on the root.
        setOnClickListener(listener);
    }

    public void setAdCloseListener(OnClickListener listener) {
        // A layout may lack either close id. Each one present gets the same listener, and a layout
        // with none gets no close handler.
        for (int id : new int[]{R.id.ivClose, R.id.btnClose}) {
            View close = findViewById(id);
            if (close != null) {
                close.setOnClickListener(listener);
            }
        }
    }
}
