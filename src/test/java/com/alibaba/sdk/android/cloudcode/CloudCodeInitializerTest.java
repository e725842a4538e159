/*
 * Drives CloudCodeInitializer against the local test server, with a beacon config marking the
 * service disabled. A second init is ignored, the device id is stable, the status report carries
 * the ids and the stored timestamp, and an interstitial load then fails. Resetting the private
 * static inited flag by reflection simulates repeated starts until crash defend stops init. The
 * finally block restores the flag, the beacon configs and the reported status, all of which are
 * shared static state.
 */
package com.alibaba.sdk.android.cloudcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.sdk.android.beacon.Beacon;
import com.alibaba.sdk.android.cloudcode.config.ConfigStore;
import com.alibaba.sdk.android.cloudcode.event.StatusEvent;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cloudcode.server.CloudCodeServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class CloudCodeInitializerTest {
    @Test
    public void initRunsOnceThenObeysBeaconAndCrashDefend() throws Exception {
        CloudCodeServer server = CloudCodeServer.shared();
        Context context = RuntimeEnvironment.getApplication();
        // init runs once per JVM; other tests may have run it already.
        Field inited = CloudCodeInitializer.class.getDeclaredField("inited");
        // Lets the test read and write the private static flag; null stands for the receiver, as
        // the field is static.
        inited.setAccessible(true);
        boolean wasInited = inited.getBoolean(null);
        Beacon.configs = Collections.singletonList(
                new Beacon.Config("___cloudcode_service___", "{\"status\":\"disabled\"}"));
        try {
            inited.set(null, false);
            CloudCodeInitializer.init(context, "c1", "m1");
            // Ignored because inited is now true, so the ids stay c1 and m1.
            CloudCodeInitializer.init(context, "c2", "m2");
            assertEquals("c1", CloudCodeCore.getChannelId());
            assertEquals("m1", CloudCodeCore.getMediaId());
            String device = CloudCodeInitializer.getDeviceId(context);
            assertEquals(device, CloudCodeInitializer.getDeviceId(context));
            String report = "GET /cloudcode/report?mediaId=m1&channelId=c1&deviceId=" + device + "&time=";
            Wait.until(() -> server.requests.stream().anyMatch(r -> r.startsWith(report)));
            // The report's time parameter is the stored millisecond timestamp in whole seconds: ts
            // 12,345,678 gives 12345.
            long ts = new ConfigStore(context).getConfig().getLong("ts") / 1000;
            assertTrue(server.requests.stream().anyMatch(r -> r.startsWith(report + ts)));
            Wait.until(() -> !ShadowLog.getLogsForTag("AlicloudSender").isEmpty());
            assertTrue(ShadowLog.getLogsForTag("AlicloudSender").get(0).msg.contains("mediaId=m1"));

            InterstitialAdLoader loader = new InterstitialAdLoader(context);
            loader.setAdSlot(new AdSlot.Builder().slotId("s").slotType(AdSlotType.INTERSTITIAL).build());
            final String[] failed = new String[1];
            loader.setAdLoadListener(new AdLoadListener() {
                public void loadSuccess() {
                }

                public void loadFail(String code, String msg) {
                    failed[0] = code;
                }
            });
            // With the service disabled the load is expected to fail; only the arrival of some
            // failure code is awaited.
            loader.loadAd();
            Wait.until(() -> failed[0] != null);

            // Starts 2 and 3 pass; the 4th, at crash defend's limit of 3, stops init.
            for (String channel : new String[]{"c1", "c1", "c4"}) {
                inited.set(null, false);
                CloudCodeInitializer.init(context, channel, "m1");
            }
            // The c4 channel never took effect, since the fourth start was stopped.
            assertEquals("c1", CloudCodeCore.getChannelId());
            assertSame(StatusEvent.CRASH_DEFEND.name, CloudCodeCore.getStatus().name);
            assertEquals("1.0.3", CloudCodeInitializer.getSdkVersion());
        } finally {
            inited.set(null, wasInited);
            Beacon.configs = Collections.emptyList();
            CloudCodeCore.reportStatus(null);
        }
    }
}
