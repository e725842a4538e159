/*
 * Parses the index answer and keeps only juhe_json.android_ad_id. A missing juhe_json throws
 * JSONException; a null or missing ad id becomes null.
 */
package com.ixlavik.qukuailian.vo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 首页下发数据
 */
public class GetIndexVo {
    public JuheJsonDTO juhe_json = new JuheJsonDTO();

    public GetIndexVo(String json) throws JSONException {
        JSONObject juhe = new JSONObject(json).getJSONObject("juhe_json");
        juhe_json.android_ad_id = juhe.isNull("android_ad_id") ? null : juhe.getString("android_ad_id");
    }

    public static class JuheJsonDTO implements Serializable {
        public String android_ad_id;
    }
}
