/*
 * Base for initializers: keeps a context and a JSON config for subclasses, whose init reports
 * success as a boolean.
 */
package com.zj.zjsdk.core;

import android.content.Context;

import org.json.JSONObject;

public abstract class BaseInitializer {
    private final Context context;
    protected JSONObject config;

    public BaseInitializer(Context context, JSONObject config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public abstract boolean init();
}
