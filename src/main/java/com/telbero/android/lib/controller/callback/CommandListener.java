package com.telbero.android.lib.controller.callback;

/**
 * Told when a monitored set of commands and the resources they load has finished.
 * {@link com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor} is one.
 */
public interface CommandListener {

    /**
     * Monitoring is over: the resources the commands asked for have loaded (or the wait timed out).
     */
    void finish();
}
