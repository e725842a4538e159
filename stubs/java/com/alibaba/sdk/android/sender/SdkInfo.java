/*
 * Stand-in for the SDK-usage report service's record, which can't be had here (see AlicloudSender).
 */
package com.alibaba.sdk.android.sender;

import java.util.Map;

public class SdkInfo {
    private String sdkId;
    private String sdkVersion;
    private Map<String, String> ext;

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "sdkId=" + sdkId + " sdkVersion=" + sdkVersion + " ext=" + ext;
    }
}
