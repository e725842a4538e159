/*
 * Picks the click handler for an ad item from its click-action type. The "App" type gets an app
 * handler, "H5" gets a web-page handler, and any other type yields null.
 */
package com.zj.zjdsp.adCore.assist;

import com.zj.zjdsp.adCore.assist.adApp.ZjDspAdAppHandler;
import com.zj.zjdsp.adCore.assist.adH5.ZjDspAdH5Handler;
import com.zj.zjdsp.adCore.model.ZjDspAdActionData;
import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

public class ZjDspAdHandlerManager {

    public static ZjDspAdHandler createHandel(ZjDspAdItemData item) {
        if (ZjDspAdActionData.Action_App.equals(item.adAction.type)) {
            return new ZjDspAdAppHandler(item);
        }
        if (ZjDspAdActionData.Action_H5.equals(item.adAction.type)) {
            return new ZjDspAdH5Handler(item);
        }
        return null;
    }
}
