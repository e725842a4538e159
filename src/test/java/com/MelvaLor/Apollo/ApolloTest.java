/*
 * Robolectric tests for the player library. Actions and metadata must survive a Parcel round trip,
 * metadata must parse JSON leniently, and FFmpeg commands must run in-process, in a new process
 * and asynchronously. Parcelled objects are written with the parcel helper and read back through
 * each class's CREATOR.
 */
package com.MelvaLor.Apollo;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class ApolloTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    public static class Seek extends ApolloPlayAction<Void, Void> {
        public boolean execute(MediaPlayer ctx, Void in, Void out) {
            return true;
        }
    }

    public static class Other extends ApolloAction<Void, Void, Void> {
        public boolean execute(Void ctx, Void in, Void out) {
            return false;
        }
    }

    /**
     * Non-static inner action; the test expects it to parcel back as null.
     */
    class Inner extends Other {
    }

    private static Parcel parcel(Object action) {
        Parcel p = Parcel.obtain();
        ((android.os.Parcelable) action).writeToParcel(p, 0);
        // Rewinds to the start so createFromParcel reads what was just written rather than the end
        // of the data.
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void actionsComeBackThroughAParcel() {
        Seek seek = new Seek();
        seek.setType("seek");
        seek.getArgsSafe().putInt("pos", 42);
        // Expected back as a Seek rather than the base type, with its type string and args bundle
        // intact.
        ApolloPlayAction back = ApolloPlayAction.CREATOR.createFromParcel(parcel(seek));
        assertEquals(Seek.class, back.getClass());
        assertEquals("seek", back.getType());
        assertEquals(42, back.getArgs().getInt("pos"));

        Other other = new Other();
        other.setType("seek");
        assertEquals(Other.class, ApolloAction.CREATOR.createFromParcel(parcel(other)).getClass());
        // A Seek and an Other with the same type are expected to be equal with equal hashes,
        // although their classes differ and only the Seek has args.
        assertEquals(seek, other);
        assertEquals(seek.hashCode(), other.hashCode());

        // An action with no type set is expected to parcel back as null.
        assertNull(ApolloAction.CREATOR.createFromParcel(parcel(new Other())));
        Inner inner = new Inner();
        inner.setType("inner");
        assertNull(ApolloAction.CREATOR.createFromParcel(parcel(inner)));
    }

    @Test
    public void metaDataFromJsonAndParcel() {
        // The tracks array holds two objects and a bare 7, which is expected to be skipped. That
        // leaves two tracks: type 1 is video, and type 3 is a subtitle at index 2.
        ApolloMetaData data = new ApolloMetaData("{\"bitrate\":800,\"ip\":\"1.2.3.4\",\"header\":\"h\",\"tracks\":["
                + "{\"track_type\":1,\"track_index\":0,\"track_title\":\"v\",\"track_language\":\"en\"},7,"
                + "{\"track_type\":3,\"track_index\":2}]}");
        ApolloMetaData back = ApolloMetaData.CREATOR.createFromParcel(parcel(data));
        // The same checks run on the original and on the parcelled copy.
        for (ApolloMetaData d : new ApolloMetaData[]{data, back}) {
            assertEquals(800, d.bitrate);
            assertEquals("1.2.3.4", d.ip);
            assertEquals("h", d.header);
            assertEquals(2, d.trackList.size());
            assertTrue(d.trackList.get(0).isVideo());
            assertEquals("en", d.trackList.get(0).language);
            assertTrue(d.trackList.get(1).isSubtitle());
            assertFalse(d.trackList.get(1).isAudio());
            assertEquals(2, d.trackList.get(1).index);
        }
        // Malformed JSON is expected to give defaults rather than throw.
        ApolloMetaData bad = new ApolloMetaData("{bad");
        assertEquals(0, bad.bitrate);
        assertEquals("", bad.ip);
        assertEquals("", bad.header);
        assertTrue(bad.trackList.isEmpty());
    }

    @Test
    public void ffmpegRunsCommands() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String dir = tmp.getRoot().getPath();
        assertTrue(FFmpeg.checkIsSupportCommandBySo(context));
        // Exit code 0 means success; a generated 0.2-second sine tone becomes the input for the
        // next command.
        assertEquals(0, FFmpeg.executeCommandInSameProcess(context,
                "ffmpeg -v error -y -f lavfi -i sine=duration=0.2 " + dir + "/in.wav"));
        assertEquals(0, FFmpeg.executeCommandInNewProcess(context,
                "ffmpeg -v error -y -i " + dir + "/in.wav " + dir + "/out.flac"));
        assertTrue(new File(dir, "out.flac").length() > 0);
        assertNotEquals(0, FFmpeg.executeCommandInSameProcess(context, "ffmpeg -v error -i " + dir + "/none.wav x.flac"));

        // Array slots let the lambda, which may only capture effectively final locals, report the
        // result code and whether it ran on the main looper.
        final Object[] result = new Object[2];
        FFmpeg.executeCommandInNewProcessAsync(context, "ffmpeg -v error -y -i " + dir + "/in.wav " + dir + "/out.ogg",
                r -> {
                    result[0] = r;
                    result[1] = Looper.myLooper() == Looper.getMainLooper();
                });
        Wait.until(() -> result[0] != null);
        assertEquals(0, result[0]);
        assertEquals(true, result[1]);
        assertTrue(new File(dir, "out.ogg").exists());
        try {
            // An empty command is expected to throw at once, before the null callback could
            // matter.
            FFmpeg.executeCommandInSameProcessAsync(context, "", null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
