package com.MelvaLor.Apollo;

import android.content.Context;
import android.util.Log;

/**
 * The Apollo player. Its native part ("apollo") is loaded once, the first time it is needed.
 */
public class MediaPlayer {
    /**
     * Null means loading has not been tried yet; true or false is the cached outcome.
     */
    private static Boolean sLoaded;

    /**
     * Only the first call tries to load. After a failure it keeps returning false without
     * retrying.
     */
    public static synchronized boolean globalInitialization(Context context) {
        if (sLoaded == null) {
            try {
                System.loadLibrary("apollo");
                sLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                Log.e("MediaPlayer", "native library not loaded", e);
                sLoaded = false;
            }
        }
        return sLoaded;
    }
}
