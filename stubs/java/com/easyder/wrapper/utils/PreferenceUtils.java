/*
 * Stand-in for the app's MVP base library, which can't be had here: typed reads and writes of
 * String, Boolean, Integer and Long values over SharedPreferences.
 */
package com.easyder.wrapper.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wrapper", Context.MODE_PRIVATE);
    }

    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public static String getPreference(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static Boolean getPreference(Context context, String key, Boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static Integer getPreference(Context context, String key, Integer defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static Long getPreference(Context context, String key, Long defValue) {
        return prefs(context).getLong(key, defValue);
    }
}
