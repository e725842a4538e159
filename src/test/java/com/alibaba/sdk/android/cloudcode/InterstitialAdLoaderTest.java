/*
 * Tests InterstitialAdLoader against the local test server. One test runs a full load, show,
 * click, close, hide and release cycle; the other covers an error answer, a disabled status and an
 * unreachable server. Every listener callback appends to one events list, so each test asserts the
 * exact order of all callbacks.
 */
package com.alibaba.sdk.android.cloudcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.sdk.android.cloudcode.event.StatusEvent;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cloudcode.server.CloudCodeServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest {
    private final List<String> events = new ArrayList<>();
    private CloudCodeServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = CloudCodeServer.shared();
        CloudCodeInitializer.init(RuntimeEnvironment.getApplication(), "ch", "media");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private InterstitialAdLoader load(String slotId) throws Exception {
        InterstitialAdLoader loader = new InterstitialAdLoader(activity);
        loader.setAdSlot(new AdSlot.Builder().slotId(slotId).slotType(AdSlotType.INTERSTITIAL).build());
        loader.setAdLoadListener(new AdLoadListener() {
            public void loadSuccess() {
                events.add("loaded");
            }

            public void loadFail(String code, String msg) {
                events.add("fail " + code);
            }
        });
        loader.setAdInteractListener(new InterstitialAdLoader.AdInteractListener() {
            public void onAction(int action, int type) {
                events.add("action " + action);
            }

            public void onClosed() {
                events.add("closed");
            }

            public void onShowed() {
                events.add("showed");
            }

            public void onClicked() {
                events.add("clicked");
            }
        });
        // Remembering the count makes the wait end on this load's own success or failure, not on
        // earlier events.
        int size = events.size();
        loader.loadAd();
        Wait.until(() -> events.size() > size);
        return loader;
    }

    private void idle() {
        // Runs posted main-thread work, such as showing or dismissing the dialog, before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsShowsAndHandlesClickCloseHideRelease() throws Exception {
        InterstitialAdLoader loader = load("inter_home");
        assertTrue(loader.isReadyToShow());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /cloudcode/ad?slotId=inter_home&slotType=INTERSTITIAL")));
        loader.show();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ad inter_home", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // 240 dp in pixels: density 1.5 gives 360, density 2 gives 480.
        assertEquals(Math.round(240 * activity.getResources().getDisplayMetrics().density),
                dialog.findViewById(R.id.frlAdResource).getHeight());

        ((android.view.View) dialog.findViewById(R.id.frlAdResource).getParent()).performClick();
        idle();
        // The click on the ad area should start a view intent for the landing page, dismiss the
        // dialog and leave the ad not ready.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("/landing?slotId=inter_home"));
        assertFalse(dialog.isShowing());
        assertFalse(loader.isReadyToShow());

        // Showing after the click still fires showed, as the event list below records.
        loader.show();
        idle();
        dialog.findViewById(R.id.btnClose).performClick();
        idle();
        // Moves the clock 31 s, beyond the builder's 30000 ms default loop interval, so any
        // scheduled reload would have run.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        loader.show();
        // Hide fires no callback, unlike the close button; the list below ends with the showed
        // from the previous line.
        loader.hide();
        idle();
        // After release, show adds no event and the dialog stays hidden.
        loader.release();
        loader.show();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("loaded", "showed", "action 1", "clicked", "showed", "closed", "showed"), events);
        // the last shows' reports follow any reload on the one executor: a dismissed ad loads no more
        Wait.until(() -> count("GET /cloudcode/event?type=expose&slotId=inter_home") >= 3);
        // Three exposes for three showed events, yet only one ad request and one click.
        assertEquals(1, count("GET /cloudcode/ad?slotId=inter_home"));
        assertEquals(1, count("GET /cloudcode/event?type=click&slotId=inter_home"));
    }

    private long count(String request) {
        return server.requests.stream().filter(r -> r.startsWith(request)).count();
    }

    @Test
    public void failsOnErrorAnswerDisabledStatusAndServerDown() throws Exception {
        // An empty slot id is expected to draw error 40001 from the server.
        load("");
        // A disabled status fails the load with DISABLED before any request; the final assertion
        // checks that no i2 request was sent.
        CloudCodeCore.reportStatus(StatusEvent.DISABLED);
        try {
            load("i2");
        } finally {
            CloudCodeCore.reportStatus(null);
        }
        String url = System.getProperty("cloudcode.server");
        // Binding port 0 picks a free port, and closing the socket leaves it without a listener,
        // so requests there fail with NETWORK_ERROR.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("cloudcode.server", "http://127.0.0.1:" + socket.getLocalPort() + "/cloudcode/");
        }
        try {
            load("i3");
        } finally {
            // Restores the server address so later tests reach the test server again.
            System.setProperty("cloudcode.server", url);
        }
        assertEquals(Arrays.asList("fail 40001", "fail DISABLED", "fail NETWORK_ERROR"), events);
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("slotId=i2")));
    }
}
