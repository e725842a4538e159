/*
 * Starts the CloudCode SDK from the app id and channel id in the JSON config, and returns true
 * only when the SDK init call was reached.
 */
package com.zj.zjsdk.cloudcode;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.cloudcode.CloudCodeInitializer;
import com.zj.zjsdk.core.BaseInitializer;

import org.json.JSONObject;

public class CloudInitializer extends BaseInitializer {
    private static final String TAG = CloudInitializer.class.getSimpleName();

    @Override
    public final boolean init() {

        if (config != null && getContext() != null) {
            try {
                // org.json's getString throws when a key is absent, so a config missing either
                // appId or channel_id falls into the catch and init returns false.
                String appId = config.getString("appId");
                String channelId = config.getString("channel_id");
                if (appId != null) {
                    Log.d("test", "init.ym.objAppId=" + appId + ",channelid=" + channelId);
                    CloudCodeInitializer.init(getContext(), channelId, appId);
                    return true;
                }
            } catch (Exception e) {
                // missing config values: report the SDK as not initialized
            }
        }
        return false;
    }

    public CloudInitializer(Context context, JSONObject config) {
        super(context, config);
    }
}
