package com.telbero.android.lib.controller.resourcemonitor;

/**
 * Something whose loading the {@link ResourceMonitor} waits for (a web view); it reports its loads as
 * {@link ResourceMonitor.EventType} on the "sgResourceMonitor" channel.
 */
public interface ResourceMonitorEntry {

    /**
     * @return the entry's id (a web view's unique id)
     */
    long getEntryId();
}
