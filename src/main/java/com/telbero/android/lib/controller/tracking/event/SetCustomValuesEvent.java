package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * Custom values for the trackers, with hints on how to use them.
 */
public class SetCustomValuesEvent extends Event {
    public final Map<String, Object> values;
    public final Map<String, Object> hints;

    /**
     * Both maps are kept as given and not copied; either may be null.
     */
    public SetCustomValuesEvent(TrackingEventType type, Map<String, Object> values, Map<String, Object> hints, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.values = values;
        this.hints = hints;
    }
}
