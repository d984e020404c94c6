package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A like or an invite: content type and id, its name, and the social network.
 */
public class SocialEvent extends Event {
    /**
     * One class serves both LIKE and INVITE; only the type field tells them apart.
     */
    public final String contentType;
    public final String id;
    public final String name;
    public final String network;

    public SocialEvent(TrackingEventType type, String contentType, String id, String name, String network, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.contentType = contentType;
        this.id = id;
        this.name = name;
        this.network = network;
    }
}
