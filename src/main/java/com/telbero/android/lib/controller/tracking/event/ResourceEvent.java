package com.telbero.android.lib.controller.tracking.event;

import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitorEntry;

/**
 * A monitored entry (a web view) started or finished loading; posted on the "sgResourceMonitor"
 * channel for the {@link ResourceMonitor}.
 */
public class ResourceEvent {
    public final ResourceMonitorEntry entry;
    public final ResourceMonitor.EventType type;

    /**
     * Both are kept as given; neither is checked for null.
     */
    public ResourceEvent(ResourceMonitorEntry entry, ResourceMonitor.EventType type) {
        this.entry = entry;
        this.type = type;
    }
}
