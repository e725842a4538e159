/*
 * Stand-in for the crash-defend library's callback, which can't be had here (see CrashDefendApi).
 */
package com.alibaba.sdk.android.crashdefend;

public interface CrashDefendCallback {
    void onSdkStart(int crashCount, int threshold, int seconds);

    void onSdkStop(int crashCount, int threshold, int seconds, long millisecond);

    void onSdkClosed(int crashCount);
}
