/*
 * Marks the end of a session; it has no fields and hands its type, data and filter to Event.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A session ended.
 */
public class SetSessionEndEvent extends Event {

    public SetSessionEndEvent(TrackingEventType type, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
    }
}
