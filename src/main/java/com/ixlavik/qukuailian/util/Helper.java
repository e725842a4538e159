/*
 * Holds preference key names and small helpers around them: Base64 encoding and decoding that pass
 * null straight through, and typed SharedPreferences access through PreferenceUtils with the
 * application instance as context.
 */
package com.ixlavik.qukuailian.util;

import com.ixlavik.qukuailian.WrapperApplication;
import com.easyder.wrapper.utils.PreferenceUtils;

import it.sauronsoftware.base64.Base64;

public class Helper {
    /*************** 持久 ****************/
    // 公司名
    public static final String COMPANY_NAME = "company_name";
    public static final String BASIC_TOKEN = "token";
    public static final String BASIC_USER = "user";
    // 搜索记录
    public static final String BASIC_SEARCH_RECORD = "record";
    public static final String BASIC_SEARCH = "search";

    // 客服
    public static final String COMPANY_SERVICE = "company_service";
    public static final String BASIC_USER_INFO = "user_info";
    // 消息
    public static final String BASS_MESSAGE = "message";
    // 配置
    public static final String BASS_CONFIGS = "configs";
    //红包记录详情
    public static final String BASIC_RED_ENVELOPE = "red_envelope";
    // 收款账户
    public static final String BASIC_ACCOUNT = "account";


    /*************** 加密 ****************/
    public static String encode(String data) {
        return data == null ? null : Base64.encode(data);
    }

    public static String decode(String result) {
        return result == null ? null : Base64.decode(result);
    }

    /**
     * 保存SharedPreferences
     */
    public static void savePreference(String key, Object object) {
        // The value is passed on as Object; which types are accepted is decided by
        // PreferenceUtils.
        PreferenceUtils.putPreference(WrapperApplication.getInstance(), key, object);
    }

    /**
     * 获取SharedPreferences
     */
    public static Object getPreference(Object key, Object object) {
        // The type of the default value picks the typed read: getPreference(BASIC_TOKEN, "") reads
        // a String and returns the stored token or the empty default. Keys are turned into strings
        // with String.valueOf. A default of any other type, such as Float, or a null default fails
        // every instanceof test and returns this empty string without reading anything.
        Object obj = "";
        if (object instanceof String) {
            obj = PreferenceUtils.getPreference(WrapperApplication.getInstance(), String.valueOf(key), (String) object);
        } else if (object instanceof Boolean) {
            obj = PreferenceUtils.getPreference(WrapperApplication.getInstance(), String.valueOf(key), (Boolean) object);
        } else if (object instanceof Integer) {
            obj = PreferenceUtils.getPreference(WrapperApplication.getInstance(), String.valueOf(key), (Integer) object);
        } else if (object instanceof Long) {
            obj = PreferenceUtils.getPreference(WrapperApplication.getInstance(), String.valueOf(key), (Long) object);
        }
        return obj;
    }
}
