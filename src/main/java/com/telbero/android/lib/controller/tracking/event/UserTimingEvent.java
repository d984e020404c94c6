/*
 * Carries one finished user timing, with its category, variable, label and duration, beside the
 * type, data and filter passed to Event; Tracker.userTiming takes the same four values.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A user timing: category, variable (the action), label (the name) and duration.
 */
public class UserTimingEvent extends Event {
    public final String category;
    public final String variable;
    public final String label;
    /**
     * A nullable Long, so a missing duration stays null.
     */
    public final Long duration;

    public UserTimingEvent(TrackingEventType type, String category, String variable, String label, Long duration, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.category = category;
        this.variable = variable;
        this.label = label;
        this.duration = duration;
    }
}
