package com.telbero.android.lib.config;

/**
 * App-state changes announced on the event bus with a {@link NotificationEvent}.
 */
public enum NotificationType {
    /**
     * Posted by LifecycleCallbacks on the first activity start after the background. BACKGROUND is
     * posted on the last stop.
     */
    APPLICATION_DID_ENTER_FOREGROUND,
    APPLICATION_DID_ENTER_BACKGROUND
}
