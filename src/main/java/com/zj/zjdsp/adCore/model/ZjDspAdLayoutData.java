/*
 * Serializable ad layout model; only this package can build one from JSON.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ZjDspAdLayoutData extends ZjDspModel implements Serializable {

    ZjDspAdLayoutData(JSONObject theJSON) {
    }
}
