/*
 * Stand-in for the app's widget library, which can't be had here: the screen height measured
 * against a design height.
 */
package me.winds.widget.autolayout.utils;

import android.content.res.Resources;

public class AutoUtils {
    private static final int DESIGN_HEIGHT = 1334;

    public static float getPercentHeight1px() {
        return Resources.getSystem().getDisplayMetrics().heightPixels / (float) DESIGN_HEIGHT;
    }
}
