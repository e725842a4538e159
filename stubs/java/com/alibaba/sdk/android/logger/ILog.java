/*
 * Stand-in for the SDK logger library's per-class logger, which can't be had here (see BaseSdkLogApi).
 */
package com.alibaba.sdk.android.logger;

public interface ILog {
    void d(String msg);

    void w(String msg);

    void w(String msg, Throwable t);

    void e(String msg);
}
