/*
 * Records how a registration was completed; Event keeps the shared fields, and its filter decides,
 * by tracker name, whether each tracker gets the event.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A registration was completed ({@code method}: how).
 */
public class CompletedRegistrationEvent extends Event {
    public final String method;

    public CompletedRegistrationEvent(TrackingEventType type, String method, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.method = method;
    }
}
