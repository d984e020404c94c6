/*
 * Records that the campaign was taken from a URL, keeping the URL as given beside the type, data
 * and filter passed to Event.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * The campaign was set from a URL.
 */
public class SetCampaignWithUrlEvent extends Event {
    public final String url;

    public SetCampaignWithUrlEvent(TrackingEventType type, String url, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.url = url;
    }
}
