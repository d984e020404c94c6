package com.telbero.android.lib.controller.main;

import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;
import com.telbero.android.lib.controller.tracking.event.ResourceEvent;

/**
 * Named channels the views post on ({@code AppContainer.instance.notificationCenter}): the
 * resource events of the web views ("sgResourceMonitor") go to the resource monitor.
 */
public final class NotificationCenter {

    public static final String RESOURCE_MONITOR = "sgResourceMonitor";

    private final ResourceMonitor resourceMonitor;

    public NotificationCenter(ResourceMonitor resourceMonitor) {
        this.resourceMonitor = resourceMonitor;
    }

    /**
     * Only the resource-monitor channel is handled. Other channels, and events that are not
     * ResourceEvents, are dropped silently.
     */
    public void post(String channel, Object event) {
        if (RESOURCE_MONITOR.equals(channel) && event instanceof ResourceEvent) {
            ResourceEvent resourceEvent = (ResourceEvent) event;
            resourceMonitor.onResourceEvent(resourceEvent.entry, resourceEvent.type);
        }
    }
}
