package com.telbero.android.lib.controller.login.amazon;

import android.app.Activity;

/**
 * The activity that the Amazon login and payment flows answer to; the activity tells it when it
 * resumes. The 15.0 commands that would open such flows are not in this app, so no request is ever
 * open: processing the answers and checking the timeouts find nothing to do.
 */
public final class ActivityHost {

    public final Activity activity;

    /**
     * Keeps a strong reference to the activity, so a host held past the activity's end keeps it in
     * memory.
     */
    public ActivityHost(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the answers that arrived while the app was in the background (none without an open
     * request).
     */
    public void processResponses() {
    }

    /**
     * Restarts the timeout of the open requests (none without an open request).
     */
    public void startTimeoutCheck() {
    }
}
