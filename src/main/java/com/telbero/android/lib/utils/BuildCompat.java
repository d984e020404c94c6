package com.telbero.android.lib.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * The platform level and the screen density, in one place.
 */
public final class BuildCompat {

    private BuildCompat() {
    }

    /**
     * @return true when the device runs at least the given API level
     */
    public static boolean isApiLevelAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * @return the screen density in dots per inch (160 = mdpi, one pixel per density pixel)
     */
    public static int getDensity() {
        // Uses the system display metrics, not the app's own resources. For example, 480 means 3
        // pixels per density pixel.
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
