package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A tracking event as the hub buffers it for replay: its type, the page's custom parameters
 * ({@code data}) and its tracker restriction ({@code filter}: {"blacklist": Boolean, "trackers": [names]}).
 */
public abstract class Event {
    public final TrackingEventType type;
    public final Map<String, Object> data;
    /**
     * In the form TrackingEventFilter.filter reads; there a null restriction lets every tracker
     * have the event.
     */
    public final Map<String, ?> filter;

    protected Event(TrackingEventType type, Map<String, Object> data, Map<String, ?> filter) {
        this.type = type;
        this.data = data;
        this.filter = filter;
    }
}
