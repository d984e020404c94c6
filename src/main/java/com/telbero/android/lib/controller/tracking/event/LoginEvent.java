package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A login ({@code method}: how the user logged in).
 */
public class LoginEvent extends Event {
    public final String method;

    /**
     * method may be null; it is stored as given with no check.
     */
    public LoginEvent(TrackingEventType type, String method, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.method = method;
    }
}
