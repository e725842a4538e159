package com.alibaba.sdk.android.cloudcode.setting;

public class LoopIntervalLimit {
    /**
     * The smallest auto-refresh interval, in ms, that an ad slot accepts.
     */
    public static int minInterval() {
        // 10000 ms is 10 s.
        return 10000;
    }
}
