/*
 * Stand-in for the SDK logger library's log sink, which can't be had here (see BaseSdkLogApi).
 */
package com.alibaba.sdk.android.logger;

public interface ILogger {
    void log(LogLevel level, String tag, String msg);
}
