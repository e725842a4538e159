package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

public class Wait {
    /**
     * Runs the main looper until cond holds, for 10 s at most.
     */
    public static void until(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.call()) {
            // The limit is wall-clock time, not looper time.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping lets background threads progress between looper runs.
            Thread.sleep(10);
        }
    }
}
