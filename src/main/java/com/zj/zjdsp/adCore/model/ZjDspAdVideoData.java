/*
 * Serializable ad video model; only this package can build one from JSON.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ZjDspAdVideoData extends ZjDspModel implements Serializable {

    ZjDspAdVideoData(JSONObject theJSON) {
    }
}
