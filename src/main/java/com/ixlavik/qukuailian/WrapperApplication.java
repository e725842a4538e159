/*
 * Keeps the running Application in a static field so code without a context can reach it after
 * onCreate.
 */
package com.ixlavik.qukuailian;

import android.app.Application;

public class WrapperApplication extends Application {
    private static WrapperApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static WrapperApplication getInstance() {
        return instance;
    }
}
