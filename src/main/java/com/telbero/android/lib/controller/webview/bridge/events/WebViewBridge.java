package com.telbero.android.lib.controller.webview.bridge.events;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The event bridge between the app and its pages: a page registers the events it wants
 * ({@code registerEvents} command), and the app (or another page, {@code broadcastEvent}) sends an
 * event with its parameters to every page registered for it. Events scheduled while no page
 * listens are kept and delivered when a page registers the event.
 */
public class WebViewBridge {

    /**
     * Log tag for the verbose lines below.
     */
    public final String tag = "WebViewBridge";

    /** event name -> the web views registered for it, in registration order */
    public final Map<String, List<SGWebView>> registeredWebViews = new HashMap<String, List<SGWebView>>();

    /** event name -> parameters of events scheduled while no page listened */
    final Map<String, List<JSONArray>> pendingEvents = new LinkedHashMap<String, List<JSONArray>>();

    public WebViewBridge() {
    }

    /**
     * @return true when at least one live web view is registered for the event
     */
    public synchronized boolean hasEventListener(String event) {
        // Null means the event was never registered, or unregister dropped its last web view.
        List<SGWebView> webViews = this.registeredWebViews.get(event);
        if (webViews == null) {
            return false;
        }
        // Deallocated views can stay listed until dispatchEvent prunes them; they do not count as
        // listeners.
        for (SGWebView webView : webViews) {
            if (!webView.deallocated) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the web view for the events and delivers the events scheduled for them.
     */
    public synchronized void registerEvents(SGWebView webView, List<String> events) {
        for (String event : events) {
            List<SGWebView> webViews = this.registeredWebViews.get(event);
            if (webViews == null) {
                webViews = new ArrayList<SGWebView>();
                this.registeredWebViews.put(event, webViews);
            }
            // One entry per view and event, so registering twice does not deliver each event
            // twice.
            if (!webViews.contains(webView)) {
                Logger.verbose(this.tag, "register SGWebView with id " + webView.getWebViewIdentifier() + " with event: " + event);
                webViews.add(webView);
            }
            // Pending events are removed before they are sent, so they go out once, to every view
            // registered for the event by now and not only to this one.
            List<JSONArray> pending = this.pendingEvents.remove(event);
            if (pending != null) {
                for (JSONArray parameters : pending) {
                    dispatchEvent(event, parameters);
                }
            }
        }
    }

    /**
     * Removes the web view from every event (a destroyed view, or a view that loads a new page).
     */
    public synchronized void unregister(SGWebView webView) {
        // Removing through the iterator keeps the loop valid; emptied lists are dropped so that
        // get returns null for the event again.
        Iterator<List<SGWebView>> lists = this.registeredWebViews.values().iterator();
        while (lists.hasNext()) {
            List<SGWebView> webViews = lists.next();
            webViews.remove(webView);
            if (webViews.isEmpty()) {
                lists.remove();
            }
        }
    }

    /**
     * Sends the event to every web view registered for it.
     *
     * @return the number of web views that got it
     */
    public synchronized int dispatchEvent(String event, JSONArray parameters) {
        List<SGWebView> webViews = this.registeredWebViews.get(event);
        int count = 0;
        if (webViews != null) {
            // Loops over a copy because dead views are removed from the live list inside the loop.
            for (SGWebView webView : new ArrayList<SGWebView>(webViews)) {
                if (webView.deallocated || webView.getEventCallHelper() == null) {
                    webViews.remove(webView);
                    continue;
                }
                // Null parameters go out as "[]"; the string is parsed back into arguments by the
                // helper's string overload.
                webView.getEventCallHelper().fireEvent(event, parameters != null ? parameters.toString() : "[]");
                count++;
            }
        }
        Logger.verbose(this.tag, "event '" + event + "' sent to " + count + " web view(s)");
        return count;
    }

    /**
     * A page's {@code broadcastEvent}: the event goes to all pages registered for it.
     */
    public void broadcastEvent(String event, JSONArray parameters) {
        // Takes the lock through dispatchEvent; unlike scheduleEvent, nothing is kept when no page
        // listens.
        dispatchEvent(event, parameters);
    }

    /**
     * Sends the event now when a page listens, otherwise keeps it for the first page that
     * registers it.
     */
    public synchronized void scheduleEvent(String event, JSONArray parameters) {
        // The check and the queueing run under one lock, so no registration can slip in between.
        // Views that are all deallocated count as no listener, and the event waits.
        if (hasEventListener(event)) {
            dispatchEvent(event, parameters);
        } else {
            List<JSONArray> pending = this.pendingEvents.get(event);
            if (pending == null) {
                pending = new ArrayList<JSONArray>();
                this.pendingEvents.put(event, pending);
            }
            // Parameters are kept in arrival order per event; null stays null and is sent as "[]"
            // later.
            pending.add(parameters);
        }
    }
}
