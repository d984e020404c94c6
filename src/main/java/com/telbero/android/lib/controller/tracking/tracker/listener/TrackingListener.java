package com.telbero.android.lib.controller.tracking.tracker.listener;

import com.telbero.android.lib.controller.tracking.tracker.Tracker;

import java.util.Map;

/**
 * Told about each event a tracker sends, with the values it sent.
 */
public interface TrackingListener {
    void onEventSent(Tracker tracker, String event, Map<String, Object> values);
}
