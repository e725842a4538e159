// Stand-in for the reward video SDK of an ad service, which no registry serves: ads come at once, locally.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
