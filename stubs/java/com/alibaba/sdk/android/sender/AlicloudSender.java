/*
 * Stand-in for the SDK-usage report service, which can't be had here: it logs the SdkInfo
 * (tag "AlicloudSender") off the main thread instead of sending it.
 */
package com.alibaba.sdk.android.sender;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AlicloudSender {
    public static void asyncSend(Application application, SdkInfo info) {
        asyncSend((Context) application, info);
    }

    public static void asyncSend(Context context, final SdkInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("AlicloudSender", "send " + info);
            }
        }).start();
    }
}
