/*
 * Carries one page view's name, URL, title and type beside the event type, data and filter given
 * to Event; Tracker.pageView takes the same four values.
 */
package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.tracking.TrackingEvents.TrackingEventType;

import java.util.Map;

/**
 * A page view.
 */
public class PageViewEvent extends Event {
    public final String pageName;
    public final String url;
    public final String pageTitle;
    public final String pageType;

    /**
     * All four values are stored as given, null included.
     */
    public PageViewEvent(TrackingEventType type, String pageName, String url, String pageTitle, String pageType, Map<String, Object> data, Map<String, ?> filter) {
        super(type, data, filter);
        this.pageName = pageName;
        this.url = url;
        this.pageTitle = pageTitle;
        this.pageType = pageType;
    }
}
