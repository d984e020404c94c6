/*
 * Turns activity start and stop callbacks into foreground and background notifications on the
 * app's event bus. The count of started activities is kept behind ForegroundChecker's static
 * methods, so it is shared by every instance of this class, and SGAbstractApplication resets it on
 * create. This class only asks whether a start or stop crossed that boundary, and posts a
 * NotificationEvent when it did.
 */
package com.telbero.android.lib.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telbero.android.lib.config.NotificationEvent;
import com.telbero.android.lib.config.NotificationType;
import com.telbero.android.lib.config.ConfigStore;
import com.telbero.android.lib.controller.lifecycle.ForegroundChecker;

/**
 * Follows the app's activities: when the last started one stops, the app went to the background;
 * when the first one starts again, it came back. Both are posted on the app's bus.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final Context context;

    /**
     * The bus that receives the foreground and background NotificationEvents.
     */
    private final ConfigStore configStore;

    public LifecycleCallbacks(Context context, ConfigStore configStore) {
        this.context = context;
        this.configStore = configStore;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The start is counted on every call; the event is posted only when the checker reports a
        // transition.
        if (ForegroundChecker.activityStarted()) {
            configStore.post(new NotificationEvent(NotificationType.APPLICATION_DID_ENTER_FOREGROUND));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (ForegroundChecker.activityStopped()) {
            configStore.post(new NotificationEvent(NotificationType.APPLICATION_DID_ENTER_BACKGROUND));
        }
    }

    /**
     * The interface requires these callbacks. Creation, resume, pause, state saving and
     * destruction do not affect the started count, so they are left empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
