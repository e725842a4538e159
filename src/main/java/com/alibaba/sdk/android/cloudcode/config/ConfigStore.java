package com.alibaba.sdk.android.cloudcode.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's stored config: JSON in SharedPreferences holding "ts", the time in ms it was first written.
 */
public class ConfigStore {
    private final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("cloudcode_config", Context.MODE_PRIVATE);
    }

    public JSONObject getConfig() throws JSONException {
        String stored = prefs.getString("config", null);
        if (stored != null) {
            return new JSONObject(stored);
        }
        // Only the first call writes. Later calls return the stored JSON, so ts keeps the time of
        // the first write.
        JSONObject config = new JSONObject().put("ts", System.currentTimeMillis());
        prefs.edit().putString("config", config.toString()).apply();
        return config;
    }
}
