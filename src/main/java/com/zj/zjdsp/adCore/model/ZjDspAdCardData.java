/*
 * Serializable ad card model; only this package can build one from JSON.
 */
package com.zj.zjdsp.adCore.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ZjDspAdCardData extends ZjDspModel implements Serializable {

    ZjDspAdCardData(JSONObject theJSON) {
    }
}
