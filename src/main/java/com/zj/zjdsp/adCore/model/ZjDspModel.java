/*
 * Base for the ad data classes, giving them lenient JSON readers that never throw. Each reader
 * returns the value under the given key, or the default (null for strings and objects) when the
 * key is missing, the value has the wrong type, the JSON object itself is null, or reading fails
 * for any other reason.
 */
package com.zj.zjdsp.adCore.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjDspModel {

    protected String getStringFrom(JSONObject theJSON, String name) {
        return getStringFrom(theJSON, name, null);
    }

    protected String getStringFrom(JSONObject theJSON, String name, String def) {
        String result = def;
        try {
            if (theJSON.has(name)) result = theJSON.getString(name);
        } catch (JSONException e) {

        } catch (Throwable e) {
        }
        return result;
    }

    protected int getIntFrom(JSONObject theJSON, String name, int def) {
        int result = def;
        try {
            if (theJSON.has(name)) result = theJSON.getInt(name);
        } catch (JSONException e) {

        } catch (Throwable e) {
        }
        return result;
    }

    protected JSONObject getJSONObjectFrom(JSONObject theJSON, String name) {
        JSONObject result = null;
        try {
            if (theJSON.has(name)) result = theJSON.getJSONObject(name);
        } catch (JSONException e) {

        } catch (Throwable e) {
        }
        return result;
    }
}
