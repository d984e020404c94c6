package com.telbero.android.lib.controller.tracking.event;

import java.util.HashMap;
import java.util.Map;

/**
 * A running user timing, from its start command to its end command; {@code startTime} is the
 * wall-clock time in ms at which it started.
 */
public class TimingItem {
    public final String category;
    public final String name;
    public final String action;
    public Map<String, Object> customParams;
    public long startTime;

    public TimingItem(String category, String name, String action, Map<String, Object> customParams) {
        this.category = category;
        this.name = name;
        this.action = action;
        this.customParams = customParams;
        this.startTime = System.currentTimeMillis();
    }

    /** Adds the end command's custom parameters to those of the start (the end's win). */
    public void mergeCustomParams(Map<String, Object> params) {
        // A null end map leaves the start's parameters as they are.
        if (params == null) {
            return;
        }
        // Merges into a copy, so the start's map is never changed; start {a:1, b:2} and end {b:3}
        // give {a:1, b:3}.
        Map<String, Object> merged = customParams == null ? new HashMap<String, Object>() : new HashMap<>(customParams);
        merged.putAll(params);
        customParams = merged;
    }
}
