package com.telbero.android.lib.di.activity;

import android.app.Activity;

/**
 * The activity graph's module: the activity the graph is built for (read by ActivityProvider).
 */
public final class ActivityModule {

    final Activity activity;

    public ActivityModule(Activity activity) {
        // Kept as passed, with no copy or null check.
        this.activity = activity;
    }
}
