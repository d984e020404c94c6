/*
 * Marks a session start, keeping its name in sessionStart beside the type, data and filter passed
 * to Event; Tracker.setSessionStart delivers the name under the key "name".
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A session started ({@code sessionStart}: its name).
 */
public class SetSessionStartEvent extends Event {
    public final String sessionStart;

    public SetSessionStartEvent(TrackingEventType type, String sessionStart, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.sessionStart = sessionStart;
    }
}
