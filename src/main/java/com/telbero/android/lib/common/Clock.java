package com.telbero.android.lib.common;

/**
 * The wall clock, in milliseconds since the epoch.
 */
public class Clock {

    /**
     * Wall time can jump when the device clock changes, so it is unfit for measuring intervals.
     */
    public long now() {
        return System.currentTimeMillis();
    }
}
