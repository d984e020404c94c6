package com.telbero.android.lib.config;

/**
 * Announces an app-state change (e.g. the app went to the background) on the event bus.
 */
public class NotificationEvent extends BaseEvent {
    public final NotificationType type;

    public NotificationEvent(NotificationType type) {
        // Null is not rejected, and subscribers receive whatever type was passed.
        this.type = type;
    }
}
