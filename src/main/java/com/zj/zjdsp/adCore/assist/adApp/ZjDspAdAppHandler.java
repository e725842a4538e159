/*
 * Opens the ad's app by its schema when an installed app handles it; otherwise opens the ad's
 * apk_url link.
 */
package com.zj.zjdsp.adCore.assist.adApp;

import android.app.Activity;

import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public class ZjDspAdAppHandler extends ZjDspAdHandler {

    public ZjDspAdAppHandler(ZjDspAdItemData item) {
        super(item);
    }

    @Override
    public void handle(Activity activity) {
        if (!open(activity, action.schema, true)) open(activity, action.apk_url, false);
    }
}
