package com.telbero.android.lib.controller.webview.bridge.events;

import org.json.JSONArray;

/**
 * The event sink the graph gives to controllers that send events to the pages (Branch): it hands
 * each event to the shared {@link WebViewBridge}, which keeps it until a page listens.
 */
public class WebViewHandler implements WebViewEventSink {

    final WebViewBridge bridge;

    public WebViewHandler(WebViewBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void scheduleEvent(String event, JSONArray parameters) {
        // This class has no queue or lock of its own: the bridge keeps pending events, so every
        // handler on one bridge shares them.
        this.bridge.scheduleEvent(event, parameters);
    }
}
