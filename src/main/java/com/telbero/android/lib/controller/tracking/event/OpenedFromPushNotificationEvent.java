/*
 * Marks an app start from a push notification; it adds no fields and passes its type, data and
 * filter straight to Event.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * The app was opened from a push notification.
 */
public class OpenedFromPushNotificationEvent extends Event {

    public OpenedFromPushNotificationEvent(TrackingEventType type, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
    }
}
