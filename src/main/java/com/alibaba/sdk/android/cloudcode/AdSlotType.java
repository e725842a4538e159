/*
 * The three slot kinds; a host's kind picks its ad layout.
 */
package com.alibaba.sdk.android.cloudcode;

public enum AdSlotType {
    BANNER, INTERSTITIAL, SPLASH
}
