package com.zj.zjdsp.core.config;

import android.content.Context;

/**
 * Plain static holder, so the last context assigned is the one used.
 */
public class SdkConfig {

    // Set by the SDK's user before first use.
    public static Context context;
}
