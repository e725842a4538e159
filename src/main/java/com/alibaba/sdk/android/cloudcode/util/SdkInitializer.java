package com.alibaba.sdk.android.cloudcode.util;

import android.content.Context;

/**
 * Keeps the application context for SDK code that runs without one.
 */
public class SdkInitializer {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    /**
     * Null until init() has run.
     */
    public static Context getContext() {
        return context;
    }
}
