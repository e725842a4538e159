/*
 * Describes what a click on an ad should do: the action type, plus the scheme, link, store, page
 * and APK download fields for it. Each field is read as a string from the ad's click-action JSON
 * and is left null when its key is missing.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ZjDspAdActionData extends ZjDspModel implements Serializable {

    public String type;//app,h5
    public String schema;
    public String universal_link;
    public String app_store;
    public String page;
    public String apk_url;
    public String apk_file_name;
    public String package_name;

    /**
     * Compared by exact, case-sensitive equality against type when a click handler is chosen.
     */
    public static final String Action_App = "App";
    public static final String Action_H5 = "H5";

    ZjDspAdActionData(JSONObject theJSON) {
        type = getStringFrom(theJSON, "type");
        schema = getStringFrom(theJSON, "schema");
        universal_link = getStringFrom(theJSON, "universal_link");
        app_store = getStringFrom(theJSON, "app_store");
        page = getStringFrom(theJSON, "page");
        apk_url = getStringFrom(theJSON, "apk_url");
        apk_file_name = getStringFrom(theJSON, "apk_file_name");
        package_name = getStringFrom(theJSON, "package_name");
    }

    public ZjDspAdActionData() {
    }
}
