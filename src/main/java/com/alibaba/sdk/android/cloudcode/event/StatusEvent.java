/*
 * Named SDK states; once one is reported to CloudCodeCore, every ad load fails with its name as
 * the code and its message as the text.
 */
package com.alibaba.sdk.android.cloudcode.event;

public class StatusEvent {
    public static final StatusEvent DISABLED = new StatusEvent("DISABLED", null);
    public static final StatusEvent CRASH_DEFEND = new StatusEvent("CRASH_DEFEND", null);

    public final String name;
    public final String msg;

    private StatusEvent(String name, String msg) {
        this.name = name;
        this.msg = msg;
    }

    /**
     * This event with a message.
     */
    public StatusEvent create(String msg) {
        return new StatusEvent(name, msg);
    }
}
