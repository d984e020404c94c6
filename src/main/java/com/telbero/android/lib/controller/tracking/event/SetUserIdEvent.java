/*
 * Identifies the user with an id, an age and a gender, stored as passed beside the type, data and
 * filter given to Event.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * The user was identified: id, age and gender.
 */
public class SetUserIdEvent extends Event {
    public final String userId;
    /**
     * Age is a nullable Double, matching Tracker.setUserId.
     */
    public final Double age;
    public final String gender;

    public SetUserIdEvent(TrackingEventType type, String userId, Double age, String gender, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.userId = userId;
        this.age = age;
        this.gender = gender;
    }
}
