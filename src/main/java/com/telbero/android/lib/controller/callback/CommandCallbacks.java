package com.telbero.android.lib.controller.callback;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;

/**
 * Makes the callbacks told when cached boot commands have run
 * (see {@link com.telbero.android.lib.controller.resourcemonitor.BootRunnable}).
 */
public final class CommandCallbacks {

    /**
     * A callback for the cached boot commands run for the given monitor: it reports the run (the monitor has
     * already marked its commands executed; its failover timer starts next and waits for the server's boot).
     */
    public CommandCallback createCallback(final ResourceMonitor monitor) {
        // Each call makes a new callback. The monitor's tag and pending count are read when the
        // commands have run, not when the callback is made.
        return new CommandCallback() {
            @Override
            public void onCommandsExecuted() {
                Logger.info(monitor.tag, "cached boot commands executed, resources pending: " + monitor.resourcesPending, true);
            }
        };
    }
}
