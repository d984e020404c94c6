package com.telbero.android.lib.controller.webview.bridge.events;

import org.json.JSONArray;

/**
 * Takes events for the pages from controllers that may run before any page listens (Branch):
 * an event goes to the pages registered for it, or waits until a page registers it.
 */
public interface WebViewEventSink {

    /**
     * The event may be delivered at once or later, and the caller gets no result either way.
     */
    void scheduleEvent(String event, JSONArray parameters);
}
