package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A search: query, whether it found something, its type and the number of hits.
 */
public class SearchEvent extends Event {
    public final String query;
    public final Boolean success;
    public final String searchType;
    /**
     * A Double, so 12 hits is held as 12.0; null means no count was given, which differs from 0.
     */
    public final Double hits;

    public SearchEvent(TrackingEventType type, String query, Boolean success, String searchType, Double hits, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.query = query;
        this.success = success;
        this.searchType = searchType;
        this.hits = hits;
    }
}
