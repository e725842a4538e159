/*
 * One single-thread executor shared by the SDK, so its network tasks run one at a time, in order.
 */
package com.alibaba.sdk.android.cloudcode.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * The SDK's one background executor.
     */
    public static Executor getExecutor() {
        return executor;
    }
}
