/*
 * Stand-in for the SDK logger library, which can't be had here: when enabled, lines at or above
 * the level go to android.util.Log under the tag and to each added ILogger.
 */
package com.alibaba.sdk.android.logger;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseSdkLogApi {
    private final String tag;
    private volatile boolean enabled;
    private volatile LogLevel level = LogLevel.DEBUG;
    private final List<ILogger> loggers = new CopyOnWriteArrayList<>();

    public BaseSdkLogApi(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    public void addILogger(ILogger logger) {
        loggers.add(logger);
    }

    public void setILogger(ILogger logger) {
        loggers.clear();
        loggers.add(logger);
    }

    public void removeILogger(ILogger logger) {
        loggers.remove(logger);
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    public void enable(boolean enable) {
        enabled = enable;
    }

    public ILog getLogger(Object host) {
        final String prefix = "[" + host.getClass().getSimpleName() + "] ";
        return new ILog() {
            @Override
            public void d(String msg) {
                log(LogLevel.DEBUG, prefix + msg);
            }

            @Override
            public void w(String msg) {
                log(LogLevel.WARN, prefix + msg);
            }

            @Override
            public void w(String msg, Throwable t) {
                log(LogLevel.WARN, prefix + msg + "\n" + Log.getStackTraceString(t));
            }

            @Override
            public void e(String msg) {
                log(LogLevel.ERROR, prefix + msg);
            }
        };
    }

    private void log(LogLevel lineLevel, String msg) {
        if (!enabled || lineLevel.compareTo(level) < 0) {
            return;
        }
        Log.println(lineLevel.priority, tag, msg);
        for (ILogger logger : loggers) {
            logger.log(lineLevel, tag, msg);
        }
    }
}
