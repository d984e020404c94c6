package com.telbero.android.lib.controller.lifecycle;

/**
 * Whether the app as a whole is in the foreground: at least one of its activities is started.
 * {@link com.telbero.android.lib.controller.LifecycleCallbacks} keeps the count.
 */
public final class ForegroundChecker {

    /**
     * Guarded by the class lock, since every method is static synchronized.
     */
    private static int startedActivities;

    private ForegroundChecker() {
    }

    /**
     * No activity started (a new app).
     */
    public static synchronized void reset() {
        startedActivities = 0;
    }

    public static synchronized boolean isInForeground() {
        return startedActivities > 0;
    }

    /**
     * Counts an activity as started; true when it brought the app to the foreground.
     */
    public static synchronized boolean activityStarted() {
        // Only the step from 0 to 1 counts as coming to the foreground.
        startedActivities++;
        return startedActivities == 1;
    }

    /**
     * Counts an activity as stopped; true when it sent the app to the background.
     */
    public static synchronized boolean activityStopped() {
        // A stop without a matching start leaves the count at 0 and returns false, so the count
        // never goes negative.
        if (startedActivities > 0) {
            startedActivities--;
            return startedActivities == 0;
        }
        return false;
    }
}
