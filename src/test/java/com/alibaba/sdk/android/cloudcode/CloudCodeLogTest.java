/*
 * Checks that CloudCodeLog drops all lines while disabled and, once enabled at WARN, passes only
 * WARN and ERROR lines to added loggers. Each line arrives as the level, the CloudCode tag and the
 * message prefixed with the caller's class name. The finally block restores the static logger
 * list, switch and level.
 */
package com.alibaba.sdk.android.cloudcode;

import static org.junit.Assert.assertEquals;

import com.alibaba.sdk.android.logger.ILog;
import com.alibaba.sdk.android.logger.ILogger;
import com.alibaba.sdk.android.logger.LogLevel;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudCodeLogTest {
    @Test
    public void routesLinesAtOrAboveLevelWhenEnabled() {
        final List<String> lines = new CopyOnWriteArrayList<>();
        ILogger logger = (level, tag, msg) -> {
            // Keeps only this test's lines, since other code may log through the same static
            // loggers.
            if (msg.startsWith("[CloudCodeLogTest]")) {
                lines.add(level + " " + tag + " " + msg);
            }
        };
        ILog log = CloudCodeLog.getLogger(this);
        CloudCodeLog.addILogger(logger);
        try {
            log.e("off");
            CloudCodeLog.enable(true);
            CloudCodeLog.setLevel(LogLevel.WARN);
            log.d("debug");
            log.w("warn");
            log.e("error");
            assertEquals(Arrays.asList("WARN CloudCode [CloudCodeLogTest] warn",
                    "ERROR CloudCode [CloudCodeLogTest] error"), lines);
        } finally {
            CloudCodeLog.removeILogger(logger);
            CloudCodeLog.enable(false);
            CloudCodeLog.setLevel(LogLevel.DEBUG);
        }
    }
}
