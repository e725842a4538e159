/*
 * Stand-in for the SDK logger library's levels, which can't be had here (see BaseSdkLogApi).
 */
package com.alibaba.sdk.android.logger;

import android.util.Log;

public enum LogLevel {
    DEBUG(Log.DEBUG), WARN(Log.WARN), ERROR(Log.ERROR);

    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
