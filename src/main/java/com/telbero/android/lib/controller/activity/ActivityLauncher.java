/*
 * Launches activities from a held Activity and routes their results through an
 * ActivityResultRegistry. startActivityForResult registers the callback under the request code
 * before launching, so that if no activity can handle the intent, the same registry can hand the
 * callback a result at once. startActivity only logs that failure. Neither method lets
 * ActivityNotFoundException escape.
 */
package com.telbero.android.lib.controller.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.telbero.android.lib.controller.logger.Logger;

public class ActivityLauncher {
    private static final String TAG = ActivityLauncher.class.getSimpleName();
    public final Activity activity;
    private final ActivityResultRegistry registry;

    public ActivityLauncher(Activity activity, ActivityResultRegistry registry) {
        this.activity = activity;
        this.registry = registry;
    }

    public final boolean startActivityForResult(Intent intent, int requestCode, ActivityResultCallback callback) throws ActivityNotFoundException {
        registry.register(requestCode, callback);
        try {
            this.activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            // The failure result carries code -2, the original intent as data and false as the
            // flag, and the method then returns false.
            registry.deliverResult(requestCode, -2, intent, false);
            Logger.log(TAG, "Starting activity failed.", e);
            return false;
        }
    }

    public void startActivity(Intent mainIntent) {
        try {
            this.activity.startActivity(mainIntent);
        } catch (ActivityNotFoundException e) {
            Logger.log(TAG, "Starting activity failed.", e);
        }
    }

    public final void runOnUiThread(Runnable runnable) {
        this.activity.runOnUiThread(runnable);
    }
}
