/*
 * Holds a custom event's four strings (short name, category, action and name), stored unchecked so
 * that any may be null; Event keeps the type, page data and tracker filter.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A custom event: short name, category, action and name.
 */
public class CustomEvent extends Event {
    public final String shortName;
    public final String category;
    public final String action;
    public final String name;

    public CustomEvent(TrackingEventType type, String shortName, String category, String action, String name, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.shortName = shortName;
        this.category = category;
        this.action = action;
        this.name = name;
    }
}
