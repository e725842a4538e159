/*
 * Checks that AdSlot.Builder ignores a loop interval below 10000 ms and keeps the current value
 * instead. On a fresh builder that value is the 30000 default; on newBuilder it is the copied
 * 10000, and slot id and type carry over too.
 */
package com.alibaba.sdk.android.cloudcode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {
    @Test
    public void builderKeepsIntervalAtOrAboveMinimum() {
        assertEquals(30000, new AdSlot.Builder().loopInterval(9999).build().loopInterval);
        AdSlot slot = new AdSlot.Builder().slotId("s").slotType(AdSlotType.BANNER).loopInterval(10000).build();
        AdSlot copy = slot.newBuilder().loopInterval(5000).build();
        assertEquals("s", copy.slotId);
        assertEquals(AdSlotType.BANNER, copy.slotType);
        assertEquals(10000, copy.loopInterval);
    }
}
