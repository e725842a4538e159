/*
 * Base for views that render an ad item; subclasses build adView in render and react to state
 * changes. executeClickAction lets the item's handler open its link, when a handler is created and
 * the activity is still alive. It records a click event for the item either way.
 */
package com.zj.zjdsp.adCore.render;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.assist.ZjDspAdHandlerManager;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;
import com.zj.zjdsp.adCore.report.ZjDspReport;

import java.lang.ref.WeakReference;

public abstract class ZjDspAdRender implements View.OnClickListener {

    protected View adView;
    protected ZjDspAdItemData adItemData;
    /**
     * Held weakly so that the render does not keep a finished activity alive.
     */
    WeakReference<Activity> activity;

    public ZjDspAdRender(ZjDspAdItemData adItemData, WeakReference<Activity> activity) {
        this.adItemData = adItemData;
        this.activity = activity;
    }

    public abstract void render(Context context);

    public abstract void adStateChanged(String state);

    public View getAdView() {
        return adView;
    }

    protected void executeClickAction() {
        Activity act = activity == null ? null : activity.get();
        if (act != null) {
            ZjDspAdHandler handler = ZjDspAdHandlerManager.createHandel(adItemData);
            if (handler != null) handler.handle(act);
        }
        ZjDspReport.eventReport(adItemData, "EVENT_CLICK");
    }
}
