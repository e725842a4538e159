/*
 * Static front for the SDK's logging. Every method forwards to one BaseSdkLogApi tagged CloudCode,
 * so loggers, level and on/off settings made here apply to each ILog that getLogger hands out.
 */
package com.alibaba.sdk.android.cloudcode;

import com.alibaba.sdk.android.logger.BaseSdkLogApi;
import com.alibaba.sdk.android.logger.ILog;
import com.alibaba.sdk.android.logger.ILogger;
import com.alibaba.sdk.android.logger.LogLevel;

public class CloudCodeLog {
    private CloudCodeLog(){}
    /**
     * Java initializes a nested class only when it is first accessed, so the shared log API is
     * created on the first use of any method.
     */
    private static class LogHolder {
        private static final BaseSdkLogApi logApi = new BaseSdkLogApi("CloudCode", false);
    }

    public static void addILogger(ILogger logger) {
        LogHolder.logApi.addILogger(logger);
    }

    public static void setILogger(ILogger logger) {
        LogHolder.logApi.setILogger(logger);
    }

    public static void removeILogger(ILogger logger) {
        LogHolder.logApi.removeILogger(logger);
    }

    public static void setLevel(LogLevel level) {
        LogHolder.logApi.setLevel(level);
    }

    public static void enable(boolean enable) {
        LogHolder.logApi.enable(enable);
    }

    public static ILog getLogger(Object host) {
        return LogHolder.logApi.getLogger(host);
    }
}
