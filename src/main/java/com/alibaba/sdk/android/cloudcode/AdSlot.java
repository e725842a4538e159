/*
 * Describes one ad slot and is built through Builder. newBuilder copies the current slot id, type
 * and interval into a fresh Builder, so a changed copy can be made without touching this slot.
 */
package com.alibaba.sdk.android.cloudcode;

import com.alibaba.sdk.android.cloudcode.setting.LoopIntervalLimit;

/**
 * Ad slot description: slot id, slot type and auto refresh interval.
 */
public class AdSlot {

    public final String slotId;
    public final AdSlotType slotType;
    /**
     * Not final, unlike the id and type, so it can still be changed after build.
     */
    public int loopInterval;//自动刷新的时间间隔

    private AdSlot(Builder builder) {

        this.slotId = builder.slotId;
        this.slotType = builder.slotType;
        this.loopInterval = builder.loopInterval;
    }

    public Builder newBuilder() {
        return new Builder().slotId(this.slotId).slotType(this.slotType).loopInterval(this.loopInterval);
    }

    public static class Builder {
        private String slotId;
        private AdSlotType slotType;
        /**
         * This default is kept when the caller never sets an interval or only passes values below
         * LoopIntervalLimit.minInterval().
         */
        private int loopInterval = 30000;

        /**
         * 广告slotId
         */
        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * 广告类型
         */
        public Builder slotType(AdSlotType adSlotType) {
            slotType = adSlotType;
            return this;
        }

        /**
         * 广告自动刷新间隔,小于最小间隔时忽略
         */
        public Builder loopInterval(int interval) {
            if (interval >= LoopIntervalLimit.minInterval()) {
                loopInterval = interval;
            }
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
