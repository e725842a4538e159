/*
 * Opens the ad's page link with an ACTION_VIEW intent; a null page does nothing.
 */
package com.zj.zjdsp.adCore.assist.adH5;

import android.app.Activity;

import com.zj.zjdsp.adCore.assist.ZjDspAdHandler;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public class ZjDspAdH5Handler extends ZjDspAdHandler {

    public ZjDspAdH5Handler(ZjDspAdItemData item) {
        super(item);
    }

    @Override
    public void handle(Activity activity) {
        open(activity, action.page, false);
    }
}
